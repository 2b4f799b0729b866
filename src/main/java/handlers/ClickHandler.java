/*
 * Handles clicks for two screens, chosen by kind. Kind 5 starts DayOrderActivity from the
 * HomeFragment held in g. Any other kind opens the period popup anchored on the tapped view, and
 * the popup's choices go to PeriodMenuListener.
 */
package handlers;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.selrarix.teacher.DayOrderActivity;
import com.selrarix.teacher.HomeFragment;
import com.selrarix.teacher.assistant.R;

import app.reminder.PeriodMenuListener;

/**
 * Click listener whose target g is public: kind 6 hands this object to PeriodMenuListener, which
 * reads the fragment back from g.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object g;

    public ClickHandler(int kind, Object g) {
        this.kind = kind;
        this.g = g;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 5 is tested here, and every other kind falls through to the popup, so a new
        // kind needs its own case.
        switch (kind) {
            case 5: {
                HomeFragment fragment = (HomeFragment) g;
                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached.
                fragment.startActivity(new Intent(fragment.requireContext(), DayOrderActivity.class));
                return;
            }
            default: {
                // The period button of UpcomingEventsFragment.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                // The popup is built anew on every click and is anchored to the tapped view.
                popupMenu.getMenuInflater().inflate(R.menu.popup_period, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PeriodMenuListener(this));
                popupMenu.show();
            }
        }
    }
}
