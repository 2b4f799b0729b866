/*
 * Keeps drawBounds, the rectangle subclasses draw into, in step with the drawable's bounds and its
 * padding settings, using ShadowMetrics for the inset.
 */
package card;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's rounded background: radius, and padding kept for the shadow. When insetForPadding is
 * set, the drawn bounds are inset by that padding (with the corners' share when insetForRadius is
 * set).
 */
public abstract class RoundedDrawable extends Drawable {
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius;
    public final RectF drawBounds = new RectF();

    // Recomputes drawBounds from bounds, or from the current bounds when null.
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        // Works on a copy, so the rectangle passed in, or the drawable's own bounds, is never
        // shrunk.
        Rect inset = new Rect(bounds);
        if (this.insetForPadding) {
            float vInset = ShadowMetrics.verticalPadding(this.padding, this.radius, this.insetForRadius);
            float hInset = ShadowMetrics.horizontalPadding(this.padding, this.radius, this.insetForRadius);
            // Both insets are rounded up so the shadow always fits. For example, padding 4, radius
            // 8 and corners on give about 6.34 horizontally and 8.34 vertically, which become 7
            // and 9. Each side shrinks by that amount, so the width loses 14 and the height 18.
            inset.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
        }
        this.drawBounds.set(inset);
    }
}
