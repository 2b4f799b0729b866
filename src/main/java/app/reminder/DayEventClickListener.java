/*
 * Handles a tap on a day cell of the reminder month grid. For a day inside the displayed month it
 * opens a dialog listing that date's events, made of recurring patterns that match the day plus
 * one-off events stored under the same date string. The dialog and its views are stored in fields
 * of the activity. Other listeners read those fields, such as DialogCancelListener on cancel and
 * the edit callback that dismisses eventsDialog.
 */
package app.reminder;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.teacher.ui.ActionItemClickListener;
import app.teacher.ui.DatabaseHelper;

import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.ReminderActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public final class DayEventClickListener implements AdapterView.OnItemClickListener {
    public final ReminderActivity activity;

    public DayEventClickListener(ReminderActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ReminderActivity reminderActivity = this.activity;
        ArrayList dates = reminderActivity.monthDates;
        // monthDates can hold days outside the displayed month, and the month check below ignores
        // them.
        Date date = (Date) dates.get(position);
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTime(date);
        // Only days of the displayed month open the event list
        if (calendarInstance.get(Calendar.YEAR) == ReminderActivity.calendar.get(Calendar.YEAR) && calendarInstance.get(Calendar.MONTH) == ReminderActivity.calendar.get(Calendar.MONTH)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(reminderActivity, R.style.CutShapeTheme);
            builder.setCancelable(true);
            // The view is inflated against the grid only to resolve layout parameters, without
            // being attached, because the dialog becomes its parent.
            View viewInflate = LayoutInflater.from(reminderActivity).inflate(R.layout.layout_alert_dialog, adapterView, false);
            builder.setView(viewInflate);
            reminderActivity.eventsDialog = builder.create();
            reminderActivity.eventsDialog.show();
            // The cancel listener makes the activity reload its events when the dialog is closed
            // by back press or an outside tap, which setCancelable(true) allows.
            reminderActivity.eventsDialog.setOnCancelListener(new DialogCancelListener(reminderActivity));
            reminderActivity.eventsRecyclerView = (RecyclerView) viewInflate.findViewById(R.id.AlertDialog_RecyclerView_ListEvents);
            reminderActivity.addEventButton = (Button) viewInflate.findViewById(R.id.AlertDialog_Button_AddEvent);
            reminderActivity.noEventTextView = (TextView) viewInflate.findViewById(R.id.AlertDialog_TextView_NoEvent);
            // This date string is handed to the add button's listener and uses the same format as
            // the stored event dates queried below.
            String strFormat = ReminderUtils.dateFormat.format((Date) dates.get(position));
            Date dayDate = (Date) dates.get(position);
            ArrayList events = new ArrayList();
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTime(dayDate);
            // Calendar.MONTH is zero-based and is compared as read with the stored month_of_year
            // value, with no offset.
            int month = dayCalendar.get(Calendar.MONTH);
            int dayOfMonth = dayCalendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = dayCalendar.get(Calendar.DAY_OF_WEEK);
            ArrayList patterns = new ArrayList();
            SQLiteDatabase readableDatabase = reminderActivity.databaseHelper.getReadableDatabase();
            // The getClass() calls on the helper only throw NullPointerException if databaseHelper
            // is null; the queries themselves are static.
            reminderActivity.databaseHelper.getClass();
            Cursor cursorQueryRecurringPatterns = DatabaseHelper.queryRecurringPatterns(readableDatabase);
            while (cursorQueryRecurringPatterns.moveToNext()) {
                // ReminderRecord fields are reused here: title holds the repeat type, channel the
                // month, hour the day of month, and minute the day of week.
                ReminderRecord reminderRecord = new ReminderRecord();
                reminderRecord.id = cursorQueryRecurringPatterns.getInt(cursorQueryRecurringPatterns.getColumnIndex("event_id"));
                reminderRecord.title = cursorQueryRecurringPatterns.getString(cursorQueryRecurringPatterns.getColumnIndex("type"));
                reminderRecord.channel = cursorQueryRecurringPatterns.getInt(cursorQueryRecurringPatterns.getColumnIndex("month_of_year"));
                reminderRecord.hour = cursorQueryRecurringPatterns.getInt(cursorQueryRecurringPatterns.getColumnIndex("day_of_month"));
                reminderRecord.minute = cursorQueryRecurringPatterns.getInt(cursorQueryRecurringPatterns.getColumnIndex("day_of_week"));
                patterns.add(reminderRecord);
            }
            cursorQueryRecurringPatterns.close();
            SQLiteDatabase eventDatabase = reminderActivity.databaseHelper.getReadableDatabase();
            Iterator it = patterns.iterator();
            // Recurring events that fall on the selected day
            while (it.hasNext()) {
                ReminderRecord reminderRecord = (ReminderRecord) it.next();
                String type = reminderRecord.title;
                // A null type throws NullPointerException here, before the switch runs.
                type.getClass();
                boolean matches;
                // Example: a Repeat Weekly row with day_of_week 2 matches every Monday, since
                // Calendar numbers Sunday as 1. A Repeat Yearly row needs both its month and its
                // day to match, and an unknown type never matches.
                switch (type) {
                    case "Repeat Monthly":
                        matches = dayOfMonth == reminderRecord.hour;
                        break;
                    case "Repeat Yearly":
                        matches = month == reminderRecord.channel && dayOfMonth == reminderRecord.hour;
                        break;
                    case "Repeat Weekly":
                        matches = dayOfWeek == reminderRecord.minute;
                        break;
                    case "Repeat Daily":
                        matches = true;
                        break;
                    default:
                        matches = false;
                        break;
                }
                if (matches) {
                    DatabaseHelper databaseHelper = reminderActivity.databaseHelper;
                    int eventId = reminderRecord.id;
                    databaseHelper.getClass();
                    Event eventById = DatabaseHelper.getEventById(eventDatabase, eventId);
                    // The loaded event's date is replaced with the tapped day, so a recurring
                    // event shows this occurrence and not its stored date.
                    eventById.date = ReminderUtils.dateFormat.format(dayDate);
                    events.add(eventById);
                }
            }
            DatabaseHelper helper = reminderActivity.databaseHelper;
            String[] selectionArgs = {ReminderUtils.dateFormat.format(dayDate)};
            helper.getClass();
            // Only the ids of events stored exactly on this date are read, and each full event is
            // then loaded by id.
            Cursor eventCursor = eventDatabase.query("EVENT", new String[]{"id"}, "date=?", selectionArgs, null, null, null);
            // One-off events of that day that are not listed yet
            while (eventCursor.moveToNext()) {
                int eventId = eventCursor.getInt(eventCursor.getColumnIndex("id"));
                // A linear scan over the events already collected means an event that both recurs
                // and is stored on this day is listed once, with the tapped date.
                boolean alreadyListed = false;
                Iterator eventIterator = events.iterator();
                while (eventIterator.hasNext()) {
                    if (((Event) eventIterator.next()).id == eventId) {
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed) {
                    reminderActivity.databaseHelper.getClass();
                    events.add(DatabaseHelper.getEventById(eventDatabase, eventId));
                }
            }
            eventCursor.close();
            eventDatabase.close();
            if (events.isEmpty()) {
                // The constants are View visibilities: 4 is INVISIBLE, 0 is VISIBLE and 8 is GONE,
                // so the empty text replaces the list without the list losing its space.
                reminderActivity.eventsRecyclerView.setVisibility(4);
                reminderActivity.noEventTextView.setVisibility(0);
                reminderActivity.addEventButton.setText("CREATE EVENT");
            } else {
                reminderActivity.eventsRecyclerView.setVisibility(0);
                reminderActivity.noEventTextView.setVisibility(8);
                reminderActivity.eventsRecyclerView.setHasFixedSize(true);
                view.getContext();
                reminderActivity.eventsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                // The adapter gets the list of events together with the open dialog and the
                // activity.
                NotificationAdapter notificationAdapter = new NotificationAdapter(reminderActivity, events, reminderActivity.eventsDialog, reminderActivity);
                reminderActivity.eventsRecyclerView.setAdapter(notificationAdapter);
                notificationAdapter.notifyDataSetChanged();
                reminderActivity.addEventButton.setText("ADD EVENT");
            }
            // The button gets the same listener whether the day is empty or not; only its label
            // differs.
            reminderActivity.addEventButton.setOnClickListener(new ActionItemClickListener(reminderActivity, 3, strFormat));
        }
    }
}
