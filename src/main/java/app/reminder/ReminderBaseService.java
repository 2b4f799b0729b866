/*
 * Abstract Service base for the reminder services, adding no members.
 */
package app.reminder;

import android.app.Service;

public abstract class ReminderBaseService extends Service {}
