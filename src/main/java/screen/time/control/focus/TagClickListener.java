/*
 * Handles clicks on a TagView. Code 0 asks the user to confirm removing the tag, and any other
 * code selects the tag.
 */
package screen.time.control.focus;

import android.graphics.Color;
import android.view.View;

import dialogs.MessageBox;
import textstyle.TextStyle;

public final class TagClickListener implements View.OnClickListener {
    public final TagView tagView;
    public final int action;

    public TagClickListener(TagView tagView, int action) {
        this.action = action;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Prepending the empty string turns a null tag name into the text "null" instead
                // of passing a null argument.
                String dialogTitle = tagView.getContext().getString(R.string.hint_remove_tag, "" + tagView.tag.tagName);
                String dialogMessage = tagView.getContext().getString(R.string.message_remove_tag);
                // create and show the dialog
                MessageBox dialog = new MessageBox(0);
                dialog.cancelable = true;
                dialog.self = dialog;
                dialog.cornerRadius = -1.0f;
                dialog.title = dialogTitle;
                dialog.message = dialogMessage;
                dialog.okText = (dialog.getString(R.string.button_yes));
                dialog.refreshUi();
                TextStyle okStyle = new TextStyle();
                okStyle.color = Color.RED;
                dialog.okTextStyle = okStyle;
                dialog.refreshUi();
                // Confirming runs DialogActionListener with code 1. On that path it removes this
                // tag from its GridLayout parent and starts background task 3.
                DialogActionListener listener = new DialogActionListener(tagView, 1);
                dialog.cancelText = (dialog.getString(R.string.button_cancel));
                dialog.okListener = listener;
                dialog.refreshUi();
                dialog.show();
            }
            // Codes 1 and above, and negative codes, all call select.
            case 1 -> tagView.select();
            default -> tagView.select();
        }
    }
}
