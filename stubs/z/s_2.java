package z;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Thin class: androidx NotificationManagerCompat under the name the app uses (new s_2(ctx) = from(ctx),
 * field b = the framework NotificationManager, a(n) = notify(100, n): the app posts only notification
 * 100, the timer's).
 */
public final class s_2 {
    public final NotificationManager b;
    public final NotificationManagerCompat compat;

    public s_2(Context context) {
        compat = NotificationManagerCompat.from(context);
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(Notification notification) {
        compat.notify(100, notification);
    }
}
