/*
 * A trie: each child is keyed by one code point, and a glyph is stored on the node reached by its
 * last code point.
 */
package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the code point trie of emoji glyphs.
 */
public final class x_2 {
    public final SparseArray<x_2> children;
    public r_2 data;

    public x_2(int size) {
        this.children = new SparseArray<>(size);
    }

    // Puts the glyph under its code points start..end.
    public void a(r_2 glyph, int start, int end) {
        int codepoint = glyph.codepointAt(start);
        x_2 node = this.children.get(codepoint);
        if (node == null) {
            // New nodes start with capacity one; SparseArray grows as children are added.
            node = new x_2(1);
            this.children.put(codepoint, node);
        }
        if (end > start) {
            node.a(glyph, start + 1, end);
        } else {
            // A second glyph with the same code points replaces this one.
            node.data = glyph;
        }
    }
}
