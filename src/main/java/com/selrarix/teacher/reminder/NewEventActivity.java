package com.selrarix.teacher.reminder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.ColorPickListener;
import app.reminder.EditEventDateListener;
import app.reminder.Event;
import app.reminder.EventSaveTask;
import app.reminder.NewEventClickListener;
import app.reminder.NotificationItem;
import app.reminder.ReminderAdapter;
import app.reminder.ReminderUtils;
import app.reminder.RepeatCheckListener2;
import app.reminder.TimeSetListener;
import app.teacher.ui.DatabaseHelper;

import com.selrarix.teacher.assistant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Creates an event on the "date" extra (dd-MMM-yyyy; today without it). EventSaveTask stores it
 * with its pattern and reminders, sets the alarms and finishes with RESULT_OK.
 */
public class NewEventActivity extends AppCompatActivity {
    public DatabaseHelper databaseHelper;
    public Event event = new Event();
    public ArrayList<NotificationItem> notifications = new ArrayList<>();
    /** The event's date (month 0-based) and time (hour 0-23), read by the alarm times. */
    public int year, month, day, hour, minute;
    public TextView dateLabel, timeText, durationText, repeatTextView;
    public AlertDialog notificationDialog, repeatDialog;
    public ProgressBar progressBar;
    public EditText titleText, noteText, locationText, numberText, mailText;
    public CheckBox allDayBox;
    public RecyclerView notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        databaseHelper = new DatabaseHelper(this);
        ((TextView) findViewById(R.id.Event_TextView_Heading)).setText("New event");
        titleText = (EditText) findViewById(R.id.Event_EditText_Title);
        noteText = (EditText) findViewById(R.id.Event_EditText_Note);
        locationText = (EditText) findViewById(R.id.Event_EditText_Location);
        numberText = (EditText) findViewById(R.id.Event_EditText_Number);
        mailText = (EditText) findViewById(R.id.Event_EditText_Mail);
        allDayBox = (CheckBox) findViewById(R.id.Event_CheckBox_AllDay);
        dateLabel = (TextView) findViewById(R.id.Event_TextView_Date);
        timeText = (TextView) findViewById(R.id.Event_TextView_Time);
        durationText = (TextView) findViewById(R.id.Event_TextView_Duration);
        repeatTextView = (TextView) findViewById(R.id.Event_TextView_Repeat);
        progressBar = (ProgressBar) findViewById(R.id.Event_ProgressBar);
        notificationList = (RecyclerView) findViewById(R.id.Event_RecyclerView_Notifications);
        notificationList.setLayoutManager(new LinearLayoutManager(this));

        Calendar date = Calendar.getInstance();
        String dateExtra = getIntent().getStringExtra("date");
        if (dateExtra != null) {
            try {
                date.setTime(ReminderUtils.dateFormat.parse(dateExtra));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH);
        day = date.get(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        dateLabel.setText(ReminderUtils.dateFormat.format(date.getTime()));
        timeText.setText(new SimpleDateFormat("K:mm a", Locale.ENGLISH).format(now.getTime()));
        repeatTextView.setText(R.string.one_time);
        View colorView = findViewById(R.id.Event_ImageView_Color);
        event.color = Color.parseColor((String) ReminderUtils.getColorNames(this).get(0));
        colorView.setBackgroundColor(event.color);

        dateLabel.setOnClickListener(new NewEventClickListener(this, 0));
        timeText.setOnClickListener(new NewEventClickListener(this, 1));
        durationText.setOnClickListener(new NewEventClickListener(this, 2));
        findViewById(R.id.Event_TextView_AddNotification).setOnClickListener(new NewEventClickListener(this, 3));
        repeatTextView.setOnClickListener(new NewEventClickListener(this, 4));
        colorView.setOnClickListener(new NewEventClickListener(this, 5));

        View repeatView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_repeat, null, false);
        repeatDialog = new AlertDialog.Builder(this).setView(repeatView).create();
        ((RadioGroup) repeatView.findViewById(R.id.AlertDialogLayout_Repeat_RadioGroup)).setOnCheckedChangeListener(new RepeatCheckListener2(this, repeatView, 1));
        repeatView.findViewById(R.id.AlertDialogLayout_Repeat_Button_Back).setOnClickListener(new NewEventClickListener(this, 7));
        refreshNotifications();

        findViewById(R.id.Event_Button_Save).setOnClickListener(v -> {
            prepareSave();
            new EventSaveTask(this).execute();
        });
    }

    public void setDate(View view) {
        new DatePickerDialog(this, new EditEventDateListener(this, 1), year, month, day).show();
    }

    public void setTime(View view) {
        new TimePickerDialog(this, new TimeSetListener(this, 0), hour, minute, false).show();
    }

    public void pickNoteColor(View view) {
        ColorPickListener.show(this, event, view);
    }

    /**
     * Shows the reminders picked so far, and gives the reminder dialog a fresh choice group so
     * that any choice can be added again.
     */
    public void refreshNotifications() {
        notificationList.setAdapter(new ReminderAdapter(this, notifications));
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_notification, null, false);
        notificationDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        ((RadioGroup) dialogView.findViewById(R.id.AlertDialogLayout_RadioGroup)).setOnCheckedChangeListener(new RepeatCheckListener2(this, dialogView, 0));
        dialogView.findViewById(R.id.AlertDialogLayout_Button_Back).setOnClickListener(new NewEventClickListener(this, 6));
    }

    /** Copies the form into event. */
    public void prepareSave() {
        event.title = titleText.getText().toString();
        event.note = noteText.getText().toString();
        event.location = locationText.getText().toString();
        event.number = numberText.getText().toString();
        event.mail = mailText.getText().toString();
        event.allDay = allDayBox.isChecked();
        event.notify = !notifications.isEmpty();
        event.type = repeatTextView.getText().toString();
        event.recurring = !event.type.equals(getString(R.string.one_time));
        event.date = dateLabel.getText().toString();
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        event.month = ReminderUtils.monthFormat.format(date.getTime());
        event.year = ReminderUtils.yearFormat.format(date.getTime());
        event.time = timeText.getText().toString();
        event.duration = durationText.getText().toString();
    }
}
