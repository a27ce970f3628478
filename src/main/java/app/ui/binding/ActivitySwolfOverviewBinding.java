/*
 * Wraps the swolf overview cell. inflate creates the cell layout and hands its root to bind, which
 * finds each required child by id before calling the private constructor. The constructor only
 * copies references into public final fields, so a binding holds no other state and never changes
 * once built. Failure takes one of two paths: an absent child gives a NullPointerException naming
 * its id, while a child or root of the wrong widget class gives a ClassCastException. Callers
 * reach the cell through getRoot and the typed fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the 24 child views of the activity swolf overview cell plus its root.
 * There is no inflater-only overload here, so callers always pass a parent, or null, explicitly.
 */
public final class ActivitySwolfOverviewBinding implements ViewBinding {
    /**
     * Unlike the public fields, the root is reachable only through getRoot. None of these fields
     * carries a nullness annotation, yet bind builds an instance only after every lookup returned
     * a view, so none of them is null.
     */
    private final ConstraintLayout rootView;
    /**
     * Filled from the view with id bttn_activitySwolf_swolfPerLength. The field name does not
     * follow that id, so search by id when editing the layout.
     */
    public final FormButtonPrimary primaryButton;
    /**
     * The three guidelines come from the guideline_activitySwolf avg, best and strokeType ids,
     * looked up in that order.
     */
    public final Guideline avgGuideline;
    public final Guideline bestGuideline;
    public final Guideline strokeTypeGuideline;
    /**
     * Comes from image_activitySwolf_bestStar, another field whose name does not mirror its id.
     */
    public final ImageView bestStarImage;
    /**
     * Set from the constructor parameter infoIcon, which bind fills from image_activitySwolf_info.
     */
    public final ImageView imageActivitySwolfInfo;
    /**
     * Four per-stroke avg texts, each found under text_activitySwolf_avg followed by the stroke
     * name, such as avgBackstroke for this field.
     */
    public final TextView textActivitySwolfAvgBackstroke;
    public final TextView textActivitySwolfAvgBreaststroke;
    public final TextView textActivitySwolfAvgButterfly;
    public final TextView textActivitySwolfAvgFreestyle;
    /**
     * The avg group's label, held apart from the four stroke texts above.
     */
    public final TextView textActivitySwolfAvgLabel;
    /**
     * The best group mirrors the avg group, with four stroke fields and one label looked up under
     * the text_activitySwolf_best ids.
     */
    public final TextView textActivitySwolfBestBackstroke;
    public final TextView textActivitySwolfBestBreaststroke;
    public final TextView textActivitySwolfBestButterfly;
    public final TextView textActivitySwolfBestFreestyle;
    public final TextView textActivitySwolfBestLabel;
    /**
     * Set from infoText, found under text_activitySwolf_info. It is looked up after the best group
     * and before the stroke-type group.
     */
    public final TextView textActivitySwolfInfo;
    /**
     * The stroke-type group repeats the same four strokes plus a label, under the
     * text_activitySwolf_strokeType ids.
     */
    public final TextView textActivitySwolfStrokeTypeBackstroke;
    public final TextView textActivitySwolfStrokeTypeBreaststroke;
    public final TextView textActivitySwolfStrokeTypeButterfly;
    public final TextView textActivitySwolfStrokeTypeFreestyle;
    public final TextView textActivitySwolfStrokeTypeLabel;
    /**
     * Found under text_activitySwolf_title, though unlike the other texts its name carries no
     * textActivitySwolf prefix.
     */
    public final TextView titleText;
    /**
     * Stored as View, the only child field with no narrower widget type.
     */
    public final View topBorder;

