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
                // The extra is put on a copy of the shared intent, so action 0 keeps launching
                // it without the extra.
                Intent intent = new Intent(this.intent);
                intent.putExtra("restart", true);
                activity.startActivity(intent);
            }
        }
    }
}
