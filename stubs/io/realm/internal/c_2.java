/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm.internal;

/**
 * The column indices of one model class's table.
 */
public abstract class c_2 {
}
