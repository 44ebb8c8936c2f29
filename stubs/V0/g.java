package V0;

import android.content.res.ColorStateList;

/**
 * Stands for Material's MaterialShapeDrawable (through shape.FillDrawable, its readable name) under
 * the name the code uses: k(colors) is setFillColor(colors), k(color) the same with one colour; a
 * V0.k_2 model is handed on as the real ShapeAppearanceModel.
 */
public class g extends shape.FillDrawable {
    public g() {
        super();
    }

    public g(k_2 model) {
        super(model.model());
    }

    public void k(ColorStateList colors) {
        setFillColor(colors);
    }

    public void k(int color) {
        setFillColor(ColorStateList.valueOf(color));
    }

    public void setShapeAppearanceModel(k_2 model) {
        setShapeAppearanceModel(model.model());
    }
}
