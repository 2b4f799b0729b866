/*
 * Steps the month of the calendar held statically by ReminderActivity and then has the bound
 * activity refresh its events. The direction is fixed by the type given when the listener is
 * created.
 */
package app.reminder;

import android.view.View;

import com.selrarix.teacher.reminder.ReminderActivity;

import java.util.Calendar;

public final class MonthChangeListener implements View.OnClickListener {
    public final int type;
    public final ReminderActivity context;

    public MonthChangeListener(ReminderActivity context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {

        // Field 2 is Calendar.MONTH: type 0 moves forward one month, any other type back one
        switch (this.type)
        {
            case 0:

                // Calendar.add carries into the year, so one month forward from December gives
                // January of the next year.
                ReminderActivity.calendar.add(Calendar.MONTH, 1);
                this.context.refreshEvents();
                return;

            default:
                ReminderActivity.calendar.add(Calendar.MONTH, -1);
                this.context.refreshEvents();
        }
    }
}
