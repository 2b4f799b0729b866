/*
 * Keeps no state beyond its list: getView builds each cell from dates.get(position) and compares
 * it with month. getItemId is the position, so ids change if the list is rebuilt.
 */
package app.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrarix.teacher.assistant.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The cells of ReminderActivity's month grid, one per date of monthDates and in the same order,
 * so a clicked position indexes that list. Days of the neighbouring months are dimmed.
 */
public final class MonthGridAdapter extends BaseAdapter {
    public final Context context;
    public final List<Date> dates;
    public final Calendar month;

    public MonthGridAdapter(Context context, List<Date> dates, Calendar month) {
        this.context = context;
        this.dates = dates;
        this.month = month;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when given one. Text and alpha are set on every bind, so no old
        // values remain.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_calendar_cell, parent, false));
        // Uses a new Calendar in the default time zone for each cell.
        Calendar day = Calendar.getInstance();
        day.setTime(dates.get(position));
        cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        // Both fields must match, so the same month number in another year is still dimmed.
        boolean inMonth = day.get(Calendar.YEAR) == month.get(Calendar.YEAR) && day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        cell.setAlpha(inMonth ? 1f : 0.35f);
        return cell;
    }
}
