/*
 * shouldRetain answers per menu; onItemRemoved also says whether all menus close.
 */
package menu;

/**
 * Told when a menu closes and asked whether to keep it.
 */
public interface MenuCallback {
    void onItemRemoved(MenuModel menu, boolean allMenusAreClosing);

    boolean shouldRetain(MenuModel menu);
}
