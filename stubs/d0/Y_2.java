package d0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx RecyclerView.ViewHolder under the name the code uses.
 */
public abstract class Y_2 extends RecyclerView.ViewHolder {
    public Y_2(View itemView) {
        super(itemView);
    }
}