    /**
     * Private so instances only come from bind, which guarantees every argument is non-null. The
     * argument order must match this parameter list exactly. Many neighbouring parameters share
     * the TextView type, so a swap would still compile but wire one text field to another view.
     */
    private ActivitySwolfOverviewBinding(ConstraintLayout rootView, FormButtonPrimary primaryButton,
            Guideline avgGuideline, Guideline bestGuideline, Guideline strokeTypeGuideline,
            ImageView bestStarImage, ImageView infoIcon, TextView avgBackstrokeText,
            TextView avgBreaststrokeText, TextView avgButterflyText, TextView avgFreestyleText,
            TextView avgLabelText, TextView bestBackstrokeText, TextView bestBreaststrokeText,
            TextView bestButterflyText, TextView bestFreestyleText, TextView bestLabelText,
            TextView infoText, TextView strokeTypeBackstrokeText, TextView strokeTypeBreaststrokeText,
            TextView strokeTypeButterflyText, TextView strokeTypeFreestyleText,
            TextView strokeTypeLabelText, TextView titleText, View topBorder) {
        // The assignments follow the parameter order, which after rootView is also the order in
        // which bind looks the views up.
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.avgGuideline = avgGuideline;
        this.bestGuideline = bestGuideline;
        this.strokeTypeGuideline = strokeTypeGuideline;
        this.bestStarImage = bestStarImage;
        // Several parameter names differ from their fields: infoIcon fills imageActivitySwolfInfo
        // and avgBackstrokeText fills textActivitySwolfAvgBackstroke. When adding a view, add the
        // parameter, the field and this assignment at the same position.
        this.imageActivitySwolfInfo = infoIcon;
        this.textActivitySwolfAvgBackstroke = avgBackstrokeText;
        this.textActivitySwolfAvgBreaststroke = avgBreaststrokeText;
        this.textActivitySwolfAvgButterfly = avgButterflyText;
        this.textActivitySwolfAvgFreestyle = avgFreestyleText;
        this.textActivitySwolfAvgLabel = avgLabelText;
        this.textActivitySwolfBestBackstroke = bestBackstrokeText;
        this.textActivitySwolfBestBreaststroke = bestBreaststrokeText;
        this.textActivitySwolfBestButterfly = bestButterflyText;
        this.textActivitySwolfBestFreestyle = bestFreestyleText;
        this.textActivitySwolfBestLabel = bestLabelText;
        // infoText lands in textActivitySwolfInfo, the text counterpart of the image assigned
        // earlier from infoIcon.
        this.textActivitySwolfInfo = infoText;
        this.textActivitySwolfStrokeTypeBackstroke = strokeTypeBackstrokeText;
        this.textActivitySwolfStrokeTypeBreaststroke = strokeTypeBreaststrokeText;
        this.textActivitySwolfStrokeTypeButterfly = strokeTypeButterflyText;
        this.textActivitySwolfStrokeTypeFreestyle = strokeTypeFreestyleText;
        this.textActivitySwolfStrokeTypeLabel = strokeTypeLabelText;
        this.titleText = titleText;
        // topBorder is assigned last, matching its place as the final lookup in bind.
        this.topBorder = topBorder;
    }

