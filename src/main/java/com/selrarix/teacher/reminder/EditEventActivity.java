package com.selrarix.teacher.reminder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import app.reminder.DialogActionListener;
import app.reminder.EditEventClickListener;
import app.reminder.EditEventDateListener;
import app.reminder.EditEventTimeListener;
import app.reminder.Event;
import app.reminder.NotificationItem;
import app.reminder.ReminderAdapter;
import app.reminder.ReminderUtils;
import app.reminder.RepeatCheckListener;
import app.teacher.ui.DatabaseHelper;

import com.selrarix.teacher.assistant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edits the event of the "eventId" extra. Saving asks first; DialogActionListener then runs
 * EventSaveTask, which replaces the event's reminders and alarms and finishes with RESULT_OK.
 */
public class EditEventActivity extends AppCompatActivity {
    public int eventId;
    public DatabaseHelper databaseHelper;
    public Event event;
    public ArrayList<NotificationItem> notifications;
    /** The adapter over notifications: the list EventSaveTask saves. */
    public ReminderAdapter notificationHolder;
    /** The event's date (month 0-based) and time (hour 0-23), read by the alarm times. */
    public int year, month, day, hour, minute;
    public TextView dateLabel, timeLabel, durationLabel, repeatTextView;
    public AlertDialog notificationDialog, repeatDialog;
    public ProgressBar progressBar;
    public EditText titleText, noteText, locationText, numberText, mailText;
    public CheckBox allDayBox;
    public RecyclerView notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        eventId = getIntent().getIntExtra("eventId", 0);
        databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        event = DatabaseHelper.getEventById(db, eventId);
        Cursor pattern = db.query("RECURRING_PATTERN", new String[]{"type"}, "event_id=?", new String[]{Integer.toString(event.id)}, null, null, null);
        event.type = pattern.moveToFirst() ? pattern.getString(0) : getString(R.string.one_time);
        pattern.close();
        notifications = getNotificationsForEvent(eventId);

        ((TextView) findViewById(R.id.Event_TextView_Heading)).setText("Edit event");
        titleText = (EditText) findViewById(R.id.Event_EditText_Title);
        noteText = (EditText) findViewById(R.id.Event_EditText_Note);
        locationText = (EditText) findViewById(R.id.Event_EditText_Location);
        numberText = (EditText) findViewById(R.id.Event_EditText_Number);
        mailText = (EditText) findViewById(R.id.Event_EditText_Mail);
        allDayBox = (CheckBox) findViewById(R.id.Event_CheckBox_AllDay);
        dateLabel = (TextView) findViewById(R.id.Event_TextView_Date);
        timeLabel = (TextView) findViewById(R.id.Event_TextView_Time);
        durationLabel = (TextView) findViewById(R.id.Event_TextView_Duration);
        repeatTextView = (TextView) findViewById(R.id.Event_TextView_Repeat);
        progressBar = (ProgressBar) findViewById(R.id.Event_ProgressBar);
        notificationList = (RecyclerView) findViewById(R.id.Event_RecyclerView_Notifications);
        notificationList.setLayoutManager(new LinearLayoutManager(this));

        titleText.setText(event.title);
        noteText.setText(event.note);
        locationText.setText(event.location);
        numberText.setText(event.number);
        mailText.setText(event.mail);
        allDayBox.setChecked(event.allDay);
        dateLabel.setText(event.date);
        timeLabel.setText(event.time);
        durationLabel.setText(event.duration);
        repeatTextView.setText(event.type);
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(ReminderUtils.dateFormat.parse(event.date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH);
        day = date.get(Calendar.DAY_OF_MONTH);
        Calendar time = Calendar.getInstance();
        try {
            time.setTime(new SimpleDateFormat("K:mm a", Locale.ENGLISH).parse(event.time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        hour = time.get(Calendar.HOUR_OF_DAY);
        minute = time.get(Calendar.MINUTE);
        View colorView = findViewById(R.id.Event_ImageView_Color);
        colorView.setBackgroundColor(event.color);

        dateLabel.setOnClickListener(new EditEventClickListener(this, 0));
        timeLabel.setOnClickListener(new EditEventClickListener(this, 1));
        durationLabel.setOnClickListener(new EditEventClickListener(this, 2));
        findViewById(R.id.Event_TextView_AddNotification).setOnClickListener(new EditEventClickListener(this, 3));
        repeatTextView.setOnClickListener(new EditEventClickListener(this, 4));
        colorView.setOnClickListener(new EditEventClickListener(this, 5));

        View repeatView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_repeat, null, false);
        repeatDialog = new AlertDialog.Builder(this).setView(repeatView).create();
        ((RadioGroup) repeatView.findViewById(R.id.AlertDialogLayout_Repeat_RadioGroup)).setOnCheckedChangeListener(new RepeatCheckListener(this, repeatView, 1));
        repeatView.findViewById(R.id.AlertDialogLayout_Repeat_Button_Back).setOnClickListener(new EditEventClickListener(this, 7));
        refreshNotifications();

        findViewById(R.id.Event_Button_Save).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Save changes?")
                .setPositiveButton("SAVE", new DialogActionListener(0, this))
                .setNegativeButton("CANCEL", null)
                .show());
    }

    /** The event's NOTIFICATION rows, each with its id, label and channel. */
    public ArrayList<NotificationItem> getNotificationsForEvent(int eventId) {
        ArrayList<NotificationItem> items = new ArrayList<>();
        Cursor cursor = DatabaseHelper.queryNotifications(databaseHelper.getReadableDatabase(), eventId);
        while (cursor.moveToNext()) {
            NotificationItem item = new NotificationItem();
            item.id = cursor.getInt(cursor.getColumnIndex("id"));
            item.eventId = cursor.getInt(cursor.getColumnIndex("event_id"));
            item.text = cursor.getString(cursor.getColumnIndex("time"));
            item.channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    public void setDate(View view) {
        new DatePickerDialog(this, new EditEventDateListener(this, 0), year, month, day).show();
    }

    public void setTime(View view) {
        new TimePickerDialog(this, new EditEventTimeListener(this, 0), hour, minute, false).show();
    }

    public void pickNoteColor(View view) {
        ColorPickListener.show(this, event, view);
    }

    /**
     * Shows the reminders, and gives the reminder dialog a fresh choice group so that any choice
     * can be added again.
     */
    public void refreshNotifications() {
        notificationHolder = new ReminderAdapter(this, notifications);
        notificationList.setAdapter(notificationHolder);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_notification, null, false);
        notificationDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        ((RadioGroup) dialogView.findViewById(R.id.AlertDialogLayout_RadioGroup)).setOnCheckedChangeListener(new RepeatCheckListener(this, dialogView, 0));
        dialogView.findViewById(R.id.AlertDialogLayout_Button_Back).setOnClickListener(new EditEventClickListener(this, 6));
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
        event.time = timeLabel.getText().toString();
        event.duration = durationLabel.getText().toString();
    }
}
