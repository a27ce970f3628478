/*
 * Base for the per-axis runs that settle a widget's start, end and size in a graph of
 * DependencyNode objects. Subclasses supply prepare, commit, clear, update and isWrapSupported.
 * This class wires the graph: addTarget and addDimensionTarget record each link on both ends. It
 * also maps a constraint anchor to the node of the widget it targets and clamps sizes to the
 * widget's limits. applyCenter places the widget between two resolved targets, first settling a
 * match-constraint size by matchType through resolveMatchDimension.
 */
package app.constraint;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.DimensionDependency;
import androidx.constraintlayout.core.widgets.analyzer.RunGroup;

public abstract class WidgetRun implements Dependency {
    ConstraintWidget widget;
    RunGroup group;
    /**
     * Resolved size on this run's axis; its wrapValue feeds matchType 1.
     */
    DimensionDependency dimension = new DimensionDependency(this);
    public int orientation = 0;
    boolean resolved = false;
    public DependencyNode start = new DependencyNode(this);
    public DependencyNode end = new DependencyNode(this);
    protected ConstraintWidget.DimensionBehaviour dimensionBehavior;
    /**
     * Chooses the rule in resolveMatchDimension: 0 clamps the available size, 1 caps it at the
     * wrap size, 2 takes a percentage of the parent and 3 follows the dimension ratio.
     */
    public int matchType;
    protected Alignment alignment = Alignment.NONE;

