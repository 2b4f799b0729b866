/*
 * Lists reminder events that fall in the period named by the static ReminderUtils.currentPeriod,
 * merging recurring rules with stored one-off events. onCreateView and onResume both set the
 * period label and call updateEventList. updateEventList builds the list through
 * getEventsForPeriod, which hands off to the today, next-7-days or next-30-days builder. Each
 * builder loads rule rows with loadRecurrenceRules, turns matching rules into Event objects
 * fetched by id and dated with ReminderUtils.dateFormat, then appends stored events for the period
 * whose id is not already in the list. The database helper must be created in onCreateView before
 * any builder runs.
 */
package com.selrarix.teacher.reminder;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;


import app.teacher.common.ClickAction;

import app.teacher.ui.DatabaseHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import results.ResultRouter;
import androidx.activity.result.contract.ActivityResultContracts;
import handlers.ClickHandler;
import app.reminder.ReminderUtils;
import app.reminder.Event;
import app.reminder.NotificationAdapter;
import app.reminder.ReminderRecord;

public class UpcomingEventsFragment extends Fragment {
    /**
     * Created in onCreateView. Each builder opens a readable database from it, runs its queries on
     * that one connection, and closes it before a normal return.
     */
    public DatabaseHelper database;
    public LinearLayout emptyView;
    public ImageButton periodButton;
    public TextView periodLabel;
    public RecyclerView eventsList;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Registered as a field initializer because AndroidX only accepts registerForActivityResult
     * before the fragment is created. Results are passed to a ResultRouter built with 10 and this
     * fragment.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultRouter(10, this));

    // True when no event in the list has the given id.
    public static boolean isEventAbsent(ArrayList arrayList, int i) {
        // Linear scan, so every stored event merged into a list costs one pass over it. An empty
        // list returns true. Each element must be an Event, or the cast throws.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (((Event) it.next()).id == i) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onResume() {
        // Runs after onCreateView on every return to the fragment. It re-reads the shared period
        // and rebuilds the list, so the screen matches the current period and database contents.
        super.onResume();
        this.periodLabel.setText(ReminderUtils.currentPeriod);
        updateEventList();
    }

    // Picks the lookup matching the currently selected period.
    public final ArrayList getEventsForPeriod(Date date) {
        // A string switch on the period label. Any label other than these three, or a stored date
        // that fails to parse, yields an empty list.
        try {
            String str = ReminderUtils.currentPeriod;
            // The value 65535 is char's maximum, used here as "no label matched". The hash test
            // only narrows the choice, and equals confirms it, because different strings can share
            // a hash.
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != -1582816211) {
                if (hashCode != 80981793) {
                    if (hashCode == 1297631309 && str.equals("Next 7 days")) {
                        c = 1;
                    }
                } else if (str.equals("Today")) {
                    c = 0;
                }
            } else if (str.equals("Next 30 days")) {
                c = 2;
            }
            if (c == 0) {
                return getEventsForToday(date);
            }
            if (c == 1) {
                return getEventsForNext7Days(date);
            }
            if (c != 2) {
                return new ArrayList();
            }
            return getEventsForNext30Days(date);
        } catch (ParseException e) {
            // Only the 7-day and 30-day builders declare ParseException, which is thrown when a
            // stored date string does not fit ReminderUtils.dateFormat. The helper is closed and
            // an empty list is shown instead of the partial one.
            e.printStackTrace();
            this.database.close();
            return new ArrayList();
        }
    }

    /**
     * Window runs from the given instant to 31 days later, with both ends excluded by the before
     * and after tests. The result can hold several entries with the same event id, one per
     * occurrence, each with its own date string.
     */
    public final ArrayList getEventsForNext30Days(Date date) throws ParseException {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Calendar calendar = (Calendar) instance.clone();
        calendar.add(Calendar.DAY_OF_MONTH, 31);
        // For example, a start of 1 March 09:00 gives an end of 1 April 09:00, and the time of day
        // carries into every occurrence computed below.
        Date time = instance.getTime();
        Date time2 = calendar.getTime();
        ArrayList arrayList = new ArrayList();
        Iterator it = loadRecurrenceRules().iterator();
        // Opened after loadRecurrenceRules has finished reading the rules, and shared by the rule
        // lookups and the stored-event merge below.
        SQLiteDatabase readableDatabase = this.database.getReadableDatabase();
        while (it.hasNext()) {
            ReminderRecord reminderRecord = (ReminderRecord) it.next();
            // Rows whose type matches none of the four labels keep 65535 and add nothing.
            char c = 65535;
            int i2 = 0;
            switch (reminderRecord.title) {
                case "Repeat Monthly":
                    c = 1;
                    break;
                case "Repeat Daily":
                    c = 2;
                    break;
                case "Repeat Weekly":
                    c = 3;
                    break;
                case "Repeat Yearly":
                    c = 4;
                    break;
            }
            if (c == 1) {
                // This month's occurrence, or next month's once it has passed. The test adds one
                // day so that today's occurrence passes after(time). On the 10th at 15:00, day 10
                // gives the 11th at 15:00, which is accepted and then reset to the 10th. A day past
                // the month's end rolls into the next month, since Calendar is lenient by default.
                Calendar calendar3 = (Calendar) instance.clone();
                calendar3.set(Calendar.DAY_OF_MONTH, reminderRecord.hour);
                calendar3.add(Calendar.DAY_OF_MONTH, 1);
                if (!calendar3.getTime().after(time)) {
                    calendar3.add(Calendar.MONTH, 1);
                }
                // The tested date is still one day past the stored day here. The window check uses
                // that shifted date, and the day is reset only for the date that is shown.
                if (calendar3.getTime().before(time2) && calendar3.getTime().after(time)) {
                    calendar3.set(Calendar.DAY_OF_MONTH, reminderRecord.hour);
                    int i4 = reminderRecord.id;
                    this.database.getClass();
                    Event eventById2 = DatabaseHelper.getEventById(readableDatabase, i4);
                    eventById2.date = ReminderUtils.dateFormat.format(calendar3.getTime());
                    arrayList.add(eventById2);
                }
            } else if (c == 2) {
                Calendar calendar4 = (Calendar) instance.clone();
                // Thirty occurrences, on days 1 to 30 after the start at the same time of day. All
                // fall before the 31-day end, so no range check is needed.
                while (i2 < 30) {
                    int i5 = reminderRecord.id;
                    this.database.getClass();
                    Event eventById3 = DatabaseHelper.getEventById(readableDatabase, i5);
                    calendar4.add(Calendar.DAY_OF_MONTH, 1);
                    eventById3.date = ReminderUtils.dateFormat.format(calendar4.getTime());
                    arrayList.add(eventById3);
                    i2++;
                }
            } else if (c == 3) {
                Calendar calendar5 = (Calendar) instance.clone();
                // Up to five occurrences a week apart, from the first day after today on the
                // stored weekday. Field 7 is DAY_OF_WEEK, 1 = Sunday to 7 = Saturday. Only those
                // before the window end are kept.
                calendar5.add(Calendar.DAY_OF_MONTH, (reminderRecord.minute - calendar5.get(Calendar.DAY_OF_WEEK) + 6) % 7 - 6);
                while (i2 < 5) {
                    int i6 = reminderRecord.id;
                    this.database.getClass();
                    Event eventById4 = DatabaseHelper.getEventById(readableDatabase, i6);
                    // With the offset above, the first add lands 1 to 7 days ahead. For example,
                    // on a Monday (2) with stored Wednesday (4), (4-2+6)%7-6 = -5, and adding 7
                    // gives +2, the coming Wednesday.
                    calendar5.add(Calendar.DAY_OF_MONTH, 7);
                    calendar5.set(Calendar.DAY_OF_WEEK, reminderRecord.minute);
                    // Five weekly steps reach up to 35 days ahead, so the fifth and sometimes the
                    // fourth occurrence fall past the 31-day end and are dropped here.
                    if (calendar5.getTime().before(time2)) {
                        eventById4.date = ReminderUtils.dateFormat.format(calendar5.getTime());
                        arrayList.add(eventById4);
                    }
                    i2++;
                }
            } else if (c == 4) {
                // The stored day of this year, or of next year once it has passed, kept when
                // it falls before the window end.
                Calendar calendar6 = (Calendar) instance.clone();
                // The stored month goes straight into Calendar.MONTH, which counts January as 0.
                // getEventsForToday compares against the same field, so both builders read the
                // column the same way.
                calendar6.set(Calendar.MONTH, reminderRecord.channel);
                calendar6.set(Calendar.DAY_OF_MONTH, reminderRecord.hour);
                if (!calendar6.getTime().after(time)) {
                    calendar6.add(Calendar.YEAR, 1);
                }
                if (calendar6.getTime().before(time2)) {
                    Event eventById5 = DatabaseHelper.getEventById(readableDatabase, reminderRecord.id);
                    eventById5.date = ReminderUtils.dateFormat.format(calendar6.getTime());
                    arrayList.add(eventById5);
                }
            }
        }
        // Stored events are kept only when strictly inside the window and when no rule occurrence
        // already used their id. An event dated exactly at the start instant is therefore left
        // out.
        Iterator it2 = this.database.getAllEvents(readableDatabase).iterator();
        while (it2.hasNext()) {
            Event event = (Event) it2.next();
            // A date string that does not parse throws out of this method, and getEventsForPeriod
            // falls back to an empty list.
            Date parse = ReminderUtils.dateFormat.parse(event.date);
            Objects.requireNonNull(parse);
            if (parse.after(time) && ((parse.before(time2)) && (isEventAbsent(arrayList, event.id)))) {
                arrayList.add(event);
            }
        }
        readableDatabase.close();
        return arrayList;
    }

    /**
     * Same structure as the 30-day builder, with an end 8 days after the start so that each of the
     * next seven days fits strictly inside.
     */
    public final ArrayList getEventsForNext7Days(Date date) throws ParseException {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Calendar calendar = (Calendar) instance.clone();
        // For example, a start of 10 May 14:00 gives an end of 18 May 14:00. An occurrence on 17
        // May at 14:00 is kept.
        calendar.add(Calendar.DAY_OF_MONTH, 8);
        Date time = instance.getTime();
        Date time2 = calendar.getTime();
        ArrayList arrayList = new ArrayList();
        Iterator it = loadRecurrenceRules().iterator();
        SQLiteDatabase readableDatabase = this.database.getReadableDatabase();
        while (it.hasNext()) {
            ReminderRecord reminderRecord = (ReminderRecord) it.next();
            char c = 65535;
            int i = 0;
            switch (reminderRecord.title) {
                case "Repeat Monthly":
                    c = 0;
                    break;
                case "Repeat Daily":
                    c = 1;
                    break;
                case "Repeat Yearly":
                    c = 2;
                    break;
                case "Repeat Weekly":
                    c = 3;
                    break;
            }
            if (c == 0) {
                // The stored day of month in tomorrow's month, or in the month after when it is
                // below tomorrow's day number; kept when within the seven days.
                Calendar calendar2 = (Calendar) instance.clone();
                calendar2.add(Calendar.DAY_OF_MONTH, 1);
                if (reminderRecord.hour < calendar2.get(Calendar.DAY_OF_MONTH)) {
                    calendar2.add(Calendar.MONTH, 1);
                }
                // No after(time) check is needed, because the result is never before tomorrow. On
                // 30 January with stored day 5, tomorrow is the 31st, and 5 < 31 moves to
                // February, giving 5 February. That falls before the 7 February end, so it is
                // kept. A stored day past the month's length rolls forward, since Calendar is
                // lenient.
                calendar2.set(Calendar.DAY_OF_MONTH, reminderRecord.hour);
                if (calendar2.getTime().before(time2)) {
                    int i2 = reminderRecord.id;
                    this.database.getClass();
                    Event eventById = DatabaseHelper.getEventById(readableDatabase, i2);
                    eventById.date = ReminderUtils.dateFormat.format(calendar2.getTime());
                    arrayList.add(eventById);
                }
            } else if (c == 1) {
                Calendar calendar3 = (Calendar) instance.clone();
                int i3 = reminderRecord.id;
                this.database.getClass();
                Event eventById2 = DatabaseHelper.getEventById(readableDatabase, i3);
                // Each pass dates and adds the current Event, then fetches another by id to carry
                // the next day's date. The loop yields days 1 to 7 after the start.
                while (i < 7) {
                    calendar3.add(Calendar.DAY_OF_MONTH, 1);
                    eventById2.date = ReminderUtils.dateFormat.format(calendar3.getTime());
                    arrayList.add(eventById2);
                    int i4 = reminderRecord.id;
                    this.database.getClass();
                    eventById2 = DatabaseHelper.getEventById(readableDatabase, i4);
                    i++;
                }
            } else if (c == 2) {
                Calendar calendar4 = (Calendar) instance.clone();
                calendar4.set(Calendar.MONTH, reminderRecord.channel);
                calendar4.set(Calendar.DAY_OF_MONTH, reminderRecord.hour);
                // Next year's date once this year's has passed; kept when before the window end.
                if (!calendar4.getTime().after(time)) {
                    calendar4.add(Calendar.YEAR, 1);
                }
                int i5 = reminderRecord.id;
                this.database.getClass();
                Event eventById3 = DatabaseHelper.getEventById(readableDatabase, i5);
                // The date is formatted before the range test. An occurrence at or past the end is
                // simply not added.
                eventById3.date = ReminderUtils.dateFormat.format(calendar4.getTime());
                if (calendar4.getTime().before(time2)) {
                    arrayList.add(eventById3);
                }
            } else if (c == 3) {
                // One occurrence only: the first day after today, up to a week ahead, on the
                // stored weekday.
                Calendar calendar5 = (Calendar) instance.clone();
                calendar5.add(Calendar.DAY_OF_MONTH, (reminderRecord.minute - calendar5.get(Calendar.DAY_OF_WEEK) + 6) % 7 + 1);
                int i6 = reminderRecord.id;
                this.database.getClass();
                Event eventById4 = DatabaseHelper.getEventById(readableDatabase, i6);
                eventById4.date = ReminderUtils.dateFormat.format(calendar5.getTime());
                // Added without a range test because the offset is always 1 to 7, inside the 8-day
                // window. On a Saturday (7) with stored Saturday, (7-7+6)%7+1 = 7 gives next
                // Saturday, never today.
                arrayList.add(eventById4);
            }
        }
        // Same merge as the 30-day builder: strictly inside the window, and skipped when a rule
        // already used the id.
        Iterator it2 = this.database.getAllEvents(readableDatabase).iterator();
        while (it2.hasNext()) {
            Event event = (Event) it2.next();
            Date parse = ReminderUtils.dateFormat.parse(event.date);
            Objects.requireNonNull(parse);
            if (parse.after(time) && ((parse.before(time2)) && (isEventAbsent(arrayList, event.id)))) {
                arrayList.add(event);
            }
        }
        readableDatabase.close();
        return arrayList;
    }

    /**
     * Unlike the other builders, this one never parses stored dates, so it cannot throw
     * ParseException. Rule matches are tested against the given date's fields, and stored events
     * against its formatted string.
     */
    public final ArrayList getEventsForToday(Date date) {
        ArrayList arrayList = new ArrayList();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // MONTH counts from 0, DAY_OF_MONTH from 1, and DAY_OF_WEEK runs from 1 for Sunday to 7
        // for Saturday. These are the same scales the rule columns are compared against below.
        int i = instance.get(Calendar.MONTH);
        int i2 = instance.get(Calendar.DAY_OF_MONTH);
        int i3 = instance.get(Calendar.DAY_OF_WEEK);
        Iterator it = loadRecurrenceRules().iterator();
        SQLiteDatabase readableDatabase = this.database.getReadableDatabase();
        while (it.hasNext()) {
            ReminderRecord reminderRecord = (ReminderRecord) it.next();
            char c = 65535;
            switch (reminderRecord.title) {
                case "Repeat Yearly":
                    c = 0;
                    break;
                case "Repeat Monthly":
                    c = 1;
                    break;
                case "Repeat Daily":
                    c = 2;
                    break;
                case "Repeat Weekly":
                    c = 3;
                    break;
            }
            // Whether the recurring event falls on the given day.
            boolean z;
            if (c == 0) {
                // A yearly rule needs both month and day to match. A monthly rule checks only the
                // day, so a stored day of 31 never matches in shorter months.
                z = i == reminderRecord.channel && i2 == reminderRecord.hour;
            } else if (c == 1) {
                z = i2 == reminderRecord.hour;
            } else if (c == 2) {
                z = true;
            } else if (c == 3) {
                z = i3 == reminderRecord.minute;
            } else {
                z = false;
            }
            if (z) {
                int i4 = reminderRecord.id;
                this.database.getClass();
                Event eventById = DatabaseHelper.getEventById(readableDatabase, i4);
                // Every rule match is dated with the given date itself, formatted by
                // ReminderUtils.dateFormat.
                eventById.date = ReminderUtils.dateFormat.format(date);
                arrayList.add(eventById);
            }
        }
        DatabaseHelper databaseHelper = this.database;
        String format = ReminderUtils.dateFormat.format(date);
        databaseHelper.getClass();
        // Matches only rows whose date column equals the formatted given date exactly. Only ids
        // are read, and each one is loaded in full with getEventById unless a rule already added
        // it.
        Cursor query = readableDatabase.query("EVENT", new String[]{"id"}, "date=?", new String[]{format}, null, null, null);
        while (query.moveToNext()) {
            int i5 = query.getInt(query.getColumnIndex("id"));
            if (isEventAbsent(arrayList, i5)) {
                this.database.getClass();
                arrayList.add(DatabaseHelper.getEventById(readableDatabase, i5));
            }
        }
        query.close();
        readableDatabase.close();
        return arrayList;
    }

    /**
     * Maps each pattern row to a ReminderRecord. event_id goes to id, type to title, month_of_year
     * to channel, day_of_month to hour, and day_of_week to minute. The builders read those fields
     * with exactly these meanings.
     */
    public final List loadRecurrenceRules() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = this.database.getReadableDatabase();
        this.database.getClass();
        // Runs on a readable database separate from the one the calling builder opens afterwards.
        Cursor queryRecurringPatterns = DatabaseHelper.queryRecurringPatterns(readableDatabase);
        while (queryRecurringPatterns.moveToNext()) {
            ReminderRecord reminderRecord = new ReminderRecord();
            reminderRecord.id = queryRecurringPatterns.getInt(queryRecurringPatterns.getColumnIndex("event_id"));
            reminderRecord.title = queryRecurringPatterns.getString(queryRecurringPatterns.getColumnIndex("type"));
            reminderRecord.channel = queryRecurringPatterns.getInt(queryRecurringPatterns.getColumnIndex("month_of_year"));
            reminderRecord.hour = queryRecurringPatterns.getInt(queryRecurringPatterns.getColumnIndex("day_of_month"));
            reminderRecord.minute = queryRecurringPatterns.getInt(queryRecurringPatterns.getColumnIndex("day_of_week"));
            arrayList.add(reminderRecord);
        }
        queryRecurringPatterns.close();
        return arrayList;
    }

    public final void updateEventList() {
        // Sets a new layout manager and adapter on every call, so each resume replaces the whole
        // list instead of updating it.
        this.eventsList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.eventsList.setLayoutManager(linearLayoutManager);
        // The adapter receives this fragment as well as the event list built for the current
        // instant.
        NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), getEventsForPeriod(Calendar.getInstance().getTime()), this);
        this.eventsList.setAdapter(notificationAdapter);
        // The list is built a second time just to decide visibility. Empty shows the placeholder
        // (0 is VISIBLE) and hides the list (8 is GONE), and the non-empty case does the reverse.
        if (getEventsForPeriod(Calendar.getInstance().getTime()).isEmpty()) {
            this.emptyView.setVisibility(0);
            this.eventsList.setVisibility(8);
            return;
        }
        this.emptyView.setVisibility(8);
        this.eventsList.setVisibility(0);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(com.selrarix.teacher.assistant.R.layout.fragment_upcoming_events, viewGroup, false);
        // Must exist before updateEventList runs further down, because every builder and
        // loadRecurrenceRules reach the database through this field.
        this.database = new DatabaseHelper(getActivity());
        this.periodButton = (ImageButton) inflate.findViewById(com.selrarix.teacher.assistant.R.id.UpcomingEventsFragment_ImageButton_Period);
        this.periodLabel = (TextView) inflate.findViewById(com.selrarix.teacher.assistant.R.id.UpcomingEventsFragment_TextView_Period);
        this.eventsList = (RecyclerView) inflate.findViewById(com.selrarix.teacher.assistant.R.id.UpcomingEventsFragment_RecyclerView_Events);
        this.emptyView = (LinearLayout) inflate.findViewById(com.selrarix.teacher.assistant.R.id.emptyEvents);
        ((FloatingActionButton) inflate.findViewById(com.selrarix.teacher.assistant.R.id.addEvent)).setOnClickListener(new ClickAction(13, this));
        this.periodLabel.setText(ReminderUtils.currentPeriod);
        // First build of the list. onResume, which follows in the fragment lifecycle, builds it
        // once more.
        updateEventList();
        // The period button's clicks go to a ClickHandler built with 6 and this fragment.
        this.periodButton.setOnClickListener(new ClickHandler(6, this));
        return inflate;
    }
}
