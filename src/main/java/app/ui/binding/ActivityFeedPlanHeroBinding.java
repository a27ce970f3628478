/*
 * Wraps a plan-hero activity feed card whose root is a CardView, so callers read each required
 * child as a final field instead of looking it up again. inflate builds the view from
 * LayoutIds.cell_feed_activity_plan_hero and hands its root to bind, and bind can also be called
 * on a view that already exists. bind finds the children in a fixed order and wraps three included
 * layouts in their own binding classes. On the first absent ID it throws with that ID's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * All fields are final and are set only by the private constructor, which only bind calls.
 */
public final class ActivityFeedPlanHeroBinding implements ViewBinding {
    /** The root Card of this binding. */
    @NonNull
    private final CardView rootCard;

    /** The root card (same as rootCard). */
    @NonNull
    public final CardView card;

    /** The ImageView displaying medal earned. */
    @NonNull
    public final ImageView imageActivityFeedMedalEarned;

    /** The header layout. */
    @NonNull
    public final ActivityItemBinding headerLayout;

    /** The private layout. */
    @NonNull
    public final ActivityPrivateBinding privateLayout;

    /** The social layout. */
    @NonNull
    public final ActivityFeedBinding socialLayout;

    /** The user activity layout. */
    @NonNull
    public final ConstraintLayout userActivityLayout;

    /** The plan hero pager. */
    @NonNull
    public final ViewPager pagerActivityFeedPlanHero;

    /** The TextView displaying plan progress. */
    @NonNull
    public final TextView textActivityFeedPlanProgress;

    /** The TextView to display plan status. */
    @NonNull
    public final TextView textActivityFeedPlanStatus;

    /**
     * bind passes the same CardView as rootCard and card, so the public card field and getRoot()
     * refer to one object.
     */
    private ActivityFeedPlanHeroBinding(@NonNull CardView rootCard,
                                 @NonNull CardView card,
                                 @NonNull ImageView medalImage,
                                 @NonNull ActivityItemBinding headerLayout,
                                 @NonNull ActivityPrivateBinding privateLayout,
                                 @NonNull ActivityFeedBinding socialLayout,
                                 @NonNull ConstraintLayout userActivityLayout,
                                 @NonNull ViewPager planHeroPager,
                                 @NonNull TextView planProgressText,
                                 @NonNull TextView planStatusText) {
        this.rootCard = rootCard;
        this.card = card;
        this.imageActivityFeedMedalEarned = medalImage;
        this.headerLayout = headerLayout;
        this.privateLayout = privateLayout;
        this.socialLayout = socialLayout;
        this.userActivityLayout = userActivityLayout;
        this.pagerActivityFeedPlanHero = planHeroPager;
        this.textActivityFeedPlanProgress = planProgressText;
        this.textActivityFeedPlanStatus = planStatusText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ActivityFeedPlanHeroBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while returning the inflated root rather than parent, which is what bind needs.
        // Attaching is then done by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.cell_feed_activity_plan_hero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedPlanHeroBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            // The cast runs before any child lookup, so a root that is not a CardView fails with
            // ClassCastException rather than the missing-ID error.
            CardView card = (CardView) rootView;

            // Each lookup first stores its ID in id, so a break out of missingId leaves id naming
            // the absent view. Checks stop at the first gap, so only one missing ID is reported
            // even if several are absent.
            id = ViewIds.image_activityFeed_medalEarned;
            ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
            if (medalImage == null) {
                break missingId;
            }

            id = ViewIds.layout_header;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The header is an included layout: its own binding class resolves the children inside
            // it, so this object only checks that the include's root is present.
            ActivityItemBinding headerLayoutBinding = ActivityItemBinding.bind(headerLayout);

            id = ViewIds.layout_private;
            View privateLayout = ViewBindings.findChildViewById(rootView, id);
            if (privateLayout == null) {
                break missingId;
            }
            ActivityPrivateBinding privateLayoutBinding = ActivityPrivateBinding.bind(privateLayout);

            id = ViewIds.layout_social;
            View socialLayout = ViewBindings.findChildViewById(rootView, id);
            if (socialLayout == null) {
                break missingId;
            }
            ActivityFeedBinding socialLayoutBinding = ActivityFeedBinding.bind(socialLayout);

            id = ViewIds.layout_user_activity;
            // The generic result is cast to the declared type, so a view with this ID that is not
            // a ConstraintLayout throws ClassCastException here instead of yielding null.
            ConstraintLayout userActivityLayout = ViewBindings.findChildViewById(rootView, id);
            if (userActivityLayout == null) {
                break missingId;
            }

            id = ViewIds.pager_activityFeed_planHero;
            ViewPager planHeroPager = ViewBindings.findChildViewById(rootView, id);
            if (planHeroPager == null) {
                break missingId;
            }

            id = ViewIds.text_activityFeed_planProgress;
            TextView planProgressText = ViewBindings.findChildViewById(rootView, id);
            if (planProgressText == null) {
                break missingId;
            }

            id = ViewIds.text_activityFeed_planStatus;
            TextView planStatusText = ViewBindings.findChildViewById(rootView, id);
            if (planStatusText == null) {
                break missingId;
            }

            return new ActivityFeedPlanHeroBinding((CardView) rootView,
                    card,
                    medalImage,
                    headerLayoutBinding,
                    privateLayoutBinding,
                    socialLayoutBinding,
                    userActivityLayout,
                    planHeroPager,
                    planProgressText,
                    planStatusText);
        }
        // Reached only by a break: id then holds the first ID whose lookup returned null, and
        // getResourceName turns it into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
