/*
 * Shows a list of AppEntry rows, each with an icon, a label and a checkbox whose checked state
 * mirrors whether the row's package is in a shared selection set. d builds a row holder from the
 * item_select_app layout, c fills it for one position, and a reports the row count. The set and
 * the list are held by reference, so changes made to them elsewhere show up on the next bind. Taps
 * go to the row container, where an AppCheckListener gets the adapter, holder and entry.
 */
package screen.time.control.focus;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.HashSet;
import java.util.List;

public final class AppListAdapter extends d0.A_2 {
    /**
     * The same HashSet object the caller passed in; whether a package name is in it decides that
     * row's checked state.
     */
    public final HashSet selectedPackages;
    public final List items;
    /**
     * Typed as Marker; the constructor stores the AppListActivity it is given here.
     */
    public final Marker activity;
    public final int checkedColor;
    public final int uncheckedColor;

    /**
     * The rows whose package is selected; selected packages not in the list (uninstalled) don't count.
     */
    public final int getCheckedCount() {
        int count = 0;
        for (Object item : this.items) {
            // The cast requires every element of items to be an AppEntry.
            if (this.selectedPackages.contains(((AppEntry) item).packageName)) {
                count++;
            }
        }
        return count;
    }

    public AppListAdapter(List items, HashSet selectedPackages, AppListActivity activity, int checkedColor, int uncheckedColor) {
        this.items = items;
        this.selectedPackages = selectedPackages;
        this.activity = activity;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void c(d0.Y_2 holder, int position) {
        AppViewHolder appHolder = (AppViewHolder) holder;
        AppEntry entry = (AppEntry) this.items.get(position);
        // A null entry leaves the holder's views exactly as they were.
        if (entry != null) {
            appHolder.icon.setImageDrawable(entry.icon);
            String label = entry.label;
            appHolder.label.setText(label);
            appHolder.icon.setContentDescription(label);
            HashSet selectedPackages = this.selectedPackages;
            MaterialCheckBox checkBox = appHolder.checkBox;
            String packageName = entry.packageName;
            if (selectedPackages != null && selectedPackages.contains(packageName)) {
                checkBox.setChecked(true);
            }
            // A ColorStateList uses the first state set that matches, so an unchecked box takes
            // the first color and a checked box the second.
            int[][] states = new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
            int checkedColor = this.checkedColor;
            int uncheckedColor = this.uncheckedColor;
            int[] colors = new int[]{uncheckedColor, checkedColor};
            ColorStateList selectionColors = new ColorStateList(states, colors);
            checkBox.setButtonTintList(selectionColors);
            // The box itself ignores taps; the click listener is set on the row container instead.
            checkBox.setClickable(false);
            // Holders are reused across positions, so the box is cleared first; otherwise a row
            // checked for an earlier package would stay checked for this one.
            checkBox.setChecked(false);
            if (selectedPackages != null && selectedPackages.contains(packageName)) {
                checkBox.setChecked(true);
            }
            AppCheckListener listener = new AppCheckListener(this, appHolder, entry);
            // A new listener on each bind keeps the click tied to this position's entry.
            appHolder.container.setOnClickListener(listener);
        }
    }

    @Override
    public final d0.Y_2 d(RecyclerView parent) {
        // With attachToRoot false, parent only supplies layout params and the inflated view comes
        // back unattached.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_app, parent, false);
        AppViewHolder holder = new AppViewHolder(itemView);
        holder.container = (LinearLayout) itemView.findViewById(R.id.itemSelectAppContainer);
        holder.checkBox = (MaterialCheckBox) itemView.findViewById(R.id.itemSelectAppCheckBoxView);
        holder.icon = (ImageView) itemView.findViewById(R.id.itemSelectAppIconView);
        holder.label = (TextView) itemView.findViewById(R.id.itemSelectAppLabelView);
        return holder;
    }
}
