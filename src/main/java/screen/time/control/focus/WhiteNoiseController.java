package screen.time.control.focus;

import android.view.View;
import android.widget.ImageButton;

/**
 * The name HomeActivity keeps its white-noise panel binder under: the HomeButtonsClickListener that
 * wires the tone thumbnails of the panel view to the white-noise button.
 */
public final class WhiteNoiseController extends HomeButtonsClickListener {
    public WhiteNoiseController(HomeActivity activity, View view, ImageButton button) {
        super(activity, view, button);
    }
}
