/*
 * id(index) and codepoints(index) describe the same glyph for the same index.
 */
package emoji;

/**
 * The glyph table of an emoji font: for each glyph, its id and the code points it stands for.
 */
public interface GlyphMetadataList {
    int count();

    int id(int index);

    int[] codepoints(int index);
}
