package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import compat.CompatMenuItem;

/**
 * A framework MenuItem over a support menu item.
 */
public class MenuItemWrapper extends MenuItemWrapperICS {

    public MenuItemWrapper(Context context, CompatMenuItem menuItem) {
        super(context, menuItem);
    }
}
