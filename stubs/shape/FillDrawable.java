package shape;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Thin class: Material's MaterialShapeDrawable under the readable name TagView's chip backgrounds
 * use; V0.g is the same drawable under the name the app uses.
 */
public class FillDrawable extends MaterialShapeDrawable {
    public FillDrawable() {
        super();
    }

    public FillDrawable(com.google.android.material.shape.ShapeAppearanceModel model) {
        super(model);
    }
}
