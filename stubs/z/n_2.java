package z;

import android.app.NotificationManager;

/**
 * Thin class: NotificationManagerCompat's areNotificationsEnabled() check under the name the app uses,
 * taking the framework NotificationManager (s_2.b).
 */
public final class n_2 {
    public static boolean a(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
