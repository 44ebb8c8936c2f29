package V0;

import com.google.android.material.shape.EdgeTreatment;

/**
 * Stands for Material's EdgeTreatment (a plain straight edge) under the name the code uses; the
 * int argument is unused.
 */
public final class e_2 extends EdgeTreatment {
    public e_2(int unused) {
    }
}
