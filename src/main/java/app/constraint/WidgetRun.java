package app.constraint;

import q2.e_2;

import app.constraint.d_2;
import app.constraint.f_2;
import app.constraint.g_2;
import app.constraint.m_2;

/**
 * Base for the per-axis runs of a widget: start and end nodes plus a dimension node, linked as
 * inputs and dependents.
 */
public abstract class WidgetRun implements d_2 {
    e_2 widget;
    m_2 group;
    g_2 dimension = new g_2(this);
    public int orientation = 0;
    boolean resolved = false;
    public f_2 start = new f_2(this);
    public f_2 end = new f_2(this);
    protected e_2.b_2 dimensionBehavior;
    public int matchType;
    protected Alignment alignment = Alignment.NONE;

    enum Alignment {
        NONE,
        START,
        END,
        CENTER
    }

    public WidgetRun(e_2 widget) {
        this.widget = widget;
    }

    private void resolveMatchDimension(int axis, int size) {
        // Type 0 takes the clamped size. Type 1 keeps the smaller of the clamped dimension.m and
        // size. Types above 3 leave the dimension unset.
        int type = this.matchType;
        if (type != 0) {
            if (type == 1) {
                this.dimension.d(Math.min(getLimitedDimension(this.dimension.m, axis), size));
                return;
            } else if (type == 2) {
                // Percentage of the parent's resolved size.
                e_2 parent = this.widget.L();
                // With no parent, or with the parent's dimension unresolved, the dimension stays
                // unset.
                if (parent != null) {
                    f_2 parentDimension = (axis == 0 ? parent.e : parent.f).dimension;
                    if (parentDimension.j) {
                        e_2 owner = this.widget;
                        // Adding 0.5 before the int cast rounds: 300 * 0.333 = 99.9 gives 100.
                        this.dimension.d(getLimitedDimension((int) ((parentDimension.g * (axis == 0 ? owner.B : owner.E)) + 0.5f), axis));
                        return;
                    }
                    return;
                }
                return;
            } else if (type == 3) {
                // Ratio of the other axis, unless both axes depend on the ratio.
                e_2 owner = this.widget;
                WidgetRun run = owner.e;
                e_2.b_2 behavior = run.dimensionBehavior;
                e_2.b_2 matchConstraint = e_2.b_2.MATCH_CONSTRAINT;
                if (behavior == matchConstraint && run.matchType == 3) {
                    WidgetRun otherRun = owner.f;
                    // Both axes use the ratio, so neither can be derived from the other and both
                    // stay unset.
                    if (otherRun.dimensionBehavior == matchConstraint && otherRun.matchType == 3) {
                        return;
                    }
                }
                // The size always comes from the other axis's run.
                if (axis == 0) {
                    run = owner.f;
                }
                if (run.dimension.j) {
                    float ratio = owner.v();
                    // Axis 0 multiplies and axis 1 divides: ratio 2 with 100 on the other axis
                    // gives 200 on axis 0 or 50 on axis 1.
                    int value = axis == 1 ? (int) (run.dimension.g / ratio + 0.5f) : (int) (ratio * run.dimension.g + 0.5f);
                    this.dimension.d(value);
                }
                return;
            } else {
                return;
            }
        }
        this.dimension.d(getLimitedDimension(size, axis));
    }

    @Override
    public abstract void a(d_2 dependent);

    protected final void addTarget(f_2 node, f_2 target, int margin) {
        // Links both ways: node lists target as an input, and target lists node as a dependent. A
        // later call replaces the margin.
        node.l.add(target);
        node.f = margin;
        target.k.add(node);
    }

    protected final void addDimensionTarget(f_2 node, f_2 target, int multiplier, g_2 targetDimension) {
        // node takes target and this run's dimension as inputs. It registers as a dependent of
        // target and targetDimension.
        node.l.add(target);
        node.l.add(this.dimension);
        node.h = multiplier;
        node.i = targetDimension;
        target.k.add(node);
        targetDimension.k.add(node);
    }

    abstract void prepare();

    abstract void commit();

    abstract void clear();

