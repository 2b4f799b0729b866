/*
 * Handles clicks on the new-event screen by the fixed id given at construction. Ids 0 and 1 pass
 * the view to the activity's date and time setters, 2 opens a duration picker, 3 and 4 show the
 * notification and repeat dialogs, and 5 picks a note color. Id 6 closes the notification dialog,
 * and any other id closes the repeat dialog.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.view.View;

import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.NewEventActivity;

public final class NewEventClickListener implements View.OnClickListener {
    public final int id;
    public final NewEventActivity activity;

    public NewEventClickListener(NewEventActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                this.activity.setDate(v);
                return;

            case 1:
                this.activity.setTime(v);
                return;

            case 2:
                // The 24-hour picker starts at 0:00 and reports to a TimeSetListener with id 1,
                // which shows the result as a duration, not a time of day.
                TimePickerDialog dialog = new TimePickerDialog(this.activity, R.style.DurationPickerTheme, new TimeSetListener(this.activity, 1), 0, 0, true);
                dialog.setTitle("Duration");
                dialog.show();
                return;

            case 3:
                this.activity.notificationDialog.show();
                return;

            case 4:
                this.activity.repeatDialog.show();
                return;

            case 5:
                this.activity.pickNoteColor(v);
                return;

            case 6:
                this.activity.notificationDialog.dismiss();
                return;

            default:
                this.activity.repeatDialog.dismiss();
                return;
        }
    }
}
