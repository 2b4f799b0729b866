/*
 * Holds a syllabus row's icon, title, status text and root layout, looked up once from the item
 * layout. The adapter fills the texts and icon and sets the root's background color and listeners.
 */
package app.teacher.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

public final class SyllabusViewHolder extends RecyclerView.ViewHolder {
  public final ImageView icon;
  public final TextView titleView;
  public final TextView statusView;
  public final RelativeLayout rootLayout;

  public SyllabusViewHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(R.id.syllabus_list_image);
    titleView = itemView.findViewById(R.id.syllabus_list_title);
    statusView = itemView.findViewById(R.id.syllabus_list_status);
    rootLayout = itemView.findViewById(R.id.syllabus_list_root);
  }
}
