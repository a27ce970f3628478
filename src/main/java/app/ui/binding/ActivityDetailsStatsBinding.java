/*
 * Binds a statistics panel to typed references. bind takes an already-inflated ConstraintLayout
 * root, searches it for twenty-three required children and passes them by position to a private
 * constructor that stores them in public final fields. The views are named by six positions: top
 * and bottom, each crossed with left, middle and right. Each position has a label TextView, a text
 * TextView and a LinearLayout stack, and four Groups cover the three bottom positions and the
 * top-middle one. Lookups run in a fixed order and stop at the first null, whose ID is then
 * reported in the exception; only bind is offered, so callers supply a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDetailsStatsBinding implements ViewBinding {
    
    /**
     * Root is private and reached only through getRoot, unlike the child views, which are public
     * final fields.
     */
    private final ConstraintLayout root;
    
    
    /**
     * Typed as plain View, so any view class under this ID binds without a cast failure.
     */
    public final View dividerActivityDetailsStats;
    
    /**
     * A ConstraintLayout Group's visibility is applied to every view the Group references in the
     * layout, so toggling this field changes those referenced views together.
     */
    public final Group groupActivityDetailsStatBottomLeft;
    
    public final Group groupActivityDetailsStatBottomMiddle;
    
    public final Group groupActivityDetailsStatBottomRight;
    
    /**
     * This is the only top-row Group. The top-left and top-right positions have stacks, labels and
     * texts but no Group field, so changing their visibility means working on those views
     * directly.
     */
    public final Group groupActivityDetailsStatTopMiddle;
    
    /**
     * The IDs for these six stacks come from layout_swimStats_* rather than the activityDetails
     * prefix the other fields use. Renaming either set in the layout means editing the matching
     * lookups in bind.
     */
    public final LinearLayout layoutSwimStatsBottomLeftStack;
    
    public final LinearLayout layoutSwimStatsBottomMiddleStack;
    
    public final LinearLayout layoutSwimStatsBottomRightStack;
    
    public final LinearLayout layoutSwimStatsTopLeftStack;
    
    public final LinearLayout layoutSwimStatsTopMiddleStack;
    
    public final LinearLayout layoutSwimStatsTopRightStack;
    
    /**
     * Label fields pair with the text fields below by position, for example
     * textActivityDetailsLabelTopLeft with textActivityDetailsTextTopLeft.
     */
    public final TextView textActivityDetailsLabelBottomLeft;
    
    public final TextView textActivityDetailsLabelBottomMiddle;
    
    public final TextView textActivityDetailsLabelBottomRight;
    
    public final TextView textActivityDetailsLabelTopLeft;
    
    public final TextView textActivityDetailsLabelTopMiddle;
    
    public final TextView textActivityDetailsLabelTopRight;
    
    /**
     * Binding sets no text, so these value views show the layout's own defaults until the caller
     * writes to them.
     */
    public final TextView textActivityDetailsTextBottomLeft;
    
    public final TextView textActivityDetailsTextBottomMiddle;
    
    public final TextView textActivityDetailsTextBottomRight;
    
    public final TextView textActivityDetailsTextTopLeft;
    
    public final TextView textActivityDetailsTextTopMiddle;
    
    public final TextView textActivityDetailsTextTopRight;

    /**
     * All twelve TextView parameters share one type, so the compiler cannot catch a swapped
     * argument. The same holds for the six LinearLayouts and four Groups. The order in bind's
     * constructor call must match this list exactly: six labels from bottom-left to top-right,
     * then six texts in the same order.
     */
    private ActivityDetailsStatsBinding(
            ConstraintLayout root,
            View statsDivider,
            Group bottomLeftGroup,
            Group bottomMiddleGroup,
            Group bottomRightGroup,
            Group topMiddleGroup,
            LinearLayout bottomLeftStack,
            LinearLayout bottomMiddleStack,
            LinearLayout bottomRightStack,
            LinearLayout topLeftStack,
            LinearLayout topMiddleStack,
            LinearLayout topRightStack,
            TextView bottomLeftLabel,
            TextView bottomMiddleLabel,
            TextView bottomRightLabel,
            TextView topLeftLabel,
            TextView topMiddleLabel,
            TextView topRightLabel,
            TextView bottomLeftText,
            TextView bottomMiddleText,
            TextView bottomRightText,
            TextView topLeftText,
            TextView topMiddleText,
            TextView topRightText) {
        // The short parameter names map onto the longer public names here, for example
        // statsDivider to dividerActivityDetailsStats and topMiddleGroup to
        // groupActivityDetailsStatTopMiddle.
        this.root = root;
        this.dividerActivityDetailsStats = statsDivider;
        this.groupActivityDetailsStatBottomLeft = bottomLeftGroup;
        this.groupActivityDetailsStatBottomMiddle = bottomMiddleGroup;
        this.groupActivityDetailsStatBottomRight = bottomRightGroup;
        this.groupActivityDetailsStatTopMiddle = topMiddleGroup;
        this.layoutSwimStatsBottomLeftStack = bottomLeftStack;
        this.layoutSwimStatsBottomMiddleStack = bottomMiddleStack;
        this.layoutSwimStatsBottomRightStack = bottomRightStack;
        this.layoutSwimStatsTopLeftStack = topLeftStack;
        this.layoutSwimStatsTopMiddleStack = topMiddleStack;
        this.layoutSwimStatsTopRightStack = topRightStack;
        this.textActivityDetailsLabelBottomLeft = bottomLeftLabel;
        this.textActivityDetailsLabelBottomMiddle = bottomMiddleLabel;
        this.textActivityDetailsLabelBottomRight = bottomRightLabel;
        this.textActivityDetailsLabelTopLeft = topLeftLabel;
        this.textActivityDetailsLabelTopMiddle = topMiddleLabel;
        this.textActivityDetailsLabelTopRight = topRightLabel;
        this.textActivityDetailsTextBottomLeft = bottomLeftText;
        this.textActivityDetailsTextBottomMiddle = bottomMiddleText;
        this.textActivityDetailsTextBottomRight = bottomRightText;
        this.textActivityDetailsTextTopLeft = topLeftText;
        this.textActivityDetailsTextTopMiddle = topMiddleText;
        this.textActivityDetailsTextTopRight = topRightText;
    }
    
    /**
     * A covariant override of ViewBinding.getRoot that returns the root as ConstraintLayout, so
     * callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * Precondition: rootView must be a ConstraintLayout that contains every ID below. The cast to
     * ConstraintLayout happens only in the final constructor call, so a root of the wrong class
     * still goes through all twenty-three lookups before the ClassCastException.
     */
    public static ActivityDetailsStatsBinding bind(View rootView) {
        
        // Each step assigns viewId before its lookup and tests for null after it. Because of the
        // nesting, a later view is never sought once an earlier one is absent.
        int viewId = app.resources.ViewIds.divider_activityDetails_stats;
        View statsDivider = ViewBindings.findChildViewById(rootView, viewId);
        if (statsDivider != null) {
            
            // The four Group lookups come right after the divider, in the same order as the
            // constructor's Group parameters.
            viewId = app.resources.ViewIds.group_activityDetails_statBottomLeft;
            Group bottomLeftGroup = ViewBindings.findChildViewById(rootView, viewId);
            if (bottomLeftGroup != null) {
                
                viewId = app.resources.ViewIds.group_activityDetails_statBottomMiddle;
                Group bottomMiddleGroup = ViewBindings.findChildViewById(rootView, viewId);
                if (bottomMiddleGroup != null) {
                    
                    viewId = app.resources.ViewIds.group_activityDetails_statBottomRight;
                    Group bottomRightGroup = ViewBindings.findChildViewById(rootView, viewId);
                    if (bottomRightGroup != null) {
                        
                        // There is only one top-row Group, so this is the last Group lookup. A
                        // missing top-middle Group is reported before any stack is sought.
                        viewId = app.resources.ViewIds.group_activityDetails_statTopMiddle;
                        Group topMiddleGroup = ViewBindings.findChildViewById(rootView, viewId);
                        if (topMiddleGroup != null) {
                            
                            viewId = app.resources.ViewIds.layout_swimStats_bottomLeftStack;
                            LinearLayout bottomLeftStack = ViewBindings.findChildViewById(rootView, viewId);
                            if (bottomLeftStack != null) {
                                
                                viewId = app.resources.ViewIds.layout_swimStats_bottomMiddleStack;
                                LinearLayout bottomMiddleStack = ViewBindings.findChildViewById(rootView, viewId);
                                if (bottomMiddleStack != null) {
                                    
                                    viewId = app.resources.ViewIds.layout_swimStats_bottomRightStack;
                                    LinearLayout bottomRightStack = ViewBindings.findChildViewById(rootView, viewId);
                                    if (bottomRightStack != null) {
                                        
                                        // Top-row stacks follow the bottom-row ones. Stacks,
                                        // labels and texts are all searched in the order
                                        // bottom-left, bottom-middle, bottom-right, top-left,
                                        // top-middle, top-right.
                                        viewId = app.resources.ViewIds.layout_swimStats_topLeftStack;
                                        LinearLayout topLeftStack = ViewBindings.findChildViewById(rootView, viewId);
                                        if (topLeftStack != null) {
                                            
                                            viewId = app.resources.ViewIds.layout_swimStats_topMiddleStack;
                                            LinearLayout topMiddleStack = ViewBindings.findChildViewById(rootView, viewId);
                                            if (topMiddleStack != null) {
                                                
                                                viewId = app.resources.ViewIds.layout_swimStats_topRightStack;
                                                LinearLayout topRightStack = ViewBindings.findChildViewById(rootView, viewId);
                                                if (topRightStack != null) {
                                                    
                                                    // Label lookups run in the same position order as
                                                    // the constructor's label parameters, which makes it
                                                    // easy to check that each local lands in its own
                                                    // field.
                                                    viewId = app.resources.ViewIds.text_activityDetails_labelBottomLeft;
                                                    TextView bottomLeftLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (bottomLeftLabel != null) {
                                                        
                                                        viewId = app.resources.ViewIds.text_activityDetails_labelBottomMiddle;
                                                        TextView bottomMiddleLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (bottomMiddleLabel != null) {
                                                            
                                                            viewId = app.resources.ViewIds.text_activityDetails_labelBottomRight;
                                                            TextView bottomRightLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (bottomRightLabel != null) {
                                                                
                                                                viewId = app.resources.ViewIds.text_activityDetails_labelTopLeft;
                                                                TextView topLeftLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (topLeftLabel != null) {
                                                                    
                                                                    viewId = app.resources.ViewIds.text_activityDetails_labelTopMiddle;
                                                                    TextView topMiddleLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (topMiddleLabel != null) {
                                                                        
                                                                        // This is the last label lookup; after it, the same
                                                                        // six positions are searched again for the value
                                                                        // TextViews.
                                                                        viewId = app.resources.ViewIds.text_activityDetails_labelTopRight;
                                                                        TextView topRightLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (topRightLabel != null) {
                                                                            
                                                                            // Text lookups repeat that order. For example, if
                                                                            // textBottomMiddle is absent, bottomLeftText is
                                                                            // found and then discarded, and the remaining four
                                                                            // text lookups are skipped.
                                                                            viewId = app.resources.ViewIds.text_activityDetails_textBottomLeft;
                                                                            TextView bottomLeftText = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (bottomLeftText != null) {
                                                                                
                                                                                viewId = app.resources.ViewIds.text_activityDetails_textBottomMiddle;
                                                                                TextView bottomMiddleText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (bottomMiddleText != null) {
                                                                                    
                                                                                    viewId = app.resources.ViewIds.text_activityDetails_textBottomRight;
                                                                                    TextView bottomRightText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (bottomRightText != null) {
                                                                                        
                                                                                        viewId = app.resources.ViewIds.text_activityDetails_textTopLeft;
                                                                                        TextView topLeftText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (topLeftText != null) {
                                                                                            
                                                                                            viewId = app.resources.ViewIds.text_activityDetails_textTopMiddle;
                                                                                            TextView topMiddleText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (topMiddleText != null) {
                                                                                                
                                                                                                // This is the final lookup; a failure here means
                                                                                                // twenty-two views were found and then discarded
                                                                                                // before the exception.
                                                                                                viewId = app.resources.ViewIds.text_activityDetails_textTopRight;
                                                                                                TextView topRightText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (topRightText != null) {
                                                                                                    
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // returned non-null, so every public field of the
                                                                                                    // result is non-null.
                                                                                                    return new ActivityDetailsStatsBinding(
                                                                                                            (ConstraintLayout) rootView,
                                                                                                            statsDivider,
                                                                                                            bottomLeftGroup,
                                                                                                            bottomMiddleGroup,
                                                                                                            bottomRightGroup,
                                                                                                            topMiddleGroup,
                                                                                                            bottomLeftStack,
                                                                                                            bottomMiddleStack,
                                                                                                            bottomRightStack,
                                                                                                            topLeftStack,
                                                                                                            topMiddleStack,
                                                                                                            topRightStack,
                                                                                                            bottomLeftLabel,
                                                                                                            bottomMiddleLabel,
                                                                                                            bottomRightLabel,
                                                                                                            topLeftLabel,
                                                                                                            topMiddleLabel,
                                                                                                            topRightLabel,
                                                                                                            bottomLeftText,
                                                                                                            bottomMiddleText,
                                                                                                            bottomRightText,
                                                                                                            topLeftText,
                                                                                                            topMiddleText,
                                                                                                            topRightText);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control falls through here from whichever nesting level found null, and viewId then
        // holds that level's ID. For example, if only the top-middle Group is absent, viewId holds
        // group_activityDetails_statTopMiddle, and getResourceName turns it into a readable
        // package:type/entry string. An ID unknown to the resources would make getResourceName
        // throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
}
