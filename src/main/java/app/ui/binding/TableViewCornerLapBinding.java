/*
 * Binds a table corner-cell layout. inflate creates the view tree from
 * cell_activity_table_view_corner_lap and passes its root to bind. bind looks up two plain Views
 * and three TextViews in order and stores them, with the ConstraintLayout root, in public final
 * fields. The first absent view stops the search, and its resource name is reported in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TableViewCornerLapBinding implements ViewBinding {
    
    private final ConstraintLayout root;
    
    
    /**
     * Typed as plain View, so any view class under the divider and shadow IDs binds without a cast
     * failure.
     */
    public final View dividerTableViewCornerBottom;
    
    public final View shadowTableViewCornerLap;
    
    public final TextView textTableViewCornerLapLength;
    
    public final TextView textTableViewCornerLapSolteNexMetric;
    
    public final TextView textTableViewCornerLapStrokeType;

    /**
     * Three TextView parameters follow two View parameters. All are matched by position, so bind's
     * call must keep the order length, metric, stroke type.
     */
    private TableViewCornerLapBinding(
            ConstraintLayout root,
            View bottomDivider,
            View lapShadow,
            TextView lapLengthText,
            TextView lapSolteNexMetricText,
            TextView lapStrokeTypeText) {
        this.root = root;
        this.dividerTableViewCornerBottom = bottomDivider;
        this.shadowTableViewCornerLap = lapShadow;
        this.textTableViewCornerLapLength = lapLengthText;
        this.textTableViewCornerLapSolteNexMetric = lapSolteNexMetricText;
        this.textTableViewCornerLapStrokeType = lapStrokeTypeText;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * rootView must be a ConstraintLayout; the cast runs only in the constructor call, after all
     * five lookups succeed.
     */
    public static TableViewCornerLapBinding bind(View rootView) {
        
        int viewId = app.resources.ViewIds.divider_tableViewCorner_bottom;
        View bottomDivider = ViewBindings.findChildViewById(rootView, viewId);
        if (bottomDivider != null) {
            
            viewId = app.resources.ViewIds.shadow_tableViewCorner_lap;
            View lapShadow = ViewBindings.findChildViewById(rootView, viewId);
            if (lapShadow != null) {
                
                viewId = app.resources.ViewIds.text_tableViewCorner_lapLength;
                TextView lapLengthText = ViewBindings.findChildViewById(rootView, viewId);
                if (lapLengthText != null) {
                    
                    viewId = app.resources.ViewIds.text_tableViewCorner_lapSolteNexMetric;
                    TextView lapSolteNexMetricText = ViewBindings.findChildViewById(rootView, viewId);
                    if (lapSolteNexMetricText != null) {
                        
                        viewId = app.resources.ViewIds.text_tableViewCorner_lapStrokeType;
                        TextView lapStrokeTypeText = ViewBindings.findChildViewById(rootView, viewId);
                        if (lapStrokeTypeText != null) {
                            
                            return new TableViewCornerLapBinding(
                                    (ConstraintLayout) rootView,
                                    bottomDivider,
                                    lapShadow,
                                    lapLengthText,
                                    lapSolteNexMetricText,
                                    lapStrokeTypeText);
                        }
                    }
                }
            }
        }
        // viewId holds the last ID sought, for example text_tableViewCorner_lapLength if the
        // divider and shadow were found but the length text was not.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Inflates with attachToParent always passed as false, so inflate returns the cell's own root,
     * then adds it to parent only when asked. In that case parent must be non-null.
     */
    public static TableViewCornerLapBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(
                app.resources.LayoutIds.cell_activity_table_view_corner_lap,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is absent the exception is thrown with
        // the root already attached to parent.
        return bind(root);
    }
    
}
