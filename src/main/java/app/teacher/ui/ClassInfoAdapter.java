/*
 * Binds a list of student entries to rows inflated from the class-info item layout, showing each
 * name, roll value and a round 130 by 130 letter avatar in the student's own color.
 */
package app.teacher.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;

public final class ClassInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Each element must be a StudentItem; the list is read live, so its current size is the row
     * count.
     */
    public final ArrayList items;

    public ClassInfoAdapter(Context context, ArrayList students) {
        this.context = context;
        this.items = students;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassInfoHolder studentHolder = (ClassInfoHolder) holder;
        studentHolder.nameView.setText(((StudentItem) items.get(position)).name);
        studentHolder.rollView.setText(((StudentItem) items.get(position)).roll);

        // The first character of the upper-cased name becomes the avatar letter, so a name
        // starting with "k" shows "K"; an empty name makes charAt(0) throw.
        String initial = String.valueOf(((StudentItem) items.get(position)).name.toUpperCase().charAt(0));
        int color = ((StudentItem) items.get(position)).color;
        AvatarBuilder avatarBuilder = new AvatarBuilder();
        avatarBuilder.circular = true;
        avatarBuilder.width = 130;
        avatarBuilder.height = 130;
        Drawable avatar = avatarBuilder.build(initial, color);

        studentHolder.photoView.setImageDrawable(avatar);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_class_info_item, parent, false);
        return new ClassInfoHolder(view);
    }
}
