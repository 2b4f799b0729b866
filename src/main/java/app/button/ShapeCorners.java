/*
 * Immutable group of four corner values, plus a shared zero-size absolute corner.
 */
package app.button;

import app.compat.c_2;

import com.google.android.material.shape.AbsoluteCornerSize;

public final class ShapeCorners {
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0f);

    public final c_2 topLeftCorner;
    public final c_2 topRightCorner;
    public final c_2 bottomRightCorner;
    public final c_2 bottomLeftCorner;

    /**
     * Parameters run top-left, bottom-left, top-right, bottom-right, unlike the field order, so
     * callers must pass them in this order.
     */
    public ShapeCorners(c_2 topLeftCorner, c_2 bottomLeftCorner, c_2 topRightCorner, c_2 bottomRightCorner) {
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
    }
}
