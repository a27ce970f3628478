/*
 * Binds a trend-header layout to typed references. bind searches an already-inflated
 * ConstraintLayout root for a FormButtonPrimary, an ImageView, a RecyclerView and two TextViews,
 * in that order. It stops at the first null and reports that view's resource name in a
 * NullPointerException. On success the five views and the root are stored in public final fields;
 * only bind is offered, so the caller supplies the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class SolteNexRecentTrendHeaderBinding implements ViewBinding {
    
    private final ConstraintLayout root;
    
    
    public final FormButtonPrimary bttnSolteNexRecentTrendHeaderViewTrend;
    
    public final ImageView imageSolteNexRecentTrendHeaderScoreArrow;
    
    /**
     * bind sets no adapter or layout manager on this list; any such set-up comes from the layout
     * or the caller.
     */
    public final RecyclerView recyclerSolteNexRecentTrendHeader;
    
    public final TextView descText;
    
    public final TextView titleText;

    /**
     * descText and titleText share the TextView type and are matched by position, so bind's
     * constructor call must keep the order desc then title.
     */
    private SolteNexRecentTrendHeaderBinding(
            ConstraintLayout root,
            FormButtonPrimary viewTrendButton,
            ImageView scoreArrow,
            RecyclerView recyclerView,
            TextView descText,
            TextView titleText) {
        this.root = root;
        this.bttnSolteNexRecentTrendHeaderViewTrend = viewTrendButton;
        this.imageSolteNexRecentTrendHeaderScoreArrow = scoreArrow;
        this.recyclerSolteNexRecentTrendHeader = recyclerView;
        this.descText = descText;
        this.titleText = titleText;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * The cast of rootView to ConstraintLayout happens only in the constructor call, after all
     * five lookups, so a wrong root type fails there with ClassCastException.
     */
    public static SolteNexRecentTrendHeaderBinding bind(View rootView) {
        
        int viewId = app.resources.ViewIds.bttn_solteNexRecentTrendHeader_viewTrend;
        FormButtonPrimary viewTrendButton = ViewBindings.findChildViewById(rootView, viewId);
        if (viewTrendButton != null) {
            
            viewId = app.resources.ViewIds.image_solteNexRecentTrendHeader_scoreArrow;
            ImageView scoreArrow = ViewBindings.findChildViewById(rootView, viewId);
            if (scoreArrow != null) {
                
                viewId = app.resources.ViewIds.recycler_solteNexRecentTrendHeader;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
                if (recyclerView != null) {
                    
                    viewId = app.resources.ViewIds.text_solteNexRecentTrendHeader_desc;
                    TextView descText = ViewBindings.findChildViewById(rootView, viewId);
                    if (descText != null) {
                        
                        viewId = app.resources.ViewIds.text_solteNexRecentTrendHeader_title;
                        TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                        if (titleText != null) {
                            
                            return new SolteNexRecentTrendHeaderBinding(
                                    (ConstraintLayout) rootView,
                                    viewTrendButton,
                                    scoreArrow,
                                    recyclerView,
                                    descText,
                                    titleText);
                        }
                    }
                }
            }
        }
        // For example, if the title text is the only absent view, four lookups succeed and viewId
        // still holds text_solteNexRecentTrendHeader_title when the message is built.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
}
