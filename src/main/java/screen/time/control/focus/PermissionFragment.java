/*
 * Shows a permission page of five cells and tracks which grants are in place. t() inflates the
 * page, keeps the host and the application context, and gives each cell a PermissionClickListener
 * with its own index. Each call to y() re-reads the states through refreshPermissionStates(): a
 * cell is marked finished once its check passes and is skipped after that, while three flags
 * record usage stats, floating window and installed apps. When all three flags are true, the
 * listener in listenerRef is told through onConsentAccepted().
 */
package screen.time.control.focus;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class PermissionFragment extends androidx.fragment.app.q_2 {

    // ── Fields ───────────────────────────────────────────────────────────────
    public final WeakReference<ConsentCallback> listenerRef;
    public PermissionInfoCellView floatingWindowCell;
    public PermissionInfoCellView usageStatsCell;
    public PermissionInfoCellView installedAppsCell;
    public PermissionInfoCellView notificationCell;
    public PermissionInfoCellView batteryCell;
    public f.i_2 host;
    public Context appContext;
    /**
     * Nothing in this class sets these three flags back to false, and together they decide when
     * onConsentAccepted() is called.
     */
    public boolean usageStatsGranted    = false;
    public boolean installedAppsGranted = false;
    public boolean floatingWindowGranted = false;
    public View rootView;

    // ── Constructor ──────────────────────────────────────────────────────────
    public PermissionFragment(ConsentCallback listener) {
        // The listener is held weakly, so this page does not keep it reachable; once it is
        // collected, get() returns null and the consent callback is skipped.
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * The constructor a fragment manager re-creates the page with; it has no listener.
     */
    public PermissionFragment() {
        this(null);
    }

    // ── Static helpers ───────────────────────────────────────────────────────
    public static boolean isBatteryOptimizationIgnored(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null
                ? pm.isIgnoringBatteryOptimizations(context.getPackageName())
                : false;
    }

    public static boolean hasUsageStatsAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                context.getPackageName());
        // When the op mode is MODE_DEFAULT, the answer falls back to the PACKAGE_USAGE_STATS
        // permission check; any other mode counts only if it is MODE_ALLOWED, so MODE_IGNORED or
        // MODE_ERRORED gives false.
        return (mode == AppOpsManager.MODE_DEFAULT)
                ? context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                        == PackageManager.PERMISSION_GRANTED
                : mode == AppOpsManager.MODE_ALLOWED;
    }

    // ── Fragment callbacks ───────────────────────────────────────────────────
    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(2131558477, container, false);
        androidx.fragment.app.s_2 hostCallback = s;
        host    = hostCallback == null ? null : (f.i_2) hostCallback.a;
        appContext = E().getApplicationContext();

        usageStatsCell = rootView.findViewById(R.id.usage_stats_item);
        // Indexes 0 to 4 go to usage stats, notification, floating window, installed apps and
        // battery, in that order.
        usageStatsCell.setOnClickListener(
                new PermissionClickListener(this, 0));

        notificationCell = rootView.findViewById(R.id.notification_item);
        notificationCell.setOnClickListener(
                new PermissionClickListener(this, 1));

        floatingWindowCell = rootView.findViewById(R.id.floating_window_item);
        floatingWindowCell.setOnClickListener(
                new PermissionClickListener(this, 2));

        installedAppsCell = rootView.findViewById(R.id.installed_app_item);
        installedAppsCell.setOnClickListener(
                new PermissionClickListener(this, 3));

        batteryCell = rootView.findViewById(R.id.battery_item);
        batteryCell.setOnClickListener(
                new PermissionClickListener(this, 4));

        return rootView;
    }

    @Override
    public final void x(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Either request code counts, and only the first result is read; an empty result array, or
        // a first value other than 0 (PERMISSION_GRANTED), leaves the flag unchanged. The
        // installed apps cell itself is updated on the next refresh.
        if ((requestCode == 114514 || requestCode == 1919810)
                && grantResults.length > 0
                && grantResults[0] == 0) {
            installedAppsGranted = true;
        }
    }

    @Override
    public final void y() {
        C = true;
        // Each call re-checks every cell that is not yet finished, so any grant made since the
        // last call is picked up.
        refreshPermissionStates();
    }

    // ── Permission state refresh ─────────────────────────────────────────────
    public final void refreshPermissionStates() {
        // Installed apps
        if (!installedAppsGranted) {
            // The query runs only while the flag is false, so a grant already recorded by x() is
            // kept rather than overwritten.
            installedAppsGranted =
                    z.c.a(appContext, "com.android.permission.GET_INSTALLED_APPS")
                            == PackageManager.PERMISSION_GRANTED;
        }

        // Usage stats
        if (!usageStatsCell.getIsuFinish() && hasUsageStatsAccess(appContext)) {
            // The flag is set in the same branch that finishes the cell, and a finished cell is
            // skipped on later calls.
            usageStatsCell.markFinished();
            usageStatsGranted = true;
        }

        // Notification
        if (!notificationCell.getIsuFinish()) {
            // The notification result only marks the cell and sets no flag, so it does not gate
            // onConsentAccepted(); the battery check below works the same way.
            z.s_2 nm = new z.s_2(appContext);
            if (z.n_2.a(nm.b)) {
                notificationCell.markFinished();
            }
        }

        // Floating window
        if (!floatingWindowCell.getIsuFinish() && Settings.canDrawOverlays(appContext)) {
            floatingWindowCell.markFinished();
            floatingWindowGranted = true;
        }

        // Installed apps (second check for UI)
        if (!installedAppsCell.getIsuFinish() && installedAppsGranted) {
            installedAppsCell.markFinished();
        }

        // Battery optimization
        if (!batteryCell.getIsuFinish() && isBatteryOptimizationIgnored(appContext)) {
            batteryCell.markFinished();
        }

        // Notify listener once all critical permissions granted
        if (usageStatsGranted && floatingWindowGranted && installedAppsGranted) {
            ConsentCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onConsentAccepted();
            }
        }
    }
}
