/*
 * Routes clicks on EditEventActivity's controls by action code. Codes 0 and 1 pick the date and
 * time, 2 opens a 24-hour duration picker, and 3 and 4 show the notification and repeat dialogs.
 * Code 5 picks a note colour, and 6 and any other code dismiss those dialogs.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.view.View;

import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.EditEventActivity;

public final class EditEventClickListener implements View.OnClickListener {
  public final int action;
  public final EditEventActivity activity;

  public EditEventClickListener(EditEventActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (this.action) {
      case 0:
        activity.setDate(v);
        break;
      case 1:
        activity.setTime(v);
        break;
      case 2:
        {
          // The picker opens at 0:00, and its result goes to EditEventTimeListener mode 1, which
          // writes the duration label.
          int hours = 0;
          int minutes = hours;
          TimePickerDialog timePickerDialog = new TimePickerDialog(activity, R.style.DurationPickerTheme, new EditEventTimeListener(activity, 1), hours, minutes, true);
          timePickerDialog.setTitle("Duration");
          timePickerDialog.show();
          break;
        }
      case 3:
        activity.notificationDialog.show();
        break;
      case 4:
        activity.repeatDialog.show();
        break;
      case 5:
        activity.pickNoteColor(v);
        break;
      case 6:
        activity.notificationDialog.dismiss();
        break;
      default:
        activity.repeatDialog.dismiss();
        break;
    }
  }
}
