/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements RealmModel, Serializable {
    transient Realm realm;

    /**
     * An object that is not stored throws IllegalStateException in this stub; Realm throws
     * IllegalArgumentException.
     */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not stored in a Realm.");
        }
        realm.remove(this);
        realm = null;
    }
}
