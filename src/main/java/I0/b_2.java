package I0;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import screen.time.control.focus.PermissionFragment;
import screen.time.control.focus.WelcomeActivity;

/**
 * Runnables picked by kind:
 * 13 (WelcomeActivity, first launch): remembers that the onboarding has been seen, so the next
 * start opens Home;
 * 14 (PermissionFragment, worker thread): installed-app access counts as granted when another
 * app that is not part of the system is visible, then the cells are refreshed on the UI thread.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13 -> ((WelcomeActivity) target).application.getSharedPreferences("app_prefs", 0)
                    .edit().putBoolean("isFirstLaunch", false).apply();
            default -> {
                PermissionFragment fragment = (PermissionFragment) target;
                String ownPackage = fragment.appContext.getPackageName();
                boolean othersVisible = false;
                for (PackageInfo info : fragment.appContext.getPackageManager().getInstalledPackages(0)) {
                    if (!info.packageName.equals(ownPackage) && info.applicationInfo != null
                            && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        othersVisible = true;
                        break;
                    }
                }
                fragment.installedAppsGranted = othersVisible;
                new Handler(Looper.getMainLooper()).post(fragment::refreshPermissionStates);
            }
        }
    }
}
