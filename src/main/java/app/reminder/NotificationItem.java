package app.reminder;

public final class NotificationItem {
    public int id;
    public int eventId;
    public String text;
    public int channelId;

    /**
     * Blank item, filled field by field from a NOTIFICATION row.
     */
    public NotificationItem() {
    }

    /**
     * id, eventId and channelId are left at 0.
     */
    public NotificationItem(String text) {
        this.text = text;
    }

    public NotificationItem(String text,int eventId, int channelId) {
        this.eventId = eventId;
        this.channelId = channelId;
        this.text = text;
    }
}
