package z2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shared empty arrays.
 */
public final class h_2 {
    /**
     * One shared zero-length array, so no new empty array is made each time it is needed.
     */
    @SuppressWarnings("unchecked")
    public static final Continuation<Unit>[] i = new Continuation[0];
}
