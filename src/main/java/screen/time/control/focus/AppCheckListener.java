/*
 * Handles a tap on one app row. It flips the row's checkbox, then adds or removes the entry's
 * package name in the adapter's selected packages to match the new state. Finally it passes the
 * adapter's item count and checked count to the activity, cast to AppListActivity, so the
 * selection UI is refreshed.
 */
package screen.time.control.focus;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class AppCheckListener implements View.OnClickListener {
    public final AppEntry entry;
    public final AppListAdapter adapter;
    public final AppViewHolder holder;

    public AppCheckListener(AppListAdapter adapter, AppViewHolder holder, AppEntry entry) {
        this.adapter = adapter;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        MaterialCheckBox checkbox = this.holder.checkBox;
        checkbox.setChecked(!checkbox.isChecked());

        if (this.holder.checkBox.isChecked()) {
            this.adapter.selectedPackages.add(this.entry.packageName);
        } else {
            this.adapter.selectedPackages.remove(this.entry.packageName);
        }

        AppListAdapter adapter = this.adapter;
        Marker activity = adapter.activity;
        int itemCount = adapter.items.size();
        int checkedItems = adapter.getCheckedCount();
        ((AppListActivity) activity).updateSelectionUi(itemCount, checkedItems);
    }
}
