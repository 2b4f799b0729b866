/*
 * Wraps one d0_2 for its manager; the reference is final and set once.
 */
package androidx.fragment.app;

/**
 * Holds the state of one fragment in its manager.
 */
public final class b1_2 {
    public final d0_2 c;

    public b1_2(d0_2 fragment) {
        this.c = fragment;
    }
}
