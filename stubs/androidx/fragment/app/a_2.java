package androidx.fragment.app;

/**
 * Thin class: androidx BackStackRecord (a FragmentTransaction) under the name the app uses. b, c, d
 * and e are the enter, exit, pop-enter and pop-exit animations of the operations added after them;
 * e(id, fragment, tag, 1) adds, g(id, fragment) replaces, d(allowStateLoss) commits. All hand on
 * to a real transaction of the manager.
 */
public final class a_2 {
    public final FragmentTransaction transaction;
    public int b;
    public int c;
    public int d;
    public int e;

    public a_2(H_2 fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /** Adds the operation opcmd (1 = add, the only one the app uses). */
    public final void e(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.setCustomAnimations(b, c, d, e);
        transaction.add(containerViewId, fragment, tag);
    }

    public final void g(int containerViewId, Fragment fragment) {
        transaction.setCustomAnimations(b, c, d, e);
        transaction.replace(containerViewId, fragment);
    }

    public final int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
