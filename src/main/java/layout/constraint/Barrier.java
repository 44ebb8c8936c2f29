/*
 * A layout widget that acts as a single guide line. Every anchor slot points to one anchor: the
 * top anchor for direction 0 and the left anchor for direction 1. addToSolver ties that anchor to
 * the parent's edges on the same axis in one of three ways: a margin from the start edge, a margin
 * back from the end edge, or a fraction of the end edge. Once setResolvedPosition has stored a
 * value, addToSolver fixes the anchor at that value instead. updateFromSolver then reads the
 * solved position and lays the widget out as a zero-thickness line across the parent.
 */
package layout.constraint;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public final class Barrier extends ConstraintWidget {
    /**
     * percent, goneMargin and margin use -1 to mean unset. addToSolver checks margin first, then
     * goneMargin, then percent, so only the first one that is set applies.
     */
    public float percent = -1.0F;
    public int goneMargin = -1;
    /**
     * Set by setResolvedPosition and cleared once addToSolver has used the stored value; both
     * isResolved methods report it.
     */
    public boolean needsUpdate;
    public int direction = 0;
    public int margin = -1;
    public ConstraintAnchor anchor = mTop;

    /**
     * Replaces the inherited anchor list and every slot with the top anchor, which matches the
     * default direction 0.
     */
    public Barrier() {
        mAnchors.clear();
        mAnchors.add(anchor);
        ConstraintAnchor[] anchors = mListAnchors;
        for (int i = 0; i < anchors.length; ++i) {
            anchors[i] = anchor;
        }
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return needsUpdate;
    }

    @Override
    public final boolean isResolvedVertically() {
        return needsUpdate;
    }

    @Override
    public final void updateFromSolver(LinearSystem solver, boolean checkConstraintsRecursively) {
        // Without a parent there is no size to span, so the widget's position and size stay as
        // they were.
        if (mParent == null) return;

        int position = solver.getObjectVariableValue(anchor);
        // Direction 1 makes a vertical line at x = position as tall as the parent; any other
        // direction makes a horizontal line at y = position as wide as the parent.
        if (direction == 1) {
            mX = position;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            mX = 0;
            mY = position;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    public final void setResolvedPosition(int position) {
        anchor.setFinalValue(position);
        needsUpdate = true;
    }

    /**
     * Returns early for the same direction. A change switches the anchor to left or top and
     * refills both the anchor list and every slot of mListAnchors, so every lookup sees the new
     * anchor.
     */
    public final void setDirection(int direction) {
        if (this.direction == direction) {
            return;
        } else {
            this.direction = direction;
            mAnchors.clear();
            if (this.direction == 1) {
                anchor = mLeft;
            } else {
                anchor = mTop;
            }
            mAnchors.add(anchor);
            ConstraintAnchor[] slots = mListAnchors;
            for (int i = 0, slotCount = slots.length; i < slotCount; i++) {
                slots[i] = anchor;
            }
        }
    }

    @Override
    public final void addToSolver(LinearSystem solver, boolean checkConstraintsRecursively) {
        ConstraintWidget widget = (ConstraintWidget) mParent;
        if (widget == null) {
            return;
        }

        ConstraintAnchor oppositeA = widget.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor oppositeB = widget.getAnchor(ConstraintAnchor.Type.RIGHT);

        // The parent counts as flexible when its size on the barrier's axis wraps its content.
        // Only then are the extra greater-than rows added, which keep the line at or before the
        // parent's end edge.
        boolean parentFlexible = mParent != null && mParent.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT;

        if (direction == 0) {
            oppositeA = widget.getAnchor(ConstraintAnchor.Type.TOP);
            oppositeB = widget.getAnchor(ConstraintAnchor.Type.BOTTOM);
            parentFlexible = mParent != null && mParent.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
        }

        // Without a stored final value, the position is solved. For example, with margin 16 the
        // anchor equals the parent's start edge plus 16.
        if (!needsUpdate || !anchor.hasFinalValue()) {
            if (margin != -1) {
                SolverVariable anchorVar = solver.createObjectVariable(anchor);
                solver.addEquality(anchorVar, solver.createObjectVariable(oppositeA), margin, 8);
                if (parentFlexible) {
                    SolverVariable oppositeVar = solver.createObjectVariable(oppositeB);
                    solver.addGreaterThan(oppositeVar, anchorVar, 0, 5);
                }
            } else if (goneMargin != -1) {
                SolverVariable anchorVar = solver.createObjectVariable(anchor);
                SolverVariable oppositeVar = solver.createObjectVariable(oppositeB);
                solver.addEquality(anchorVar, oppositeVar, -goneMargin, 8);
                if (parentFlexible) {
                    solver.addGreaterThan(anchorVar, solver.createObjectVariable(oppositeA), 0, 5);
                    solver.addGreaterThan(oppositeVar, anchorVar, 0, 5);
                }
            } else if (percent != -1.0F) {
                SolverVariable anchorVar = solver.createObjectVariable(anchor);
                SolverVariable oppositeVar = solver.createObjectVariable(oppositeB);
                float percent = this.percent;
                ArrayRow config = solver.createRow();
                // Строка: anchor = percent * oppositeB
                config.variables.put(anchorVar, -1.0F);
                config.variables.put(oppositeVar, percent);
                solver.addConstraint(config);
            }
        } else {
            // A stored final value fixes the anchor outright, and the margins only add the bounds
            // for a flexible parent. Clearing needsUpdate makes the next pass solve the position
            // again unless setResolvedPosition is called first.
            SolverVariable anchorVar = solver.createObjectVariable(anchor);
            solver.addEquality(anchorVar, anchor.getFinalValue());
            if (margin != -1) {
                if (parentFlexible) {
                    solver.addGreaterThan(solver.createObjectVariable(oppositeB), anchorVar, 0, 5);
                }
            } else if (goneMargin != -1) {
                if (parentFlexible) {
                    SolverVariable oppositeVar = solver.createObjectVariable(oppositeB);
                    solver.addGreaterThan(anchorVar, solver.createObjectVariable(oppositeA), 0, 5);
                    solver.addGreaterThan(oppositeVar, anchorVar, 0, 5);
                }
            }
            needsUpdate = false;
        }
    }

    public final boolean isLineWidget() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        int resultType = type.ordinal();
        switch (resultType) {
            case 2:
            case 4:
                return direction == 0 ? anchor : null;
            case 1:
            case 3:
                return direction == 1 ? anchor : null;
            default:
                return null;
        }
    }
}
