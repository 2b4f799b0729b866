/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm.internal;

/**
 * An observer paired with its listener.
 */
public abstract class o_2 {
}
