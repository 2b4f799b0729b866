package anim;

/**
 * Interpolation between two values.
 */
public final class Interpolation {

    /**
     * Rounds the step to the nearest int: lerp(10, 0.25f, 30) is 10 + round(5.0) = 15. Fractions
     * outside 0..1 extrapolate.
     */
    public static int lerp(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
