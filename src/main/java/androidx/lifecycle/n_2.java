package androidx.lifecycle;

/**
 * A lifecycle state.
 */
public interface n_2 {
}
