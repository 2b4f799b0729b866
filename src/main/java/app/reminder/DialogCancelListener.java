/*
 * Reloads the activity's events when the day-events dialog is cancelled. A plain dismiss() does
 * not fire this listener, so code that dismisses the dialog must refresh on its own.
 */
package app.reminder;

import android.content.DialogInterface;

import com.selrarix.teacher.reminder.ReminderActivity;

import java.util.Calendar;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ReminderActivity activity;

    public DialogCancelListener(ReminderActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Calendar calendar = ReminderActivity.calendar;
        this.activity.refreshEvents();
    }
}
