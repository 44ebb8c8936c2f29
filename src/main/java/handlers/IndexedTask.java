package handlers;

/**
 * HandlerTask under the name InsightActivity starts its weekly load with: the same task, nothing of
 * its own.
 */
public final class IndexedTask extends HandlerTask {
    public IndexedTask(int arg, int kind, Object target) {
        super(arg, kind, target);
    }
}
