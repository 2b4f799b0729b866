/*
 * The message goes through String.format first, so args must match the format's specifiers.
 */
package logging;

import android.util.Log;

/**
 * Debug log of the native library loader.
 */
public final class LibLogger {

    public static void d(String format, Object... args) {
        Log.d("LibLoader", String.format(format, args));
    }
}
