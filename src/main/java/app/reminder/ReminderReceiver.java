package app.reminder;

import android.content.BroadcastReceiver;

/**
 * Declares no members, so subclasses must implement onReceive themselves.
 */
public abstract class ReminderReceiver extends BroadcastReceiver {
}
