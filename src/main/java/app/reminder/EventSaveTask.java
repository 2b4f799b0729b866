/*
 * Runs the reminder screens' database writes and alarm scheduling off the main thread, choosing
 * the work by the integer mode set at construction: 0 saves an edited event for EditEventActivity,
 * 2 saves a new event for NewEventActivity, and 1 or any other value deletes an event through
 * NotificationAdapter. doInBackground sends each mode to saveEventInBackground or
 * deleteEventInBackground. onPreExecute and onPostExecute show the target's progress bar and close
 * the target activity, for the two save modes only. Every alarm's PendingIntent uses the
 * NOTIFICATION row id as its request code, which lets a later edit find and cancel it.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import app.teacher.ui.DatabaseHelper;

import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.EditEventActivity;
import com.selrarix.teacher.reminder.NewEventActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Raw AsyncTask, so params and results are plain Objects; each callback casts target to the
 * activity or adapter type that its mode implies, so mode and target must be paired the way the
 * typed constructors pair them.
 */
public final class EventSaveTask extends AsyncTask {

    /**
     * Read in every callback to pick a branch; 0 and 2 are saves, every other value is a deletion.
     */
    public int mode;

    /**
     * Owning activity or adapter; a target that does not match mode makes the casts in the
     * callbacks throw ClassCastException.
     */
    public final Object target;

    /**
     * General form; the four typed constructors below fix the mode for their target type.
     */
    public EventSaveTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public EventSaveTask(NotificationAdapter notificationAdapter) {
        this(1, notificationAdapter);
    }

    /**
     * variant is never read; choosing this overload only sets mode 3, which takes the same delete
     * path as mode 1.
     */
    public EventSaveTask(NotificationAdapter notificationAdapter, int variant) {
        this(3, notificationAdapter);
    }

    public EventSaveTask(EditEventActivity editEventActivity) {
        this(0, editEventActivity);
    }

    public EventSaveTask(NewEventActivity newEventActivity) {
        this(2, newEventActivity);
    }

