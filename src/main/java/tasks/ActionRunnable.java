package tasks;

import ui.sheet.DeferredAction;

/**
 * The name DialogActionListener runs the clear-data job under: hands on to DeferredAction with the
 * same kind and target (kind 27 deletes the records a ClearDataActivity has selected).
 */
public final class ActionRunnable implements Runnable {
    public final DeferredAction action;

    public ActionRunnable(int kind, Object target) {
        action = new DeferredAction(kind, target);
    }

    @Override
    public final void run() {
        action.run();
    }
}
