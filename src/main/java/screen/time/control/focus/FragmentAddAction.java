/*
 * Binds the home_permission_dialog layout. g wires its allow button to a DialogClickListener for
 * the same dialog, then puts a PermissionFragment holding an IdleCallback into
 * fragmentContainerView through the host activity's fragment manager. The action code picks the
 * host activity type and is passed on to both the listener and the callback.
 */
package screen.time.control.focus;

import android.view.View;

public final class FragmentAddAction extends L.D_2 {
    public final int action;
    public final f.i_2 activity;

    public FragmentAddAction(f.i_2 activity, int action) {
        super(R.layout.home_permission_dialog);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void g(com.kongzue.dialogx.interfaces.b_2 baseDialog, View view) {
        // Action 0 needs the activity to be an AppListActivity and any other value needs a
        // HomeActivity, otherwise the cast throws ClassCastException.
        switch(this.action) {
            case 0: {
                // The base dialog must also be an l1.p_2.
                l1.p_2 dialog = (l1.p_2) baseDialog;
                PermissionFragment fragment = new PermissionFragment(new IdleCallback(0));
                view.findViewById(R.id.allowButton).setOnClickListener(new DialogClickListener(dialog, 0));
                androidx.fragment.app.H_2 fm = ((AppListActivity) this.activity).w();
                fm.getClass();
                androidx.fragment.app.a_2 fa = new androidx.fragment.app.a_2(fm);
                // The fragment manager is taken from w() on the host, and the new
                // androidx.fragment.app.a_2 built on it gets the container id and the fragment
                // before d(false) is called.
                fa.g(R.id.fragmentContainerView, fragment);
                fa.d(false);
                return;
            }
            default: {
                l1.p_2 dialog = (l1.p_2) baseDialog;
                PermissionFragment fragment = new PermissionFragment(new IdleCallback(1));
                view.findViewById(R.id.allowButton).setOnClickListener(new DialogClickListener(dialog, 1));
                androidx.fragment.app.H_2 fm = ((HomeActivity) this.activity).w();
                fm.getClass();
                androidx.fragment.app.a_2 fa = new androidx.fragment.app.a_2(fm);
                fa.g(R.id.fragmentContainerView, fragment);
                fa.d(false);
                return;
            }
        }
    }
}
