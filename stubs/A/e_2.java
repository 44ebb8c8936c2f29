package A;

import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * Stands for the corner treatment that Material's MaterialShapeUtils.createCornerTreatment makes:
 * q(CornerFamily.ROUNDED = 0) gives a rounded corner, the only family the code asks for.
 */
public final class e_2 extends RoundedCornerTreatment {
    public static e_2 q(int cornerFamily) {
        return new e_2();
    }
}
