package I;

import android.app.Activity;

/**
 * Thin class: the Android 12 (S) and later form of core-splashscreen's SplashScreen (C.g) under the
 * name the code uses; the library picks its own implementation for the running version.
 */
public class b_2 extends C.g {
    public b_2(Activity activity) {
        super(activity);
    }
}
