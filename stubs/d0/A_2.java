package d0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx RecyclerView.Adapter under the name the code uses: a() is getItemCount,
 * c(holder, position) onBindViewHolder, d(parent) onCreateViewHolder without the view type, and the
 * field a (also read as observable) the adapter's observable: b() notifyDataSetChanged, c(i)
 * notifyItemChanged, d(i) notifyItemRemoved, notifyChanged() notifyDataSetChanged.
 */
public abstract class A_2 extends RecyclerView.Adapter<Y_2> {
    public final Observable a = new Observable();
    public final Observable observable = a;

    public abstract int a();

    public abstract void c(Y_2 holder, int position);

    public abstract Y_2 d(RecyclerView parent);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(Y_2 holder, int position) {
        c(holder, position);
    }

    @Override
    public final Y_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return d((RecyclerView) parent);
    }

    public final class Observable {
        public final void b() {
            notifyDataSetChanged();
        }

        public final void c(int position) {
            notifyItemChanged(position);
        }

        public final void d(int position) {
            notifyItemRemoved(position);
        }

        public final void notifyChanged() {
            notifyDataSetChanged();
        }
    }
}
