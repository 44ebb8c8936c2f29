/*
 * On a click, passes a new G0.i_2, built from the code 16 and the stored dialog, to the static E
 * method of com.kongzue.dialogx.interfaces.b_2.
 */
package screen.time.control.focus;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final l1.p_2 dialog;

    public DialogClickListener(l1.p_2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            case 0: {
                l1.p_2 dialog = this.dialog;
                // getClass() dereferences the dialog, so a null dialog throws NullPointerException
                // before E is called.
                dialog.getClass();
                com.kongzue.dialogx.interfaces.b_2.E(new G0.i_2(16, dialog));
                return;
            }
            // Every action value other than 0 runs the same steps as case 0.
            default: {
                l1.p_2 dialog = this.dialog;
                dialog.getClass();
                com.kongzue.dialogx.interfaces.b_2.E(new G0.i_2(16, dialog));
                return;
            }
        }
    }
}
