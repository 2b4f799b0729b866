/*
 * Wraps an ActionModeBase so that code expecting the framework's android.view.ActionMode can drive
 * it. Each override forwards straight to mode and returns its result, so all state lives in mode.
 * Members of ActionMode that are not overridden here keep the framework's own behavior and never
 * reach mode.
 */
package app.ui;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * A framework ActionMode that hands every call on to mode.
 */
public final class ActionModeAdapter extends ActionMode {
    public final Context context;
    public final ActionModeBase mode;

    public ActionModeAdapter(Context context, ActionModeBase mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        // The resource id is passed to mode as-is, not resolved here.
        this.mode.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.mode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        this.mode.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        this.mode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        this.mode.invalidate();
    }

    @Override
    public void finish() {
        // No finished flag is kept here, so every call to finish reaches mode.
        this.mode.finish();
    }

    @Override
    public Menu getMenu() {
        // The menu returned belongs to mode, so a caller's changes to it act on mode's menu
        // directly.
        return this.mode.getMenu();
    }

    @Override
    public CharSequence getTitle() {
        return this.mode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return this.mode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return this.mode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.mode.getMenuInflater();
    }
}
