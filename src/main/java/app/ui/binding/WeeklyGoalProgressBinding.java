/*
 * Binds a weekly goal progress cell under a ConstraintLayout root. It holds an inner
 * ConstraintLayout container, a GoalCircularProgressView, and texts for remaining days, summary
 * title, week number and week title. inflate creates the cell unattached, adds it to parent on
 * request and calls bind. bind finds the six children in order and throws on the first missing
 * one, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.GoalCircularProgressView;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WeeklyGoalProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A child layout located by id inside root, so it is a different object from root.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * The lookup result is cast to this custom view type on assignment, so a view with this id of
     * another type throws ClassCastException.
     */
    @NonNull
    public final GoalCircularProgressView progressWeeklyGoalGoalProgressBar;

    @NonNull
    public final TextView textWeeklyGoalRemainingDays;

    @NonNull
    public final TextView summaryTitle;

    @NonNull
    public final TextView textWeeklyGoalWeekNumber;

    @NonNull
    public final TextView weekTitle;

    private WeeklyGoalProgressBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull GoalCircularProgressView goalProgressBar,
            @NonNull TextView remainingDays, @NonNull TextView summaryTitle,
            @NonNull TextView weekNumber, @NonNull TextView weekTitle) {
        this.root = root;
        this.container = container;
        this.progressWeeklyGoalGoalProgressBar = goalProgressBar;
        this.textWeeklyGoalRemainingDays = remainingDays;
        this.summaryTitle = summaryTitle;
        this.textWeeklyGoalWeekNumber = weekNumber;
        this.weekTitle = weekTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WeeklyGoalProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout parameters. The
        // explicit addView needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.cell_my_weekly_goal_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeeklyGoalProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the first lookup, so if it and other views are all missing, the
            // message names layout_weeklyGoal_progress.
            id = ViewIds.layout_weeklyGoal_progress;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.progress_weeklyGoal_goalProgressBar;
            GoalCircularProgressView goalProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (goalProgressBar == null) {
                break missingId;
            }

            id = ViewIds.text_weeklyGoal_remainingDays;
            TextView remainingDays = ViewBindings.findChildViewById(rootView, id);
            if (remainingDays == null) {
                break missingId;
            }

            id = ViewIds.text_weeklyGoal_summaryTitle;
            TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (summaryTitle == null) {
                break missingId;
            }

            id = ViewIds.text_weeklyGoal_weekNumber;
            TextView weekNumber = ViewBindings.findChildViewById(rootView, id);
            if (weekNumber == null) {
                break missingId;
            }

            id = ViewIds.text_weeklyGoal_weekTitle;
            TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
            if (weekTitle == null) {
                break missingId;
            }

            // The root is cast after all six lookups, so a root that is not a ConstraintLayout
            // passes them and then throws ClassCastException.
            return new WeeklyGoalProgressBinding((ConstraintLayout) rootView, container,
                    goalProgressBar, remainingDays, summaryTitle, weekNumber, weekTitle);
        }
        // The break leaves id at the failing lookup, and getResourceName converts it to a readable
        // resource name for the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
