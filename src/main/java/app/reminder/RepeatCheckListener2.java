/*
 * Handles a choice in one of the new-event activity's radio-group dialogs by reading the checked
 * button's text. Id 0 appends a NotificationItem with that text to the activity's notifications,
 * closes the notification dialog and refreshes the list. Any other id writes "Repeat " plus the
 * text into the repeat view and closes the repeat dialog.
 */
package app.reminder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selrarix.teacher.reminder.NewEventActivity;

public final class RepeatCheckListener2 implements RadioGroup.OnCheckedChangeListener {
    public final int id;
    public final NewEventActivity activity;
    public final View view;

    public RepeatCheckListener2(NewEventActivity activity, View view, int id) {
        this.id = id;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String checkedItem;

        int id1 = this.id;
        switch(id1) {
            case 0:

                // The checked id is looked up in view, so view must be the dialog layout that
                // contains the group.
                checkedItem = ((RadioButton)this.view.findViewById(checkedId)).getText().toString();
                NotificationItem notification = new NotificationItem(checkedItem);
                this.activity.notifications.add(notification);
                this.activity.notificationDialog.dismiss();
                this.activity.refreshNotifications();
                return;

            default:
                checkedItem = ((RadioButton)this.view.findViewById(checkedId)).getText().toString();
                this.activity.repeatTextView.setText("Repeat " + checkedItem);
                this.activity.repeatDialog.dismiss();
        }

    }
}
