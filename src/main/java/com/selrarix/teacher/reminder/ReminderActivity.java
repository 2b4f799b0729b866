/*
 * Shows one month as a grid of dates. onCreate looks up the title and the grid, gives the arrows a
 * MonthChangeListener (1 previous, 0 next) and the grid a DayEventClickListener, then draws once
 * with refreshEvents. refreshEvents rebuilds the grid and the title from the static calendar, so a
 * change to calendar shows only after it is called again. monthDates is refilled in place, so
 * anything holding this list sees the new dates.
 */
package com.selrarix.teacher.reminder;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.DayEventClickListener;
import app.reminder.EventResultCallback;
import app.reminder.MonthChangeListener;
import app.reminder.MonthGridAdapter;
import app.reminder.ReminderUtils;
import app.teacher.ui.DatabaseHelper;

import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The reminder calendar: the displayed month as a grid of dates. A date of that month opens its
 * events (DayEventClickListener); the arrows change the month (MonthChangeListener).
 */
public class ReminderActivity extends AppCompatActivity {
    /** The displayed month, kept while the app runs. */
    public static Calendar calendar = Calendar.getInstance();

    /** One date per grid cell, in grid order: six whole weeks from the Sunday on or before the 1st. */
    public ArrayList<Date> monthDates = new ArrayList<>();
    /**
     * eventsDialog, eventsRecyclerView, addEventButton and noEventTextView are never set in this
     * class.
     */
    public AlertDialog eventsDialog;
    public RecyclerView eventsRecyclerView;
    public Button addEventButton;
    public TextView noEventTextView;
    public DatabaseHelper databaseHelper;
    public TextView monthTitle;
    public GridView gridView;

    /**
     * Registered as field initialisers, so they exist before the activity is started, as the
     * Activity Result API requires; 1 and 0 tell EventResultCallback which launcher answered.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EventResultCallback(this, 1));
    public final ActivityResultLauncher<Intent> newEventLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EventResultCallback(this, 0));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        // Created before refreshEvents and before any listener can fire.
        databaseHelper = new DatabaseHelper(this);
        monthTitle = (TextView) findViewById(R.id.ReminderActivity_TextView_Month);
        gridView = (GridView) findViewById(R.id.ReminderActivity_GridView_Calendar);
        findViewById(R.id.ReminderActivity_ImageButton_Previous).setOnClickListener(new MonthChangeListener(this, 1));
        findViewById(R.id.ReminderActivity_ImageButton_Next).setOnClickListener(new MonthChangeListener(this, 0));
        gridView.setOnItemClickListener(new DayEventClickListener(this));
        refreshEvents();
    }

    /** Redraws the grid and the title for the displayed month. */
    public void refreshEvents() {
        // Cleared first, because the loop below stops at 42 entries.
        monthDates.clear();
        // Cloned, so stepping day forward never moves the displayed month.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back to the Sunday on or before the 1st: Calendar.SUNDAY is 1, so a 1st on a
        // Wednesday (DAY_OF_WEEK 4) adds 1 - 4 = -3 days, and a 1st on a Sunday adds 0.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        // 42 cells are six weeks, enough for any month: a 31-day month that starts on a Saturday
        // spans six week rows.
        while (monthDates.size() < 42) {
            monthDates.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        monthTitle.setText(ReminderUtils.monthYearFormat.format(calendar.getTime()));
        gridView.setAdapter(new MonthGridAdapter(this, monthDates, calendar));
    }
}
