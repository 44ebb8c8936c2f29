package Q;

import android.view.View;

import screen.time.control.focus.ClickCallback;
import screen.time.control.focus.NewSessionActivity;
import screen.time.control.focus.SettingsActivity;

/**
 * Click callbacks picked by kind: 2 is the session editor's block-list card, 3 Settings' Pro card.
 */
public final class b_2 implements ClickCallback {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2 -> ((NewSessionActivity) target).onClickBlockListButton(view);
            default -> ((SettingsActivity) target).onClickGoPro(view);
        }
    }
}
