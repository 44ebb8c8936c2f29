package tasks;

import loading.LoadingDialogImpl;

/**
 * Thin class: the main-thread step of DialogX's WaitDialog.show(message) that puts a shown
 * dialog's progress view back into its waiting (spinning) state when its state turns to waiting.
 */
public final class DialogImplTask implements Runnable {
    public final int kind;
    public final int type;
    public final LoadingDialogImpl impl;

    public DialogImplTask(int kind, int type, LoadingDialogImpl impl) {
        this.kind = kind;
        this.type = type;
        this.impl = impl;
    }

    @Override
    public void run() {
        if (impl.impl.progressView != null) {
            impl.impl.progressView.loading();
        }
    }
}
