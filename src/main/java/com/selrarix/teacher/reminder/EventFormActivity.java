/*
 * Holds the state both event screens share: the event, its reminder list, the picker date and
 * time, and the form's views. A subclass calls bindForm first in onCreate and then fills the
 * fields. Before saving it calls copyForm. copyForm writes every field back into event and derives
 * notify, recurring, month and year from the form.
 */
package com.selrarix.teacher.reminder;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.Event;
import app.reminder.NotificationItem;
import app.reminder.ReminderUtils;
import app.teacher.ui.DatabaseHelper;

import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The event form that NewEventActivity and EditEventActivity share (activity_event). Each screen
 * keeps its own time and duration views, under the names its listeners use.
 */
public abstract class EventFormActivity extends AppCompatActivity {
    /**
     * Created in bindForm, so it is null until bindForm runs.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Must be set by the subclass before copyForm, which writes straight into it.
     */
    public Event event;
    /**
     * Must be non-null before copyForm, which checks whether it is empty.
     */
    public ArrayList<NotificationItem> notifications;
    /** The event's date (month 0-based) and time (hour 0-23), read by the alarm times. */
    public int year, month, day, hour, minute;
    public TextView dateLabel, repeatTextView;
    public AlertDialog notificationDialog, repeatDialog;
    public ProgressBar progressBar;
    public EditText titleText, noteText, locationText, numberText, mailText;
    public CheckBox allDayBox;
    public RecyclerView notificationList;

    /** Shows the form under its heading and finds its fields. */
    protected void bindForm(String heading) {
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_event);
        databaseHelper = new DatabaseHelper(this);
        ((TextView) findViewById(R.id.Event_TextView_Heading)).setText(heading);
        titleText = (EditText) findViewById(R.id.Event_EditText_Title);
        noteText = (EditText) findViewById(R.id.Event_EditText_Note);
        locationText = (EditText) findViewById(R.id.Event_EditText_Location);
        numberText = (EditText) findViewById(R.id.Event_EditText_Number);
        mailText = (EditText) findViewById(R.id.Event_EditText_Mail);
        allDayBox = (CheckBox) findViewById(R.id.Event_CheckBox_AllDay);
        dateLabel = (TextView) findViewById(R.id.Event_TextView_Date);
        repeatTextView = (TextView) findViewById(R.id.Event_TextView_Repeat);
        progressBar = (ProgressBar) findViewById(R.id.Event_ProgressBar);
        notificationList = (RecyclerView) findViewById(R.id.Event_RecyclerView_Notifications);
        // A RecyclerView shows no rows without a layout manager, so one is set once here.
        notificationList.setLayoutManager(new LinearLayoutManager(this));
    }

    /** Copies the form into event, the time and duration from the given views. */
    protected void copyForm(TextView timeView, TextView durationView) {
        event.title = titleText.getText().toString();
        event.note = noteText.getText().toString();
        event.location = locationText.getText().toString();
        event.number = numberText.getText().toString();
        event.mail = mailText.getText().toString();
        event.allDay = allDayBox.isChecked();
        // notify is true exactly when at least one reminder is listed.
        event.notify = !notifications.isEmpty();
        event.type = repeatTextView.getText().toString();
        // recurring is decided by comparing the repeat label with the localized one-time string,
        // so that label must come from the same resource.
        event.recurring = !event.type.equals(getString(R.string.one_time));
        event.date = dateLabel.getText().toString();
        Calendar date = Calendar.getInstance();
        // Only the date changes, and the time of day stays as now. month is 0-based, so 0 means
        // January.
        date.set(year, month, day);
        event.month = ReminderUtils.monthFormat.format(date.getTime());
        event.year = ReminderUtils.yearFormat.format(date.getTime());
        // Time and duration are saved as the text shown in the subclass's views.
        event.time = timeView.getText().toString();
        event.duration = durationView.getText().toString();
    }
}
