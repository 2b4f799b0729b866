package androidx.lifecycle;

/**
 * A lifecycle event.
 */
public interface m_2 {
}
