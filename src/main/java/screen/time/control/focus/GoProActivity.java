/*
 * Drives an upgrade screen: onCreate inflates the layout, wires the main button and an image
 * button to GoProClickListener instances, and turns two text views into tappable links whose URLs
 * come from string resources. The isFirstLaunch intent extra, read once into firstLaunch, decides
 * both which listener mode the main button gets and where the back key leads. onClickSubscribe,
 * onClickExit and goToHomeActivity take a View, so they are shaped for use as click handlers.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class GoProActivity extends p1.e_2 {

    /**
     * Kept as a field because onClickSubscribe reads its selected child index after onCreate has
     * assigned it; calling that handler before onCreate would hit a null field.
     */
    public SubscribedScrollView scrollView;

    public boolean firstLaunch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558456);

        ((Application) this.getApplication()).getClass();

        WeakReference<GoProActivity> view = new WeakReference<>(this);

        // Defaults to false, so an intent without the extra gets the mode-1 listener and the
        // normal back behaviour.
        firstLaunch = getIntent().getBooleanExtra("isFirstLaunch", false);
        if (firstLaunch) {
            findViewById(2131362080).setOnClickListener(new GoProClickListener(this, 0));
        } else {
            findViewById(2131362080).setOnClickListener(new GoProClickListener(this, 1));
        }
        ((ImageButton) findViewById(2131362081)).setOnClickListener(new GoProClickListener(this, 2));

        ((Application) this.getApplication()).getClass();
        scrollView = findViewById(2131362094);
        SubscribedScrollView contentScroll = findViewById(2131362078);
        scrollView.getClass();
        contentScroll.getClass();

        TextView textAgreement = findViewById(2131362083);
        String urlAgreement = getString(2131886418);
        String privacyUrl = getString(2131886417);

        TextView textSub = findViewById(2131362092);
        SpannableString spannableAgreement = new SpannableString(getString(2131886616));
        // The span covers the whole string, from 0 to its length, so every character of the label
        // opens the same URL in the given colour.
        spannableAgreement.setSpan(new ColoredUrlSpan(urlAgreement, getColor(2131100396)), 0, spannableAgreement.length(), 33);
        textSub.setText(spannableAgreement);
        // Without LinkMovementMethod the text view does not pass taps to the span, and the link
        // would not respond.
        textSub.setMovementMethod(LinkMovementMethod.getInstance());

        TextView textPrivacy = findViewById(2131362090);
        SpannableString spannablePrivacy = new SpannableString(getString(2131886564));
        spannablePrivacy.setSpan(new ColoredUrlSpan(privacyUrl, getColor(2131100396)), 0, spannablePrivacy.length(), 33);
        textPrivacy.setText(spannablePrivacy);
        textPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onBackPressed() {
        // On first launch, back leads to the home screen instead of leaving
        if (firstLaunch) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(536870912);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public void onClickSubscribe(View view) {
        int selectedIndex = scrollView.getSelectedChildIndex();
        // A value of -1 is treated as no selection, in which case nothing further runs.
        if (selectedIndex != -1) {
            ((Application) this.getApplication()).getClass();
        }
    }

    public void onClickExit(View view) {
        setResult(-1, new Intent());
        finish();
    }

    public void goToHomeActivity(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((Application) this.getApplication()).getClass();

        WeakReference<GoProActivity> view = new WeakReference<>(null);
    }

}
