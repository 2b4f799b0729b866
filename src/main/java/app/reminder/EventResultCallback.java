package app.reminder;

import android.widget.Toast;

import com.selrarix.teacher.reminder.ReminderActivity;

import java.util.Calendar;

/**
 * Type 0 handles the result of creating an event. Any other type handles the result of editing
 * one.
 */
public final class EventResultCallback implements androidx.activity.result.b_2 {
    public final int type;
    public final ReminderActivity activity;

    public EventResultCallback(ReminderActivity reminderActivity, int type) {
        this.type = type;
        this.activity = reminderActivity;
    }

    @Override // androidx.activity.result.b_2
    public final void e(Object obj) {
        int type = this.type;
        ReminderActivity reminderActivity = this.activity;
        switch (type) {
            case 0:
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                Calendar calendar = ReminderActivity.displayedMonth;
                reminderActivity.getClass();
                // -1 is Activity.RESULT_OK. Any other result changes nothing.
                if (result.f == -1) {
                    reminderActivity.refreshEvents();
                    Toast.makeText(reminderActivity, "Event created!", 0).show();
                    return;
                }
                return;
            default:
                androidx.activity.result.a_2 editedResult = (androidx.activity.result.a_2) obj;
                Calendar editedCalendar = ReminderActivity.displayedMonth;
                reminderActivity.getClass();
                if (editedResult.f == -1) {
                    reminderActivity.refreshEvents();
                    Toast.makeText(reminderActivity, "Event edited!", 0).show();
                    // Relies on eventsDialog having been set by a day click before the edit result
                    // arrives.
                    reminderActivity.eventsDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
