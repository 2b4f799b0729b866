/*
 * Builds a blank event form on top of EventFormActivity and saves it. onCreate fills the inherited
 * state (event, notifications, year to minute, the labels and both dialogs) before it wires any
 * listener, because the listeners and EventSaveTask are handed this activity and act on those
 * fields. Each control gets a NewEventClickListener whose number picks the action, while the
 * pickers report through EditEventDateListener and TimeSetListener. The Save button runs
 * prepareSave and only then starts EventSaveTask.
 */
package com.selrarix.teacher.reminder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.reminder.ColorPickListener;
import app.reminder.EditEventDateListener;
import app.reminder.Event;
import app.reminder.EventSaveTask;
import app.reminder.NewEventClickListener;
import app.reminder.ReminderAdapter;
import app.reminder.ReminderUtils;
import app.reminder.RepeatCheckListener2;
import app.reminder.TimeSetListener;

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
public class NewEventActivity extends EventFormActivity {
    public TextView timeText, durationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = new Event();
        notifications = new ArrayList<>();
        bindForm("New event");
        timeText = (TextView) findViewById(R.id.Event_TextView_Time);
        durationText = (TextView) findViewById(R.id.Event_TextView_Duration);

        // Only the year, month and day are read from this calendar, so the time fields always come
        // from the current clock.
        Calendar date = Calendar.getInstance();
        String dateExtra = getIntent().getStringExtra("date");
        if (dateExtra != null) {
            try {
                // For "15-Mar-2027" this gives year 2027, month 2 (Calendar months start at 0) and
                // day 15.
                date.setTime(ReminderUtils.dateFormat.parse(dateExtra));
            } catch (ParseException e) {
                // A malformed extra is only logged, and the form keeps today's date.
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
        // Shown in 12-hour form, e.g. 14:30 becomes "2:30 PM"; Locale.ENGLISH keeps AM and PM in
        // English whatever the device language.
        timeText.setText(new SimpleDateFormat("K:mm a", Locale.ENGLISH).format(now.getTime()));
        repeatTextView.setText(R.string.one_time);
        View colorView = findViewById(R.id.Event_ImageView_Color);
        // The default colour is the first name of the colour list, parsed by Color.parseColor, and
        // the swatch is painted with it at once.
        event.color = Color.parseColor((String) ReminderUtils.getColorNames(this).get(0));
        colorView.setBackgroundColor(event.color);

        // The number tells NewEventClickListener which control was tapped: 0 date, 1 time, 2
        // duration, 3 add reminder, 4 repeat, 5 colour; 6 and 7 are the back buttons of the
        // reminder and repeat dialogs.
        dateLabel.setOnClickListener(new NewEventClickListener(this, 0));
        timeText.setOnClickListener(new NewEventClickListener(this, 1));
        durationText.setOnClickListener(new NewEventClickListener(this, 2));
        findViewById(R.id.Event_TextView_AddNotification).setOnClickListener(new NewEventClickListener(this, 3));
        repeatTextView.setOnClickListener(new NewEventClickListener(this, 4));
        colorView.setOnClickListener(new NewEventClickListener(this, 5));

        // The repeat dialog is built once here, while refreshNotifications rebuilds the reminder
        // dialog; RepeatCheckListener2 gets 1 for repeat and 0 for reminders.
        View repeatView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_repeat, null, false);
        repeatDialog = new AlertDialog.Builder(this).setView(repeatView).create();
        ((RadioGroup) repeatView.findViewById(R.id.AlertDialogLayout_Repeat_RadioGroup)).setOnCheckedChangeListener(new RepeatCheckListener2(this, repeatView, 1));
        repeatView.findViewById(R.id.AlertDialogLayout_Repeat_Button_Back).setOnClickListener(new NewEventClickListener(this, 7));
        refreshNotifications();

        findViewById(R.id.Event_Button_Save).setOnClickListener(v -> {
            // prepareSave must come first, so event already holds the form values when the task
            // starts.
            prepareSave();
            new EventSaveTask(this).execute();
        });
    }

    public void setDate(View view) {
        // The picker opens on the date held in year, month and day, which start as the extra's
        // date or today.
        new DatePickerDialog(this, new EditEventDateListener(this, 1), year, month, day).show();
    }

    public void setTime(View view) {
        // false asks for a 12-hour picker, matching the "K:mm a" label.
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
        // A new adapter over the same list, so reminders added since the last call appear.
        notificationList.setAdapter(new ReminderAdapter(this, notifications));
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_notification, null, false);
        notificationDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        ((RadioGroup) dialogView.findViewById(R.id.AlertDialogLayout_RadioGroup)).setOnCheckedChangeListener(new RepeatCheckListener2(this, dialogView, 0));
        dialogView.findViewById(R.id.AlertDialogLayout_Button_Back).setOnClickListener(new NewEventClickListener(this, 6));
    }

    /** Copies the form into event. */
    public void prepareSave() {
        // Both labels are passed in because they are fields of this class, not of the form base
        // class.
        copyForm(timeText, durationText);
    }
}
