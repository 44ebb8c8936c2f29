package base;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Thin class: androidx AppCompatActivity (as f.i_2, the name the app uses, which FragmentAddAction
 * takes) under the readable name the app picker extends; delegate() is getDelegate(), whose
 * setMode(mode) is setLocalNightMode(mode).
 */
public class CompatActivity extends f.i_2 {
    public final Delegate delegate() {
        return new Delegate(getDelegate());
    }

    public static final class Delegate {
        private final AppCompatDelegate delegate;

        Delegate(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        public void setMode(int mode) {
            delegate.setLocalNightMode(mode);
        }
    }
}
