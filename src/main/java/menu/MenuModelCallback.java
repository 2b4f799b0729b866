package menu;

import android.view.MenuItem;

/**
 * Told of item selections and mode changes in a menu model.
 */
public interface MenuModelCallback {
    boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem);

    void onMenuModeChange(MenuModel menuModel);
}
