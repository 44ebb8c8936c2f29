package screen.time.control.focus;

import android.content.Intent;
import android.view.View;

public final class SessionIntentClickListener implements View.OnClickListener {
    public final Intent intent;
    public final EndedSessionActivity activity;
    public final int action;

    public SessionIntentClickListener(EndedSessionActivity activity, Intent intent, int action) {
        this.action = action;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Action 0 launches the intent exactly as it was given.
            case 0 -> activity.startActivity(intent);
            default ->{
                // The extra goes on a copy, so the shared intent of action 0 stays without it.
                activity.startActivity(new Intent(intent).putExtra("restart", true));
            }
        }
    }
}
