package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Thin class: androidx Fragment under the name the app uses. The app's fragments override
 * t (onCreateView), x (onRequestPermissionsResult) and y (onResume; C is the "super was called"
 * flag, which Fragment.onResume sets itself). s is the host (s.a its activity), E() is
 * requireContext() and K(intent) startActivity(intent).
 */
public class q_2 extends Fragment {
    public s_2 s;
    public boolean C;

    public View t(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void x(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void y() {
        C = true;
    }

    public final Context E() {
        return requireContext();
    }

    public final void K(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        s = new s_2(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        s = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return t(inflater, container);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        x(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        y();
    }
}
