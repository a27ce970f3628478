package app.constraint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds widgets with an orientation. Widgets keep insertion order and are never listed twice.
 */
public class WidgetChain {
    /**
     * Shared counter: each new chain takes the next id, and cleanup matches chains by that id.
     */
    static int count = 0;
    ArrayList widgets = new ArrayList();
    boolean marked = false;
    ArrayList measures = null;
    private int movedToId = -1;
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
        return value == 1 ? "Vertical" : value == 2 ? "Both" : "Unknown";
    }

    // Solves the widgets on their own and returns the span between the container's edges on the given axis.
    private int solve(l2.d_2 system, ArrayList widgetList, int axis) {
        // The list must not be empty, since its first widget's L() is taken as the container.
        // measure handles the empty case.
        q2.f_2 container = (q2.f_2) ((q2.e_2) widgetList.get(0)).L();
        // Reset before adding, so only this container and these widgets take part in the solve.
        system.D();
        container.g(system, false);
        for (int i = 0; i < widgetList.size(); i++) {
            q2.e_2 widget = (q2.e_2) widgetList.get(i);
            widget.g(system, false);
        }
        if (axis == 0 && container.W0 > 0) {
            q2.b_2.b(container, system, widgetList, 0);
        }
        if (axis == 1 && container.X0 > 0) {
            q2.b_2.b(container, system, widgetList, 1);
        }
        // A solver failure is printed and measuring continues with whatever values the system
        // holds.
        try {
            system.z();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaced on every solve, with one entry per widget in list order.
        this.measures = new ArrayList();
        for (int i = 0; i < widgetList.size(); i++) {
            q2.e_2 widget = (q2.e_2) widgetList.get(i);
            MeasureResult measure = new MeasureResult(widget, system, axis);
            this.measures.add(measure);
        }
        int start;
        int end;
        if (axis == 0) {
            start = system.x(container.O);
            end = system.x(container.Q);
            // Reset again after reading, so the system is left empty for its next user.
            system.D();
        } else {
            start = system.x(container.P);
            end = system.x(container.R);
            system.D();
        }
        // Example: start 10 and end 250 return 240.
        return end - start;
    }

    public boolean add(q2.e_2 widget) {
        if (this.widgets.contains(widget)) {
            return false;
        }
        this.widgets.add(widget);
        return true;
    }

    public void cleanup(ArrayList chains) {
        int size = this.widgets.size();
        // Sends the widgets again to the chain recorded by moveTo, using this chain's orientation
        // as the axis. add skips widgets already there.
        if (this.movedToId != -1 && size > 0) {
            for (int i = 0; i < chains.size(); i++) {
                WidgetChain widgetChain = (WidgetChain) chains.get(i);
                if (this.movedToId == widgetChain.id) {
                    moveTo(this.orientation, widgetChain);
                }
            }
        }
        // Only an empty chain removes itself from the list.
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

    public int measure(l2.d_2 system, int axis) {
        if (this.widgets.size() == 0) {
            return 0;
        }
        return solve(system, this.widgets, axis);
    }

    public void moveTo(int axis, WidgetChain widgetChain) {
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            q2.e_2 widget = (q2.e_2) it.next();
            widgetChain.add(widget);
            if (axis == 0) {
                widget.I0 = widgetChain.getId();
            } else {
                widget.J0 = widgetChain.getId();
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
        String str = orientationName() + " [" + this.id + "] <";
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            str = str + " " + ((q2.e_2) it.next()).t();
        }
        return str + " >";
    }

    class MeasureResult {
        /**
         * Held weakly, so a stored measure does not keep its widget reachable.
         */
        WeakReference widget;
        int left;
        int top;
        int right;
        int bottom;
        int baseline;
        int orientation;

        public MeasureResult(q2.e_2 widget, l2.d_2 system, int orientation) {
            this.widget = new WeakReference(widget);
            this.left = system.x(widget.O);
            this.top = system.x(widget.P);
            this.right = system.x(widget.Q);
            this.bottom = system.x(widget.R);
            this.baseline = system.x(widget.S);
            this.orientation = orientation;
        }
    }
}
