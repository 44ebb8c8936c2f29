package com.kongzue.dialogx.interfaces;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * Thin interface: DialogX's OnDialogButtonClickListener&lt;MessageDialog&gt; as the app's listeners
 * implement it (a = onClick without the view). The dialog closes after the call.
 */
public interface g extends OnDialogButtonClickListener<MessageDialog> {
    void a(dialogs.MessageBox dialog);

    @Override
    default boolean onClick(MessageDialog dialog, View v) {
        a(dialog instanceof dialogs.MessageBox ? (dialogs.MessageBox) dialog : null);
        return false;
    }
}
