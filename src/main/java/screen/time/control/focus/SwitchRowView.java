/*
 * Horizontal settings row that inflates a title and a switch into itself and exposes the switch's
 * click listener, content description and checked state.
 */
package screen.time.control.focus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Settings row with a title text and a switch
 */
public final class SwitchRowView extends LinearLayout {

    public final SwitchMaterial switchView;

    public SwitchRowView(Context context, String title) {
        super(context, null);
        setOrientation(HORIZONTAL);
        // Applies 16dp of padding on every side, converted to pixels for the current display
        // density.
        int padding = (int) CommonUtils.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);

        // Attaching the inflated layout to this row lets the id lookups below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.settings_sw_row, this, true);
        switchView = findViewById(R.id.switch_sw_tv);

        TextView titleV = findViewById(R.id.settings_sw_row_title);
        titleV.setText(title);
    }

    /**
     * The listener goes on the switch, not on the row.
     */
    public void setOnClickedListener(View.OnClickListener listener) {
        switchView.setOnClickListener(listener);
    }

    public void setSwitchContentDes(String contentDes) {
        switchView.setContentDescription(contentDes);
    }

    public void setSwitchViewEnable(boolean switchViewEnable) {
        switchView.setChecked(switchViewEnable);
    }
}
