package z;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Thin class: androidx NotificationCompat.Builder with its fields set directly under the names the app
 * uses (a context, e content intent, f priority, g show when, i visibility, j custom content view,
 * k channel id, m the notification holding icon, flags and when); a() hands them on to
 * NotificationCompat.Builder and builds. The lists b, c, d, n and the flag l keep the builder's
 * defaults.
 */
public final class g {
    public Context a;
    public ArrayList b;
    public ArrayList c;
    public ArrayList d;
    public PendingIntent e;
    public int f;
    public boolean g;
    public int i;
    public RemoteViews j;
    public String k;
    public boolean l;
    public Notification m;
    public ArrayList n;

    public Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(a, k)
                .setContentIntent(e)
                .setSmallIcon(m.icon)
                .setOngoing((m.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setWhen(m.when)
                .setShowWhen(g)
                .setVisibility(i)
                .setPriority(f)
                .setCustomContentView(j);
        return builder.build();
    }
}
