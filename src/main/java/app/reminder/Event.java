/*
 * A plain mutable record with no logic. color holds the ARGB int from Color.parseColor that
 * ColorPickListener sets, and the parts of the date are kept as separate strings.
 */
package app.reminder;

/**
 * One calendar event as stored in the EVENT and EVENT_INSTANCE_EXCEPTION tables. date is
 * dd-MMM-yyyy, month MMMM, year yyyy, time K:mm a; type is the repeat kind of a recurring event.
 */
public final class Event {
    public int id;
    public String title;
    public boolean allDay;
    public String date;
    public String month;
    public String year;
    public String time;
    public String duration;
    public boolean notify;
    public boolean recurring;
    public String note;
    public int color;
    public String location;
    public String number;
    public String mail;
    public String type;
}
