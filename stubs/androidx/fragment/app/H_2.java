package androidx.fragment.app;

/**
 * Thin class: androidx FragmentManager under the name the app uses; it holds the activity's real
 * manager, which a_2 (a fragment transaction) commits to.
 */
public final class H_2 {
    public final FragmentManager manager;

    public H_2(FragmentManager manager) {
        this.manager = manager;
    }
}
