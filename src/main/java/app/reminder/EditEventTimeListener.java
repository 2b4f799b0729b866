/*
 * Receives a time from a TimePickerDialog for EditEventActivity. Mode 0 stores the start hour and
 * minute and shows them in 12-hour form. Any other mode only writes the chosen length into
 * durationLabel.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.selrarix.teacher.reminder.EditEventActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class EditEventTimeListener implements TimePickerDialog.OnTimeSetListener {
  public final int mode;
  public final EditEventActivity activity;

  public EditEventTimeListener(EditEventActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
    switch (this.mode) {
      case 0:
        {
          Calendar gregorianCalendar = Calendar.getInstance();
          gregorianCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
          gregorianCalendar.set(Calendar.MINUTE, minutes);
          gregorianCalendar.setTimeZone(TimeZone.getDefault());
          // K is the hour from 0 to 11, so 12:30 shows as 0:30 PM and 13:05 as 1:05 PM, while hour
          // and minute are kept in 24-hour form.
          SimpleDateFormat timeformat = new SimpleDateFormat("K:mm a", Locale.ENGLISH);
          String timeValue = timeformat.format(gregorianCalendar.getTime());
          activity.hour = hourOfDay;
          activity.minute = minutes;
          activity.timeLabel.setText(timeValue);
          break;
        }
      default:
        // No field stores the duration; only this label text holds it.
        activity.durationLabel.setText("DURATION: " + hourOfDay + " HOURS " + minutes + " MINUTES");
        break;
    }
  }
}
