/*
 * Sends a click on its view to the exit handler of the ChoseSessionActivity held in target; the
 * class existing comment calls kind 4.
 */
package listeners;

import android.view.View;

import screen.time.control.focus.ChoseSessionActivity;

/**
 * Kind 4 (ChoseSessionActivity): the chooser's exit button.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a ChoseSessionActivity, or the cast throws ClassCastException at click time.
     */
    @Override
    public void onClick(View view) {
        ((ChoseSessionActivity) target).onClickExit(view);
    }
}
