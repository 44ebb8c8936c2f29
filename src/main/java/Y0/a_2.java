package Y0;

import android.view.View;

import screen.time.control.focus.ColorSwatchView;
import screen.time.control.focus.WelcomeActivity;

/**
 * Click listeners picked by kind: 5 selects a colour swatch (NewSessionActivity), 6 is
 * WelcomeActivity's continue button.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 5 -> ((ColorSwatchView) target).select();
            default -> ((WelcomeActivity) target).onClickContinue(v);
        }
    }
}
