/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm.internal;

/**
 * An observer pair whose listener is b.
 */
public class q extends o_2 {
    public final Object b;

    public q(Object b) {
        this.b = b;
    }
}
