/*
 * Compound row showing a permission's icon, title and description beside a checkbox that marks it
 * done. The constructor inflates the row layout into itself and reads the icon, title and
 * description from the XML attributes. It hides the title or description view when none is given.
 * markFinished checks the box and makes the row unclickable, and getIsuFinish reports that state.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

public class PermissionInfoCellView extends RelativeLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final MaterialCheckBox checkBox;

    /**
     * Set only by markFinished; nothing here clears it.
     */
    public boolean finished;
    public Drawable icon = null;
    public String title = null;
    public String description = null;

    public PermissionInfoCellView(Context hostContext, AttributeSet params) {
        super(hostContext, params);

        this.finished = false;

        try {
            // A failed inflate is only printed, and the lookups below then find nothing.
            View.inflate(this.getContext(), 2131558563, this);
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        this.iconView = (ImageView) this.findViewById(R.id.imv_perm_icon);
        this.titleView = (TextView) this.findViewById(R.id.tv_perm_title);
        this.descriptionView = (TextView) this.findViewById(R.id.tv_perm_description);
        this.checkBox = this.findViewById(R.id.cb_perm_finish);
        // Grey tint when unchecked and blue when checked, picked by the checked state.
        this.checkBox.setButtonTintList(new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_checked },
                        new int[] { android.R.attr.state_checked }},
                new int[] {
                        Color.parseColor("#414752"),
                        Color.parseColor("#005FAF")}));
        this.checkBox.setClickable(false);  // Click events go to the parent view

        // Attribute indexes are 0 for the icon, 1 for the description and 2 for the title. An
        // attribute left out keeps its field null.
        TypedArray attrData = hostContext.obtainStyledAttributes(params, StyleableAttrs.permissionInfoCell);

        if (attrData != null) {
            if (attrData.hasValue(0)) {
                this.icon = attrData.getDrawable(0);
            }
            if (attrData.hasValue(2)) {
                this.title = attrData.getString(2);
            }
            if (attrData.hasValue(1)) {
                this.description = attrData.getString(1);
            }
        }

        if (this.iconView != null) {
            this.iconView.setImageDrawable(this.icon);
        }
        if (this.titleView != null) {
            this.titleView.setText(this.title);
            // A missing title collapses its view with GONE, so it takes no space.
            this.titleView.setVisibility(this.title == null ? View.GONE : View.VISIBLE);
        }
        if (this.descriptionView != null) {
            this.descriptionView.setText(this.description);
            this.descriptionView.setVisibility(this.description == null ? View.GONE : View.VISIBLE);
        }
        attrData.recycle();
    }

    public boolean getIsuFinish() {
        return this.finished;
    }

    public final void markFinished() {
        this.finished = true;
        this.checkBox.setChecked(true);
        // Once finished, the row no longer takes clicks, so a done permission cannot be acted on
        // again.
        this.setClickable(false);
    }
}
