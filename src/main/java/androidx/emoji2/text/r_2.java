/*
 * Views one entry, by index, in the GlyphMetadataList held as repo.primary. Every accessor casts
 * and looks the entry up again rather than caching it.
 */
package androidx.emoji2.text;

import app.ui.TypedContainer;

import emoji.GlyphMetadataList;

/**
 * One glyph of an emoji metadata repository (a TypedContainer made from a glyph table).
 */
public final class r_2 {
    public final TypedContainer repo;
    public final int index;

    public r_2(TypedContainer repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    // Number of code points the glyph stands for.
    public int b() {
        // Length of the code point array, for example 2 for a glyph made of two code points.
        return ((GlyphMetadataList) this.repo.primary).codepoints(this.index).length;
    }

    // The glyph's id.
    public int c() {
        return ((GlyphMetadataList) this.repo.primary).id(this.index);
    }

    public int codepointAt(int i) {
        // i must be below b(), or the array access throws.
        return ((GlyphMetadataList) this.repo.primary).codepoints(this.index)[i];
    }
}
