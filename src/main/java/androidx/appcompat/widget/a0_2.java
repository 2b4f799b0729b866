/*
 * Holds two objects, a kind tag and one mutable shadow padding rectangle. Callers must know from
 * kind what g and h hold. A casts h to CardView, so it only works for the card pairing.
 */
package androidx.appcompat.widget;

import android.graphics.Rect;

import androidx.cardview.widget.CardView;

/**
 * A pair of values with a kind: a card's background drawable, g, and the card, h; or (kind 25)
 * an APK opened as a zip file, g, and a library entry in it, h.
 */
public final class a0_2 {
    public final Object g;
    public final int kind;
    public final Object h;
    public final Rect shadowPadding = new Rect();

    public a0_2(Object g, int kind, Object h) {
        this.g = g;
        this.kind = kind;
        this.h = h;
    }

    // Whether the card keeps its content clear of the rounded corners.
    public boolean A() {
        return ((CardView) this.h).getPreventCornerOverlap();
    }

    // Sets the space kept for the card's shadow on each side.
    public void L(int left, int top, int right, int bottom) {
        // Changes the same Rect in place, so anyone reading shadowPadding sees the new insets at
        // once.
        this.shadowPadding.set(left, top, right, bottom);
    }
}
