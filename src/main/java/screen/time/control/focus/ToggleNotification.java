/*
 * Holds a notification's parts; updateIcon picks one of two images for the RemoteViews by
 * isActive, stores the views in builder.j and hands builder.a() to notificationHelper.a().
 */
package screen.time.control.focus;

import android.widget.RemoteViews;

import java.io.Serializable;

public final class ToggleNotification implements Serializable {

    public String title;
    public String content;
    public z.s_2 notificationHelper;
    public z.g builder;
    public RemoteViews remoteViews;

    public final void updateIcon(boolean isActive) {
        // Returns without touching the notification while remoteViews is unset.
        if (remoteViews == null) return;

        if (!isActive) {
            remoteViews.setImageViewResource(2131362350, 2131230952);
        } else {
            remoteViews.setImageViewResource(2131362350, 2131230937);
        }

        builder.j = remoteViews;
        notificationHelper.a(builder.a());
    }
}
