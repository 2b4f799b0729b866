/*
 * Caches the six child views of one student list row, looked up once by id when the holder is
 * built, so an adapter can bind data without searching the row again.
 */
package app.teacher.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.selrarix.teacher.assistant.R;

public final class StudentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView attendanceView;
    public final MaterialCheckBox checkBox;
    public final TextView nameView;
    public final ImageView avatarView;
    public final TextView rollView;
    public final RelativeLayout rootView;

    public StudentViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.student_list_name);
        this.rollView = view.findViewById(R.id.student_list_roll);
        this.avatarView = view.findViewById(R.id.student_list_image);
        this.rootView = view.findViewById(R.id.student_list_root);
        this.attendanceView = view.findViewById(R.id.student_list_attendance_tv);
        // findViewById returns null for an id missing from the inflated row, so the matching field
        // is null in that case.
        this.checkBox = view.findViewById(R.id.attendanceCheck);
    }
}
