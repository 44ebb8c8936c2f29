/*
 * Holds one app row's package name, label and icon in final fields that the constructor sets once;
 * AppListAdapter reads them when binding a row.
 */
package screen.time.control.focus;

import android.graphics.drawable.Drawable;

public final class AppEntry {
    public final String packageName;
    public final String label;
    public final Drawable icon;

    public AppEntry(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
