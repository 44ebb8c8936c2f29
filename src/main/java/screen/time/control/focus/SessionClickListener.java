/*
 * Routes a click on one of NewSessionActivity's buttons to the matching handler, chosen by the
 * action code fixed at construction: 0 exit, 1 delete session, 2 delete tag, 3 add tag, and any
 * other code saves the session.
 */
package screen.time.control.focus;

import android.view.View;

public final class SessionClickListener implements View.OnClickListener
{
    public final int action;
    public final NewSessionActivity activity;

    @Override
    public final void onClick(View view)
    {
        switch (this.action)
        {
            case 0:
                this.activity.onClickExit(view);
                break;

            case 1:
                this.activity.onClickDeleteSessionButton(view);
                break;

            case 2:
                this.activity.onClickDeleteTagButton(view);
                break;

            case 3:
                this.activity.onClickPlusTagButton(view);
                break;

            // Code 4, used for the save button, lands here.
            default:
                this.activity.onClickSaveSessionButton(view);
                break;
        }
    }

    public SessionClickListener(NewSessionActivity newSessionActivity, int action)
    {
        this.action = action;
        this.activity = newSessionActivity;
    }
}
