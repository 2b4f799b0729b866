/*
 * Both constructors read the event from adapter.items at construction. The dialog therefore names
 * the event that was at position when the menu opened, even if the list changes later.
 */
package app.reminder;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selrarix.teacher.assistant.R;

/**
 * Options menu of one event row. Delete asks for confirmation, then DialogActionListener removes
 * the event: action 1 for the calendar's day dialog, 2 for the upcoming events list.
 */
public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final NotificationAdapter adapter;
    public final int position;
    public final Event event;
    public final int action;

    public PopupMenuListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.event = (Event) adapter.items.get(position);
        this.action = 1;
    }

    /**
     * The row of the upcoming events list; the third argument only selects this overload.
     */
    public PopupMenuListener(NotificationAdapter adapter, int position, int variant) {
        this.adapter = adapter;
        this.position = position;
        this.event = (Event) adapter.items.get(position);
        this.action = 2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.Popup_Item_Delete) {
            // Other items return false, so the popup can pass them on.
            return false;
        }
        // Nothing is removed here. DialogActionListener gets action and this listener, and CANCEL
        // has no listener, so it only closes the dialog.
        new AlertDialog.Builder(adapter.context)
                .setTitle("Delete event?")
                .setMessage(event.title)
                .setPositiveButton("DELETE", new DialogActionListener(action, this))
                .setNegativeButton("CANCEL", null)
                .show();
        return true;
    }
}
