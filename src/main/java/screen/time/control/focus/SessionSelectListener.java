/*
 * Returns the tapped session to the caller. On a click it reads the holder's current position,
 * takes the session at that index from ChoseSessionActivity's sessions list, puts it in the result
 * intent under "session" with RESULT_OK, and finishes the activity.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

public final class SessionSelectListener implements View.OnClickListener {
    public final SessionListAdapter adapter;
    public final SessionViewHolder holder;

    public SessionSelectListener(SessionListAdapter adapter, SessionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position = this.holder.getAbsoluteAdapterPosition();
        // A holder that is detached or being rebound has no position, and no session to return.
        if (position == RecyclerView.NO_POSITION) return;
        ChoseSessionActivity activity = (ChoseSessionActivity) this.adapter.activity;
        activity.getClass();
        Intent intent = new Intent();
        // The index is looked up in activity.sessions, not in the adapter's list, so the two must
        // keep the same order.
        intent.putExtra("session", (Serializable) activity.sessions.get(position));
        activity.setResult(-1, intent);
        activity.finish();
    }
}
