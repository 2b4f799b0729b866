package androidx.lifecycle;

/**
 * Has a lifecycle, which i() returns.
 */
public interface s_2 {
    Object i();
}
