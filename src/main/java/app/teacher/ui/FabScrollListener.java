/*
 * Couples a floating action button's visibility to the scroll direction of the list it is attached
 * to.
 */
package app.teacher.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final FloatingActionButton fab;

    public FabScrollListener(FloatingActionButton fab) {
        super();
        this.fab = fab;
    }

    // Hides the button while scrolling down and shows it otherwise.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton fab = this.fab;
        // dy is the vertical scroll amount. A scroll with dy 0, such as a purely horizontal one,
        // also shows the button.
        if (dy > 0) {
            fab.hide();
        } else {
            fab.show();
        }
    }
}
