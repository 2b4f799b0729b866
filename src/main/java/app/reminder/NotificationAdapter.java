/*
 * Backs two event lists with one RecyclerView adapter. Its mode is fixed by the constructor used:
 * 0 for the reminder activity's rows and 1 for the upcoming events fragment. Binding fills each
 * row from an Event in items and sets listeners that call back into this adapter. In mode 1,
 * binding also starts an EventSaveTask for any non-recurring event whose date and time have
 * passed. The other methods use the shared dbHelper to read an event's NOTIFICATION rows, cancel
 * each row's pending broadcast and delete an event with its dependent rows.
 */
package app.reminder;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.ReminderActivity;
import com.selrarix.teacher.reminder.UpcomingEventsFragment;

import app.teacher.ui.ActionItemClickListener;
import app.teacher.ui.DatabaseHelper;
import app.teacher.ui.ItemClickListener2;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Every method switches on mode; where both branches are alike, the default branch repeats or
 * shares the mode 0 code.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // 0: event list of the reminder screen, 1: upcoming events list
        public final int                              mode;
        // Log tag in mode 1, host activity in mode 0
        public final Object                           tagOrActivity;
        /**
         * Used to inflate rows, build the database helper and, through its application context,
         * rebuild alarm PendingIntents.
         */
        public final Context                          context;
        /**
         * Raw list that onBindViewHolder reads by position and casts to Event; its size is the row
         * count.
         */
        public final List                             items;
        /**
         * Holds the AlertDialog in mode 0 and the fragment in mode 1.
         */
        public final View.OnCreateContextMenuListener contextMenuListener;
        /**
         * Not final because deleteEvent in mode 1 replaces it with a new helper and closes that
         * helper after the deletes.
         */
        public DatabaseHelper                         dbHelper;

        /**
         * Mode 0 constructor; the activity passed last goes into tagOrActivity, so cancelAlarm
         * must not log in this mode.
         */
        public NotificationAdapter(ReminderActivity context, ArrayList items, AlertDialog dialog, ReminderActivity activity)
        {
            mode = 0;
            this.context = context;
            this.items = items;
            this.tagOrActivity = activity;
            this.contextMenuListener = dialog;
            this.dbHelper = new DatabaseHelper(context);
        }

        /**
         * Mode 1 constructor; the simple class name stored in tagOrActivity is the log tag that
         * cancelAlarm uses.
         */
        public NotificationAdapter(FragmentActivity context, ArrayList items, UpcomingEventsFragment contextMenuListener)
        {
            mode = 1;
            this.tagOrActivity = NotificationAdapter.class.getSimpleName();
            this.context = context;
            this.items = items;
            this.contextMenuListener = contextMenuListener;
            this.dbHelper = new DatabaseHelper(context);
        }

        /**
         * The layout and holder class depend on mode alone, not on viewType, so each adapter has a
         * single row kind.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType)
        {
                View inflatedView;

                switch (mode) {
                    case 0:
                        inflatedView = LayoutInflater.from(this.context).inflate(R.layout.layout_event_list_row, recyclerView, false);
                        return (RecyclerView.ViewHolder)( new EventViewHolder(inflatedView));

                    default:
                        inflatedView = LayoutInflater.from(this.context).inflate(R.layout.layout_upcoming_events_list_row, recyclerView, false);
                        return (RecyclerView.ViewHolder)( new UpcomingEventViewHolder(inflatedView));
                }
        }

        /**
         * The casts below match the holder classes made in onCreateViewHolder for the same mode,
         * which never changes after construction.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i)
        	{
                switch (mode) {
                    case 0: {
                        EventViewHolder viewHolder = (EventViewHolder) baseViewHolder;
                        Event event = (Event) items.get(i);
                        viewHolder.eventColorView.setBackgroundColor(event.color);
                        viewHolder.titleView.setText(event.title);
                        viewHolder.timeView.setText(event.time);
                        viewHolder.noteView.setText(event.note);
                        // A card click passes action code 2 with the event; the options button
                        // passes code 1 with the holder and the bound position i.
                        viewHolder.cardView.setOnClickListener(new ActionItemClickListener(this, 2, event));
                        viewHolder.optionsButton.setOnClickListener(new ItemClickListener2(this, viewHolder, i, 1));
                        // A reused holder may hold an earlier row's hidden views, so each is set
                        // both ways.
                        if (!event.notify) {
                            viewHolder.notificationButton.setVisibility(View.GONE);
                        } else {
                            viewHolder.notificationButton.setVisibility(View.VISIBLE);
                        }
                        if (event.allDay) {
                            viewHolder.timeLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.timeLayout.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                    default: {
                        UpcomingEventViewHolder viewHolder = (UpcomingEventViewHolder) baseViewHolder;
                        Event event = (Event) items.get(i);
                        viewHolder.eventColorView.setBackgroundColor(event.color);
                        viewHolder.titleView.setText(event.title);
                        viewHolder.dateView.setText(event.date);
                        viewHolder.timeView.setText(event.time);
                        viewHolder.noteView.setText(event.note);
                        // Mode 1 rows use code 3 for the options button and code 4 for a tap on
                        // the row layout.
                        viewHolder.optionsButton.setOnClickListener(new ItemClickListener2(this, viewHolder, i, 3));
                        if (!event.notify) {
                            viewHolder.notificationButton.setVisibility(View.GONE);
                        } else {
                            viewHolder.notificationButton.setVisibility(View.VISIBLE);
                        }
                        if (event.allDay) {
                            viewHolder.timeLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.timeLayout.setVisibility(View.VISIBLE);
                        }
                        // Only these rows mark recurring events, through loopLayout.
                        if (!event.recurring) {
                            viewHolder.loopLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.loopLayout.setVisibility(View.VISIBLE);
                        }
                        viewHolder.eventsLayout.setOnClickListener(new ActionItemClickListener(this, 4, event));

                        // dueEvent, dueDate and dueTime all come from the same item as event
                        // above.
                        Event dueEvent = (Event) items.get(i);
                        Calendar calendar = Calendar.getInstance();
                        String dueDate = ((Event) items.get(i)).date;
                        // dueDate and dueTime are read back as one date in the patterns and locale
                        // they are stored in ("K:mm a" counts hours 0 to 11, so 12:30 PM is
                        // "0:30 PM"). A recurring event stays: only this occurrence has passed.
                        String dueTime = ((Event) items.get(i)).time;
                        // Runs the task for an event whose date and time have been reached
                        if (!dueEvent.recurring && !new SimpleDateFormat("dd-MMM-yyyy K:mm a", Locale.ENGLISH).parse(dueDate + " " + dueTime, new ParsePosition(0)).after(calendar.getTime())) {
                            // The test is "not after now", so an event due at this very instant
                            // counts as reached; the task receives only the event id.
                            new EventSaveTask(this, 0).execute(new Integer[]{Integer.valueOf(dueEvent.id)});
                        }
                        return;
                    }
                }
            }

        /**
         * Both modes report the list size; default falls through to the mode 0 case.
         */
        @Override
        public int getItemCount()
        {
            switch (mode)
            {
                default:
                case 0:
                    return this.items.size();
            }
        }


        /**
         * Loads every NOTIFICATION row for the event, then cancels and deletes each one; the
         * Integer is unboxed, so a null id throws.
         */
        public final void deleteNotificationsByEvent(Integer i)
        {
            switch (mode)
            {
                default:
                case 0:
                    this.deleteNotifications(this.loadNotifications(i));
                    return;
            }
        }

        /**
         * Each item's broadcast is cancelled before its NOTIFICATION row is deleted, and both use
         * the item id; an empty list changes nothing.
         */
        public final void deleteNotifications(ArrayList notifications)
        {
            switch (mode) {
                default:
                case 0:
                    Iterator iterator = notifications.iterator();

                    while (iterator.hasNext()) {
                        String[] args = new String[1];
                        NotificationItem item = (NotificationItem) iterator.next();
                        this.cancelAlarm(item.id);
                        // loadNotifications closes the database after reading, so the first call
                        // here opens it again and later items reuse it.
                        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                        args[0] = Integer.toString(item.id);
                        db.delete("NOTIFICATION", "id=?", args);
                    }
                    return;
            }
        }

        /**
         * Removes the EVENT row by id, then every row matched by event_id in the pattern,
         * exception and notification tables, as four separate statements; no alarms are cancelled
         * here.
         */
        public final void deleteEvent(int eventId)
        {
            switch (mode)
            {
                case 0:
                    this.dbHelper.getWritableDatabase().delete("EVENT", "id=?", new String[]{Integer.toString(eventId)});
                    this.dbHelper.getWritableDatabase().delete("RECURRING_PATTERN", "event_id=?", new String[]{Integer.toString(eventId)});
                    this.dbHelper.getWritableDatabase().delete("EVENT_INSTANCE_EXCEPTION", "event_id=?", new String[]{Integer.toString(eventId)});
                    this.dbHelper.getWritableDatabase().delete("NOTIFICATION", "event_id=?", new String[]{Integer.toString(eventId)});
                    return;

                // Mode 1 deletes through a fresh helper and closes it once the four deletes are
                // done.
                default:
                    this.dbHelper = new DatabaseHelper(this.context);
                    this.dbHelper.getWritableDatabase().delete("EVENT", "id=?", new String[]{Integer.toString(eventId)});
                    this.dbHelper.getWritableDatabase().delete("RECURRING_PATTERN", "event_id=?", new String[]{Integer.toString(eventId)});
                    this.dbHelper.getWritableDatabase().delete("EVENT_INSTANCE_EXCEPTION", "event_id=?", new String[]{Integer.toString(eventId)});
                    this.dbHelper.getWritableDatabase().delete("NOTIFICATION", "event_id=?", new String[]{Integer.toString(eventId)});
                    this.dbHelper.close();
                    return;
            }
        }

        /**
         * Rebuilds the broadcast PendingIntent for ReminderReceiver, with the notification id as
         * request code, and cancels it. It matches the scheduled intent only if the request code
         * and intent are equal, so both must be built the same way wherever the alarm is set.
         */
        public final void cancelAlarm(int id)
        {
            switch (this.mode)
            {
                case 0: {
                    Intent intent = new Intent(this.context.getApplicationContext(), ReminderReceiver.class);
                    // FLAG_IMMUTABLE exists from API level 23; older versions pass no flags.
                    int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context.getApplicationContext(), id, intent, flags);
                    pendingIntent.cancel();
                    return;
                }
                default: {
                    // Only mode 1 logs, because only there does tagOrActivity hold a String; in
                    // mode 0 it holds the activity and this cast would throw.
                    Log.d((String) this.tagOrActivity, "cancelAlarm: " + id);
                    Intent intent = new Intent(this.context.getApplicationContext(), ReminderReceiver.class);
                    int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context.getApplicationContext(), id, intent, flags);
                    pendingIntent.cancel();
                    return;
                }
            }
        }

    /**
     * Both modes read alike: each row the query returns for the event id becomes a
     * NotificationItem whose text is the time column; no rows gives an empty list.
     */
    public final ArrayList loadNotifications(int eventId)
    {
        switch (mode) {
            case 0: {
                ArrayList<NotificationItem> notifications = new ArrayList<>();
                SQLiteDatabase db = this.dbHelper.getReadableDatabase();
                Cursor cursor = DatabaseHelper.queryNotifications(db, eventId);

                while (cursor.moveToNext()) {
                    // Text starts as null and is set from the time column below.
                    NotificationItem notification = new NotificationItem((String) null);
                    notification.id = cursor.getInt(cursor.getColumnIndex("id"));
                    notification.eventId = cursor.getInt(cursor.getColumnIndex("event_id"));
                    notification.text = cursor.getString(cursor.getColumnIndex("time"));
                    notification.channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
                    notifications.add(notification);
                }
                // The cursor and the database are both closed before returning, so callers get a
                // list that is detached from them.
                cursor.close();

                db.close();
                return notifications;
            }

            default: {
                ArrayList<NotificationItem> notifications = new ArrayList();
                SQLiteDatabase db = this.dbHelper.getReadableDatabase();
                Cursor cursor = DatabaseHelper.queryNotifications(db, eventId);

                while(cursor.moveToNext()) {
                    NotificationItem notification = new NotificationItem((String)null);
                    notification.id = cursor.getInt(cursor.getColumnIndex("id"));
                    notification.eventId = cursor.getInt(cursor.getColumnIndex("event_id"));
                    notification.text = cursor.getString(cursor.getColumnIndex("time"));
                    notification.channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
                    notifications.add(notification);
                }
                cursor.close();

                db.close();
                return notifications;
            }
        }
    }

    /**
     * Anchors the popup menu on the options button; mode 0 builds PopupMenuListener with the
     * position only, and mode 1 also passes 0.
     */
    public final void showPopupMenu(ImageButton button, int position) {
        switch (mode) {
            case 0:
                 PopupMenu popupMenu0 = new PopupMenu(button.getContext(), (View) button);
                 popupMenu0.getMenuInflater().inflate(R.menu.popup, popupMenu0.getMenu());
                 popupMenu0.setOnMenuItemClickListener(new PopupMenuListener(this, position));
                 popupMenu0.show();
                 return;

            default:
                PopupMenu popupMenu1 = new PopupMenu(button.getContext(), (View) button);
                popupMenu1.getMenuInflater().inflate(R.menu.popup, popupMenu1.getMenu());
                popupMenu1.setOnMenuItemClickListener(new PopupMenuListener(this, position, 0));
                popupMenu1.show();
                return;
        }
    }
}
