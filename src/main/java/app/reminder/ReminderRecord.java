/*
 * Plain data holder with public fields and no behaviour of its own.
 */
package app.reminder;

public final class ReminderRecord
{
	public int id;
	public String title;
	public int hour;
	public int minute;
	public int channel;
}
