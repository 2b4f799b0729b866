/*
 * Builds and maintains the layered background of a MaterialButton from a shape model, tint, stroke
 * and ripple settings. rebuildBackground creates two shapes stacked one over the other. The lower
 * one is tinted transparent and gets the surface color or zero, where the upper one gets tintList
 * and strokeColor. It wraps them in the insets and a ripple and installs the result. The
 * background field keeps the layered drawable so getShapeDrawable and getInnerShape can reach its
 * layers later. updateShape, updateInsets and updateColors store new settings and then either
 * patch the existing layers or rebuild, so tint, stroke and inset fields must be set before
 * rebuildBackground runs.
 */
package app.button;

import app.compat.f_2;
import app.compat.g_2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.selrarix.teacher.assistant.R;

import i0.f0_2;

public final class ButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;

    public int cornerRadius;
    public int strokeWidth;

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable rippleMask;

    public boolean checkable;
    public boolean useSurfaceColor = false;

    /**
     * The layered drawable built by rebuildBackground, which in the ripple branch is the
     * RippleDrawable rather than the inset wrapper; null until the first rebuild, in which case
     * both layer getters return null.
     */
    public LayerDrawable background;
    /**
     * Always true, so rebuildBackground takes its RippleDrawable branch and getShapeDrawable
     * unwraps the InsetDrawable found at layer 0.
     */
    public static final boolean supportsRipple = true;
    /**
     * True on API 22 and lower; on those versions updateShape rebuilds the whole background
     * instead of patching the existing layers, unless updates are suspended.
     */
    public static final boolean legacyInsetBug = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    /**
     * When set, updateInsets stores the new insets without rebuilding, and updateShape patches
     * existing layers even on legacy versions.
     */
    public boolean updatesSuspended = false;
    public boolean toggleEnabled = false;
    public boolean needsUpdate = true;
    public int elevation;

    public ButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    public final Shapeable getInnerShape() {
        // In the ripple branch the background is a RippleDrawable with content and mask, two
        // layers, so index 1 is returned; the other branch has three layers, making index 2 the
        // rippleMask. Either way the result is the ripple mask, or null with fewer than two
        // layers.
        if (this.background == null || this.background.getNumberOfLayers() <= 1) {
            return null;
        }
        return this.background.getNumberOfLayers() > 2
                ? (Shapeable) this.background.getDrawable(2)
                : (Shapeable) this.background.getDrawable(1);
    }

    // Layer 0 holds the surface-colored shape, layer 1 the main shape.
    public final g_2 getShapeDrawable(boolean checked) {
        // With checked false this returns layer 1 of the inner LayerDrawable, the tinted shape;
        // with true it returns layer 0, the surface shape. The InsetDrawable cast relies on
        // rebuildBackground having made the InsetDrawable the ripple's content.
        if (this.background == null || this.background.getNumberOfLayers() <= 0) {
            return null;
        }
        LayerDrawable layerDrawable =
                supportsRipple
                        ? (LayerDrawable) ((InsetDrawable) this.background.getDrawable(0)).getDrawable()
                        : this.background;
        return (g_2) layerDrawable.getDrawable(!checked ? 1 : 0);
    }

    public final void updateShape(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        // Patching in place keeps the current drawables; on API 22 and lower, with updates not
        // suspended, the background is instead rebuilt from the new model.
        if (!legacyInsetBug || this.updatesSuspended) {
            if (getShapeDrawable(false) != null) {
                getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getShapeDrawable(true) != null) {
                getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getInnerShape() != null) {
                getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
            }
            return;
        }
        // The four padding values are captured before the rebuild because setBackground can
        // replace a view's padding with the new drawable's, and they are passed to f0_2.k
        // afterwards.
        int paddingStart = f0_2.f(this.button);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = f0_2.e(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        rebuildBackground();
        f0_2.k(
                this.button, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public final void updateInsets(int newTop, int newBottom) {
        int paddingStart = f0_2.f(this.button);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = f0_2.e(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetTop = newTop;
        this.insetBottom = newBottom;
        // While suspended the background keeps its old insets, but the padding is still shifted
        // below.
        if (!this.updatesSuspended) {
            rebuildBackground();
        }
        // Only the change in inset is added to the current vertical padding, so padding set apart
        // from insets survives: padding top 10, old inset 4 and new inset 6 give 10 + 6 - 4 = 12.
        f0_2.k(
                this.button,
                paddingStart,
                (paddingTop + newTop) - oldInsetTop,
                paddingEnd,
                (paddingBottom + newBottom) - oldInsetBottom);
    }

    public final void rebuildBackground() {
        int surfaceColor;
        Drawable insetDrawable;
        // Upper layer: the model shape tinted with tintList and, when tintMode is not null,
        // tintMode; a null mode leaves the drawable's default.
        g_2 materialShapeDrawable = new g_2(this.shapeAppearance);
        materialShapeDrawable.initializeElevationOverlay(this.button.getContext());

        DrawableCompat.setTintList(materialShapeDrawable, this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(materialShapeDrawable, mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        // strokeWidth goes into f.k and strokeColor into f.d; onStateChange runs only when the f.d
        // reference changes, so colors are resolved again against the current state.
        materialShapeDrawable.f.k = width;
        materialShapeDrawable.invalidateSelf();
        f_2 materialShapeDrawableState = materialShapeDrawable.f;
        if (materialShapeDrawableState.d != colorStateList) {
            materialShapeDrawableState.d = colorStateList;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }

        // Lower layer: same model, tint 0, same strokeWidth, with the theme's colorSurface in f.d
        // when useSurfaceColor is set and color 0 otherwise.
        g_2 materialShapeDrawable2 = new g_2(this.shapeAppearance);
        materialShapeDrawable2.setTint(0);
        float surfaceWidth = this.strokeWidth;

        if (this.useSurfaceColor) {
            surfaceColor = MaterialColors.getColor(this.button, R.attr.colorSurface);
        } else {
            surfaceColor = 0;
        }

        materialShapeDrawable2.f.k = surfaceWidth;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList colorStateList2 = ColorStateList.valueOf(surfaceColor);
        f_2 materialShapeDrawableState2 = materialShapeDrawable2.f;
        if (materialShapeDrawableState2.d != colorStateList2) {
            materialShapeDrawableState2.d = colorStateList2;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }

        if (supportsRipple) {
            this.rippleMask = new g_2(this.shapeAppearance);
            // The mask is tinted opaque white because a RippleDrawable mask only limits, by its
            // alpha, where the ripple draws.
            DrawableCompat.setTint(this.rippleMask, Color.WHITE);
            ColorStateList rippleColors = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
            // Array order fixes the layer indexes getShapeDrawable reads: surface shape at 0,
            // tinted shape at 1.
            Drawable[] drawables = {materialShapeDrawable2, materialShapeDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            // Only the shapes are inset inside the view bounds; the ripple and its mask are not.
            RippleDrawable rippleDrawable =
                    new RippleDrawable(rippleColors, new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
            this.background = rippleDrawable;
            insetDrawable = rippleDrawable;
        } else {
            // Without platform ripple the compat ripple becomes a third layer on top, and the
            // insets wrap the whole stack.
            Drawable compatRipple = new RippleDrawableCompat(this.shapeAppearance);
            this.rippleMask = compatRipple;
            DrawableCompat.setTintList(compatRipple, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
            Drawable[] drawables = {materialShapeDrawable2, materialShapeDrawable, this.rippleMask};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            this.background = layerDrawable;
            insetDrawable =
                    new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }

        this.button.setBackground(insetDrawable);

        // Elevation and the button's current drawable state are copied to the tinted shape so it
        // draws the right state before the next state change.
        g_2 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
            shapeDrawable.setState(this.button.getDrawableState());
        }
    }

    /**
     * Refreshes stroke and surface colors on the existing layers without rebuilding; nothing
     * happens before the first rebuild, and the surface layer is only updated when the tinted
     * layer exists.
     */
    public final void updateColors() {
        g_2 shapeDrawable = getShapeDrawable(false);
        g_2 surfaceDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.f.k = width;
            shapeDrawable.invalidateSelf();
            f_2 materialShapeDrawableState = shapeDrawable.f;
            if (materialShapeDrawableState.d != colorStateList) {
                materialShapeDrawableState.d = colorStateList;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (surfaceDrawable != null) {
                float surfaceWidth = this.strokeWidth;
                int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
                surfaceDrawable.f.k = surfaceWidth;
                surfaceDrawable.invalidateSelf();
                ColorStateList colorStateList2 = ColorStateList.valueOf(surfaceColor);
                f_2 materialShapeDrawableState2 = surfaceDrawable.f;
                if (materialShapeDrawableState2.d != colorStateList2) {
                    materialShapeDrawableState2.d = colorStateList2;
                    surfaceDrawable.onStateChange(surfaceDrawable.getState());
                }
            }
        }
    }
}
