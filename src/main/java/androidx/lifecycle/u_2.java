package androidx.lifecycle;

/**
 * A lifecycle that is moved on by the events handed to h0.
 */
public interface u_2 {
    void h0(m_2 event);
}
