package C;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/**
 * Thin class: androidx core-splashscreen's SplashScreen under the name the code uses; u() installs
 * it on the activity (SplashScreen.installSplashScreen).
 */
public class g {
    public final Activity activity;

    public g(Activity activity) {
        this.activity = activity;
    }

    public void u() {
        SplashScreen.installSplashScreen(activity);
    }
}
