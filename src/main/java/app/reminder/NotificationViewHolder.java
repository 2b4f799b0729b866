/*
 * Holds the text, cancel button and card of one notification row. Each view is looked up once by
 * id when the holder is created, so ReminderAdapter can bind rows without searching the view
 * again.
 */
package app.reminder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selrarix.teacher.assistant.R;

import androidx.recyclerview.widget.RecyclerView;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final TextView notificationText;
    public final ImageButton cancelButton;
    public final CardView cardView;

    public NotificationViewHolder(View view) {
        super(view);
        this.notificationText = (TextView) view.findViewById(R.id.ReminderListLayout_TextView_Notification);
        this.cancelButton = (ImageButton) view.findViewById(R.id.ReminderListLayout_ImageButton_Cancel);
        cardView = (CardView) view.findViewById(R.id.ReminderListLayout_CardView);
    }
}
