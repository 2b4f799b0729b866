/*
 * Receives a date chosen in a DatePickerDialog and stores it on the target activity. Mode 0
 * expects an EditEventActivity, and any other mode expects a NewEventActivity. Both paths keep
 * year, month and day on the activity and show the date in dateLabel as dd-MMM-yyyy, in English.
 */
package app.reminder;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.selrarix.teacher.reminder.EditEventActivity;
import com.selrarix.teacher.reminder.NewEventActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class EditEventDateListener implements DatePickerDialog.OnDateSetListener {
  public final int mode;
  public final AppCompatActivity target;

  public EditEventDateListener(AppCompatActivity target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    switch (this.mode) {
      case 0:
        {
          EditEventActivity activity = (EditEventActivity) this.target;
          // getInstance starts at the current moment, so only the date fields change; the time of
          // day keeps its current value, which the dd-MMM-yyyy pattern does not show.
          Calendar gregorianCalendar = Calendar.getInstance();
          gregorianCalendar.set(Calendar.YEAR, year);
          // month is zero-based, as in both DatePicker and Calendar, and is stored unchanged. For
          // example, picking the third month stores 2 and shows Mar.
          gregorianCalendar.set(Calendar.MONTH, month);
          gregorianCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
          gregorianCalendar.setTimeZone(TimeZone.getDefault());
          SimpleDateFormat dateformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
          String dateValue = dateformat.format(gregorianCalendar.getTime());
          activity.year = year;
          activity.month = month;
          activity.day = dayOfMonth;
          activity.dateLabel.setText(dateValue);
          break;
        }
      default:
        {
          NewEventActivity activity = (NewEventActivity) this.target;
          Calendar gregorianCalendar = Calendar.getInstance();
          // Here the zone is set before the fields, unlike mode 0, but both use the default zone,
          // so the shown date is the same.
          gregorianCalendar.setTimeZone(TimeZone.getDefault());
          gregorianCalendar.set(Calendar.YEAR, year);
          gregorianCalendar.set(Calendar.MONTH, month);
          gregorianCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
          SimpleDateFormat dateformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
          String dateValue = dateformat.format(gregorianCalendar.getTime());
          activity.year = year;
          activity.month = month;
          activity.day = dayOfMonth;
          activity.dateLabel.setText(dateValue);
          break;
        }
    }
  }
}
