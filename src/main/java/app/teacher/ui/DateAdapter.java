/*
 * onCreateViewHolder and onBindViewHolder switch on the same kind, and the holder type each bind
 * casts to must match it: kind 1 uses NoteViewHolder, kind 2 AvatarViewHolder and every other kind
 * SelectionViewHolder. Each bind makes a RowClickListener with the row's position and a code for
 * the list the row came from.
 */
package app.teacher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;

/**
 * One adapter for four small lists, chosen by kind: 0 attendance dates, 1 notes, 2 avatars,
 * 3 student sections. A row click goes to RowClickListener, which hands it on to listener.
 */
public final class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;
    public final int kind;
    /**
     * Not set by this class; RowClickListener reaches it through the adapter.
     */
    public Object listener;

    public DateAdapter(Context context, ArrayList items, int kind) {
        this.context = context;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (kind) {
            case 1:
                return new NoteViewHolder(inflater.inflate(R.layout.note_list_item, parent, false));
            case 2:
                return new AvatarViewHolder(inflater.inflate(R.layout.avatar_list_item, parent, false));
            // Kinds 0 and 3 both land here and share the selection row layout.
            default:
                return new SelectionViewHolder(inflater.inflate(R.layout.selection_list_item, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                // Day number, month and weekday of one date in the grid.
                ClassInfo date = (ClassInfo) items.get(position);
                ((SelectionViewHolder) holder).titleView.setText(date.section + " " + date.code + "\n" + date.subject);
                // Position is fixed at bind time, so a click after the list shifts uses the old
                // position until the row is bound again.
                holder.itemView.setOnClickListener(new RowClickListener(this, position, 1));
                return;
            }
            case 1: {
                TeacherNote note = (TeacherNote) items.get(position);
                NoteViewHolder noteHolder = (NoteViewHolder) holder;
                noteHolder.titleView.setText(note.getName());
                noteHolder.descriptionView.setText(note.getNotes());
                // The rank value is used directly as the card colour int.
                noteHolder.rootCard.setCardBackgroundColor(note.getRank());
                noteHolder.rootCard.setOnClickListener(new RowClickListener(this, position, 4));
                return;
            }
            case 2: {
                AvatarViewHolder avatarHolder = (AvatarViewHolder) holder;
                // studentId is used as a drawable resource id.
                avatarHolder.avatar.setImageResource(((StudentItem) items.get(position)).studentId);
                avatarHolder.avatar.setOnClickListener(new RowClickListener(this, position, 0));
                return;
            }
            default: {
                ((SelectionViewHolder) holder).titleView.setText(((IdNamedRecord) items.get(position)).getName());
                holder.itemView.setOnClickListener(new RowClickListener(this, position, 2));
            }
        }
    }
}
