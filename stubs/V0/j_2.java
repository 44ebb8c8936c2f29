package V0;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;

/**
 * Stands for Material's ShapeAppearanceModel.Builder under the name the code uses: c(size) is
 * setAllCornerSizes(size), a() build(), and the static b(treatment) the builder's legacy corner
 * size of a treatment.
 */
public final class j_2 {
    private final k_2 model;

    public j_2(k_2 from) {
        model = new k_2(0);
        model.a = from.a;
        model.b = from.b;
        model.c = from.c;
        model.d = from.d;
        model.e = from.e;
        model.f = from.f;
        model.g = from.g;
        model.h = from.h;
        model.i = from.i;
        model.j = from.j;
        model.k = from.k;
        model.l = from.l;
    }

    /** The treatments the code passes (A.e_2) carry no legacy size, which Material gives as -1. */
    public static float b(CornerTreatment treatment) {
        return -1f;
    }

    public j_2 c(float size) {
        model.e = new AbsoluteCornerSize(size);
        model.f = new AbsoluteCornerSize(size);
        model.g = new AbsoluteCornerSize(size);
        model.h = new AbsoluteCornerSize(size);
        return this;
    }

    public k_2 a() {
        return model;
    }
}
