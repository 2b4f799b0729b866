/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm;

/**
 * A callback of Realm's internals.
 */
public interface a0_2 {
}
