package screen.time.control.focus;

import android.content.Context;

/**
 * The permission checks HomeActivity makes on resume. They are the same checks the permission
 * page makes, so they hand on to PermissionFragment's.
 */
public final class PermissionHelper {

    public static boolean hasUsageAccess(Context context) {
        return PermissionFragment.hasUsageStatsAccess(context);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        return PermissionFragment.isBatteryOptimizationIgnored(context);
    }
}
