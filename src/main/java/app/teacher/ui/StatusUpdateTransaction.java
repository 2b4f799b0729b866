package app.teacher.ui;

import java.util.Objects;

/**
 * Action 0 deletes the item. Action 1 sets status 1.0, On Going. Any other value sets 2.0,
 * Completed.
 */
public final class StatusUpdateTransaction implements io.realm.Realm.Transaction {
  public final int action;
  public final SyllabusItem item;

  public StatusUpdateTransaction(SyllabusItem item, int action) {
    this.action = action;
    this.item = item;
  }

  @Override
  public final void execute(io.realm.Realm realm) {
    switch (action) {
      case 0: {
          SyllabusItem item = this.item;
          // A null item fails here before the realm is touched.
          Objects.requireNonNull(item);
          item.deleteFromRealm();
          return;
      }
      case 1: {
          SyllabusItem item = this.item;
          Objects.requireNonNull(item);
          // Modify the current object's status
          item.setStatus(1.0f);
          realm.copyToRealmOrUpdate(item);
          return;
      }    default: {
        SyllabusItem item = this.item;
        Objects.requireNonNull(item);
        // Modify the current object's status
        item.setStatus(2.0f);
        realm.copyToRealmOrUpdate(item);
      }
    }
  }
}