    /**
     * Resolves all 24 children in a fixed order. It takes the button first, then the three
     * guidelines and the two images. The texts follow, grouped as avg, best, info, stroke type and
     * title, and the top border comes last. Any missing view ends the chain, and nothing is
     * constructed.
     */
    public static ActivitySwolfOverviewBinding bind(View view) {
        // id starts at the button's id, so a cell without that button is reported under
        // bttn_activitySwolf_swolfPerLength and no other lookup runs.
        int id = ViewIds.bttn_activitySwolf_swolfPerLength;
        // The cast runs before the null check, and casting null succeeds, so a missing view still
        // reaches the null branch. Only a view of another class fails on this line.
        FormButtonPrimary primaryButton = (FormButtonPrimary) ViewBindings.findChildViewById(view, id);
        // Each found view opens one more nested if, 24 levels in all, with the constructor in the
        // innermost one. Falling out at any level skips every remaining lookup and goes straight
        // to the throw at the end.
        if (primaryButton != null) {
            // Guidelines are looked up like any other view. Removing one from the layout makes
            // bind throw, even though a Guideline only positions other views and draws nothing.
            id = ViewIds.guideline_activitySwolf_avg;
            Guideline avgGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (avgGuideline != null) {
                // For example, if the best guideline is absent, id now holds
                // guideline_activitySwolf_best and the if below fails. The message then names that
                // id, and the stroke-type guideline and every later view are never checked.
                id = ViewIds.guideline_activitySwolf_best;
                Guideline bestGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (bestGuideline != null) {
                    id = ViewIds.guideline_activitySwolf_strokeType;
                    Guideline strokeTypeGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (strokeTypeGuideline != null) {
                        // Each cast assumes the view with that id has the declared type. A
                        // different widget under the same id throws ClassCastException rather than
                        // the missing-view exception.
                        id = ViewIds.image_activitySwolf_bestStar;
                        // bestStarImage is the first of the two images, and the info image follows
                        // it before any text.
                        ImageView bestStarImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (bestStarImage != null) {
                            id = ViewIds.image_activitySwolf_info;
                            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (infoIcon != null) {
                                // The avg texts come first among the texts: the four strokes in
                                // the order backstroke, breaststroke, butterfly, freestyle, then
                                // the label.
                                id = ViewIds.text_activitySwolf_avgBackstroke;
                                TextView avgBackstrokeText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (avgBackstrokeText != null) {
                                    id = ViewIds.text_activitySwolf_avgBreaststroke;
                                    TextView avgBreaststrokeText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (avgBreaststrokeText != null) {
                                        id = ViewIds.text_activitySwolf_avgButterfly;
                                        TextView avgButterflyText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (avgButterflyText != null) {
                                            id = ViewIds.text_activitySwolf_avgFreestyle;
                                            TextView avgFreestyleText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (avgFreestyleText != null) {
                                                id = ViewIds.text_activitySwolf_avgLabel;
                                                TextView avgLabelText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (avgLabelText != null) {
                                                    // The best group keeps the same stroke order and
                                                    // ends with its label.
                                                    id = ViewIds.text_activitySwolf_bestBackstroke;
                                                    TextView bestBackstrokeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (bestBackstrokeText != null) {
                                                        id = ViewIds.text_activitySwolf_bestBreaststroke;
                                                        TextView bestBreaststrokeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (bestBreaststrokeText != null) {
                                                            id = ViewIds.text_activitySwolf_bestButterfly;
                                                            TextView bestButterflyText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (bestButterflyText != null) {
                                                                id = ViewIds.text_activitySwolf_bestFreestyle;
                                                                TextView bestFreestyleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (bestFreestyleText != null) {
                                                                    id = ViewIds.text_activitySwolf_bestLabel;
                                                                    TextView bestLabelText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (bestLabelText != null) {
                                                                        // The info text is looked up here, after both value
                                                                        // groups, not next to the info image found earlier.
                                                                        id = ViewIds.text_activitySwolf_info;
                                                                        TextView infoText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (infoText != null) {
                                                                            // The stroke-type group again runs backstroke,
                                                                            // breaststroke, butterfly, freestyle, then the
                                                                            // label.
                                                                            id = ViewIds.text_activitySwolf_strokeTypeBackstroke;
                                                                            TextView strokeTypeBackstrokeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (strokeTypeBackstrokeText != null) {
                                                                                id = ViewIds.text_activitySwolf_strokeTypeBreaststroke;
                                                                                TextView strokeTypeBreaststrokeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (strokeTypeBreaststrokeText != null) {
                                                                                    id = ViewIds.text_activitySwolf_strokeTypeButterfly;
                                                                                    TextView strokeTypeButterflyText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (strokeTypeButterflyText != null) {
                                                                                        id = ViewIds.text_activitySwolf_strokeTypeFreestyle;
                                                                                        TextView strokeTypeFreestyleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (strokeTypeFreestyleText != null) {
                                                                                            id = ViewIds.text_activitySwolf_strokeTypeLabel;
                                                                                            TextView strokeTypeLabelText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (strokeTypeLabelText != null) {
                                                                                                // The title is the last text lookup, and only the
                                                                                                // top border follows it.
                                                                                                id = ViewIds.text_activitySwolf_title;
                                                                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (titleText != null) {
                                                                                                    id = ViewIds.view_activitySwolf_topBorder;
                                                                                                    // The top border is kept as a plain View, so any
                                                                                                    // widget type is accepted under this id and no cast
                                                                                                    // is needed.
                                                                                                    View topBorder = ViewBindings.findChildViewById(view, id);
                                                                                                    if (topBorder != null) {
                                                                                                        // The root cast requires the cell's top-level
                                                                                                        // element to be a ConstraintLayout. It is checked
                                                                                                        // only after every child was found.
                                                                                                        return new ActivitySwolfOverviewBinding((ConstraintLayout) view,
                                                                                                                primaryButton, avgGuideline, bestGuideline, strokeTypeGuideline,
                                                                                                                bestStarImage, infoIcon, avgBackstrokeText, avgBreaststrokeText, avgButterflyText,
                                                                                                                avgFreestyleText, avgLabelText, bestBackstrokeText, bestBreaststrokeText, bestButterflyText,
                                                                                                                bestFreestyleText, bestLabelText, infoText, strokeTypeBackstrokeText, strokeTypeBreaststrokeText,
                                                                                                                strokeTypeButterflyText, strokeTypeFreestyleText, strokeTypeLabelText, titleText, topBorder);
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
        }
        // Reached only when a view is missing. id was reassigned before each lookup, so it names
        // the first absent child. For example, if every view through titleText was found but the
        // border was not, the message names the top-border id.
        String resourceName = view.getResources().getResourceName(id);
        // The failure is thrown as a NullPointerException, so callers that want to react to a
        // missing child must catch that type. Its message is the fixed prefix joined to the
        // resource name, and getResourceName itself throws Resources.NotFoundException for an id
        // these resources do not know.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the binding for the new cell. When attachToParent is false, the caller must add
     * getRoot to a container itself before the cell can appear.
     */
    public static ActivitySwolfOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false so inflate returns the cell's own root rather than the parent. A
        // non-null parent still supplies layout params. addView attaches the root before binding,
        // and a null parent with attachToParent true throws there.
        View view = inflater.inflate(LayoutIds.cell_activity_swolf_overview, parent, false);
        if (attachToParent) {
            // addView puts the cell after parent's existing children, keeping the layout params
            // that inflate generated from parent.
            parent.addView(view);
        }
        // bind runs after addView, so if it throws, the root stays attached to parent and no
        // binding is returned.
        return bind(view);
    }

    /**
     * Returns the same root instance bind received. It is final and never replaced.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // The ConstraintLayout return type narrows ViewBinding's View, so callers get layout
        // methods without casting.
        return this.rootView;
    }
}
