/*
 * Throws a NullPointerException with no message when value is null, and otherwise does nothing.
 */
package checks;

/**
 * Checks that a value is present.
 */
public final class Verifier {

    public static void verify(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