    /**
     * Reads all event state from the target activity's fields, so the activity must be filled in
     * before execute and left unchanged while this runs. Mode 0 takes the edit branch, and any
     * other mode is treated as a new event with target cast to NewEventActivity.
     */
    public final void saveEventInBackground() {
        switch (mode) {
            case 0: {
                EditEventActivity editEventActivity = (EditEventActivity) target;
                // Cancel the alarms already scheduled for this event and drop their rows
                Iterator<NotificationItem> it = editEventActivity.getNotificationsForEvent(editEventActivity.event.id).iterator();
                while (it.hasNext()) {
                    NotificationItem next = it.next();
                    PendingIntent broadcast;
                    if (Build.VERSION.SDK_INT >= 31) {
                        // The Intent carries no extras, and intent matching ignores extras, so
                        // this request code and receiver class resolve to the PendingIntent
                        // registered when the alarm was set; cancel() then removes it.
                        broadcast = PendingIntent.getBroadcast(editEventActivity.getApplicationContext(), next.id, new Intent(editEventActivity.getApplicationContext(), ReminderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        broadcast = PendingIntent.getBroadcast(editEventActivity.getApplicationContext(), next.id, new Intent(editEventActivity.getApplicationContext(), ReminderReceiver.class), 0);
                    }
                    broadcast.cancel();
                    // Each row is deleted right after its alarm is cancelled, so the notifications
                    // inserted below start from an empty set for this event.
                    editEventActivity.databaseHelper.getWritableDatabase().delete("NOTIFICATION", "id=?", new String[]{Integer.toString(next.id)});
                }
                SQLiteDatabase writableDatabase = editEventActivity.databaseHelper.getWritableDatabase();
                Event event = editEventActivity.event;
                ContentValues eventValues = new ContentValues();
                // is_changed 1 marks the instance row as edited; the new-event path writes 0.
                eventValues.put("is_changed", Integer.valueOf(1));
                eventValues.put("title", event.title);
                eventValues.put("is_allDay", Integer.valueOf(event.allDay ? 1 : 0));
                eventValues.put("date", event.date);
                eventValues.put("month", event.month);
                eventValues.put("year", event.year);
                eventValues.put("time", event.time);
                eventValues.put("duration", event.duration);
                eventValues.put("is_notify", Integer.valueOf(event.notify ? 1 : 0));
                eventValues.put("is_recurring", Integer.valueOf(event.recurring ? 1 : 0));
                eventValues.put("note", event.note);
                eventValues.put("color", Integer.valueOf(event.color));
                eventValues.put("location", event.location);
                eventValues.put("number", event.number);
                eventValues.put("mail", event.mail);
                // Only the EVENT_INSTANCE_EXCEPTION row keyed by the activity's eventId is updated
                // here, while notifications and the recurring pattern below are keyed by event.id.
                writableDatabase.update("EVENT_INSTANCE_EXCEPTION", eventValues, "event_id=?", new String[]{Integer.toString(editEventActivity.eventId)});
                if (event.recurring) {
                    // Used only as an existence check: the row count decides between updating the
                    // pattern in place and inserting a first one, so an event switched to
                    // recurring gets a new pattern.
                    Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM RECURRING_PATTERN where event_id = " + Integer.toString(event.id), null);
                    int count = rawQuery.getCount();
                    rawQuery.close();
                    boolean hasPattern = count > 0;
                    if (hasPattern) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("event_id", Integer.valueOf(event.id));
                        contentValues.put("type", event.type);
                        Calendar eventDate = Calendar.getInstance();
                        try {
                            // If parsing fails, the exception is printed and eventDate keeps the
                            // current date, so the pattern fields below take today's month, day
                            // and weekday.
                            eventDate.setTime(ReminderUtils.dateFormat.parse(event.date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // MONTH is zero-based and DAY_OF_WEEK runs from 1 for Sunday to 7 for
                        // Saturday, so a date of Wednesday 15 March stores 2, 15 and 4.
                        contentValues.put("month_of_year", eventDate.get(Calendar.MONTH));
                        contentValues.put("day_of_month", eventDate.get(Calendar.DAY_OF_MONTH));
                        contentValues.put("day_of_week", eventDate.get(Calendar.DAY_OF_WEEK));
                        writableDatabase.update("RECURRING_PATTERN", contentValues, "event_id=?", new String[]{Integer.toString(event.id)});
                    } else {
                        DatabaseHelper.insertRecurringPattern(writableDatabase, event);
                    }
                }
                // Items are pointed at event.id before insert, and the inserts give them new row
                // ids, which the reload below reads back.
                for (NotificationItem notificationItem : editEventActivity.notificationHolder.items) {
                    notificationItem.eventId = editEventActivity.event.id;
                    DatabaseHelper.insertNotification(editEventActivity.databaseHelper.getWritableDatabase(), notificationItem);
                }
                // Alarms are set only when notify is on and the API level is 23 or higher; with
                // notify off, the old alarms were still cancelled above, so the event ends with
                // none.
                if (editEventActivity.event.notify && Build.VERSION.SDK_INT >= 23) {
                    // Read back from the database rather than taken from notificationHolder, so
                    // each item carries the row id used as its PendingIntent request code.
                    ArrayList<NotificationItem> notificationsForEvent = editEventActivity.getNotificationsForEvent(editEventActivity.event.id);
                    Calendar eventTime = Calendar.getInstance();
                    // Calendar.set takes a zero-based month; the activity's year, month, day, hour
                    // and minute fields give the event start, and the seconds are zeroed.
                    eventTime.set(editEventActivity.year, editEventActivity.month, editEventActivity.day);
                    eventTime.set(Calendar.HOUR_OF_DAY, editEventActivity.hour);
                    eventTime.set(Calendar.MINUTE, editEventActivity.minute);
                    eventTime.set(Calendar.SECOND, 0);
                    for (NotificationItem notificationItem : notificationsForEvent) {
                        // Cloned so that each offset is applied to the event start and not to the
                        // previous alarm's time.
                        Calendar alarmTime = (Calendar) eventTime.clone();
                        String str = notificationItem.text;
                        // The offset is chosen by comparing the stored text with localized labels.
                        // For a 9:00 start, ten minutes before gives 8:50, one hour gives 8:00,
                        // and one day gives 9:00 the day before, which rolls into the previous
                        // month on the 1st. Text that matches none of them fires at the start
                        // time.
                        if (str.equals(editEventActivity.getString(R.string._10_minutes_before))) {
                            alarmTime.add(Calendar.MINUTE, -10);
                        } else if (str.equals(editEventActivity.getString(R.string._1_hour_before))) {
                            alarmTime.add(Calendar.HOUR_OF_DAY, -1);
                        } else if (str.equals(editEventActivity.getString(R.string._1_day_before))) {
                            alarmTime.add(Calendar.DAY_OF_MONTH, -1);
                        }
                        long timeInMillis = alarmTime.getTimeInMillis();
                        Intent intent = new Intent(editEventActivity, ReminderReceiver.class);
                        intent.putExtra("eventTitle", editEventActivity.event.title);
                        intent.putExtra("eventNote", editEventActivity.event.note);
                        intent.putExtra("eventColor", editEventActivity.event.color);
                        intent.putExtra("eventTimeStamp", editEventActivity.event.date + ", " + editEventActivity.event.time);
                        // interval defaults to the one-time label and takes a repeat label only
                        // when the repeat view's text equals one of the four known strings
                        // exactly.
                        String interval = editEventActivity.getString(R.string.one_time);
                        String repeat = editEventActivity.repeatTextView.getText().toString();
                        if (repeat.equals(editEventActivity.getString(R.string.daily))) {
                            interval = editEventActivity.getString(R.string.daily);
                        } else if (repeat.equals(editEventActivity.getString(R.string.weekly))) {
                            interval = editEventActivity.getString(R.string.weekly);
                        } else if (repeat.equals(editEventActivity.getString(R.string.monthly))) {
                            interval = editEventActivity.getString(R.string.monthly);
                        } else if (repeat.equals(editEventActivity.getString(R.string.yearly))) {
                            interval = editEventActivity.getString(R.string.yearly);
                        }
                        intent.putExtra("interval", interval);
                        // Ringtone preference, with Indigo used when it is unset.
                        intent.putExtra("soundName", PreferenceManager.getDefaultSharedPreferences(editEventActivity).getString("ringtone", "Indigo"));
                        // The notificationId extra holds the row's channelId, not its row id.
                        intent.putExtra("notificationId", notificationItem.channelId);
                        // "alarm" is the Context.ALARM_SERVICE name.
                        AlarmManager alarmManager = (AlarmManager) editEventActivity.getApplicationContext().getSystemService("alarm");
                        PendingIntent broadcast;
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The request code is the notification row id, the same key the cancel
                            // loop uses on the next edit.
                            broadcast = PendingIntent.getBroadcast(editEventActivity.getApplicationContext(), notificationItem.id, intent, PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            broadcast = PendingIntent.getBroadcast(editEventActivity.getApplicationContext(), notificationItem.id, intent, 0);
                        }
                        if (Build.VERSION.SDK_INT >= 23) {
                            // Type 0 is RTC_WAKEUP: timeInMillis is wall-clock time, and the
                            // device is woken for it even in Doze idle.
                            alarmManager.setExactAndAllowWhileIdle(0, timeInMillis, broadcast);
                        } else {
                            alarmManager.setExact(0, timeInMillis, broadcast);
                        }
                    }
                }
                return;
            }
            default: {
                // Covers mode 2 and any other non-zero mode.
                NewEventActivity newEventActivity = (NewEventActivity) target;
                Integer zero = 0;
                SQLiteDatabase writableDatabase = newEventActivity.databaseHelper.getWritableDatabase();
                Event event = newEventActivity.event;
                ContentValues eventValues = new ContentValues();
                eventValues.put("title", event.title);
                eventValues.put("is_allDay", Integer.valueOf(event.allDay ? 1 : 0));
                eventValues.put("date", event.date);
                eventValues.put("month", event.month);
                eventValues.put("year", event.year);
                eventValues.put("time", event.time);
                eventValues.put("duration", event.duration);
                eventValues.put("is_notify", Integer.valueOf(event.notify ? 1 : 0));
                eventValues.put("is_recurring", Integer.valueOf(event.recurring ? 1 : 0));
                eventValues.put("note", event.note);
                eventValues.put("color", Integer.valueOf(event.color));
                eventValues.put("location", event.location);
                eventValues.put("number", event.number);
                eventValues.put("mail", event.mail);
                // parent_id starts at -1 because the instance row it points to is created next; it
                // is patched once that row's id is known.
                eventValues.put("parent_id", Integer.valueOf(-1));
                // insert returns the new row id, or -1 on failure, narrowed to int and written
                // back into the activity's event.
                event.id = (int) writableDatabase.insert("EVENT", null, eventValues);
                ContentValues instanceValues = new ContentValues();
                instanceValues.put("event_id", Integer.valueOf(event.id));
                // A new instance starts out unchanged and not cancelled.
                instanceValues.put("is_changed", zero);
                instanceValues.put("is_canceled", zero);
                instanceValues.put("title", event.title);
                instanceValues.put("is_allDay", Integer.valueOf(event.allDay ? 1 : 0));
                instanceValues.put("date", event.date);
                instanceValues.put("month", event.month);
                instanceValues.put("year", event.year);
                instanceValues.put("time", event.time);
                instanceValues.put("duration", event.duration);
                instanceValues.put("is_notify", Integer.valueOf(event.notify ? 1 : 0));
                instanceValues.put("note", event.note);
                instanceValues.put("color", Integer.valueOf(event.color));
                instanceValues.put("location", event.location);
                instanceValues.put("number", event.number);
                instanceValues.put("mail", event.mail);
                int instanceId = (int) writableDatabase.insert("EVENT_INSTANCE_EXCEPTION", null, instanceValues);
                ContentValues parentValues = new ContentValues();
                parentValues.put("parent_id", Integer.valueOf(instanceId));
                // Links the EVENT row to its instance row, so EVENT.parent_id and the instance's
                // event_id point at each other.
                writableDatabase.update("EVENT", parentValues, "id=?", new String[]{Integer.toString(event.id)});
                if (event.recurring) {
                    DatabaseHelper.insertRecurringPattern(writableDatabase, event);
                }
                // Look the stored event up again by title, date and time
                Event savedEvent = newEventActivity.event;
                String[] selectionArgs = new String[]{savedEvent.title, savedEvent.date, savedEvent.time};
                SQLiteDatabase readableDatabase = newEventActivity.databaseHelper.getReadableDatabase();
                // Matches on title, date and time. If several instance rows match, the loop keeps
                // the last one read, and if none match, foundEventId stays 0.
                Cursor cursor = readableDatabase.query("EVENT_INSTANCE_EXCEPTION", new String[]{"event_id"}, "title=? and date=? and time=?", selectionArgs, null, null, null);
                int foundEventId = 0;
                while (cursor.moveToNext()) {
                    foundEventId = cursor.getInt(cursor.getColumnIndex("event_id"));
                }
                cursor.close();
                Event storedEvent = DatabaseHelper.getEventById(readableDatabase, foundEventId);
                readableDatabase.close();
                // Notifications are keyed by the id of the event read back, which equals event.id
                // from the insert above when title, date and time are unique.
                int eventId = storedEvent.id;
                for (NotificationItem notificationItem : newEventActivity.notifications) {
                    notificationItem.eventId = eventId;
                    DatabaseHelper.insertNotification(newEventActivity.databaseHelper.getWritableDatabase(), notificationItem);
                }
                // Reload the notifications so they carry their database ids
                ArrayList<NotificationItem> savedNotifications = new ArrayList<>();
                // The time column holds the notification's label text and is read into text for
                // the offset matching below.
                Cursor notificationCursor = DatabaseHelper.queryNotifications(newEventActivity.databaseHelper.getReadableDatabase(), eventId);
                while (notificationCursor.moveToNext()) {
                    NotificationItem notificationItem = new NotificationItem();
                    notificationItem.id = notificationCursor.getInt(notificationCursor.getColumnIndex("id"));
                    notificationItem.eventId = notificationCursor.getInt(notificationCursor.getColumnIndex("event_id"));
                    notificationItem.text = notificationCursor.getString(notificationCursor.getColumnIndex("time"));
                    notificationItem.channelId = notificationCursor.getInt(notificationCursor.getColumnIndex("channel_id"));
                    savedNotifications.add(notificationItem);
                }
                notificationCursor.close();
                // Replacing the list gives the scheduling loop items that carry row ids, which it
                // needs as request codes.
                newEventActivity.notifications = savedNotifications;
                // Alarms are scheduled whenever notify is set; the alarm call itself is made only
                // on API 23 or higher.
                if (newEventActivity.event.notify) {
                    Calendar eventTime = Calendar.getInstance();
                    eventTime.set(newEventActivity.year, newEventActivity.month, newEventActivity.day);
                    eventTime.set(Calendar.HOUR_OF_DAY, newEventActivity.hour);
                    eventTime.set(Calendar.MINUTE, newEventActivity.minute);
                    eventTime.set(Calendar.SECOND, 0);
                    for (NotificationItem notificationItem : newEventActivity.notifications) {
                        Calendar alarmTime = (Calendar) eventTime.clone();
                        String str = notificationItem.text;
                        if (str.equals(newEventActivity.getString(R.string._10_minutes_before))) {
                            alarmTime.add(Calendar.MINUTE, -10);
                        } else if (str.equals(newEventActivity.getString(R.string._1_hour_before))) {
                            alarmTime.add(Calendar.HOUR_OF_DAY, -1);
                        } else if (str.equals(newEventActivity.getString(R.string._1_day_before))) {
                            alarmTime.add(Calendar.DAY_OF_MONTH, -1);
                        }
                        long timeInMillis = alarmTime.getTimeInMillis();
                        Intent intent = new Intent(newEventActivity.getApplicationContext(), ReminderReceiver.class);
                        intent.putExtra("eventTitle", newEventActivity.event.title);
                        intent.putExtra("eventNote", newEventActivity.event.note);
                        intent.putExtra("eventColor", newEventActivity.event.color);
                        intent.putExtra("eventTimeStamp", newEventActivity.event.date + ", " + newEventActivity.event.time);
                        String interval = newEventActivity.getString(R.string.one_time);
                        String repeat = newEventActivity.repeatTextView.getText().toString();
                        if (repeat.equals(newEventActivity.getString(R.string.daily))) {
                            interval = newEventActivity.getString(R.string.daily);
                        } else if (repeat.equals(newEventActivity.getString(R.string.weekly))) {
                            interval = newEventActivity.getString(R.string.weekly);
                        } else if (repeat.equals(newEventActivity.getString(R.string.monthly))) {
                            interval = newEventActivity.getString(R.string.monthly);
                        } else if (repeat.equals(newEventActivity.getString(R.string.yearly))) {
                            interval = newEventActivity.getString(R.string.yearly);
                        }
                        intent.putExtra("interval", interval);
                        intent.putExtra("notificationId", notificationItem.channelId);
                        intent.putExtra("soundName", PreferenceManager.getDefaultSharedPreferences(newEventActivity).getString("ringtone", "Indigo"));
                        // The request code is again the notification row id; the flag choice here
                        // switches at API 31.
                        PendingIntent broadcast = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(newEventActivity.getApplicationContext(), notificationItem.id, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(newEventActivity.getApplicationContext(), notificationItem.id, intent, 0);
                        AlarmManager alarmManager = (AlarmManager) newEventActivity.getApplicationContext().getSystemService("alarm");
                        if (Build.VERSION.SDK_INT >= 23) {
                            alarmManager.setExactAndAllowWhileIdle(0, timeInMillis, broadcast);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Only eventIds[0] is used, and an empty array throws ArrayIndexOutOfBoundsException. Both
     * modes run the same steps, deleting the event's notifications before the event itself.
     */
    public final void deleteEventInBackground(Integer... eventIds) {
        switch (mode) {
            case 1: {
                NotificationAdapter notificationAdapter = (NotificationAdapter) target;
                notificationAdapter.deleteNotificationsByEvent(eventIds[0]);
                notificationAdapter.deleteEvent(eventIds[0]);
                return;
            }
            default: {
                NotificationAdapter notificationAdapter = (NotificationAdapter) target;
                notificationAdapter.deleteNotificationsByEvent(eventIds[0]);
                notificationAdapter.deleteEvent(eventIds[0]);
                return;
            }
        }
    }

    /**
     * Runs on the main thread from onPostExecute. It closes the activity's database helper,
     * reports RESULT_OK (-1) to the caller and finishes the activity. Mode 0 casts target to
     * EditEventActivity, and any other mode casts it to NewEventActivity.
     */
    public final void finishActivity(Void result) {
        switch (mode) {
            case 0: {
                super.onPostExecute(result);
                EditEventActivity editEventActivity = (EditEventActivity) target;
                editEventActivity.databaseHelper.close();
                editEventActivity.setResult(-1);
                editEventActivity.finish();
                return;
            }
            default: {
                super.onPostExecute(result);
                NewEventActivity newEventActivity = (NewEventActivity) target;
                newEventActivity.databaseHelper.close();
                newEventActivity.setResult(-1);
                newEventActivity.finish();
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                saveEventInBackground();
                return null;
            case 1:
                deleteEventInBackground((Integer[]) params);
                return null;
            case 2:
                saveEventInBackground();
                return null;
            default:
                deleteEventInBackground((Integer[]) params);
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                finishActivity((Void) result);
                return;
            case 2:
                finishActivity((Void) result);
                return;
            default:
                super.onPostExecute(result);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                super.onPreExecute();
                ((EditEventActivity) target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 2:
                super.onPreExecute();
                ((NewEventActivity) target).progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
