/*
 * Runs as a Realm.Transaction, so all the changes of one execute call commit or roll back
 * together. kind picks the work, and value is cast to whatever that kind needs.
 */
package tasks;

import app.teacher.ui.IdNamedRecord;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Arrays;
import java.util.List;

/**
 * Realm transactions, by kind. 6 empties the store of a deleted class (value is its
 * configuration, the store the transaction runs on), 7 deletes the stored object in value, 9 takes
 * a saved student's sections (value, joined with "~:") out of the class's extra store, so that they
 * stay with that student only.
 */
public final class RealmTask implements Realm.Transaction {
    public final int kind;
    public final Object value;

    public RealmTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void execute(Realm realm) {
        switch (kind) {
            case 6:
                // deleteAll() removes every object of every class in this realm, so it must run on
                // the deleted class's own store.
                realm.deleteAll();
                return;
            case 7:
                ((RealmObject) value).deleteFromRealm();
                return;
            default: {
                // EditStudentFragment shows every record of this store before the student's own
                // sections, so no student's sections may remain here.
                List<String> saved = Arrays.asList(value.toString().split("~:"));
                for (IdNamedRecord record : realm.where(IdNamedRecord.class).findAll()) {
                    if (saved.contains(record.getName())) {
                        record.deleteFromRealm();
                    }
                }
            }
        }
    }
}
