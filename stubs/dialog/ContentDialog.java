package dialog;

import com.kongzue.dialogx.dialogs.BottomDialog;

/**
 * Thin class: DialogX's BottomDialog under the name HomeButtonsClickListener casts to; l1.i_2 is the
 * same dialog with the fields the app sets.
 */
public class ContentDialog extends BottomDialog implements com.kongzue.dialogx.interfaces.b_2 {
    public ContentDialog() {
        super();
    }
}
