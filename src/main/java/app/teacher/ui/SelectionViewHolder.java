/*
 * Holds the title view of a selection row, looked up once when the holder is created.
 */
package app.teacher.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

public final class SelectionViewHolder extends RecyclerView.ViewHolder {
  public final TextView titleView;

  public SelectionViewHolder(View itemView) {
    super(itemView);
    titleView = itemView.findViewById(R.id.selection_item_title);
  }
}
