package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * A framework Menu over a menu model.
 */
public class MenuWrapper extends MenuWrapperICS {

    public MenuWrapper(Context context, MenuModel menuModel) {
        super(context, menuModel);
    }
}
