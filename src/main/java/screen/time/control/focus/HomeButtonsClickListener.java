/*
 * When its dialog callback runs, gives each thumbnail button of the home activity a new
 * ToneSelectListener built with that button's index and the image button passed in here.
 */
package screen.time.control.focus;

import android.view.View;
import android.widget.ImageButton;

import dialog.ContentDialog;

public class HomeButtonsClickListener extends L.D_2 {
    public final ImageButton button;
    public final HomeActivity activity;

    public HomeButtonsClickListener(HomeActivity activity, View view, ImageButton button) {
        this.activity = activity;
        this.button = button;
        this.d = view;
    }

    @Override
    public final void g(com.kongzue.dialogx.interfaces.b_2 baseDialog, View view) {
        ContentDialog contentDialog = (ContentDialog) baseDialog;
        for (int i = 0; i < this.activity.thumbnailButtons.size(); i++) {
            ((ImageButton) this.activity.thumbnailButtons.get(i))
                    .setOnClickListener(new ToneSelectListener(this, i, this.button));
        }
    }
}
