/*
 * Keeps entries in insertion order. The map constructor copies initialState, so later changes to
 * the caller's map do not reach values; a null map throws.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saved state as keys and values.
 */
public final class l0_2 {
    public final Map<String, Object> values;

    public l0_2() {
        this.values = new LinkedHashMap<>();
    }

    public l0_2(Map<String, ?> initialState) {
        this.values = new LinkedHashMap<>(initialState);
    }
}
