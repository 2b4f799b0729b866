/*
 * Builds the event's notification entirely from intent extras: title, note, time stamp, color and
 * notification id. On Android 8.0 and later it first makes sure the high-importance channel
 * exists.
 */
package app.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.selrarix.teacher.assistant.R;

/**
 * Target of every reminder alarm (EventSaveTask): posts the event's notification.
 */
public class ReminderReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("eventTitle");
        String note = intent.getStringExtra("eventNote");
        String timeStamp = intent.getStringExtra("eventTimeStamp");
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Notification channels exist only from API 26. Creating the channel on every alarm is
        // harmless, because an existing channel keeps its importance and only its name can be
        // updated.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                    .setName(context.getString(R.string.reminder_channel)).build());
        }
        // A missing title extra gives a notification without a title, and a missing color extra
        // gives 0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder_notification)
                .setContentTitle(title)
                // The note when the event has one, else its date and time
                .setContentText(note == null || note.isEmpty() ? timeStamp : note)
                .setColor(intent.getIntExtra("eventColor", 0))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // Alarms sent without a notificationId all share id 0, so each new one replaces the last
        // notification posted under that id.
        manager.notify(intent.getIntExtra("notificationId", 0), builder.build());
    }
}
