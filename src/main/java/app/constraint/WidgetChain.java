/*
 * Groups constraint widgets so they can be solved apart from the rest of the layout on one axis.
 * Widgets join through add, which skips duplicates, and measure runs solve over them with a
 * LinearSystem. solve stores a MeasureResult snapshot of each widget's solved edges in measures
 * and returns the container's span. moveTo copies the widgets into another chain, points each
 * widget's horizontalGroup or verticalGroup at that chain's id, and records the id in movedToId;
 * cleanup reads that id and drops chains with no widgets from the shared list.
 */
package app.constraint;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WidgetChain {
    /**
     * Shared by all instances and incremented by each constructor, so chains get ids 0, 1, 2 in
     * creation order.
     */
    static int count = 0;
    ArrayList widgets = new ArrayList();
    boolean marked = false;
    /**
     * Stays null until solve runs; each solve replaces it with a new list rather than appending.
     */
    ArrayList measures = null;
    /**
     * -1 means this chain has not been moved; moveTo sets it and cleanup reads it.
     */
    private int movedToId = -1;
    /**
     * orientationName reads 0 as horizontal, 1 as vertical and 2 as both.
     */
    int orientation;
    int id;

    public WidgetChain(int orientation) {
        this.id = count++;
        this.orientation = orientation;
    }

    private String orientationName() {
        int value = this.orientation;
        if (value == 0) {
            return "Horizontal";
        }
        // Any value other than 0, 1 or 2 prints as "Unknown".
        return value == 1 ? "Vertical" : value == 2 ? "Both" : "Unknown";
    }

    // Solves the widgets on their own and returns the span between the container's edges on the given axis.
    private int solve(LinearSystem system, ArrayList widgetList, int axis) {
        // The list must not be empty, since its first widget's getParent() is taken as the container.
        // measure handles the empty case.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) ((ConstraintWidget) widgetList.get(0)).getParent();
        system.reset();
        container.addToSolver(system, false);
        for (int i = 0; i < widgetList.size(); i++) {
            ConstraintWidget widget = (ConstraintWidget) widgetList.get(i);
            widget.addToSolver(system, false);
        }
        // Chain constraints are applied only for the axis being solved, and only when the
        // container has chains on that axis.
        if (axis == 0 && container.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, widgetList, 0);
        }
        if (axis == 1 && container.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, widgetList, 1);
        }
        // A failure here is only printed; the positions below are still read from the solver.
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.measures = new ArrayList();
        for (int i = 0; i < widgetList.size(); i++) {
            ConstraintWidget widget = (ConstraintWidget) widgetList.get(i);
            MeasureResult measure = new MeasureResult(widget, system, axis);
            this.measures.add(measure);
        }
        int start;
        int end;
        if (axis == 0) {
            start = system.getObjectVariableValue(container.mLeft);
            end = system.getObjectVariableValue(container.mRight);
            // The container's edges are read before this reset, which clears the solver for its
            // next use.
            system.reset();
        } else {
            start = system.getObjectVariableValue(container.mTop);
            end = system.getObjectVariableValue(container.mBottom);
            system.reset();
        }
        // Example: a container solved with left 0 and right 320 gives 320.
        return end - start;
    }

    /**
     * Returns false and leaves the list unchanged when the widget is already present; contains
     * scans the list with equals.
     */
    public boolean add(ConstraintWidget widget) {
        if (this.widgets.contains(widget)) {
            return false;
        }
        this.widgets.add(widget);
        return true;
    }

    /**
     * If this chain has been moved and still holds widgets, its widgets go again to the chain in
     * the list whose id matches movedToId. A chain with no widgets is removed from chains.
     */
    public void cleanup(ArrayList chains) {
        int size = this.widgets.size();
        if (this.movedToId != -1 && size > 0) {
            for (int i = 0; i < chains.size(); i++) {
                WidgetChain widgetChain = (WidgetChain) chains.get(i);
                if (this.movedToId == widgetChain.id) {
                    moveTo(this.orientation, widgetChain);
                }
            }
        }
        if (size == 0) {
            chains.remove(this);
        }
    }

    public int getId() {
        return this.id;
    }

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * An empty chain returns 0 without touching the system, which also keeps solve from calling
     * get(0) on an empty list.
     */
    public int measure(LinearSystem system, int axis) {
        if (this.widgets.size() == 0) {
            return 0;
        }
        return solve(system, this.widgets, axis);
    }

    /**
     * The widgets stay in this chain as well; the target's add skips any it already holds. Axis 0
     * rewrites horizontalGroup, and any other axis rewrites verticalGroup.
     */
    public void moveTo(int axis, WidgetChain widgetChain) {
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget widget = (ConstraintWidget) it.next();
            widgetChain.add(widget);
            if (axis == 0) {
                widget.horizontalGroup = widgetChain.getId();
            } else {
                widget.verticalGroup = widgetChain.getId();
            }
        }
        this.movedToId = widgetChain.id;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        // Example: chain 3, horizontal, with widgets a and b prints as "Horizontal [3] < a b >".
        String text = orientationName() + " [" + this.id + "] <";
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            text = text + " " + ((ConstraintWidget) it.next()).getDebugName();
        }
        return text + " >";
    }

    /**
     * Snapshot of one widget's solved left, top, right, bottom and baseline, all read whatever the
     * axis. The widget is held through a WeakReference, so the snapshot does not keep it
     * reachable.
     */
    class MeasureResult {
        WeakReference widget;
        int left;
        int top;
        int right;
        int bottom;
        int baseline;
        int orientation;

        public MeasureResult(ConstraintWidget widget, LinearSystem system, int orientation) {
            this.widget = new WeakReference(widget);
            this.left = system.getObjectVariableValue(widget.mLeft);
            this.top = system.getObjectVariableValue(widget.mTop);
            this.right = system.getObjectVariableValue(widget.mRight);
            this.bottom = system.getObjectVariableValue(widget.mBottom);
            this.baseline = system.getObjectVariableValue(widget.mBaseline);
            this.orientation = orientation;
        }
    }
}
