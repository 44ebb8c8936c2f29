/*
 * Background job that builds the two statistics objects InsightActivity shows and then hands back
 * to the UI thread. rangeType 0 builds both from the given ranges, while -1 and 1 shift one
 * existing object into the other slot and build only the new one.
 */
package screen.time.control.focus;

import android.util.Pair;

import ui.sheet.DeferredAction;

public final class InsightDataLoader implements Runnable {

    public final InsightActivity activity;
    public final int rangeType;
    /**
     * Raw Pair types; previousRange feeds dailyTask and currentRange feeds proportionTask.
     */
    public final Pair previousRange, currentRange;

    public InsightDataLoader(InsightActivity activity, int rangeType, Pair previousRange, Pair currentRange) {
        this.activity = activity;
        this.rangeType = rangeType;
        this.previousRange = previousRange;
        this.currentRange = currentRange;
    }

    @Override
    public final void run() {
        InsightActivity activity = this.activity;
        Pair previousRange = this.previousRange;
        Pair currentRange = this.currentRange;
        int rangeType = this.rangeType;
        // SessionStats2 objects are built on this background thread; for any rangeType other than
        // 0, -1 or 1 neither field changes, but the UI action is still posted.
        if (rangeType == 0) {
            activity.dailyTask = new SessionStats2(previousRange);
            activity.proportionTask = new SessionStats2(currentRange);
        } else if (rangeType == -1) {
            activity.dailyTask = activity.proportionTask;
            activity.proportionTask = new SessionStats2(currentRange);
        } else if (rangeType == 1) {
            activity.proportionTask = activity.dailyTask;
            activity.dailyTask = new SessionStats2(previousRange);
        }
        // Kind 28 reads the activity through an InsightLoader, so it gets one on the same activity.
        activity.runOnUiThread(new DeferredAction(28, new InsightLoader(activity, null, null, null, null, null)));
    }
}
