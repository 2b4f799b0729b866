/*
 * Shows a list of NotificationItem objects, one card per item with its text. Each bind sets
 * listeners on the card's cancel button and text that receive this adapter and the row. It also
 * builds a fresh choice dialog whose radio group, through NotificationChoiceListener, replaces
 * that row's item with the chosen text. updateState redraws all rows after an item is removed from
 * items.
 */
package app.reminder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

import app.teacher.common.ClickAction;
import app.teacher.ui.DialogClickListener;
import app.teacher.ui.ItemClickListener2;

import java.util.List;

public final class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Shared with NotificationChoiceListener, which writes replacement items into it by position.
     */
    public final List<NotificationItem> items;

    public ReminderAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        NotificationItem item = (NotificationItem) items.get(i);
        // Visibility is set on each bind so a reused card is always shown.
        holder.cardView.setVisibility(View.VISIBLE);
        holder.notificationText.setText(item.text);
        holder.cancelButton.setOnClickListener(new ItemClickListener2(this, i, holder, 2));
        // A new dialog and layout are made on each bind, so each dialog is tied to the position
        // and item bound here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setCancelable(true);
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.layout_alert_dialog_notification, null, false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.AlertDialogLayout_RadioGroup);
        ((Button) dialogView.findViewById(R.id.AlertDialogLayout_Button_Back)).setOnClickListener(new ClickAction(12, dialog));
        // Tapping the text hands this row's dialog and radio group to DialogClickListener with
        // code 1.
        holder.notificationText.setOnClickListener(new DialogClickListener(this, radioGroup, holder, dialog, 1));
        ((RadioGroup) dialogView.findViewById(R.id.AlertDialogLayout_RadioGroup)).setOnCheckedChangeListener(new NotificationChoiceListener(this, dialogView, i, item, dialog));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_remainder_list_row, recyclerView, false);
        return new NotificationViewHolder(view);

    }

    /**
     * Redraws every row after one was removed from items.
     */
    public final void updateState() {
        notifyDataSetChanged();
    }
}
