/*
 * Implements ActionModeBase on top of an ActionBarContextView, passing the title, subtitle,
 * title-optional flag and custom view straight to the view, while the mode owns a MenuBuilder
 * whose events come back to it. Item selections, invalidate and finish are forwarded to the
 * SectionFragment callback as onActionItemClicked, onPrepareActionMode and onDestroyActionMode,
 * with this mode as the argument.
 */
package app.ui;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.n_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import androidx.appcompat.view.menu.MenuBuilder;

public final class ActionModeWrapper extends ActionModeBase implements MenuBuilder.Callback {
    /**
     * Set by the first finish call, so onDestroyActionMode reaches the callback at most once even
     * if finish is called again.
     */
    public boolean finished;
    public final Context context;
    public final ActionBarContextView contextView;
    public final SectionFragment callback;
    /**
     * Weak, so holding the mode does not keep the view alive; getCustomView returns null once the
     * view is collected or if none was set.
     */
    public WeakReference customView;
    public final MenuBuilder menu;

    public ActionModeWrapper(Context context, ActionBarContextView contextView,
            SectionFragment callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // Built on the view's context; setCallback(this) routes menu events to onMenuItemSelected
        // and onMenuModeChange.
        MenuBuilder menuBuilder = new MenuBuilder(
                contextView.getContext());
        menuBuilder.setDefaultShowAsAction(1);
        this.menu = menuBuilder;
        this.menu.setCallback(this);
    }

    @Override
    public final void finish() {
        if (this.finished)
            return;
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        Reference<View> reference = this.customView;
        return reference != null ? (View)reference.get() : null;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // The callback's onPrepareActionMode runs before the n_2 is made for contextView and o()
        // is called on it.
        invalidate();
        n_2 actionMenuPresenter = new n_2(this.contextView);
        if (actionMenuPresenter != null)
            actionMenuPresenter.o();
    }

    @Override
    public final Menu getMenu() {
        return this.menu;
    }

    /**
     * A new inflater on every call, tied to contextView's context rather than the context field.
     */
    @Override
    public final MenuInflater getMenuInflater() {
        return new SupportMenuInflater(
                this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    /**
     * The same MenuBuilder is passed each time, so changes the callback made to it on an earlier
     * prepare are still there.
     */
    @Override
    public final void invalidate() {
        MenuBuilder menuModel = this.menu;
        this.callback.onPrepareActionMode(this, menuModel);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customView = view != null ? new WeakReference<View>(view) : null;
    }

    /**
     * Resource ids are resolved through the context field, while the menu and inflater use
     * contextView's context.
     */
    @Override
    public final void setSubtitle(int resId) {
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    /**
     * The flag is kept both in the titleOptional field and on the view, but isTitleOptional reads
     * it back from the view.
     */
    @Override
    public final void setTitleOptional(boolean optional) {
        this.titleOptional = optional;
        this.contextView.setTitleOptional(optional);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }
}
