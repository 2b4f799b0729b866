/*
 * Thin wrappers over ViewCompat's relative padding. Start and end follow the layout direction, so
 * in a right-to-left layout start is the right edge; f reads start, e reads end and k sets all
 * four sides.
 */
package i0;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Relative padding of a view.
 */
public final class f0_2 {

    public static int f(View view) {
        return ViewCompat.getPaddingStart(view);
    }

    public static int e(View view) {
        return ViewCompat.getPaddingEnd(view);
    }

    public static void k(View view, int start, int top, int end, int bottom) {
        ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }
}
