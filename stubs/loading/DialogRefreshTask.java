package loading;

/**
 * Thin class: the main-thread steps of DialogX's WaitDialog.show(message): kind 0 shows the
 * dialog, kind 1 redraws a dialog already shown with its message.
 */
public final class DialogRefreshTask implements Runnable {
    public final LoadingDialog dialog;
    public final int kind;

    public DialogRefreshTask(LoadingDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            dialog.show();
        } else {
            dialog.refresh();
        }
    }
}
