package d0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx RecyclerView.ItemDecoration under the name the code uses: a(outRect, view) is
 * getItemOffsets without the parent and state.
 */
public abstract class F extends RecyclerView.ItemDecoration {
    public abstract void a(Rect outRect, View view);

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        a(outRect, view);
    }
}
