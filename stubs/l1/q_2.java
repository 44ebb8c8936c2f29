package l1;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;

/**
 * Thin class: DialogX's InputDialog with its fields set directly under the names the app uses
 * (f cancelable, x title, y message, z ok text, A cancel text, D ok listener); O() hands them on
 * to InputDialog and shows it.
 */
public class q_2 extends InputDialog {
    public boolean f = true;
    public CharSequence x;
    public CharSequence y;
    public CharSequence z;
    public CharSequence A;
    public OnInputDialogButtonClickListener D;

    public q_2() {
        super();
    }

    public final void O() {
        setCancelable(f);
        setTitle(x);
        setMessage(y);
        setOkButton(z);
        setCancelButton(A);
        setOkButton(D);
        show();
    }
}
