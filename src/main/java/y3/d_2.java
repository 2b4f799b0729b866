package y3;

import android.content.res.ColorStateList;

import com.google.android.material.ripple.RippleUtils;

/**
 * Ripple colours.
 */
public final class d_2 {

    // The ripple colours, made safe for a RippleDrawable.
    public static ColorStateList c(ColorStateList rippleColor) {
        return RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }
}
