/*
 * Gives typed references to the fourteen child views of a tile layout that has a ConstraintLayout
 * root, covering a map image with its attribution and three stacks with distance, pace and time.
 * inflate builds the view and hands it to bind. bind looks up each child by ID in a fixed order
 * and builds the binding only when all fourteen are found. If any lookup comes back null, it
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FeedOwsTileGpsBinding implements ViewBinding
{
    private final ConstraintLayout rootLayout;

    public final View dividerLeft;

    public final View dividerRight;

    public final ImageView imageFeedOwsMap;

    public final ImageView mapboxIcon;

    public final LinearLayout layoutFeedOwsLeftStack;

    public final LinearLayout layoutFeedOwsMiddleStack;

    public final LinearLayout layoutFeedOwsRightStack;

    public final TextView distanceTitle;

    public final TextView textFeedOwsDistanceValue;

    public final TextView mapboxAttribution;

    public final TextView paceTitle;

    public final TextView textFeedOwsPaceValue;

    public final TextView timeTitle;

    public final TextView textFeedOwsTimeValue;

    /**
     * Arguments arrive in the same order bind looks them up. Several parameter names differ from
     * the public field names, for example mapImage becomes imageFeedOwsMap and leftStack becomes
     * layoutFeedOwsLeftStack, so check the assignments below when adding a view.
     */
    private FeedOwsTileGpsBinding(
        ConstraintLayout rootLayout,
        View dividerLeft,
        View dividerRight,
        ImageView mapImage,
        ImageView mapboxIcon,
        LinearLayout leftStack,
        LinearLayout middleStack,
        LinearLayout rightStack,
        TextView distanceTitle,
        TextView distanceValue,
        TextView mapboxAttribution,
        TextView paceTitle,
        TextView paceValue,
        TextView timeTitle,
        TextView timeValue
    ) {
        this.rootLayout = rootLayout;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.imageFeedOwsMap = mapImage;
        this.mapboxIcon = mapboxIcon;
        this.layoutFeedOwsLeftStack = leftStack;
        this.layoutFeedOwsMiddleStack = middleStack;
        this.layoutFeedOwsRightStack = rightStack;
        this.distanceTitle = distanceTitle;
        this.textFeedOwsDistanceValue = distanceValue;
        this.mapboxAttribution = mapboxAttribution;
        this.paceTitle = paceTitle;
        this.textFeedOwsPaceValue = paceValue;
        this.timeTitle = timeTitle;
        this.textFeedOwsTimeValue = timeValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * attachToParent true requires a non-null parent, because the view is added to it by hand
     * after inflating.
     */
    public static FeedOwsTileGpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Passing false keeps the returned value as the new tile root rather than the parent, so
        // bind sees the view it expects. The parent still shapes the layout params.
        View root = inflater.inflate(LayoutIds.content_feed_ows_tile_gps, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Each nested if runs only when the lookup before it succeeded. The order therefore decides
     * which ID is reported when several views are missing. For example, if both dividers exist but
     * image_feedOws_map is absent, the method stops there and never looks up the stacks or texts.
     */
    public static FeedOwsTileGpsBinding bind(View rootView) {
        // Declared outside the nested ifs and reassigned before every lookup, so after the chain
        // it holds the ID of the lookup that returned null.
        int id;
        id = ViewIds.divider_feedOws_left;
        // The dividers are kept as plain View, so they need no cast. Every other lookup is cast to
        // its widget type and throws ClassCastException if the view under that ID has a different
        // type.
        View dividerLeft = ViewBindings.findChildViewById(rootView, id);
        if (dividerLeft != null) {
            id = ViewIds.divider_feedOws_right;
            View dividerRight = ViewBindings.findChildViewById(rootView, id);
            if (dividerRight != null) {
                id = ViewIds.image_feedOws_map;
                ImageView mapImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (mapImage != null) {
                    id = ViewIds.image_feedOws_mapboxIcon;
                    ImageView mapboxIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (mapboxIcon != null) {
                        id = ViewIds.layout_feedOws_leftStack;
                        LinearLayout leftStack = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                        if (leftStack != null) {
                            id = ViewIds.layout_feedOws_middleStack;
                            LinearLayout middleStack = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                            if (middleStack != null) {
                                id = ViewIds.layout_feedOws_rightStack;
                                LinearLayout rightStack = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                if (rightStack != null) {
                                    id = ViewIds.text_feedOws_distanceTitle;
                                    TextView distanceTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (distanceTitle != null) {
                                        id = ViewIds.text_feedOws_distanceValue;
                                        TextView distanceValue = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (distanceValue != null) {
                                            id = ViewIds.text_feedOws_mapboxAttribution;
                                            TextView mapboxAttribution = (TextView)ViewBindings.findChildViewById(rootView, id);
                                            if (mapboxAttribution != null) {
                                                id = ViewIds.text_feedOws_paceTitle;
                                                TextView paceTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (paceTitle != null) {
                                                    id = ViewIds.text_feedOws_paceValue;
                                                    TextView paceValue = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (paceValue != null) {
                                                        id = ViewIds.text_feedOws_timeTitle;
                                                        TextView timeTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (timeTitle != null) {
                                                            id = ViewIds.text_feedOws_timeValue;
                                                            TextView timeValue = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (timeValue != null) {
                                                                // The root itself is not looked up; it is cast to
                                                                // ConstraintLayout, so the layout's root must be
                                                                // one.
                                                                return new FeedOwsTileGpsBinding((ConstraintLayout)rootView, dividerLeft, dividerRight, mapImage, mapboxIcon, leftStack, middleStack, rightStack, distanceTitle, distanceValue, mapboxAttribution, paceTitle, paceValue, timeTitle, timeValue
                                                                );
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

        // Reached only when some lookup returned null. getResourceName turns the stored numeric ID
        // into its resource name, so the message shows the readable name of the first missing view
        // and not a raw number.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
