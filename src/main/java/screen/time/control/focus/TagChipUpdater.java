package screen.time.control.focus;

import java.util.List;

/**
 * Kind 3 (NewSessionActivity, the loaded tags), run on the UI thread after SessionDataTask(1): adds
 * a chip for each tag, the edited session's tag selected (or the first one), and shows the block
 * list's app count.
 */
public final class TagChipUpdater implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public TagChipUpdater(Object target, int kind, Object payload) {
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
