/*
 * Receives times picked on the new-event screen. Id 0 stores a time of day on the activity and
 * shows it; any other id shows the hours and minutes as a duration text.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.selrarix.teacher.reminder.NewEventActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int id;
    public final NewEventActivity activity;

    public TimeSetListener(NewEventActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        switch (this.id) {
            case 0:
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                // The picker reports 24-hour values, but "K:mm a" shows hours 0 to 11, so 13:05
                // appears as "1:05 PM" and 0:15 as "0:15 AM".
                SimpleDateFormat displaySdf = new SimpleDateFormat("K:mm a", Locale.ENGLISH);
                String chosenTime = displaySdf.format(cal.getTime());
                // The raw 24-hour hour and minute are kept on the activity next to the display
                // text.
                this.activity.hour = hourOfDay;
                this.activity.minute = minute;
                this.activity.timeText.setText(chosenTime);
                return;
            default:
                this.activity.durationText.setText("DURATION: " + hourOfDay + " HOURS " + minute + " MINUTES");
                return;
        }
    }
}
