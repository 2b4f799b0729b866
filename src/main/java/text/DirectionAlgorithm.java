/*
 * Takes a text and a count and gives the direction as an int.
 */
package text;

/**
 * Finds the direction of a text.
 */
public interface DirectionAlgorithm {
    int getTextDirection(CharSequence text, int count);
}
