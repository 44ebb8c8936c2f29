package com.kongzue.dialogx.interfaces;

/**
 * Thin interface: DialogX's BaseDialog under the name the app uses, as the type of the dialogs the
 * app's binders (L.D_2) receive (l1.i_2, l1.p_2), and its static helpers (E = runOnMain,
 * F = runOnMainDelay).
 */
public interface b_2 {
    static void E(Runnable runnable) {
        BaseDialog.runOnMain(runnable);
    }

    static void F(Runnable runnable, long delay) {
        BaseDialog.runOnMainDelay(runnable, delay);
    }
}
