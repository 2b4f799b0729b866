/*
 * Four callbacks across an action mode's life: create, prepare, item click and destroy. Each gets
 * the ActionModeBase, plus its MenuBuilder or the clicked item.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Callback of an action mode.
 */
public interface SectionFragment {
    boolean onCreateActionMode(ActionModeBase mode, MenuBuilder menu);

    boolean onPrepareActionMode(ActionModeBase mode, MenuBuilder menu);

    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    void onDestroyActionMode(ActionModeBase mode);
}
