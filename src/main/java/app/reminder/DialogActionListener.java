package app.reminder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.w0_2;

import com.selrarix.teacher.reminder.EditEventActivity;
import com.selrarix.teacher.reminder.ReminderActivity;
import com.selrarix.teacher.reminder.UpcomingEventsFragment;

import f1.h0_2;

import java.util.List;

/**
 * Action 0 saves the EditEventActivity target. Action 1 and any other value delete the event of a
 * PopupMenuListener target and differ only in how the screen is refreshed afterwards.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
  public final int action;
  public final Object target;

  public DialogActionListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (this.action) {
      case 0:
        {
          EditEventActivity activity = (EditEventActivity) this.target;
          activity.prepareSave();
          new EventSaveTask(activity).execute(new Void[0]);
          break;
        }
      default:
        {
          // Here adapter.host must be an UpcomingEventsFragment, while case 1 casts the same field
          // to AlertDialog. The host type therefore decides which action value is valid.
          PopupMenuListener listener = (PopupMenuListener) this.target;
          NotificationAdapter adapter = listener.adapter;
          int valueToSave = 0;
          new EventSaveTask(adapter, valueToSave).execute(new Integer[] {listener.event.id});
          adapter.c();
          h0_2 recyclerAdapter = adapter.a;
          int position = listener.position;
          // The adapter is notified before items.remove, so size() is still the old count.
          // position must remain a valid index when remove runs.
          recyclerAdapter.d(position);
          List items = adapter.items;
          recyclerAdapter.c(position, items.size());
          items.remove(position);
          UpcomingEventsFragment fragment = (UpcomingEventsFragment) adapter.host;
          fragment.updateEventList();
          w0_2 fragmentManager = fragment.l();
          androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
          transaction.f(fragment);
          transaction.d(false);
          w0_2 fragmentManager2 = fragment.l();
          transaction = new androidx.fragment.app.a_2(fragmentManager2);
          transaction.b(new c1_2(7, fragment));
          transaction.d(false);
          Toast.makeText(adapter.context, "Event removed!", Toast.LENGTH_SHORT).show();
          break;
        }
      case 1:
        {
          PopupMenuListener listener = (PopupMenuListener) this.target;
          NotificationAdapter adapter = listener.adapter;
          new EventSaveTask(adapter).execute(new Integer[] {listener.event.id});
          List items = adapter.items;
          int position = listener.position;
          // Unlike the default branch, the item is removed before the adapter is notified, so
          // size() is already the new count.
          items.remove(position);
          h0_2 recyclerAdapter = adapter.a;
          recyclerAdapter.d(position);
          recyclerAdapter.c(position, items.size());
          adapter.c();
          ((ReminderActivity) adapter.activity).refreshEvents();
          Toast.makeText(adapter.context, "Event removed!", Toast.LENGTH_SHORT).show();

          // Once the last event is removed, the host dialog is closed.
          if (items.isEmpty()) {
            AlertDialog alertDialog = (AlertDialog) adapter.host;
            alertDialog.dismiss();
          }

          break;
        }
    }
  }
}
