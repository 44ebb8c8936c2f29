package f;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Thin class: androidx AppCompatActivity under its obfuscated name. w() is
 * getSupportFragmentManager(), as the androidx.fragment.app.H_2 that the app's transactions take.
 */
public class i_2 extends AppCompatActivity {
    public final androidx.fragment.app.H_2 w() {
        return new androidx.fragment.app.H_2(getSupportFragmentManager());
    }
}
