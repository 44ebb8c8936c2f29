package p1;

/**
 * Thin class: the app's activities' base, androidx AppCompatActivity (through f.i_2, its other
 * name the app uses, which FragmentAddAction takes).
 */
public class e_2 extends f.i_2 {
}
