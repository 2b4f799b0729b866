/*
 * Binds SyllabusItem rows to a title, a status text mapped from the item's float status, and a
 * letter avatar colored with the item's order field. Each row gets RowClickListener with code 3
 * for taps and a NoOpLongClickListener that swallows long presses. A row slides in the first time
 * a position higher than any earlier one is bound.
 */
package app.teacher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;

public final class SyllabusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  /**
   * The list is untyped; each element is cast to SyllabusItem at bind time.
   */
  public final ArrayList items;

  public SyllabusListAdapter(Context context, ArrayList items) {
    this.context = context;
    this.items = items;
  }

  /**
   * host is assigned from outside; this adapter does not read it itself.
   */
  public SyllabusScreenState host;
  /**
   * Starts at -1, so position 0 animates on its first bind.
   */
  public int lastAnimatedPosition = -1;

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SyllabusViewHolder syllabusViewHolder = (SyllabusViewHolder) holder;
    String title = ((SyllabusItem) this.items.get(position)).getTitle();
    syllabusViewHolder.titleView.setText(title);

    String description;
    // Status 0.0 gives "Not Yet Started", 1.0 gives "On Going" and 2.0 gives "Completed"; any
    // other value, such as 1.5, falls back to "Not Yet Started". The exact float comparisons match
    // because the transactions store these exact constants.
    float required = ((SyllabusItem) this.items.get(position)).getStatus();
    String status = "Not Yet Started";
    if (required != 0.0f) {
      float carbon = ((SyllabusItem) this.items.get(position)).getStatus();
      if (carbon != 1.0f) {
        float copp = ((SyllabusItem) this.items.get(position)).getStatus();
        if (copp == 2.0f) {
          description = "Completed";
        } else {
          description = status;
        }
      } else {
        description = "On Going";
      }
    } else {
      description = "Not Yet Started";
    }
    syllabusViewHolder.statusView.setText(description);
    // charAt(0) needs a non-empty title; an empty title throws here.
    String firstCharacter = String.valueOf(((SyllabusItem) this.items.get(position)).getTitle().toUpperCase().charAt(0));
    // The order field holds the color set by CreateSyllabusTransaction and is used for both the
    // avatar and the row background.
    int syllabusColor = ((SyllabusItem) this.items.get(position)).getOrder();
    AvatarBuilder avatarBuilder = new AvatarBuilder();
    avatarBuilder.circular = true;
    avatarBuilder.width = 130;
    avatarBuilder.height = 130;
    AvatarDrawable avatarDrawable = avatarBuilder.build(firstCharacter, syllabusColor);
    syllabusViewHolder.icon.setImageDrawable(avatarDrawable);

    RelativeLayout relativeLayout = syllabusViewHolder.rootLayout;
    relativeLayout.setBackgroundColor(syllabusColor);
    // The position is fixed at bind time; code 3 selects how RowClickListener handles the tap.
    RowClickListener clickListener = new RowClickListener(this, position, 3);
    // The long press is consumed so that it does nothing.
    relativeLayout.setOnLongClickListener(new NoOpLongClickListener());
    relativeLayout.setOnClickListener(clickListener);

    if (position > this.lastAnimatedPosition) {
      Context context = this.context;
      Animation loadAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
      syllabusViewHolder.itemView.startAnimation(loadAnimation);
      this.lastAnimatedPosition = position;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = this.context;
    LayoutInflater inflater = LayoutInflater.from(context);
    int listItemId = R.layout.syllabus_list_item;
    View view = inflater.inflate(listItemId, parent, false);
    return new SyllabusViewHolder(view);
  }
}
