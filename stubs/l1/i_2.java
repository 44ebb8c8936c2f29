package l1;

import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * Thin class: DialogX's BottomDialog with its fields set directly under the names the app uses
 * (w allow intercept touch, x background intercepts touch, y corner radius, A scrollable when the
 * content is larger than the visible range, B/C/D cancel/ok/other text styles, E the dialog itself,
 * u the custom view binder); Q() hands them on to BottomDialog and shows it.
 */
public class i_2 extends dialog.ContentDialog {
    public boolean w;
    public boolean x;
    public float y = -1.0f;
    public boolean A;
    public p1.g B;
    public p1.g C;
    public p1.g D;
    public i_2 E;
    public OnBindView u;

    public i_2() {
        super();
    }

    public final void Q() {
        setAllowInterceptTouch(w);
        setBkgInterceptTouch(x);
        setRadius(y);
        setScrollableWhenContentLargeThanVisibleRange(A);
        if (B != null) setCancelTextInfo(B.apply());
        if (C != null) setOkTextInfo(C.apply());
        if (D != null) setOtherTextInfo(D.apply());
        if (u != null) setCustomView(u);
        show();
    }
}