    enum Alignment {
        NONE,
        START,
        END,
        CENTER
    }

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /**
     * Called by applyCenter only while the dimension is unresolved and the behaviour is
     * MATCH_CONSTRAINT; size is the distance between the two margined targets.
     */
    private void resolveMatchDimension(int axis, int size) {
        // Type 0 takes the clamped size. Type 1 keeps the smaller of the clamped dimension.wrapValue and
        // size. Types above 3 leave the dimension unset.
        int type = this.matchType;
        if (type != 0) {
            if (type == 1) {
                // Example: wrapValue 120 under no maximum and size 100 resolve to 100.
                this.dimension.resolve(Math.min(getLimitedDimension(this.dimension.wrapValue, axis), size));
                return;
            } else if (type == 2) {
                // Percentage of the parent's resolved size.
                ConstraintWidget parent = this.widget.getParent();
                if (parent != null) {
                    DependencyNode parentDimension = (axis == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                    if (parentDimension.resolved) {
                        ConstraintWidget owner = this.widget;
                        // Adding 0.5 before truncating rounds to the nearest pixel: parent 400 and
                        // percent 0.25 give 100, which is then clamped.
                        this.dimension.resolve(getLimitedDimension((int) ((parentDimension.value * (axis == 0 ? owner.mMatchConstraintPercentWidth : owner.mMatchConstraintPercentHeight)) + 0.5f), axis));
                        return;
                    }
                    // While the parent's size is still unresolved, this dimension stays unresolved
                    // too.
                    return;
                }
                return;
            } else if (type == 3) {
                // Ratio of the other axis, unless both axes depend on the ratio.
                ConstraintWidget owner = this.widget;
                WidgetRun run = owner.horizontalRun;
                ConstraintWidget.DimensionBehaviour behavior = run.dimensionBehavior;
                ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                // When both axes take their size from the ratio, neither can be computed from the
                // other, so nothing is resolved.
                if (behavior == matchConstraint && run.matchType == 3) {
                    WidgetRun otherRun = owner.verticalRun;
                    if (otherRun.dimensionBehavior == matchConstraint && otherRun.matchType == 3) {
                        return;
                    }
                }
                // The source is always the other axis: the horizontal run for height and the
                // vertical run for width.
                if (axis == 0) {
                    run = owner.verticalRun;
                }
                if (run.dimension.resolved) {
                    float ratio = owner.getDimensionRatio();
                    // The ratio is read as width over height: ratio 2 with height 50 gives width
                    // 100, and width 100 gives height 50.
                    int value = axis == 1 ? (int) (run.dimension.value / ratio + 0.5f) : (int) (ratio * run.dimension.value + 0.5f);
                    this.dimension.resolve(value);
                }
                return;
            } else {
                return;
            }
        }
        // Type 0 example: size 250 with a maximum of 200 resolves to 200.
        this.dimension.resolve(getLimitedDimension(size, axis));
    }

    @Override
    public abstract void update(Dependency dependent);

    /**
     * Links both ways, so the target can notify node when it resolves. Each call overwrites
     * margin, so only the last call's margin is kept.
     */
    protected final void addTarget(DependencyNode node, DependencyNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependencies.add(node);
    }

    /**
     * node waits on both target and this run's own dimension. The multiplier and targetDimension
     * are stored on node as marginFactor and marginDependency, and node is registered as a
     * dependent of target and of targetDimension.
     */
    protected final void addDimensionTarget(DependencyNode node, DependencyNode target, int multiplier, DimensionDependency targetDimension) {
        node.targets.add(target);
        node.targets.add(this.dimension);
        node.marginFactor = multiplier;
        node.marginDependency = targetDimension;
        target.dependencies.add(node);
        targetDimension.dependencies.add(node);
    }

    abstract void prepare();

    abstract void commit();

    abstract void clear();

    // Clamps the value to the widget's maximum on the given axis.
    protected final int getLimitedDimension(int value, int axis) {
        int limited;
        if (axis == 0) {
            ConstraintWidget owner = this.widget;
            // A maximum of zero or less means no upper bound, and the value is raised to at least
            // owner.mMatchConstraintMinWidth. A positive maximum gives min(max, value). Example: 500 with maximum 300
            // gives 300.
            int max = owner.mMatchConstraintMaxWidth;
            limited = Math.max(owner.mMatchConstraintMinWidth, value);
            if (max > 0) {
                limited = Math.min(max, value);
            }
            if (limited != value) {
                return limited;
            }
        } else {
            ConstraintWidget owner = this.widget;
            int max = owner.mMatchConstraintMaxHeight;
            // Same rule as for width, using the height limits.
            limited = Math.max(owner.mMatchConstraintMinHeight, value);
            if (max > 0) {
                limited = Math.min(max, value);
            }
            if (limited != value) {
                return limited;
            }
        }
        return value;
    }

    /**
     * LEFT and RIGHT map to the target widget's horizontal run and TOP, BOTTOM and BASELINE to its
     * vertical run, whatever axis the caller is on. No target, or any other anchor type, gives
     * null.
     */
    protected final DependencyNode getTarget(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.mTarget;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.mOwner;
        switch (target.mType) {
            case LEFT:
                return owner.horizontalRun.start;
            case RIGHT:
                return owner.horizontalRun.end;
            case TOP:
                return owner.verticalRun.start;
            case BASELINE:
                return owner.verticalRun.baseline;
            case BOTTOM:
                return owner.verticalRun.end;
            default:
                return null;
        }
    }

    /**
     * The run is picked by the axis argument, not by the anchor type, so LEFT and TOP both give
     * the start of that run. BASELINE and any other type give null.
     */
    protected final DependencyNode getAxisTarget(ConstraintAnchor anchor, int axis) {
        ConstraintAnchor target = anchor.mTarget;
        DependencyNode node = null;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.mOwner;
        WidgetRun run = axis == 0 ? owner.horizontalRun : owner.verticalRun;
        ConstraintAnchor.Type type = target.mType;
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

    /**
     * An unresolved dimension reads as 0, the same as a resolved size of zero.
     */
    public long getDimensionValue() {
        DependencyNode resolvedDimension = this.dimension;
        if (resolvedDimension.resolved) {
            return resolvedDimension.value;
        }
        return 0L;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    abstract boolean isWrapSupported();

    protected void applyCenter(Dependency dependent, ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int axis) {
        // Both anchors must have targets that getTarget maps to a node, since the resolved checks
        // below read them directly.
        DependencyNode startTarget = getTarget(startAnchor);
        DependencyNode endTarget = getTarget(endAnchor);
        if (startTarget.resolved && endTarget.resolved) {
            // The getMargin() margins move both the start and the end inward.
            int startPos = startTarget.value + startAnchor.getMargin();
            int endPos = endTarget.value - endAnchor.getMargin();
            int distance = endPos - startPos;
            if (!this.dimension.resolved && this.dimensionBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                resolveMatchDimension(axis, distance);
            }
            DependencyNode resolvedDimension = this.dimension;
            if (resolvedDimension.resolved) {
                // When the size fills the gap exactly, the edges are the margined positions
                // themselves.
                if (resolvedDimension.value == distance) {
                    this.start.resolve(startPos);
                    this.end.resolve(endPos);
                    return;
                }
                ConstraintWidget owner = this.widget;
                float bias = axis == 0 ? owner.getHorizontalBiasPercent() : owner.getVerticalBiasPercent();
                // Both sides on the same node: center exactly.
                if (startTarget == endTarget) {
                    startPos = startTarget.value;
                    endPos = endTarget.value;
                    bias = 0.5f;
                }
                // Example: startPos 0, endPos 200, size 100 and bias 0.3 leave remaining 100, so
                // start is (int)(0 + 0.5 + 30) = 30 and end is 130.
                int remaining = endPos - startPos - this.dimension.value;
                this.start.resolve((int) (startPos + 0.5f + remaining * bias));
                this.end.resolve(this.start.value + this.dimension.value);
            }
        }
    }

    /**
     * Both update hooks do nothing here; subclasses can override them.
     */
    protected void updateStart(Dependency dependent) {
    }

    protected void updateEnd(Dependency dependent) {
    }
}
