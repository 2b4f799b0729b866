package app.ui;

import android.view.MenuItem;

import menu.MenuModel;

/**
 * Callback of an action mode.
 */
public interface SectionFragment {
    boolean onCreateActionMode(ActionModeBase mode, MenuModel menu);

    boolean onPrepareActionMode(ActionModeBase mode, MenuModel menu);

    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    void onDestroyActionMode(ActionModeBase mode);
}
