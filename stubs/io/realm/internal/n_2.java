/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm.internal;

/**
 * Called for each observer pair of a list.
 */
public interface n_2 {
    void l(o_2 pair, Object observer);
}
