package dialogs;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * Thin class: DialogX's MessageDialog (com.kongzue.dialogx.dialogs.MessageDialog) under the readable
 * member names the app's code uses. The public fields are handed on to MessageDialog by refreshUi()
 * and show(); l1.w_2 is the same dialog under the member names the app uses.
 */
public class MessageBox extends MessageDialog {
    public boolean cancelable = true;
    public MessageBox self;
    public float cornerRadius = -1.0f;
    public CharSequence title;
    public CharSequence message;
    public CharSequence okText;
    public CharSequence cancelText;
    public p1.g okTextStyle;
    public OnDialogButtonClickListener<MessageDialog> okListener;
    public OnDialogButtonClickListener<MessageDialog> cancelListener;

    public MessageBox() {
        super();
    }

    public MessageBox(int unused) {
        super();
    }

    public MessageBox(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        super();
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    @Override
    public String getString(int id) {
        return BaseDialog.getContext() == null ? null : BaseDialog.getContext().getString(id);
    }

    /** Hands the public fields on to MessageDialog and refreshes a shown dialog. */
    public void refreshUi() {
        setTitle(title);
        setMessage(message);
        setOkButton(okText);
        setCancelButton(cancelText);
        setCancelable(cancelable);
        setRadius(cornerRadius);
        if (okTextStyle != null) {
            setOkTextInfo(okTextStyle.apply());
        }
        setOkButtonClickListener(okListener);
        setCancelButtonClickListener(cancelListener);
    }

    @Override
    public MessageDialog show() {
        refreshUi();
        return super.show();
    }
}
