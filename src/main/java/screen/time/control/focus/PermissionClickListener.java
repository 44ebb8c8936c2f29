/*
 * Opens the system screen for, or asks for, the permission that one row of PermissionFragment
 * stands for, chosen by the action code given at construction. Codes 0 to 2 open usage access, app
 * notification and overlay settings. Code 3 asks at runtime for two package-query permissions. Any
 * other code asks to ignore battery optimisation unless the app already does.
 */
package screen.time.control.focus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public final class PermissionClickListener implements View.OnClickListener
{
    public final int action;
    public final PermissionFragment fragment;

    @Override
    public final void onClick(View view)
    {
        switch (this.action)
        {
            case 0:

                PermissionFragment fragment = this.fragment;

                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");

                fragment.K(intent);
                return;

            case 1:

                fragment = this.fragment;

                intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");

                // The notification settings screen is opened for this app's package, read from the
                // fragment's application context.
                intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.appContext.getPackageName());
                fragment.K(intent);
                return;

            case 2:

                fragment = this.fragment;

                intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");

                fragment.K(intent);
                return;

            case 3:
                fragment = this.fragment;

                Context context = fragment.appContext;
                String permission = "com.android.permission.GET_INSTALLED_APPS";

                // Each permission is requested only when its check returns nonzero, each with its
                // own request code so the two results can be told apart.
                int returnValue = z.c.a(context, permission);

                if (returnValue != 0)
                {
                    Activity activity = fragment.host;
                    String[] permissions = new String[] { "com.android.permission.GET_INSTALLED_APPS" };

                    z.c.h(activity, permissions, 114514);
                }

                context = fragment.appContext;
                permission = "android.permission.QUERY_ALL_PACKAGES";

                returnValue = z.c.a(context, permission);

                if (returnValue != 0)
                {
                    Activity activity = fragment.host;
                    String[] permissions = new String[] { "android.permission.QUERY_ALL_PACKAGES" };

                    z.c.h(activity, permissions, 1919810);
                }

                // Whether or not a request was made, the worker thread starts while the fragment's
                // installedAppsGranted flag is false.
                if (!fragment.installedAppsGranted)
                {
                    (new Thread(new I0.b_2(14, fragment))).start();
                }

                return;

            default:
                fragment = this.fragment;

                // Nothing is opened when the app already ignores battery optimisation.
                if (PermissionFragment.isBatteryOptimizationIgnored(fragment.appContext))
                {
                    break;
                }

                // The package: URI names this app. If starting the screen throws, the exception is
                // logged under the package name and the click does nothing more.
                try
                {
                    intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    Uri packageUri = Uri.parse("package:" + fragment.appContext.getPackageName());

                    intent.setData(packageUri);
                    fragment.K(intent);
                }
                catch (Exception e)
                {
                    Log.e(fragment.appContext.getPackageName(), e.toString());
                }

                break;
        }
    }

    public PermissionClickListener(PermissionFragment permissionFragment, int action)
    {
        this.action = action;
        this.fragment = permissionFragment;
    }
}
