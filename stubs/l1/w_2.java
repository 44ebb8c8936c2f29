package l1;

import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * Thin class: DialogX's MessageDialog under the member names the app's code uses
 * (x title, y message, z ok text, A cancel text, C ok text style, D ok listener, E cancel listener,
 * u background intercepts touch, v the dialog itself, B corner radius, G cancelable as an unboxed
 * BOOLEAN enum (2 false, 3 true), i the theme as an unboxed enum (1 light, 2 dark, 3 auto);
 * N(id) setTitle, u(id) getString, M() refreshUI, O() show). It hands all of them on to
 * dialogs.MessageBox, which hands them on to MessageDialog.
 */
public class w_2 extends dialogs.MessageBox {
    public CharSequence x;
    public CharSequence y;
    public CharSequence z;
    public CharSequence A;
    public float B = -1.0f;
    public p1.g C;
    public OnDialogButtonClickListener D;
    public OnDialogButtonClickListener E;
    public int G;
    public int i;
    public boolean u;
    public w_2 v;

    public w_2() {
        super();
    }

    public w_2(int unused) {
        super();
    }

    public w_2(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        super();
        x = title;
        y = message;
        z = okText;
        A = cancelText;
    }

    public final void N(int titleId) {
        x = u(titleId);
        M();
    }

    public final String u(int id) {
        return getString(id);
    }

    public final void M() {
        title = x;
        message = y;
        okText = z;
        cancelText = A;
        cornerRadius = B;
        okTextStyle = C;
        okListener = D;
        cancelListener = E;
        if (G != 0) cancelable = G == 3;
        if (i != 0) setTheme(DialogX.THEME.values()[i - 1]);
        setBkgInterceptTouch(u);
        refreshUi();
    }

    public final void O() {
        M();
        show();
    }
}
