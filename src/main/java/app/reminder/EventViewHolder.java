/*
 * Holds one event cell's views for a RecyclerView list, found once by id when the holder is
 * created, so that binding a row does not search the layout again.
 */
package app.reminder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selrarix.teacher.assistant.R;

import androidx.recyclerview.widget.RecyclerView;

public final class EventViewHolder extends RecyclerView.ViewHolder {

    public final CardView cardView;

    public final ImageView eventColorView;

    public final TextView noteView;

    public final ImageButton notificationButton;

    public final ImageButton optionsButton;

    public final TextView timeView;

    public final LinearLayout timeLayout;

    public final TextView titleView;

    /**
     * A lookup returns null if the inflated layout lacks that id, and a widget of the wrong type
     * fails its cast here rather than at bind time.
     */
    public EventViewHolder(View view) {
        super(view);

        this.cardView = (CardView) view.findViewById(R.id.LayoutCell_CardView);
        this.eventColorView = (ImageView) view.findViewById(R.id.LayoutCell_ImageView_EventColor);
        this.titleView = (TextView) view.findViewById(R.id.LayoutCell_TextView_EventTitle);
        this.timeView = (TextView) view.findViewById(R.id.LayoutCell_TextView_EventTime);
        this.noteView = (TextView) view.findViewById(R.id.LayoutCell_TextView_EventNote);
        this.optionsButton = (ImageButton) view.findViewById(R.id.LayoutCell_ImageButton_Options);
        this.notificationButton = (ImageButton) view.findViewById(R.id.LayoutCell_ImageButton_Notification);
        this.timeLayout = (LinearLayout) view.findViewById(R.id.LayoutCell_LinearLayout_EventTime);
    }
}
