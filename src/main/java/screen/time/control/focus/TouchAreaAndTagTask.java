package screen.time.control.focus;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Kind picks the job. Kind 1 (InsightActivity, view, parent): enlarges the view's touch area on its
 * parent by 10dp on each side, like TouchAreaExpander does for the Insight buttons; posted, so it
 * runs after layout. Kind 2: see below (the session editor's new tag).
 */
public final class TouchAreaAndTagTask implements Runnable {
    public final Object owner;
    public final Object subject;
    public final Object extra;
    public final int kind;

    public TouchAreaAndTagTask(Object owner, Object subject, Object extra, int kind) {
        this.owner = owner;
        this.subject = subject;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                View view = (View) subject;
                int padding = (int) CommonUtils.dpToPx(view.getContext(), 10.0F);
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.inset(-padding, -padding);
                ((View) extra).setTouchDelegate(new TouchDelegate(rect, view));
                break;
            }
            case 2: {
                // Kind 2 (NewSessionActivity, name, TagRecord), on a worker thread: adds the tag typed
                // in the session editor. An empty name is dropped; a name already used shows the
                // "already exists" box (SessionDataTask 0).
                NewSessionActivity activity = (NewSessionActivity) owner;
                String name = (String) subject;
                TagRecord tag = (TagRecord) extra;
                if (name == null || name.trim().isEmpty()) {
                    break;
                }
                AppDatabase database = AppDatabase.getInstance(null);
                if (SessionDataTask.idOf(database, "SELECT id FROM TagRecord WHERE t_tagName = ?", name) != 0) {
                    activity.runOnUiThread(new SessionDataTask(activity, 0));
                    break;
                }
                TagDao dao = database.tagDao();
                database.b();
                database.c();
                try {
                    dao.insertion.insert(tag);
                    database.p();
                } finally {
                    database.l();
                }
                tag.id = SessionDataTask.idOf(database, "SELECT id FROM TagRecord WHERE t_code = ?", tag.code);
                activity.runOnUiThread(() -> activity.addTagView(tag, false));
                break;
            }
        }
    }
}
