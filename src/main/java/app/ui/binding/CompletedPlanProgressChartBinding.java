/*
 * Wraps one inflated chart cell, a ConstraintLayout root, in an object that holds typed references
 * to its ten required child views. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each child by id in a fixed order, then either calls the
 * private constructor with all ten views or throws. Seven of the views are published under two
 * field names, both set from the same constructor argument, so callers can use either name. Views
 * are looked up once, at bind time, and later reads are plain field reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.PlanProgressView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding keeps pointing at the views it found when it was built.
 */
public final class CompletedPlanProgressChartBinding implements ViewBinding {
    /**
     * Typed as a plain View, so callers get only View methods on it unless they cast.
     */
    @NonNull
    public final View barrier;

    @NonNull
    public final TextView textCompletedPlanCompletedWorkouts;

    /** The same view as textCompletedPlanCompletedWorkouts, under the name some screens read. */
    public final TextView completedWorkoutsText;

    @NonNull
    public final TextView textCompletedPlanCompletedWorkoutsUnit;

    /** The same view as textCompletedPlanCompletedWorkoutsUnit, under the name some screens read. */
    public final TextView completedWorkoutsUnitText;

    @NonNull
    public final TextView textCompletedPlanLastSync;

    /** The same view as textCompletedPlanLastSync, under the name some screens read. */
    public final TextView lastSyncText;

    @NonNull
    public final TextView planFinishedText;

    @NonNull
    public final ImageView imageCompletedPlanRewardBadge;

    /** The same view as imageCompletedPlanRewardBadge, under the name some screens read. */
    public final ImageView rewardBadgeIcon;

    @NonNull
    public final TextView textCompletedPlanRewardBadge;

    /** The same view as textCompletedPlanRewardBadge, under the name some screens read. */
    public final TextView rewardBadgeText;

    /**
     * The layout root returned by getRoot. It is held as a ConstraintLayout because bind casts the
     * view it receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textCompletedPlanTotalWorkoutsCount;

    /** The same view as textCompletedPlanTotalWorkoutsCount, under the name some screens read. */
    public final TextView totalWorkoutsCountText;

    @NonNull
    public final PlanProgressView progressCompletedPlanWorkoutsProgress;

    /** The same view as progressCompletedPlanWorkoutsProgress, under the name some screens read. */
    public final PlanProgressView workoutsProgress;

    @NonNull
    public final ImageView workoutIcon;

    /**
     * Arguments arrive in bind's lookup order, which differs from the field declaration order.
     * Each aliased pair is set from a single argument and both fields are final, so the two names
     * can never refer to different views.
     */
    private CompletedPlanProgressChartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rewardBadgeIcon,
            @NonNull ImageView workoutIcon, @NonNull PlanProgressView workoutsProgress,
            @NonNull TextView completedWorkoutsText, @NonNull TextView completedWorkoutsUnitText,
            @NonNull TextView lastSyncText, @NonNull TextView planFinishedText, @NonNull TextView rewardBadgeText,
            @NonNull TextView totalWorkoutsCountText, @NonNull View barrier) {
        this.rootView = rootView;
        this.imageCompletedPlanRewardBadge = rewardBadgeIcon;
        this.rewardBadgeIcon = rewardBadgeIcon;
        this.workoutIcon = workoutIcon;
        this.progressCompletedPlanWorkoutsProgress = workoutsProgress;
        this.workoutsProgress = workoutsProgress;
        this.textCompletedPlanCompletedWorkouts = completedWorkoutsText;
        this.completedWorkoutsText = completedWorkoutsText;
        this.textCompletedPlanCompletedWorkoutsUnit = completedWorkoutsUnitText;
        this.completedWorkoutsUnitText = completedWorkoutsUnitText;
        this.textCompletedPlanLastSync = lastSyncText;
        this.lastSyncText = lastSyncText;
        this.planFinishedText = planFinishedText;
        this.textCompletedPlanRewardBadge = rewardBadgeText;
        this.rewardBadgeText = rewardBadgeText;
        this.textCompletedPlanTotalWorkoutsCount = totalWorkoutsCountText;
        this.totalWorkoutsCountText = totalWorkoutsCountText;
        this.barrier = barrier;
    }

    /**
     * Returns the exact view given to bind. For a binding made by inflate, that is the newly
     * inflated layout, not the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly. When it is false, parent may be null; it then only informs the inflater, and the
     * new root stays detached.
     */
    @NonNull
    public static CompletedPlanProgressChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than parent, which is the view bind expects. Attaching, when requested, is done by hand
        // on the next line.
        View root = inflater.inflate(LayoutIds.cell_completed_plan_progress_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompletedPlanProgressChartBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Any failed lookup breaks out before the constructor runs, so a binding is never built
        // with a null view. The lookup order decides what gets reported. For example, if both
        // workoutIcon and lastSyncText are missing, id still holds image_completedPlan_workoutIcon
        // when the block exits, and that name appears in the message.
        missingId: {
            id = ViewIds.image_completedPlan_rewardBadge;
            ImageView rewardBadgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (rewardBadgeIcon == null) {
                break missingId;
            }

            id = ViewIds.image_completedPlan_workoutIcon;
            ImageView workoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (workoutIcon == null) {
                break missingId;
            }

            id = ViewIds.progress_completedPlan_workoutsProgress;
            PlanProgressView workoutsProgress = ViewBindings.findChildViewById(rootView, id);
            if (workoutsProgress == null) {
                break missingId;
            }

            id = ViewIds.text_completedPlan_completedWorkouts;
            // The generic lookup result is cast to the declared type on assignment, so a view with
            // this id that is not a TextView throws ClassCastException here rather than causing a
            // break.
            TextView completedWorkoutsText = ViewBindings.findChildViewById(rootView, id);
            if (completedWorkoutsText == null) {
                break missingId;
            }

            id = ViewIds.text_completedPlan_completedWorkoutsUnit;
            TextView completedWorkoutsUnitText = ViewBindings.findChildViewById(rootView, id);
            if (completedWorkoutsUnitText == null) {
                break missingId;
            }

            id = ViewIds.text_completedPlan_lastSync;
            TextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
            if (lastSyncText == null) {
                break missingId;
            }

            id = ViewIds.text_completedPlan_planFinished;
            TextView planFinishedText = ViewBindings.findChildViewById(rootView, id);
            if (planFinishedText == null) {
                break missingId;
            }

            id = ViewIds.text_completedPlan_rewardBadge;
            TextView rewardBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (rewardBadgeText == null) {
                break missingId;
            }

            id = ViewIds.text_completedPlan_totalWorkoutsCount;
            TextView totalWorkoutsCountText = ViewBindings.findChildViewById(rootView, id);
            if (totalWorkoutsCountText == null) {
                break missingId;
            }

            id = ViewIds.view_completedPlan_barrier;
            View barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, and only after all ten lookups have succeeded.
            return new CompletedPlanProgressChartBinding((ConstraintLayout) rootView, rewardBadgeIcon, workoutIcon,
                    workoutsProgress, completedWorkoutsText, completedWorkoutsUnitText, lastSyncText, planFinishedText,
                    rewardBadgeText, totalWorkoutsCountText, barrier);
        }
        // Reached only through a break, so id holds the missing view's id. getResourceName turns
        // it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so callers need no throws clause, and
        // a layout that lacks a required view fails at its first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
