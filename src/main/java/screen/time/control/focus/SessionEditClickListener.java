package screen.time.control.focus;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * Kind 19 (SessionListAdapter, its row holder): a tap on a session row opens the editor for that
 * session, with its position as "index"; the chooser's onActivityResult then replaces or removes
 * the row.
 */
public final class SessionEditClickListener implements ClickCallback {
    public final Object target;
    public final Object holder;
    public final int kind;

    public SessionEditClickListener(Object target, Object holder, int kind, boolean unused) {
        this.target = target;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SessionListAdapter adapter = (SessionListAdapter) target;
        int position = ((SessionViewHolder) holder).getAbsoluteAdapterPosition();
        ChoseSessionActivity activity = (ChoseSessionActivity) adapter.activity;
        Intent intent = new Intent(activity, NewSessionActivity.class);
        intent.putExtra("index", position);
        intent.putExtra("session", (Serializable) activity.sessions.get(position));
        activity.startActivityForResult(intent, 10);
    }
}
