package screen.time.control.focus;

/**
 * Loads the stored settings off the UI thread, then refreshes the settings views on it
 */
public final class SettingsRefreshTask implements Runnable {
    public final int action;
    public final SettingsActivity activity;

    public SettingsRefreshTask(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 -> {
                // Action 0 reads the database on the calling thread, then posts action 1 to the UI
                // thread to update the views.
                activity.settings = AppDatabase.getInstance(null).settingsDao().loadSettings();
                activity.runOnUiThread(new SettingsRefreshTask(activity, 1));
            }
            default -> {
                // Runs on the UI thread after action 0 has filled storedSettings; settings are
                // applied before the rows are refreshed.
                activity.applyStoredSettings();
                activity.refreshRows();
            }
        }

    }
}
