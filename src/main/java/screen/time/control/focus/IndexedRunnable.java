package screen.time.control.focus;

/**
 * The name SettingsActivity starts its settings save under: hands on to BackgroundTask with the
 * same task type and payload (type 2 saves a SettingsActivity's settings).
 */
public final class IndexedRunnable implements Runnable {
    public final BackgroundTask task;

    public IndexedRunnable(int taskType, Object payload) {
        task = new BackgroundTask(taskType, payload);
    }

    @Override
    public final void run() {
        task.run();
    }
}
