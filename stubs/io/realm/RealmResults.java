/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** The objects a query found, in its order; they are the stored objects themselves. */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    /**
     * Accepts add and remove, unlike Realm's results, which refuse both.
     */
    RealmResults(List<E> objects) {
        super(objects);
    }
}
