package app.carousel;

/**
 * A keyline of a carousel.
 */
public final class Keyline {
}
