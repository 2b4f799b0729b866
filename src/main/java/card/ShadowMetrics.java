/*
 * Computes how far a card's content must be inset to fit a shadow. Vertical padding is 1.5 times
 * the shadow size, and each side can add the part of a rounded corner's radius that the card
 * leaves uncovered.
 */
package card;

/**
 * The padding a card keeps for its shadow.
 */
public final class ShadowMetrics {
    // cos(45 degrees): the part of a rounded corner's radius that lies inside the card.
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float horizontalPadding(float maxShadowSize, float cornerRadius,
            boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // With corners, radius 10 adds (1 - 0.707) * 10, about 2.93, so a shadow of 4 gives
            // about 6.93.
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    public static float verticalPadding(float maxShadowSize, float cornerRadius,
            boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // The same shadow of 4 and radius 10 give 6 + 2.93, about 8.93.
            return (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * 1.5f;
    }
}
