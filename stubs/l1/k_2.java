package l1;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

/**
 * Thin class: DialogX's BottomMenu under the name the app uses. R(items) shows a menu of the items
 * (BottomMenu.show); u(id) reads a string resource; v is the cancel button text, handed on to the
 * menu each time its UI is refreshed (DeferredAction 15 refreshes it); F is the shown menu's dialog
 * view holder (null until shown); J is the item click listener, which the menu calls when an item
 * is clicked (a null J, or one returning false, closes the menu).
 */
public class k_2 extends BottomMenu {
    public CharSequence v;
    public BottomDialog.DialogImpl F;
    public OnMenuItemClickListener<BottomMenu> J;

    public k_2() {
        super();
        onMenuItemClickListener = (dialog, text, index) -> J != null && J.onClick(dialog, text, index);
    }

    public static k_2 R(String[] items) {
        k_2 menu = new k_2();
        menu.setMenuList(items);
        menu.show();
        menu.F = menu.getDialogImpl();
        return menu;
    }

    public final String u(int id) {
        return getString(id);
    }

    @Override
    public void refreshUI() {
        cancelText = v;
        super.refreshUI();
    }
}
