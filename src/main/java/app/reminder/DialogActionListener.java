/*
 * Handles a dialog button by action code, and target's type is fixed by that code. Code 0 takes an
 * EditEventActivity and saves the edited event. Code 1 and any other code take a PopupMenuListener
 * and delete its event from the NotificationAdapter list. The two delete paths refresh different
 * screens: code 1 refreshes ReminderActivity and closes the dialog once the list is empty, while
 * other codes reload UpcomingEventsFragment.
 */
package app.reminder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.selrarix.teacher.reminder.EditEventActivity;
import com.selrarix.teacher.reminder.ReminderActivity;
import com.selrarix.teacher.reminder.UpcomingEventsFragment;


import java.util.List;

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
      // Although default sits above case 1, it still only catches codes other than 0 and 1, since
      // Java matches labels rather than order.
      default:
        {
          PopupMenuListener listener = (PopupMenuListener) this.target;
          NotificationAdapter adapter = listener.adapter;
          int valueToSave = 0;
          // doInBackground is called directly, so the deletion runs on this thread and finishes
          // before the list and screens are updated.
          new EventSaveTask(adapter, valueToSave).doInBackground(new Integer[] {listener.event.id});
          adapter.notifyDataSetChanged();
          int position = listener.position;
          adapter.notifyItemRemoved(position);
          List items = adapter.items;
          adapter.notifyItemRangeChanged(position, items.size());
          // items is a raw List and position an int, so remove(int) drops the entry at that index,
          // not an equal value.
          items.remove(position);
          // On this path contextMenuListener must hold the fragment; action 1 casts the same field
          // to an AlertDialog.
          UpcomingEventsFragment fragment = (UpcomingEventsFragment) adapter.contextMenuListener;
          fragment.updateEventList();
          FragmentManager fragmentManager = fragment.getParentFragmentManager();
          androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
          // Detaching and then attaching in two commits makes the fragment rebuild its view from
          // the reloaded list.
          transaction.detach(fragment);
          transaction.commit();
          FragmentManager fragmentManager2 = fragment.getParentFragmentManager();
          transaction = fragmentManager2.beginTransaction();
          transaction.attach(fragment);
          transaction.commit();
          Toast.makeText(adapter.context, "Event removed!", Toast.LENGTH_SHORT).show();
          break;
        }
      case 1:
        {
          PopupMenuListener listener = (PopupMenuListener) this.target;
          NotificationAdapter adapter = listener.adapter;
          new EventSaveTask(adapter).doInBackground(new Integer[] {listener.event.id});
          List items = adapter.items;
          int position = listener.position;
          items.remove(position);
          adapter.notifyItemRemoved(position);
          adapter.notifyItemRangeChanged(position, items.size());
          adapter.notifyDataSetChanged();
          ((ReminderActivity) adapter.tagOrActivity).refreshEvents();
          Toast.makeText(adapter.context, "Event removed!", Toast.LENGTH_SHORT).show();

          // After the last event is gone, the hosting AlertDialog, kept in contextMenuListener, is
          // dismissed.
          if (items.isEmpty()) {
            AlertDialog alertDialog = (AlertDialog) adapter.contextMenuListener;
            alertDialog.dismiss();
          }

          break;
        }
    }
  }
}
