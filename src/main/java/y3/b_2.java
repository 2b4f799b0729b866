package y3;

import app.compat.k_2;

import com.google.android.material.ripple.RippleDrawableCompat;

/**
 * A ripple drawn in a shape, for platforms without RippleDrawable.
 */
public class b_2 extends RippleDrawableCompat {

    public b_2(k_2 shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
