/*
 * Handles clicks whose meaning depends on an action code plus two untyped references, target and
 * payload, which each branch casts to the types it expects. Codes 0 and 1 delete students from
 * both the class's SQLite table and its Realm file: 0 deletes every selected row of a class list,
 * and 1 deletes the student shown on a student screen. Code 2 and the default open the event
 * editor for an event from a notification adapter, and 3 opens the new-event screen for a date. A
 * code paired with objects of the wrong types fails with a ClassCastException at the cast.
 */
package app.teacher.ui;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import app.reminder.Event;
import app.reminder.NotificationAdapter;

import com.selrarix.teacher.StudentActivity;
import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.EditEventActivity;
import com.selrarix.teacher.reminder.NewEventActivity;
import com.selrarix.teacher.reminder.ReminderActivity;
import com.selrarix.teacher.reminder.UpcomingEventsFragment;

import java.util.Calendar;
import java.util.Iterator;

public final class ActionItemClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;
  public final Object payload;

  /**
   * The arguments come in the order target, action, payload. Callers must pass objects that match
   * the branch the code selects; for example, code 1 takes a StudentActivity and a
   * BottomSheetDialog.
   */
  public ActionItemClickListener(Object target, int action, Object payload) {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View v) {
    int value = this.action;
    Object calenderDate = this.payload;
    Object string = this.target;
    switch (value) {
      case 0: {
        ClassFragment owner = (ClassFragment) string;
        StudentListAdapter adapter = (StudentListAdapter) calenderDate;
        owner.getClass();

        // Each selected student is removed by name, so every row whose name column equals that
        // name is deleted from the SQLite "student" table. The Realm object is deleted separately,
        // in its own transaction.
        Iterator iterator = adapter.getSelectedStudents().iterator();
        while (iterator.hasNext()) {
          Student student = (Student) iterator.next();

          String studentName = student.getName();
          Context context = owner.requireContext();
          String cardTitle = owner.className;

          // A helper and database are opened and closed for each student. The class name selects
          // the database and also forms the Realm file name "database-<class>.db".
          SQLiteOpenHelper databaseHelper = new DatabaseHelper(1, context,cardTitle);
          SQLiteDatabase db = databaseHelper.getWritableDatabase();
          String strData = "student";
          String clause = "name=?";
          String[] clauseArgs = {studentName};
          db.delete(strData, clause, clauseArgs);
          db.close();
          // The Realm configuration names the same class file with schema version 1, so the delete
          // reaches the same store the lists read from.
          Realm.getInstance(new RealmConfiguration.Builder().name("database-" + cardTitle + ".db").schemaVersion(1L).allowWritesOnUiThread(true).build()).executeTransaction(realm -> student.deleteFromRealm());

        }

        // After the deletes, the screen leaves edit mode: the list reloads, the back icon returns
        // to the arrow, the delete button hides and the title goes back to the class name.
        owner.editMode = false;
        owner.refreshStudents();
        owner.backButton.setImageResource(R.drawable.ic_round_arrow_back_ios_new_24);
        owner.deleteButton.setVisibility(View.GONE);
        owner.titleView.setText(owner.className);

        return;
      }
      case 1: {
        StudentActivity activity = (StudentActivity) string;
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) calenderDate;
        int defaultValue = StudentActivity.DEFAULT_VALUE;
        activity.getClass();
        String[] strArray = new String[1];
        SQLiteOpenHelper dbHelper = new DatabaseHelper(1, activity, activity.className);
        Student student = activity.student;
        strArray[0] = student.getName();
        String[] whereArgs = strArray;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String strData = "student";
        String clause = "name=?";
        // This uses the same name-based delete as code 0, so students who share a name are all
        // removed from the SQLite table.
        db.delete(strData, clause, whereArgs);
        db.close();
        Realm.getInstance(new RealmConfiguration.Builder().name("database-" + activity.className + ".db").schemaVersion(1L).allowWritesOnUiThread(true).build()).executeTransaction(realm -> student.deleteFromRealm());
        // The sheet is dismissed before the activity is finished with its exit transition.
        bottomSheetDialog.dismiss();
        activity.finishAfterTransition();
        return;
      }
      case 2: {
        NotificationAdapter adapter = (NotificationAdapter) string;
        Event event = (Event) calenderDate;
        adapter.getClass();
        Intent intent = new Intent(adapter.context, EditEventActivity.class);
        // The editor receives the event's id and date as extras. The result comes back through the
        // ReminderActivity's launcher, so adapter.tagOrActivity must be a ReminderActivity in this
        // branch.
        intent.putExtra("eventId", event.id);
        intent.putExtra("eventDate", event.date);
        ((ReminderActivity) adapter.tagOrActivity).resultLauncher.launch(intent);
        return;
      }
      case 3: {
        ReminderActivity activity = (ReminderActivity) string;
        String dateStr = (String) calenderDate;
        Calendar val = ReminderActivity.calendar;
        activity.getClass();
        Intent writeGet = new Intent(activity, NewEventActivity.class);
        // The chosen date string is passed as the "date" extra, and the events dialog is closed
        // once the launch has been requested.
        writeGet.putExtra("date", dateStr);
        activity.newEventLauncher.launch(writeGet);
        activity.eventsDialog.dismiss();
        return;
      }
      default: {
          // This works like code 2, but the result goes to an UpcomingEventsFragment held in the
          // adapter's contextMenuListener, which must be of that type.
          NotificationAdapter adapter = (NotificationAdapter) string;
          Event event = (Event) calenderDate;
          adapter.getClass();
          Intent intent = new Intent(adapter.context, EditEventActivity.class);
          intent.putExtra("eventId", event.id);
          intent.putExtra("eventDate", event.date);
          ((UpcomingEventsFragment) adapter.contextMenuListener).resultLauncher.launch(intent);
          return;
      }
    }

  }
}
