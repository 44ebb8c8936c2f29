/*
 * Lets the user mark success and failed records for deletion and confirm through a dialog. Each
 * row click flips its check icon, a boolean flag and the row's accessibility description together,
 * so the three stay in step. The delete button builds a confirmation dialog step by step, and both
 * exit paths return RESULT_OK before finishing.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class ClearDataActivity extends base.BaseActivity {
    public static final int FLAG_NONE = 0;
    
    public boolean successToggled = false;
    public boolean failedToggled = false;
    public ImageView successIcon;
    public ImageView failedIcon;

    /**
     * VISIBLE becomes INVISIBLE; INVISIBLE or GONE both become VISIBLE.
     */
    public static void toggleVisibility(ImageView view) {
        int targetVisibility = view.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        view.setVisibility(targetVisibility);
    }

    @Override
    public final void onBackPressed() {
        // The result is set before finish so the caller receives it.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    public void onClickDeleteButton(View view) {
        dialog.DialogBuilder dialogBuilder = new dialog.DialogBuilder();
        int titleResId = 2131886123;
        dialogBuilder.setTitle(titleResId);
        
        int messageResId = 2131886183;
        CharSequence messageText = dialogBuilder.getText(messageResId);
        dialogBuilder.message = messageText;
        
        // The dialog is refreshed after each field change so the shown text matches the builder's
        // fields.
        dialogBuilder.refreshUI();
        
        int cancelResId = 2131886099;
        CharSequence cancelText = dialogBuilder.getText(cancelResId);
        dialogBuilder.cancelText = cancelText;
        
        dialogBuilder.refreshUI();
        
        base.ColorSpec colorSpec = new base.ColorSpec();
        // Opaque red, equal to Color.RED, marks the confirm text as destructive.
        colorSpec.color = -65536;
        dialogBuilder.okTextStyle = colorSpec;
        
        dialogBuilder.refreshUI();
        
        DialogActionListener listener = new DialogActionListener(this, 0);
        int deleteResId = 2131886122;
        CharSequence deleteText = dialogBuilder.getText(deleteResId);
        dialogBuilder.okText = deleteText;
        
        dialogBuilder.okListener = listener;
        dialogBuilder.refreshUI();
        dialogBuilder.show();
    }

    public void onClickExit(View view) {
        Intent result = new Intent();
        setResult(RESULT_OK, result);
        finish();
    }

    public void onClickFailedDataDelete(View view) {
        toggleVisibility(failedIcon);
        failedToggled = !failedToggled;
        
        // The description follows the flag, not the icon, so it matches the icon only while both
        // started in step.
        int contentDesResId = failedToggled ? 
                2131886346 : 
                2131886345;
        String contentDesc = getString(contentDesResId);
        view.setContentDescription(contentDesc);
    }

    public void onClickSuccessfulDataDelete(View view) {
        toggleVisibility(successIcon);
        successToggled = !successToggled;
        
        int contentDesResId = successToggled ? 
                2131886346 : 
                2131886345;
        String contentDesc = getString(contentDesResId);
        view.setContentDescription(contentDesc);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558436);
        
        successIcon = findViewById(2131361971);
        failedIcon = findViewById(2131361970);
        
        View backButton = findViewById(2131361969);
        ClearDataClickListener backListener = new ClearDataClickListener(this, 0);
        backButton.setOnClickListener(backListener);
        
        View deleteButton = findViewById(2131361966);
        ClearDataClickListener deleteListener = new ClearDataClickListener(this, 1);
        deleteButton.setOnClickListener(deleteListener);
        
        View successContainer = findViewById(2131361968);
        ClearDataClickListener successClickListener = new ClearDataClickListener(this, 2);
        successContainer.setOnClickListener(successClickListener);
        // Both rows start with the description matching a false flag, which the click handlers
        // assume.
        String successDesc = getString(2131886345);
        successContainer.setContentDescription(successDesc);
        
        View failedContainer = findViewById(2131361967);
        ClearDataClickListener failedClickListener = new ClearDataClickListener(this, 3);
        failedContainer.setOnClickListener(failedClickListener);
        String failedDesc = getString(2131886345);
        failedContainer.setContentDescription(failedDesc);
    }
}
