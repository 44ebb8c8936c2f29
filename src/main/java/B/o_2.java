package B;

import java.util.List;

import screen.time.control.focus.NewSessionActivity;
import screen.time.control.focus.TagRecord;

/**
 * The app's runnable that R8 merged under this name. Kind 3 (NewSessionActivity, the loaded tags),
 * run on the UI thread after SessionDataTask(1): adds a chip for each tag, the edited session's tag
 * selected (or the first one), and shows the block list's app count.
 */
public final class o_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public o_2(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        NewSessionActivity activity = (NewSessionActivity) target;
        for (Object item : (List) payload) {
            TagRecord tag = (TagRecord) item;
            boolean selected = activity.editing && tag.code != null && tag.code.equals(activity.session.tagCode);
            activity.addTagView(tag, selected);
        }
        activity.refreshAppCount();
    }
}
