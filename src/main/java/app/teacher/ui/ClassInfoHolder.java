/*
 * Keeps the image and two text views of one class-info row, looked up once so that binding code
 * can set them without calling findViewById again.
 */
package app.teacher.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrarix.teacher.assistant.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ClassInfoHolder extends RecyclerView.ViewHolder {
    public final ImageView photoView;
    public final TextView nameView;
    public final TextView rollView;

    /**
     * itemView must contain these ids; otherwise findViewById returns null and the fields stay
     * null.
     */
    public ClassInfoHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.class_info_list_name);
        this.photoView = itemView.findViewById(R.id.class_info_list_image);
        this.rollView = itemView.findViewById(R.id.class_info_list_roll);
        RelativeLayout root = itemView.findViewById(R.id.class_info_list_root);
    }
}
