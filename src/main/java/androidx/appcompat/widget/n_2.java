/*
 * o passes the call to the wrapped view and returns its boolean unchanged; the view reference is
 * fixed at construction.
 */
package androidx.appcompat.widget;

/**
 * The action menu presenter of an action bar context view.
 */
public final class n_2 {
    public final ActionBarContextView view;

    public n_2(ActionBarContextView view) {
        this.view = view;
    }

    // Shows the overflow menu.
    public boolean o() {
        return this.view.showOverflowMenu();
    }
}
