/*
 * Wraps a horizontal LinearLayout in a scroll view with the scroll bar hidden. The container sizes
 * to its content, and the selection getters return fixed values.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

public class SubscribedScrollView extends HorizontalScrollView {

    public final LinearLayout container;

    public SubscribedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // A WRAP_CONTENT width lets the row grow past the view's width, which is what gives it
        // room to scroll.
        container.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The container is this scroll view's only direct child, since HorizontalScrollView allows
        // just one; other views go inside the container.
        addView(container);
    }

    private void setSubscribedCellViewMargin(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.rightMargin = (int) CommonUtils.dpToPx(getContext(), 16);
        view.setLayoutParams(params);
    }

    public int getSelectedChildIndex() {
        // Always -1; no selection is tracked here, so callers never get a real index.
        return -1;
    }

    public String getSelectedChildDes() {
        // Always null, whatever has been added.
        return null;
    }

    public void setChildSelected(int position) {
        BaseRowLayout defaultView = (BaseRowLayout) container.getChildAt(position);
        Resources resources = defaultView.getResources();
        ResourcesCompat.getDrawable(resources, 2131231063, null);
        throw null;
    }
}
