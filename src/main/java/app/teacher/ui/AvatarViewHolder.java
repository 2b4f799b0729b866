/*
 * Row holder for an avatar list that looks up its ImageButton once, so binding code can use the
 * field instead of searching the row view.
 */
package app.teacher.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton avatar;

    public AvatarViewHolder(View itemView) {
        super(itemView);
        // get the avatar
        ImageButton avatar = itemView.findViewById(R.id.avatar_list_image);
        this.avatar = avatar;
    }
}
