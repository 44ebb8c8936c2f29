package L;

import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.b_2;

/**
 * Thin class: DialogX's OnBindView&lt;D&gt; under the names the app uses (field d = the custom view,
 * g(dialog, view) = onBind(dialog, view)); the dialogs it binds are b_2s (l1.i_2, l1.p_2).
 */
public abstract class D_2<D extends BaseDialog> extends OnBindView<D> {
    public View d;

    public D_2() {
        super((View) null);
    }

    public D_2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public View getCustomView() {
        return d != null ? d : super.getCustomView();
    }

    public abstract void g(b_2 dialog, View view);

    @Override
    public void onBind(D dialog, View view) {
        g((b_2) dialog, view);
    }
}
