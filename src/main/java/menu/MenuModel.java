/*
 * Adds nothing to MenuBuilder; it gives menu callbacks a type of their own.
 */
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu that a menu callback is told about.
 */
public class MenuModel extends MenuBuilder {

    public MenuModel(Context context) {
        super(context);
    }
}
