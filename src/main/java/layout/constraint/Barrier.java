package layout.constraint;

import solving.Row;
import solving.Solver;
import solving.TypeIndex;
import solving.Variable;

/**
 * A line widget whose single anchor stands in for every anchor slot. Direction 1 uses the x
 * anchor; any other value uses the y anchor.
 */
public final class Barrier extends ConstraintHelper {
    public float percent = -1.0F;
    public int goneMargin = -1;
    public boolean needsUpdate;
    public int direction = 0;
    public int margin = -1;
    public ConstraintAnchor anchor = yAnchor;

    public Barrier() {
        anchorList.clear();
        // Every slot points at the same anchor, so a lookup through any slot reaches the barrier
        // line.
        anchorList.add(anchor);
        ConstraintAnchor[] anchors = anchorSlots;
        for (int i = 0; i < anchors.length; ++i) {
            anchors[i] = anchor;
        }
    }

    @Override
    public final boolean isXResolved() {
        // Reports needsUpdate. setResolvedPosition sets it and addToSolver clears it after pinning
        // the value.
        return needsUpdate;
    }

    @Override
    public final boolean isYResolved() {
        return needsUpdate;
    }

    @Override
    public final void updateFromSolver(Solver solver, boolean checkConstraintsRecursively) {
        // Without a parent there is no size to span, so position and size stay as they were.
        if (parent == null) return;

        int position = Solver.resolvedValueOf(anchor);
        // Direction 1 gives a zero-width line at x = position, as tall as the parent. Otherwise it
        // is a zero-height line at y = position, as wide as the parent.
        if (direction == 1) {
            posX = position;
            posY = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            posX = 0;
            posY = position;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    public final void setResolvedPosition(int position) {
        anchor.setResolvedValue(position);
        needsUpdate = true;
    }

    public final void setDirection(int direction) {
        // An unchanged direction returns early so the anchor list and slots are not rebuilt.
        if (this.direction == direction) {
            return;
        } else {
            this.direction = direction;
            anchorList.clear();
            if (this.direction == 1) {
                anchor = xAnchor;
            } else {
                anchor = yAnchor;
            }
            anchorList.add(anchor);
            ConstraintAnchor[] slots = anchorSlots;
            for (int i = 0, slotCount = slots.length; i < slotCount; i++) {
                slots[i] = anchor;
            }
        }
    }

    @Override
    public final void addToSolver(Solver solver, boolean checkConstraintsRecursively) {
        ConstraintWidget widget = (ConstraintWidget) parent;
        if (widget == null) {
            return;
        }

        // Anchors 2 and 4 and sizeModes[0] apply by default. Direction 0 switches to anchors 3 and
        // 5 and sizeModes[1].
        ConstraintAnchor oppositeA = widget.getAnchor(2);
        ConstraintAnchor oppositeB = widget.getAnchor(4);

        boolean parentFlexible = parent != null && parent.sizeModes[0] == 2;

        if (direction == 0) {
            oppositeA = widget.getAnchor(3);
            oppositeB = widget.getAnchor(5);
            parentFlexible = parent != null && parent.sizeModes[1] == 2;
        }

        // margin wins over goneMargin, which wins over percent; -1 means unset for each. With all
        // three unset, nothing is added.
        if (!needsUpdate || !anchor.resolved) {
            if (margin != -1) {
                Variable anchorVar = solver.createVariable(anchor);
                solver.addEquality(anchorVar, solver.createVariable(oppositeA), margin, 8);
                // With a flexible parent, oppositeB is kept at or beyond the anchor at the weaker
                // strength 5.
                if (parentFlexible) {
                    Variable oppositeVar = solver.createVariable(oppositeB);
                    solver.addGreaterThan(oppositeVar, anchorVar, 0, 5);
                }
            } else if (goneMargin != -1) {
                Variable anchorVar = solver.createVariable(anchor);
                Variable oppositeVar = solver.createVariable(oppositeB);
                // With goneMargin 10 the anchor sits 10 before oppositeB.
                solver.addEquality(anchorVar, oppositeVar, -goneMargin, 8);
                if (parentFlexible) {
                    solver.addGreaterThan(anchorVar, solver.createVariable(oppositeA), 0, 5);
                    solver.addGreaterThan(oppositeVar, anchorVar, 0, 5);
                }
            } else if (percent != -1.0F) {
                Variable anchorVar = solver.createVariable(anchor);
                Variable oppositeVar = solver.createVariable(oppositeB);
                float percent = this.percent;
                // With percent 0.5 and oppositeB at 200, the anchor lands at 100.
                Row config = solver.createRow();
                // Строка: anchor = percent * oppositeB
                config.variables.put(anchorVar, -1.0F);
                config.variables.put(oppositeVar, percent);
                solver.addRow(config);
            }
        } else {
            // A resolved anchor is pinned to its value, and only the bounding inequalities are
            // re-added. percent adds nothing on this path.
            Variable anchorVar = solver.createVariable(anchor);
            solver.fixValue(anchorVar, anchor.getResolvedValue());
            if (margin != -1) {
                if (parentFlexible) {
                    solver.addGreaterThan(solver.createVariable(oppositeB), anchorVar, 0, 5);
                }
            } else if (goneMargin != -1) {
                if (parentFlexible) {
                    Variable oppositeVar = solver.createVariable(oppositeB);
                    solver.addGreaterThan(anchorVar, solver.createVariable(oppositeA), 0, 5);
                    solver.addGreaterThan(oppositeVar, anchorVar, 0, 5);
                }
            }
            // Cleared after one pass, so the next call goes through the solver path unless
            // setResolvedPosition runs again.
            needsUpdate = false;
        }
    }

    @Override
    public final boolean isLineWidget() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(int type) {
        int resultType = TypeIndex.of(type);
        // Direction 0 answers only types 2 and 4, and direction 1 only types 1 and 3; every other
        // type gets null.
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
