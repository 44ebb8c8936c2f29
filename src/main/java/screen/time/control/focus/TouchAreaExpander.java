/*
 * A Runnable that widens the tap area of one InsightActivity button by installing a TouchDelegate
 * on observeView. Index 0 picks the daily export button, 1 the proportion period button and every
 * other value the proportion type button. It must run after layout, since getHitRect reads the
 * button's current bounds.
 */
package screen.time.control.focus;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {
    public final InsightActivity activity;
    public final int index;
    public final View observeView;

    public TouchAreaExpander(
            final InsightActivity activity,
            final View observeView,
            final int index
    ) {
        this.index = index;
        this.activity = activity;
        this.observeView = observeView;
    }

    @Override
    public void run() {
        InsightActivity activity = this.activity;
        View target = this.observeView;
        switch (index) {
            case 0:
                String[] dailyPeriodOptions = InsightActivity.dailyPeriodOptions;
                // Each side grows by the pixel value of dpToPx(10); if that is 30 px, a hit rect
                // of 20,30 to 120,70 becomes -10,0 to 150,100.
                int exportPadding = (int) CommonUtils.dpToPx(activity, 10.0F);
                Rect exportRect = new Rect();
                // getHitRect gives bounds in the parent's coordinates, and TouchDelegate expects
                // the coordinates of the view holding it, so observeView should be the button's
                // parent.
                activity.dailyExportButton.getHitRect(exportRect);
                exportRect.top -= exportPadding;
                exportRect.bottom += exportPadding;
                exportRect.left -= exportPadding;
                exportRect.right += exportPadding;
                // A view holds one TouchDelegate, so running two indices on the same observeView
                // keeps only the last.
                target.setTouchDelegate(new TouchDelegate(exportRect, activity.dailyExportButton));
                break;
            case 1:
                String[] proportionDateOptions = InsightActivity.dailyPeriodOptions;
                int periodPadding = (int) CommonUtils.dpToPx(activity, 10.0F);
                Rect proportionDateButtonRect = new Rect();
                activity.proportionPeriodButton.getHitRect(proportionDateButtonRect);
                proportionDateButtonRect.top -= periodPadding;
                proportionDateButtonRect.bottom += periodPadding;
                proportionDateButtonRect.left -= periodPadding;
                proportionDateButtonRect.right += periodPadding;
                target.setTouchDelegate(new TouchDelegate(proportionDateButtonRect, activity.proportionPeriodButton));
                break;
            default:
                String[] proportionTypeOptions = InsightActivity.dailyPeriodOptions;
                int typePadding = (int) CommonUtils.dpToPx(activity, 10.0F);
                Rect proportionTypeButtonRect = new Rect();
                activity.proportionTypeButton.getHitRect(proportionTypeButtonRect);
                proportionTypeButtonRect.top -= typePadding;
                proportionTypeButtonRect.bottom += typePadding;
                proportionTypeButtonRect.left -= typePadding;
                proportionTypeButtonRect.right += typePadding;
                target.setTouchDelegate(new TouchDelegate(proportionTypeButtonRect, activity.proportionTypeButton));
                break;
        }
    }
}
