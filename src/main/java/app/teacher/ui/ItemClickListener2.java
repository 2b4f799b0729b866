/*
 * Handles row clicks for several adapters, chosen by an action code. Code 0 opens the class screen
 * for a class row with a shared-element transition, 1 and the default show an options popup for an
 * event row, and 2 removes a reminder row from its adapter's list. The adapter and holder are
 * stored as general RecyclerView types and cast in each branch, so the code, adapter and holder
 * must match.
 */
package app.teacher.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.EventViewHolder;
import app.reminder.NotificationAdapter;
import app.reminder.NotificationViewHolder;
import app.reminder.ReminderAdapter;
import app.reminder.UpcomingEventViewHolder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selrarix.teacher.ClassActivity;
import com.selrarix.teacher.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public final class ItemClickListener2 implements View.OnClickListener {
  public final int action;
  public final RecyclerView.Adapter owner;
  public final int position;
  public final RecyclerView.ViewHolder holder;

  public ItemClickListener2(RecyclerView.Adapter owner, int position, RecyclerView.ViewHolder holder, int action) {
    this.action = action;
    this.owner = owner;
    this.position = position;
    this.holder = holder;
  }

  /**
   * This constructor stores the same fields as the one above; only the order of holder and
   * position differs.
   */
  public ItemClickListener2(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int position, int action) {
    this.action = action;
    this.owner = owner;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    int position = this.position;
    RecyclerView.ViewHolder holder = this.holder;
    RecyclerView.Adapter owner = this.owner;
    switch (action) {
      case 0: {
        ClassListAdapter adapter = (ClassListAdapter) owner;
        ClassViewHolder classViewHolder = (ClassViewHolder) holder;
        ScreenCallback callback = adapter.callback;
        TextView title = classViewHolder.title;
        // The callback's owner must be the HomeFragment, and its target must be the same Note list
        // the adapter shows, because the position indexes into it.
        HomeFragment homeFragment = (HomeFragment) callback.owner;
        ArrayList<Note> note = (ArrayList<Note>) callback.target;
        int defaultValue = HomeFragment.defaultValue;
        homeFragment.getClass();
        // The extras carry the row's title and color; a row titled "Math" starts the class screen
        // with title "Math".
        Intent intent = new Intent(homeFragment.requireContext(), ClassActivity.class).putExtra("title", note.get(position).getTitle()).putExtra("color", note.get(position).getColor());
        androidx.fragment.app.FragmentActivity activity = homeFragment.requireActivity();
        // Shared elements for the scene transition
        Pair[] sharedElements = new Pair[2];
        // The transition names "title" and "new" must match the names on the views in the started
        // activity for the shared-element animation to pair them.
        sharedElements[0] = new Pair<>(title, "title");
        FloatingActionButton addButton = homeFragment.addButton;
        sharedElements[1] = new Pair<>(addButton, "new");
        homeFragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle());
        break;
      }
      case 1: {
        NotificationAdapter adapter = (NotificationAdapter) owner;
        EventViewHolder holder1 = (EventViewHolder) holder;
        adapter.getClass();
        adapter.showPopupMenu(holder1.optionsButton, position);
        break;
      }
      case 2: {
        ReminderAdapter adapter = (ReminderAdapter) owner;
        NotificationViewHolder holder1 = (NotificationViewHolder) holder;
        List items = adapter.items;
        // Removing the item shifts later items down. notifyItemRangeChanged asks the rows after it
        // to rebind, so their listeners capture the shifted positions.
        items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, items.size());
        // updateState runs after the list has changed, so it sees the new size.
        adapter.updateState();
        holder1.cardView.setVisibility(View.GONE);
        break;
      }
      default: {
        NotificationAdapter adapter = (NotificationAdapter) owner;
        // This branch serves upcoming-event rows and differs from code 1 only in the holder type
        // whose options button anchors the popup.
        UpcomingEventViewHolder holder1 = (UpcomingEventViewHolder) holder;
        adapter.getClass();
        adapter.showPopupMenu(holder1.optionsButton, position);
      }
    }
  }
}
