package dialog;

/**
 * Thin class: DialogX's MessageDialog under another name the app's code uses; the same dialog as
 * dialogs.MessageBox, whose public fields show() hands on to MessageDialog. setTitle(id) and
 * getText(id) read the app's strings.
 */
public class DialogBuilder extends dialogs.MessageBox {
    public DialogBuilder() {
        super();
    }

    public DialogBuilder(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        super(title, message, okText, cancelText);
    }

    @Override
    public DialogBuilder setTitle(int titleResId) {
        title = getText(titleResId);
        return this;
    }

    public final CharSequence getText(int id) {
        return getString(id);
    }
}
