package V0;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Stands for Material's ShapeAppearanceModel under the name the code uses, with its parts as
 * the code sets them: a-d the corner treatments (top left, top right, bottom right, bottom left),
 * e-h the corner sizes in the same order, i-l the edges (top, right, bottom, left). e() is
 * toBuilder(); model() hands the parts on to the real ShapeAppearanceModel.
 */
public final class k_2 {
    public CornerTreatment a;
    public CornerTreatment b;
    public CornerTreatment c;
    public CornerTreatment d;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;
    public EdgeTreatment i;
    public EdgeTreatment j;
    public EdgeTreatment k;
    public EdgeTreatment l;

    /** The default model: rounded corners of size 0 and plain edges. */
    public k_2() {
        a = new RoundedCornerTreatment();
        b = new RoundedCornerTreatment();
        c = new RoundedCornerTreatment();
        d = new RoundedCornerTreatment();
        e = new AbsoluteCornerSize(0f);
        f = new AbsoluteCornerSize(0f);
        g = new AbsoluteCornerSize(0f);
        h = new AbsoluteCornerSize(0f);
        i = new EdgeTreatment();
        j = new EdgeTreatment();
        k = new EdgeTreatment();
        l = new EdgeTreatment();
    }

    /** An empty model whose parts the caller sets. */
    public k_2(int unused) {
    }

    public j_2 e() {
        return new j_2(this);
    }

    public ShapeAppearanceModel model() {
        return ShapeAppearanceModel.builder()
                .setTopLeftCorner(a).setTopRightCorner(b).setBottomRightCorner(c).setBottomLeftCorner(d)
                .setTopLeftCornerSize(e).setTopRightCornerSize(f).setBottomRightCornerSize(g).setBottomLeftCornerSize(h)
                .setTopEdge(i).setRightEdge(j).setBottomEdge(k).setLeftEdge(l)
                .build();
    }
}
