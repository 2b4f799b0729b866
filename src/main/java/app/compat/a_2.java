package app.compat;

import android.graphics.RectF;

/**
 * A corner of a fixed size in pixels.
 */
public final class a_2 implements c_2 {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return this.size;
    }
}
