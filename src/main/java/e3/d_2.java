package e3;

/**
 * Null-safe equality and null checks.
 */
public final class d_2 {

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void e(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
