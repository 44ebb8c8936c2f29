package screen.time.control.focus;

import android.view.View;

/**
 * Opens the screen behind one of Home's four cards. The index is the card's: 0 today's focus and
 * 2 today's interruptions open the insights, 1 the session count opens the session chooser, and 3
 * the block-list size opens the block-list picker.
 */
public final class CardClickListener implements ClickCallback {
    public final HomeActivity activity;
    public final int index;

    public CardClickListener(HomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 1 -> activity.onClickSessionFocusCard(view);
            case 3 -> activity.onClickSessionBlocklistCard(view);
            default -> activity.onClickTodayFocusCard(view);
        }
    }
}
