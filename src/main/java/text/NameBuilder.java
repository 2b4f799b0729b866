/*
 * consume throws NullPointerException on null and otherwise returns its argument unchanged.
 */
package text;

/**
 * Small helpers for values and messages.
 */
public final class NameBuilder {

    // Uses a value that must be present.
    public static Object consume(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static String concat(StringBuilder builder, int value, String suffix) {
        // The builder keeps what was appended: a builder holding "row " with 3 and "px" returns
        // "row 3px" and now holds that text too.
        return builder.append(value).append(suffix).toString();
    }
}
