/*
 * Walks a new user through a five-step onboarding. Each press of the continue button raises
 * currentStep, capped at 5, moves the progress bar, and replaces the page with a TipFragment whose
 * strings carry highlighted ranges. Step 4 also shows a PermissionFragment in a second container.
 * At step 5 the press waits for consent through a dialog that leads to onConsentAccepted, then
 * opens HomeActivity or GoProActivity depending on the application's counter. The highlight
 * offsets are fixed character positions, with one set for zh and a default set for every other
 * language.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.Locale;

public class WelcomeActivity extends f.i_2 implements ConsentCallback {
    public ImageButton continueButton;
    public Application application;
    public ForegroundColorSpan highlightSpan;
    public AppCompatSeekBar progressBar;
    /**
     * Runs from 1 to 5; onClickContinue raises it and never lets it pass 5.
     */
    public int currentStep = 1;
    /**
     * Set only by onConsentAccepted; it gates leaving step 5.
     */
    public boolean agreed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v().h(1);
        setContentView(2131558475);

        application = (Application) getApplication();
        m().a(this, new BackPressCallback(true));

        ArrayList spansList = new ArrayList();
        spansList.add(new SpannableString(getString(2131886080)));
        spansList.add(new SpannableString(getString(2131886181)));
        spansList.add(new SpannableString(getString(2131886278)));
        spansList.add(new SpannableString(getString(2131886186)));

        URLSpan linkSpan = new URLSpan("https://www.reviews.org/mobile/cell-phone-addiction/");
        // This single span instance is reused for every highlighted range across all steps.
        highlightSpan = new ForegroundColorSpan(getResources().getColor(2131100503));

        // Offsets come in start and end pairs, with string k using entries 2k and 2k+1; the
        // English first string is both linked and highlighted over 15 to 44. Editing the strings
        // means updating these offsets, since setSpan throws when a range passes the end of the
        // text.
        int[] spanBounds;
        if (CommonUtils.systemLanguage.equals("zh")) {
            spanBounds = new int[] {5, 15, 15, 19, 14, 18, 11, 18};
        } else {
            spanBounds = new int[] {15, 44, 40, 50, 42, 59, 16, 35};
        }

        SpannableString firstSpan = (SpannableString) spansList.get(0);
        firstSpan.setSpan(linkSpan, spanBounds[0], spanBounds[1], 33);

        for (int k = 0; k < spansList.size(); k++) {
            SpannableString span = (SpannableString) spansList.get(k);
            span.setSpan(highlightSpan, spanBounds[2 * k], spanBounds[2 * k + 1], 33);
        }

        TipFragment initialFragment = new TipFragment(spansList, 2131230912);
        // Runs only on a fresh start; after recreation the fragment manager restores the page, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            androidx.fragment.app.H_2 fragmentManager = this.w();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.b = R.anim.welcome_enter;
            transaction.c = R.anim.welcome_exit;
            transaction.d = 0;
            transaction.e = 0;
            transaction.e(R.id.fragment_container, initialFragment, (String) null, 1);
            transaction.d(false);
        }

        Window window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(768);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        progressBar = (AppCompatSeekBar) findViewById(R.id.progressIndicator);
        // mutate gives the bar its own thumb drawable, so hiding it leaves any other user of that
        // drawable unchanged.
        progressBar.getThumb().mutate().setAlpha(0);
        progressBar.setContentDescription(String.format(Locale.ROOT, getString(2131886353), 0));

        continueButton = (ImageButton) findViewById(R.id.buttonNext);
        continueButton.setOnClickListener(new Y0.a_2(6, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public void onClickContinue(View v) {
        this.currentStep++;
        // Because of the cap, every press past the last step takes the final branch.
        if (this.currentStep > 5) this.currentStep = 5;

        AppCompatSeekBar seeker = this.progressBar;
        seeker.setProgress(this.currentStep);
        // Announces the percentage (currentStep minus 1) times 25, so step 2 gives 25 and step 5
        // gives 100.
        seeker.setContentDescription(String.format(Locale.ROOT, getString(2131886353), (this.currentStep - 1) * 25));

        if (this.currentStep == 2) {
            ArrayList innerContent = new ArrayList();
            innerContent.add(new SpannableString(getString(2131886185)));
            innerContent.add(new SpannableString(getString(2131886161)));
            innerContent.add(new SpannableString(getString(2131886263)));

            // Uses the same pairing as onCreate: one start and one end per string.
            int[] charOffsets;
            if (CommonUtils.systemLanguage.equals("zh")) {
                charOffsets = new int[] {23, 31, 19, 25, 17, 27};
            } else {
                charOffsets = new int[] {39, 58, 29, 50, 23, 42};
            }

            for (int k = 0; k < innerContent.size(); k++) {
                ((SpannableString) innerContent.get(k)).setSpan(this.highlightSpan, charOffsets[2 * k], charOffsets[2 * k + 1], 33);
            }
            TipFragment featuresFragment = new TipFragment(innerContent, 2131230913);
            androidx.fragment.app.H_2 fragmentManager = this.w();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.b = R.anim.welcome_enter;
            transaction.c = R.anim.welcome_exit;
            transaction.d = 0;
            transaction.e = 0;
            transaction.g(R.id.fragment_container, featuresFragment);
            transaction.d(false);

        } else if (this.currentStep == 3) {
            ArrayList permissionContent = new ArrayList();
            permissionContent.add(new SpannableString(getString(2131886233)));
            permissionContent.add(new SpannableString(getString(2131886221)));
            permissionContent.add(new SpannableString(getString(2131886125)));

            int[] permIndices;
            if (CommonUtils.systemLanguage.equals("zh")) {
                permIndices = new int[] {0, 0, 10, 16, 5, 12};
            } else {
                permIndices = new int[] {0, 0, 2, 22, 10, 32};
            }

            // Starts at k = 1, so the first string gets no highlight and the leading 0, 0 pair is
            // never read.
            for (int k = 1; k < permissionContent.size(); k++) {
                ((SpannableString) permissionContent.get(k)).setSpan(this.highlightSpan, permIndices[2 * k], permIndices[2 * k + 1], 33);
            }
            TipFragment permissionFragment = new TipFragment(permissionContent, 2131230914);
            androidx.fragment.app.H_2 fragmentManager = this.w();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.b = R.anim.welcome_enter;
            transaction.c = R.anim.welcome_exit;
            transaction.d = 0;
            transaction.e = 0;
            transaction.g(R.id.fragment_container, permissionFragment);
            transaction.d(false);

        } else if (this.currentStep == 4) {
            SharedPreferences sharedPreferences = this.application.getSharedPreferences("app_prefs", 0);
            boolean isFirstLaunch = sharedPreferences.getBoolean("isFirstLaunch", true);
            // The delayed task is posted only on first launch, which defaults to true when unset,
            // and only when counter holds that exact value.
            if (isFirstLaunch && this.application.counter.get() == 821371245) {
                (new Handler(Looper.getMainLooper())).postDelayed(new I0.b_2(13, this), 200L);
            }

            // Reveals the second container; nothing in this class hides it again.
            View consentView = this.findViewById(R.id.fragment_container_1);
            consentView.setVisibility(View.VISIBLE);

            PermissionFragment consentFragment = new PermissionFragment(this);
            androidx.fragment.app.H_2 fragmentManager = this.w();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.b = R.anim.welcome_enter;
            transaction.c = R.anim.welcome_exit;
            transaction.d = 0;
            transaction.e = 0;
            transaction.g(R.id.fragment_container_1, consentFragment);
            transaction.d(false);

        } else {
            // Without consent, each press shows the dialog and returns while currentStep keeps
            // its last value, 5. onConsentAccepted sets agreed.
            if (!this.agreed) {
                // A new dialog is built on every press made before consent.
                l1.w_2 dialog = new l1.w_2(this.getString(2131886553), this.getString(2131886550), this.getString(2131886552), this.getString(2131886551));
                dialog.G = 2;
                dialog.M();

                dialog.D = new ConsentDialogListener(this, 0);
                dialog.E = new ConsentDialogListener(this, 1);
                dialog.O();
            }

            // agreed is read again after the dialog is shown; while it is still false, the press
            // ends here.
            if (!this.agreed) {
                return;
            }

            // The counter's value picks the destination: a match opens HomeActivity and anything
            // else opens GoProActivity, both flagged as first launch.
            if (this.application.counter.get() == 821371245) {
                Intent homeIntent = new Intent(this, HomeActivity.class);
                homeIntent.putExtra("isFirstLaunch", true);
                this.startActivity(homeIntent);
            } else {
                Intent premiumIntent = new Intent(this, GoProActivity.class);
                premiumIntent.putExtra("isFirstLaunch", true);
                this.startActivity(premiumIntent);
            }
        }
    }

    @Override
    public final void onConsentAccepted() {
        // Set here and never cleared, so the next continue press at step 5 proceeds.
        agreed = true;
    }

    public static final int DEFAULT_STATE;
    static {
        DEFAULT_STATE = 0;
    }
}
