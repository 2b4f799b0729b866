/*
 * Loads one event from the database into the shared event form. It sets year, month, day, hour and
 * minute from the stored date and time so the pickers open there. Each tappable view is routed to
 * EditEventClickListener by a numeric code. Reminders live in notifications and are shown through
 * notificationHolder; refreshNotifications rebuilds both the list adapter and the reminder dialog.
 * prepareSave copies the form back into event for saving.
 */
package com.selrarix.teacher.reminder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.reminder.ColorPickListener;
import app.reminder.DialogActionListener;
import app.reminder.EditEventClickListener;
import app.reminder.EditEventDateListener;
import app.reminder.EditEventTimeListener;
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
public class EditEventActivity extends EventFormActivity {
    public int eventId;
    /** The adapter over notifications: the list EventSaveTask saves. */
    public ReminderAdapter notificationHolder;
    public TextView timeLabel, durationLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which is then looked up like any other id.
        eventId = getIntent().getIntExtra("eventId", 0);
        // Must run first: it sets the content view, databaseHelper and the field references that
        // every line below uses.
        bindForm("Edit event");
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        event = DatabaseHelper.getEventById(db, eventId);
        // Only the first RECURRING_PATTERN row counts. With no row the event reads as one-time,
        // and copyForm later compares the label against the same string to set recurring.
        Cursor pattern = db.query("RECURRING_PATTERN", new String[]{"type"}, "event_id=?", new String[]{Integer.toString(event.id)}, null, null, null);
        event.type = pattern.moveToFirst() ? pattern.getString(0) : getString(R.string.one_time);
        pattern.close();
        // Loaded before refreshNotifications, which builds the adapter over this list.
        notifications = getNotificationsForEvent(eventId);
        timeLabel = (TextView) findViewById(R.id.Event_TextView_Time);
        durationLabel = (TextView) findViewById(R.id.Event_TextView_Duration);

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
            // If parsing fails, the stack trace is printed and the calendar keeps today's date.
            // The label still shows the stored text, but the picker opens on today.
            date.setTime(ReminderUtils.dateFormat.parse(event.date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH);
        day = date.get(Calendar.DAY_OF_MONTH);
        Calendar time = Calendar.getInstance();
        try {
            // Times are stored as 12-hour text such as "3:05 PM", which gives hour 15 and minute
            // 5. Locale.ENGLISH keeps the AM/PM markers independent of the device language. On
            // failure, the current time is used.
            time.setTime(new SimpleDateFormat("K:mm a", Locale.ENGLISH).parse(event.time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        hour = time.get(Calendar.HOUR_OF_DAY);
        minute = time.get(Calendar.MINUTE);
        View colorView = findViewById(R.id.Event_ImageView_Color);
        colorView.setBackgroundColor(event.color);

        // Codes 0 to 5 go to the form's own views, and 6 and 7 go to the two dialogs' back
        // buttons. EditEventClickListener receives each code together with this activity.
        dateLabel.setOnClickListener(new EditEventClickListener(this, 0));
        timeLabel.setOnClickListener(new EditEventClickListener(this, 1));
        durationLabel.setOnClickListener(new EditEventClickListener(this, 2));
        findViewById(R.id.Event_TextView_AddNotification).setOnClickListener(new EditEventClickListener(this, 3));
        repeatTextView.setOnClickListener(new EditEventClickListener(this, 4));
        colorView.setOnClickListener(new EditEventClickListener(this, 5));

        // The repeat dialog is built once. Its RepeatCheckListener gets 1, while the reminder
        // dialog's gets 0.
        View repeatView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_repeat, null, false);
        repeatDialog = new AlertDialog.Builder(this).setView(repeatView).create();
        ((RadioGroup) repeatView.findViewById(R.id.AlertDialogLayout_Repeat_RadioGroup)).setOnCheckedChangeListener(new RepeatCheckListener(this, repeatView, 1));
        repeatView.findViewById(R.id.AlertDialogLayout_Repeat_Button_Back).setOnClickListener(new EditEventClickListener(this, 7));
        // Must follow the load of notifications, and it also creates notificationDialog before any
        // tap can open it.
        refreshNotifications();

        // Saving only asks for confirmation. The positive button hands code 0 and this activity to
        // DialogActionListener, and CANCEL with no listener just closes the dialog.
        findViewById(R.id.Event_Button_Save).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Save changes?")
                .setPositiveButton("SAVE", new DialogActionListener(0, this))
                .setNegativeButton("CANCEL", null)
                .show());
    }

    /** The event's NOTIFICATION rows, each with its id, label and channel. */
    public ArrayList<NotificationItem> getNotificationsForEvent(int eventId) {
        // Rows are kept in cursor order. An event without reminders gives an empty list.
        ArrayList<NotificationItem> items = new ArrayList<>();
        Cursor cursor = DatabaseHelper.queryNotifications(databaseHelper.getReadableDatabase(), eventId);
        while (cursor.moveToNext()) {
            NotificationItem item = new NotificationItem();
            item.id = cursor.getInt(cursor.getColumnIndex("id"));
            item.eventId = cursor.getInt(cursor.getColumnIndex("event_id"));
            // The stored time column becomes the item's display text.
            item.text = cursor.getString(cursor.getColumnIndex("time"));
            item.channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    public void setDate(View view) {
        // Opens on the current fields, with the 0-based month that DatePickerDialog expects.
        new DatePickerDialog(this, new EditEventDateListener(this, 0), year, month, day).show();
    }

    public void setTime(View view) {
        // false selects 12-hour display. The hour passed is still 0 to 23.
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
        // A new adapter is built on each call, so notificationHolder always wraps the current
        // notifications list.
        notificationHolder = new ReminderAdapter(this, notifications);
        notificationList.setAdapter(notificationHolder);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_notification, null, false);
        notificationDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        ((RadioGroup) dialogView.findViewById(R.id.AlertDialogLayout_RadioGroup)).setOnCheckedChangeListener(new RepeatCheckListener(this, dialogView, 0));
        dialogView.findViewById(R.id.AlertDialogLayout_Button_Back).setOnClickListener(new EditEventClickListener(this, 6));
    }

    /** Copies the form into event. */
    public void prepareSave() {
        // Passes this screen's own time and duration labels, which the base class does not hold.
        copyForm(timeLabel, durationLabel);
    }
}
