package base;

/**
 * Thin class: the app's activities' base, androidx AppCompatActivity (through f.i_2, its other
 * name the app uses).
 */
public class BaseActivity extends f.i_2 {
}
