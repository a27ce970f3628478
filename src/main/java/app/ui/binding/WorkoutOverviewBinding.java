/*
 * Wraps an already inflated view, whose root must be a ConstraintLayout, in seventeen typed
 * fields. bind is the only entry point here: it looks up sixteen children by ID, stops at the
 * first one missing, and otherwise passes them with the root to the private constructor. The root
 * appears twice, through getRoot and as rootViewContainer. Since this class offers only bind, the
 * caller inflates the layout and attaches it to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.RoundedLabelTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkoutOverviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageWorkoutOverviewOriginLogo;

    public final ImageView imageWorkoutOverviewShortCourse;

    public final LinearLayout layoutWorkoutOverviewDistance;

    public final LinearLayout layoutWorkoutOverviewDuration;

    public final ConstraintLayout layoutWorkoutOverviewTop;

    public final LinearLayout layoutWorkoutOverviewIntensity;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
     */
    public final ConstraintLayout rootViewContainer;

    public final TextView textWorkoutOverviewDistanceLabel;

    public final TextView textWorkoutOverviewDistanceValue;

    public final TextView textWorkoutOverviewDurationLabel;

    public final TextView textWorkoutOverviewDurationValue;

    public final TextView textWorkoutOverviewIntensityLabel;

    public final TextView textWorkoutOverviewIntensityValue;

    public final RoundedLabelTextView textWorkoutOverviewScheduledAt;

    public final RoundedLabelTextView textWorkoutOverviewType;

    public final View viewWorkoutOverviewDivider1;

    public final View viewWorkoutOverviewDivider2;

    /**
     * The parameters originLogo and shortCourse feed the imageWorkoutOverview fields of matching
     * name. Most parameters share a type with a neighbour: LinearLayouts, TextViews,
     * RoundedLabelTextViews, Views, and three ConstraintLayouts counting rootView. A misordered
     * argument therefore compiles and binds the wrong view.
     */
    private WorkoutOverviewBinding(ConstraintLayout rootView, ImageView originLogo, ImageView shortCourse,
            LinearLayout layoutWorkoutOverviewDistance, LinearLayout layoutWorkoutOverviewDuration,
            ConstraintLayout layoutWorkoutOverviewTop, LinearLayout layoutWorkoutOverviewIntensity,
            ConstraintLayout rootViewContainer, TextView textWorkoutOverviewDistanceLabel,
            TextView textWorkoutOverviewDistanceValue, TextView textWorkoutOverviewDurationLabel,
            TextView textWorkoutOverviewDurationValue, TextView textWorkoutOverviewIntensityLabel,
            TextView textWorkoutOverviewIntensityValue, RoundedLabelTextView textWorkoutOverviewScheduledAt,
            RoundedLabelTextView textWorkoutOverviewType, View viewWorkoutOverviewDivider1,
            View viewWorkoutOverviewDivider2) {
        this.rootView = rootView;
        this.imageWorkoutOverviewOriginLogo = originLogo;
        this.imageWorkoutOverviewShortCourse = shortCourse;
        this.layoutWorkoutOverviewDistance = layoutWorkoutOverviewDistance;
        this.layoutWorkoutOverviewDuration = layoutWorkoutOverviewDuration;
        this.layoutWorkoutOverviewTop = layoutWorkoutOverviewTop;
        this.layoutWorkoutOverviewIntensity = layoutWorkoutOverviewIntensity;
        this.rootViewContainer = rootViewContainer;
        this.textWorkoutOverviewDistanceLabel = textWorkoutOverviewDistanceLabel;
        this.textWorkoutOverviewDistanceValue = textWorkoutOverviewDistanceValue;
        this.textWorkoutOverviewDurationLabel = textWorkoutOverviewDurationLabel;
        this.textWorkoutOverviewDurationValue = textWorkoutOverviewDurationValue;
        this.textWorkoutOverviewIntensityLabel = textWorkoutOverviewIntensityLabel;
        this.textWorkoutOverviewIntensityValue = textWorkoutOverviewIntensityValue;
        this.textWorkoutOverviewScheduledAt = textWorkoutOverviewScheduledAt;
        this.textWorkoutOverviewType = textWorkoutOverviewType;
        this.viewWorkoutOverviewDivider1 = viewWorkoutOverviewDivider1;
        this.viewWorkoutOverviewDivider2 = viewWorkoutOverviewDivider2;
    }

    public static WorkoutOverviewBinding bind(View rootView) {

        int id;
        // Every break leaves this block with id set to the lookup that failed, so the code after
        // it can name that ID. The block never completes normally, because it ends in a return.
        missingId: {

            id = ViewIds.image_workoutOverview_originLogo;
            ImageView originLogo = ViewBindings.findChildViewById(rootView, id);
            if (originLogo == null) {
                break missingId;
            }

            id = ViewIds.image_workoutOverview_shortCourse;
            ImageView shortCourse = ViewBindings.findChildViewById(rootView, id);
            if (shortCourse == null) {
                break missingId;
            }

            id = ViewIds.layout_workoutOverview_distance;
            LinearLayout layoutWorkoutOverviewDistance = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkoutOverviewDistance == null) {
                break missingId;
            }

            id = ViewIds.layout_workoutOverview_duration;
            LinearLayout layoutWorkoutOverviewDuration = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkoutOverviewDuration == null) {
                break missingId;
            }

            // The root is taken as the container by a cast, with no lookup or null check. A root
            // of another class throws ClassCastException here, before the intensity lookup.
            ConstraintLayout rootViewContainer = (ConstraintLayout) rootView;

            // Intensity is looked up before top, the reverse of their constructor order. This only
            // decides which ID is reported when both are absent: intensity is checked first.
            id = ViewIds.layout_workoutOverview_intensity;
            LinearLayout layoutWorkoutOverviewIntensity = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkoutOverviewIntensity == null) {
                break missingId;
            }

            id = ViewIds.layout_workoutOverview_top;
            ConstraintLayout layoutWorkoutOverviewTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkoutOverviewTop == null) {
                break missingId;
            }

            // Label and value for distance, duration and intensity are separate required views.
            // For example, a layout that keeps text_workoutOverview_distanceValue but drops its
            // label fails here with the label's ID, even though the value view exists.
            id = ViewIds.text_workoutOverview_distanceLabel;
            TextView textWorkoutOverviewDistanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (textWorkoutOverviewDistanceLabel == null) {
                break missingId;
            }

            id = ViewIds.text_workoutOverview_distanceValue;
            TextView textWorkoutOverviewDistanceValue = ViewBindings.findChildViewById(rootView, id);
            if (textWorkoutOverviewDistanceValue == null) {
                break missingId;
            }

            id = ViewIds.text_workoutOverview_durationLabel;
            TextView textWorkoutOverviewDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (textWorkoutOverviewDurationLabel == null) {
                break missingId;
            }

            id = ViewIds.text_workoutOverview_durationValue;
            TextView textWorkoutOverviewDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (textWorkoutOverviewDurationValue == null) {
                break missingId;
            }

            id = ViewIds.text_workoutOverview_intensityLabel;
            TextView textWorkoutOverviewIntensityLabel = ViewBindings.findChildViewById(rootView, id);
            if (textWorkoutOverviewIntensityLabel == null) {
                break missingId;
            }

            id = ViewIds.text_workoutOverview_intensityValue;
            TextView textWorkoutOverviewIntensityValue = ViewBindings.findChildViewById(rootView, id);
            if (textWorkoutOverviewIntensityValue == null) {
                break missingId;
            }

            id = ViewIds.text_workoutOverview_scheduledAt;
            RoundedLabelTextView textWorkoutOverviewScheduledAt = ViewBindings.findChildViewById(rootView, id);
            if (textWorkoutOverviewScheduledAt == null) {
                break missingId;
            }

            id = ViewIds.text_workoutOverview_type;
            RoundedLabelTextView textWorkoutOverviewType = ViewBindings.findChildViewById(rootView, id);
            if (textWorkoutOverviewType == null) {
                break missingId;
            }

            id = ViewIds.view_workoutOverview_divider1;
            View viewWorkoutOverviewDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (viewWorkoutOverviewDivider1 == null) {
                break missingId;
            }

            id = ViewIds.view_workoutOverview_divider2;
            View viewWorkoutOverviewDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (viewWorkoutOverviewDivider2 == null) {
                break missingId;
            }

            // Top goes before intensity here, matching the constructor, though bind found them in
            // the other order. Those two differ in type, so swapping them would not compile, but
            // swapping distance and duration would.
            return new WorkoutOverviewBinding((ConstraintLayout) rootView, originLogo, shortCourse,
                    layoutWorkoutOverviewDistance, layoutWorkoutOverviewDuration, layoutWorkoutOverviewTop,
                    layoutWorkoutOverviewIntensity, rootViewContainer, textWorkoutOverviewDistanceLabel,
                    textWorkoutOverviewDistanceValue, textWorkoutOverviewDurationLabel, textWorkoutOverviewDurationValue,
                    textWorkoutOverviewIntensityLabel, textWorkoutOverviewIntensityValue, textWorkoutOverviewScheduledAt,
                    textWorkoutOverviewType, viewWorkoutOverviewDivider1, viewWorkoutOverviewDivider2);
        }
        // Reached only through a break. Example: if divider2 alone is missing, fifteen lookups
        // succeed and id holds ViewIds.view_workoutOverview_divider2. getResourceName turns that
        // into the package:type/entry name shown in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns rootView with its concrete ConstraintLayout type; rootViewContainer refers to the
     * same object, so either may be used.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
