/*
 * Binds the home check-list card: a ConstraintLayout root with a dismiss image, two labels, five
 * dividers and five included rows, each row wrapped in its own HomeCheckListItemBinding. inflate
 * builds the tree and delegates to bind, which resolves every child by ID in a fixed order and
 * stops at the first one missing. Each row binding is created as soon as that row's view is found,
 * before later siblings are checked. All fields are final and set once by the private constructor,
 * and getRoot returns the card root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class HomeCheckListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageHomeCheckListDismiss;

    public final HomeCheckListItemBinding layoutHomeCheckListFeedback;

    public final HomeCheckListItemBinding layoutHomeCheckListFitGuide;

    public final HomeCheckListItemBinding layoutHomeCheckListGoggle;

    public final HomeCheckListItemBinding layoutHomeCheckListSyncSwim;

    public final HomeCheckListItemBinding layoutHomeCheckListTutorial;

    public final TextView textHomeCheckListDesc;

    public final TextView textHomeCheckListTitle;

    public final View viewHomeCheckListDivider1;

    public final View viewHomeCheckListDivider2;

    public final View viewHomeCheckListDivider3;

    public final View viewHomeCheckListDivider4;

    public final View viewHomeCheckListDividerTop;

    /**
     * Parameter order must match the call in bind: the two text views arrive as desc then title,
     * and the four numbered dividers come before the top divider.
     */
    private HomeCheckListBinding(ConstraintLayout constraintLayout, ImageView imageView, HomeCheckListItemBinding feedbackItem, HomeCheckListItemBinding fitGuideItem, HomeCheckListItemBinding goggleItem, HomeCheckListItemBinding syncSwimItem, HomeCheckListItemBinding tutorialItem, TextView textView, TextView textView2, View view, View view2, View view3, View view4, View view5) {
        this.rootView = constraintLayout;
        this.imageHomeCheckListDismiss = imageView;
        this.layoutHomeCheckListFeedback = feedbackItem;
        this.layoutHomeCheckListFitGuide = fitGuideItem;
        this.layoutHomeCheckListGoggle = goggleItem;
        this.layoutHomeCheckListSyncSwim = syncSwimItem;
        this.layoutHomeCheckListTutorial = tutorialItem;
        this.textHomeCheckListDesc = textView;
        this.textHomeCheckListTitle = textView2;
        this.viewHomeCheckListDivider1 = view;
        this.viewHomeCheckListDivider2 = view2;
        this.viewHomeCheckListDivider3 = view3;
        this.viewHomeCheckListDivider4 = view4;
        this.viewHomeCheckListDividerTop = view5;
    }

    public static HomeCheckListBinding bind(View view) {
        // Declared up front so the combined condition further down can assign them inline.
        View divider2;
        View divider3;
        View divider4;
        View dividerTop;
        int i = ViewIds.image_home_checkList_dismiss;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.layout_home_checkList_feedback;
            // The row is found as a plain View and then handed to HomeCheckListItemBinding.bind,
            // which receives the row's own root view rather than this card's.
            View feedbackView = ViewBindings.findChildViewById(view, i);
            if (feedbackView != null) {
                HomeCheckListItemBinding feedbackItem = HomeCheckListItemBinding.bind(feedbackView);
                i = ViewIds.layout_home_checkList_fitGuide;
                View fitGuideView = ViewBindings.findChildViewById(view, i);
                if (fitGuideView != null) {
                    HomeCheckListItemBinding fitGuideItem = HomeCheckListItemBinding.bind(fitGuideView);
                    i = ViewIds.layout_home_checkList_goggle;
                    View goggleView = ViewBindings.findChildViewById(view, i);
                    if (goggleView != null) {
                        HomeCheckListItemBinding goggleItem = HomeCheckListItemBinding.bind(goggleView);
                        i = ViewIds.layout_home_checkList_syncSwim;
                        View syncSwimView = ViewBindings.findChildViewById(view, i);
                        if (syncSwimView != null) {
                            HomeCheckListItemBinding syncSwimItem = HomeCheckListItemBinding.bind(syncSwimView);
                            i = ViewIds.layout_home_checkList_tutorial;
                            View tutorialView = ViewBindings.findChildViewById(view, i);
                            if (tutorialView != null) {
                                HomeCheckListItemBinding tutorialItem = HomeCheckListItemBinding.bind(tutorialView);
                                i = ViewIds.text_home_checkList_desc;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = ViewIds.text_home_checkList_title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = ViewIds.view_home_checkList_divider_1;
                                        View divider1 = ViewBindings.findChildViewById(view, i);
                                        // Each && operand both updates i and performs a lookup,
                                        // and evaluation stops at the first null, so i names the
                                        // failing divider; e.g. if dividers 1 and 2 exist but
                                        // divider_3 is missing, the condition ends with i =
                                        // view_home_checkList_divider_3 and divider4 and
                                        // dividerTop are never assigned.
                                        if (divider1 != null && (divider2 = ViewBindings.findChildViewById(view, (i = ViewIds.view_home_checkList_divider_2))) != null && (divider3 = ViewBindings.findChildViewById(view, (i = ViewIds.view_home_checkList_divider_3))) != null && (divider4 = ViewBindings.findChildViewById(view, (i = ViewIds.view_home_checkList_divider_4))) != null && (dividerTop = ViewBindings.findChildViewById(view, (i = ViewIds.view_home_checkList_divider_top))) != null) {
                                            return new HomeCheckListBinding((ConstraintLayout) view, imageView, feedbackItem, fitGuideItem, goggleItem, syncSwimItem, tutorialItem, textView, textView2, divider1, divider2, divider3, divider4, dividerTop);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any nesting level or condition operand finds null; i then holds the ID
        // of that lookup, which getResourceName turns into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HomeCheckListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToParent false lets it shape layout params without
        // attaching; the z branch attaches by hand, so viewGroup must be non-null when z is true.
        View inflate = layoutInflater.inflate(LayoutIds.cell_home_check_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