    // Clamps the value to the widget's maximum on the given axis.
    protected final int getLimitedDimension(int value, int axis) {
        int limited;
        if (axis == 0) {
            e_2 owner = this.widget;
            // A maximum of zero or less means no upper bound, and the value is raised to at least
            // owner.z. A positive maximum gives min(max, value). Example: 500 with maximum 300
            // gives 300.
            int max = owner.A;
            limited = Math.max(owner.z, value);
            if (max > 0) {
                limited = Math.min(max, value);
            }
            if (limited != value) {
                return limited;
            }
        } else {
            e_2 owner = this.widget;
            int max = owner.D;
            limited = Math.max(owner.C, value);
            if (max > 0) {
                limited = Math.min(max, value);
            }
            if (limited != value) {
                return limited;
            }
        }
        return value;
    }

    protected final f_2 getTarget(q2.d_2 anchor) {
        // Returns null when the anchor is unconnected or its target type has no node here.
        q2.d_2 target = anchor.f;
        if (target == null) {
            return null;
        }
        e_2 owner = target.d;
        switch (target.e) {
            case LEFT:
                return owner.e.start;
            case RIGHT:
                return owner.e.end;
            case TOP:
                return owner.f.start;
            case BASELINE:
                return owner.f.k;
            case BOTTOM:
                return owner.f.end;
            default:
                return null;
        }
    }

    protected final f_2 getAxisTarget(q2.d_2 anchor, int axis) {
        q2.d_2 target = anchor.f;
        f_2 node = null;
        if (target == null) {
            return null;
        }
        e_2 owner = target.d;
        // Unlike getTarget, the run is chosen by axis, and BASELINE yields null.
        WidgetRun run = axis == 0 ? owner.e : owner.f;
        q2.d_2.b_2 type = target.e;
        switch (type) {
            case LEFT:
            case TOP:
                node = run.start;
                break;
            case RIGHT:
            case BOTTOM:
                node = run.end;
                break;
            default:
                break;
        }
        return node;
    }

    public long getDimensionValue() {
        f_2 resolvedDimension = this.dimension;
        // An unresolved dimension reads as 0, the same as a resolved zero.
        if (resolvedDimension.j) {
            return resolvedDimension.g;
        }
        return 0L;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    abstract boolean isWrapSupported();

    protected void applyCenter(d_2 dependent, q2.d_2 startAnchor, q2.d_2 endAnchor, int axis) {
        // Both anchors must be connected, or the next line throws NullPointerException. Nothing is
        // set until both targets are resolved.
        f_2 startTarget = getTarget(startAnchor);
        f_2 endTarget = getTarget(endAnchor);
        if (startTarget.j && endTarget.j) {
            // The f() margins move both the start and the end inward.
            int startPos = startTarget.g + startAnchor.f();
            int endPos = endTarget.g - endAnchor.f();
            int distance = endPos - startPos;
            if (!this.dimension.j && this.dimensionBehavior == e_2.b_2.MATCH_CONSTRAINT) {
                resolveMatchDimension(axis, distance);
            }
            f_2 resolvedDimension = this.dimension;
            if (resolvedDimension.j) {
                // An exact fit pins both edges to the margin positions.
                if (resolvedDimension.g == distance) {
                    this.start.d(startPos);
                    this.end.d(endPos);
                    return;
                }
                e_2 owner = this.widget;
                float bias = axis == 0 ? owner.y() : owner.T();
                // Both sides on the same node: center exactly.
                if (startTarget == endTarget) {
                    // Margins are ignored in this case.
                    startPos = startTarget.g;
                    endPos = endTarget.g;
                    bias = 0.5f;
                }
                // The free space is split by bias: 0..200 with dimension 100 and bias 0.5 leaves
                // 100, so start is 50 and end is 150.
                int remaining = endPos - startPos - this.dimension.g;
                this.start.d((int) (startPos + 0.5f + remaining * bias));
                this.end.d(this.start.g + this.dimension.g);
            }
        }
    }

    protected void updateStart(d_2 dependent) {
    }

    protected void updateEnd(d_2 dependent) {
    }
}
