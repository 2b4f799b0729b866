/*
 * On a long press, flips the student's active flag and redraws the row's avatar to match. It then
 * always reports the position to the adapter's studentActionListener. The adapter supplies the
 * list, the mode flag and the context. The holder, both drawables and the position are fixed when
 * the listener is built.
 */
package app.teacher.ui;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selrarix.teacher.assistant.R;

/**
 * Long press on a student row. Outside the attendance list it selects the student (the check image
 * on a white background replaces the avatar) and tells the adapter's studentActionListener, which
 * puts the class list into edit mode.
 */
public final class StudentLongClickListener implements View.OnLongClickListener {
    public final StudentListAdapter adapter;
    public final StudentViewHolder holder;
    public final Drawable checkDrawable;
    public final int position;
    public final Drawable avatar;

    public StudentLongClickListener(StudentListAdapter adapter, StudentViewHolder holder, Drawable checkDrawable, int position, Drawable avatar) {
        this.adapter = adapter;
        this.holder = holder;
        this.checkDrawable = checkDrawable;
        this.position = position;
        this.avatar = avatar;
    }

    @Override
    public boolean onLongClick(View view) {
        // In attendance mode the student and the avatar stay unchanged, but the listener below is
        // still called.
        if (!adapter.attendanceMode) {
            // position is the one captured when this listener was built, not looked up again at
            // press time.
            Student student = (Student) adapter.students.get(position);
            // The flag is toggled, so a second long press deselects and restores the avatar.
            student.setActive(!student.isActive());
            if (student.isActive()) {
                holder.avatarView.setImageDrawable(checkDrawable);
                holder.avatarView.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.white));
            } else {
                // Restoring prefers the stored image bytes, decoded again on every press, and
                // falls back to the default avatar drawable. The background goes back to the
                // student's own color.
                byte[] image = student.getImage();
                if (image != null) {
                    holder.avatarView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
                } else {
                    holder.avatarView.setImageDrawable(avatar);
                }
                holder.avatarView.setBackgroundColor(student.getColor());
            }
        }
        adapter.studentActionListener.onSelectionStarted(position);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
