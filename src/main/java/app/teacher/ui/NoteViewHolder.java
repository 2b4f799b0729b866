/*
 * Holds the title text, description text and card of one note row. They are looked up once when
 * the row view is created, so binding does not search the layout again.
 */
package app.teacher.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.selrarix.teacher.assistant.R;

import androidx.recyclerview.widget.RecyclerView;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public final CardView rootCard;

    public NoteViewHolder(View itemView) {
        super(itemView);
        this.titleView = (AppCompatTextView) itemView.findViewById(R.id.note_list_title);
        this.descriptionView = (AppCompatTextView) itemView.findViewById(R.id.note_list_description);
        this.rootCard = (CardView) itemView.findViewById(R.id.note_root);
    }
}
