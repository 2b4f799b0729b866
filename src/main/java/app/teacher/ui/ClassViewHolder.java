/*
 * Holds the four views of a class list row, looked up once from the inflated item layout so that
 * binding can reuse them; each id must exist in that layout.
 */
package app.teacher.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

public final class ClassViewHolder extends RecyclerView.ViewHolder {
  public final ImageView image;
  public final TextView title;
  public final TextView subtitle;
  public final RelativeLayout root;

  public ClassViewHolder(View itemView) {
    super(itemView);
    image = itemView.findViewById(R.id.class_list_image);
    title = itemView.findViewById(R.id.class_list_title);
    subtitle = itemView.findViewById(R.id.class_list_subtitle);
    root = itemView.findViewById(R.id.list_root);
  }
}
