package f;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleOwner;

/**
 * Thin class: androidx AppCompatActivity under the name the app uses. w() is
 * getSupportFragmentManager(), as the androidx.fragment.app.H_2 that the app's transactions take;
 * v() is getDelegate() (h = requestWindowFeature) and m() getOnBackPressedDispatcher() (a =
 * addCallback).
 */
public class i_2 extends AppCompatActivity {
    public final androidx.fragment.app.H_2 w() {
        return new androidx.fragment.app.H_2(getSupportFragmentManager());
    }

    public final Delegate v() {
        return new Delegate(getDelegate());
    }

    public final BackDispatcher m() {
        return new BackDispatcher(getOnBackPressedDispatcher());
    }

    public static final class Delegate {
        public final AppCompatDelegate delegate;

        public Delegate(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        public final boolean h(int featureId) {
            return delegate.requestWindowFeature(featureId);
        }
    }

    public static final class BackDispatcher {
        public final OnBackPressedDispatcher dispatcher;

        public BackDispatcher(OnBackPressedDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public final void a(LifecycleOwner owner, OnBackPressedCallback callback) {
            dispatcher.addCallback(owner, callback);
        }
    }
}
