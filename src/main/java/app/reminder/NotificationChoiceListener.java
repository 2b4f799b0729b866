/*
 * Handles a choice in a notification row's dialog. The item at the stored position in the
 * adapter's list is replaced by a new NotificationItem holding the checked button's text. The list
 * is then redrawn and the dialog closed.
 */
package app.reminder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public final class NotificationChoiceListener implements RadioGroup.OnCheckedChangeListener {
    public final ReminderAdapter adapter;
    public final View view;
    public final int position;
    public final NotificationItem notification;
    public final AlertDialog dialog;

    public NotificationChoiceListener(ReminderAdapter adapter, View view, int position, NotificationItem notification, AlertDialog dialog) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.notification = notification;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Replaces the item at this position with one carrying the chosen text
        RadioButton checkedButton = (RadioButton) view.findViewById(checkedId);
        NotificationItem old = notification;
        String text = checkedButton.getText().toString();
        // The new item keeps eventId and channelId from the old one, but its id is left at 0.
        NotificationItem finalNotification = new NotificationItem(text, old.eventId, old.channelId);

        List items = adapter.items;
        // set throws if position is no longer inside items.
        items.set(position, finalNotification);

        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
