/*
 * Handles the two status choices in a syllabus item's bottom sheet. Code 0 marks the item
 * Completed by running StatusUpdateTransaction with code 2; any other code marks it On Going with
 * code 1. Each branch changes the item inside a Realm transaction, then reloads progress and
 * closes the dialog, so the reload sees the new status.
 */
package app.teacher.ui;

import android.view.View;

public final class DialogOptionClickListener implements View.OnClickListener {
  public final int action;
  public final SyllabusFragment owner;
  public final io.realm.Realm realm;
  public final SyllabusItem item;
  public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
  public DialogOptionClickListener(
          SyllabusFragment owner,
          io.realm.Realm realm,
          SyllabusItem item,
          com.google.android.material.bottomsheet.BottomSheetDialog dialog,
          int action
  ) {
    this.action = action;
    this.owner = owner;
    this.realm = realm;
    this.item = item;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        SyllabusFragment owner = this.owner;
        io.realm.Realm realm = this.realm;
        SyllabusItem item = this.item;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        owner.getClass();
        // Transaction code 2 sets status 2.0, which the list shows as "Completed". This listener's
        // code 0 does not map to the transaction's code 0, which deletes the item.
        realm.executeTransaction(new StatusUpdateTransaction(item, 2));
        owner.loadProgress();
        dialog.dismiss();
        return;
      }
      default:{
          SyllabusFragment owner = this.owner;
          io.realm.Realm realm = this.realm;
          SyllabusItem item = this.item;
          androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
          owner.getClass();
          // Transaction code 1 sets status 1.0, which the list shows as "On Going".
          realm.executeTransaction(new StatusUpdateTransaction(item, 1));
          owner.loadProgress();
          dialog.dismiss();


      }
    }
  }
}
