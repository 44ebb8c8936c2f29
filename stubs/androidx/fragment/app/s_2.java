package androidx.fragment.app;

import android.app.Activity;

/**
 * Thin class: androidx FragmentHostCallback under the name the app uses; a is the host activity.
 */
public final class s_2 {
    public final Activity a;

    public s_2(Activity activity) {
        a = activity;
    }
}
