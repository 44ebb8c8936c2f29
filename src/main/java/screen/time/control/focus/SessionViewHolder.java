/*
 * Holds the five views of one item_session row; SessionListAdapter.d fills these fields after
 * construction, so they are null until then.
 */
package screen.time.control.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SessionViewHolder extends d0.Y_2 {
    public RelativeLayout container;
    public ImageView selectButton;
    public TextView nameView;
    public TextView durationView;
    public TextView tagView;

    public SessionViewHolder(View view) {
        super(view);
    }
}
