package com.kongzue.dialogx.interfaces;

import android.view.View;

import com.kongzue.dialogx.dialogs.InputDialog;

/**
 * Thin interface: DialogX's OnInputDialogButtonClickListener&lt;InputDialog&gt; as the app's
 * listeners implement it (b = onClick with the dialog and the text entered, without the view). The
 * dialog closes after the call.
 */
public interface c extends OnInputDialogButtonClickListener<InputDialog> {
    void b(l1.q_2 dialog, String text);

    @Override
    default boolean onClick(InputDialog dialog, View v, String inputStr) {
        b((l1.q_2) dialog, inputStr);
        return false;
    }
}
