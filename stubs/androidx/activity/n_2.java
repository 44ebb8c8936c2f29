package androidx.activity;

/**
 * Thin class: androidx OnBackPressedCallback under the name the app uses; a() is
 * handleOnBackPressed().
 */
public abstract class n_2 extends OnBackPressedCallback {
    public n_2(boolean enabled) {
        super(enabled);
    }

    public abstract void a();

    @Override
    public final void handleOnBackPressed() {
        a();
    }
}
