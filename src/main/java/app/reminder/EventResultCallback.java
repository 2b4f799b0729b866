/*
 * Handles activity results for events. A type of 0 handles a created event, and any other value
 * handles an edited one. On a RESULT_OK code of -1, both reload the activity's events and show a
 * short toast. Any other result code changes nothing. The edit case also dismisses eventsDialog,
 * so it relies on DayEventClickListener having already created that dialog.
 */
package app.reminder;

import android.widget.Toast;

import com.selrarix.teacher.reminder.ReminderActivity;

import java.util.Calendar;

public final class EventResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final int type;
    public final ReminderActivity activity;

    public EventResultCallback(ReminderActivity reminderActivity, int type) {
        this.type = type;
        this.activity = reminderActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int type = this.type;
        ReminderActivity reminderActivity = this.activity;
        switch (type) {
            case 0:
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                Calendar calendar = ReminderActivity.calendar;
                reminderActivity.getClass();
                if (result.getResultCode() == -1) {
                    reminderActivity.refreshEvents();
                    // The last argument, 0, is Toast.LENGTH_SHORT.
                    Toast.makeText(reminderActivity, "Event created!", 0).show();
                    return;
                }
                return;
            default:
                androidx.activity.result.ActivityResult editedResult = (androidx.activity.result.ActivityResult) obj;
                Calendar editedCalendar = ReminderActivity.calendar;
                reminderActivity.getClass();
                if (editedResult.getResultCode() == -1) {
                    reminderActivity.refreshEvents();
                    Toast.makeText(reminderActivity, "Event edited!", 0).show();
                    // dismiss() does not trigger DialogCancelListener, which is why the refresh
                    // above is done here.
                    reminderActivity.eventsDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
