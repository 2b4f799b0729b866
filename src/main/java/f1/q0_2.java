package f1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A layout manager's height, o, and bottom padding, D().
 */
public final class q0_2 {
    public final RecyclerView.LayoutManager manager;
    public final int o;

    public q0_2(RecyclerView.LayoutManager manager) {
        this.manager = manager;
        this.o = manager.getHeight();
    }

    public int D() {
        return this.manager.getPaddingBottom();
    }
}
