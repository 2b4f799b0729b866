/*
 * Owns a TypedContainer of capacity 4 and a static check on whether logging is on.
 */
package androidx.fragment.app;

import android.util.Log;

import app.ui.TypedContainer;

/**
 * A fragment manager with its fragment store.
 */
public final class w0_2 {
    public final TypedContainer c = new TypedContainer(4);

    /**
     * True when android.util.Log allows the "FragmentManager" tag at this level, for example
     * Log.DEBUG.
     */
    public static boolean I(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
