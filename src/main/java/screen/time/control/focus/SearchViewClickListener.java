package screen.time.control.focus;

import android.view.View;

/**
 * Kind 5 (ChoseSessionActivity): a tap on the search view opens its query field.
 */
public final class SearchViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SearchViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((ChoseSessionActivity) target).searchView.setIconified(false);
    }
}
