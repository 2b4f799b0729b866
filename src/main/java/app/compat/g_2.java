/*
 * Keeps the last width and colour it pushed to the superclass, so each one is applied once per
 * change rather than on every call.
 */
package app.compat;

import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A material shape drawable whose stroke is set through f: a new width takes effect on the next
 * invalidateSelf, a new colour on the next onStateChange.
 */
public class g_2 extends MaterialShapeDrawable {
    /**
     * f is still null while the superclass constructor runs, because field initializers run after
     * it. The null checks below rely on that.
     */
    public final f_2 f = new f_2();
    private float appliedStrokeWidth;
    private ColorStateList appliedStrokeColor;

    public g_2(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    @Override
    public void invalidateSelf() {
        // The applied width starts at 0, so a requested width of 0 is never pushed. Example: f.k =
        // 2 records 2 and calls setStrokeWidth(2); a later invalidate with f.k still 2 falls
        // through to super.
        if (this.f != null && this.f.k != this.appliedStrokeWidth) {
            this.appliedStrokeWidth = this.f.k;
            // setStrokeWidth invalidates again.
            setStrokeWidth(this.f.k);
            return;
        }
        super.invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Colours are compared by reference, so an equal but new ColorStateList is applied again.
        if (this.f != null && this.f.d != this.appliedStrokeColor) {
            this.appliedStrokeColor = this.f.d;
            setStrokeColor(this.f.d);
        }
        return super.onStateChange(state);
    }
}
