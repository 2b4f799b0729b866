/*
 * Holds the views of one upcoming-event list cell. They are looked up once when the holder is
 * created, so that binding a recycled cell does not search the view tree again.
 */
package app.reminder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrarix.teacher.assistant.R;

import androidx.recyclerview.widget.RecyclerView;

public final class UpcomingEventViewHolder extends RecyclerView.ViewHolder {
    public final ImageView eventColorView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView noteView;
    public final ImageButton optionsButton;
    public final ImageButton notificationButton;
    public final LinearLayout timeLayout;
    public final LinearLayout loopLayout;
    public final LinearLayout eventsLayout;

    public UpcomingEventViewHolder(View view) {
        // The superclass stores the view as itemView, which the adapter can use for cell-wide
        // actions.
        super(view);
        this.eventColorView = (ImageView) view.findViewById(R.id.UpcomingLayoutCell_ImageView_EventColor);
        this.titleView = (TextView) view.findViewById(R.id.UpcomingLayoutCell_TextView_EventTitle);
        this.dateView = (TextView) view.findViewById(R.id.UpcomingLayoutCell_TextView_EventDate);
        this.timeView = (TextView) view.findViewById(R.id.UpcomingLayoutCell_TextView_EventTime);
        this.noteView = (TextView) view.findViewById(R.id.UpcomingLayoutCell_TextView_EventNote);
        this.optionsButton = (ImageButton) view.findViewById(R.id.UpcomingLayoutCell_ImageButton_Options);
        this.notificationButton = (ImageButton) view.findViewById(R.id.UpcomingLayoutCell_ImageButton_Notification);
        this.timeLayout = (LinearLayout) view.findViewById(R.id.UpcomingLayoutCell_LinearLayout_Time);
        this.loopLayout = (LinearLayout) view.findViewById(R.id.UpcomingLayoutCell_LinearLayout_Loop);
        // findViewById searches only this cell's subtree, so this field is null unless the
        // inflated cell contains a view with that id.
        this.eventsLayout = (LinearLayout) view.findViewById(R.id.UpcomingEventsFragment_LinearLayout);
    }
}
