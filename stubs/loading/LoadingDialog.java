package loading;

import com.kongzue.dialogx.dialogs.WaitDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Thin class: DialogX's WaitDialog under the names of the WaitDialog.show(message) code that was
 * inlined into AppListActivity.onResume: instanceRef is the current instance (WaitDialog's static
 * me), createInstance() builds one, instance() returns it; message, state (1 = waiting) and
 * progress are the values to show, which prepare() and refresh() hand on to WaitDialog; getImpl()
 * is getDialogImpl(). runOnMain is BaseDialog's, made reachable for the inlined code.
 */
public class LoadingDialog extends WaitDialog {
    public static Reference instanceRef;
    public CharSequence message;
    public int state;
    public float progress;

    protected LoadingDialog() {
        super();
    }

    public static void createInstance() {
        LoadingDialog dialog = new LoadingDialog();
        me = new WeakReference<>(dialog);
        instanceRef = me;
    }

    public static LoadingDialog instance() {
        return (LoadingDialog) instanceRef.get();
    }

    public static void runOnMain(Runnable runnable) {
        WaitDialog.runOnMain(runnable);
    }

    public LoadingDialogImpl getImpl() {
        return getDialogImpl() == null ? null : new LoadingDialogImpl(getDialogImpl());
    }

    /** Hands the message on before the dialog is shown. */
    public void prepare() {
        setTip(message, TYPE.NONE);
    }

    /** Hands the message on to a dialog already built and redraws it. */
    public void refresh() {
        setTip(message, TYPE.NONE);
    }
}
