/*
 * Turns the text entered in the add-tag input dialog into a new TagRecord and passes both the
 * record and the raw text to a TouchAreaAndTagTask on a worker thread.
 */
package screen.time.control.focus;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class SessionTagDialogListener implements com.kongzue.dialogx.interfaces.c
{
    public final NewSessionActivity activity;

    public final void b(l1.q_2 dialog, String str)
    {
        l1.q_2 inputDialog = (l1.q_2)dialog;

        String systemLanguage = CommonUtils.systemLanguage;

        // The record gets status 0, a 17-digit millisecond timestamp as its code, and the screen's
        // createdTime as both its add and update time.
        TagRecord tagRecord = new TagRecord(
                activity.createdTime,
                (LocalDateTime.now()).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")),
                0,
                str,
                activity.createdTime
        );

        (new Thread(new TouchAreaAndTagTask(activity, str, tagRecord, 2))).start();
    }

    public SessionTagDialogListener(NewSessionActivity activity)
    {
        this.activity = activity;
    }
}
