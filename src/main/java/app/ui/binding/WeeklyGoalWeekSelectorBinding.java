/*
 * Binds a week-selector cell for a weekly goal: a ConstraintLayout root holding two circular
 * progress views, a month text and a current-week indicator image, exposed as typed fields.
 * inflate creates the layout and passes its root to bind; bind can also be used directly on an
 * inflated view. bind checks the four ids in order and either returns a binding with all four
 * views or throws a NullPointerException naming the first id it could not find.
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

import com.lorvitia.formandroid.widget.GoalCircularProgressView;

/**
 * Binds the layout that represents cell_my_weekly_goal_week_selector. The instance of
 * WeeklyGoalWeekSelectorBinding class contains a property for each view that has an id in the layout.
 */
public final class WeeklyGoalWeekSelectorBinding implements ViewBinding {
    /**
     * Root of the cell; the four public fields are views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.progress_weeklyGoal_currentWeekProgressBar'
     */
    @NonNull
    public final GoalCircularProgressView progressWeeklyGoalCurrentWeekProgressBar;

    /**
     * 'R.id.progress_weeklyGoal_invalidWeekProgressBar'
     */
    @NonNull
    public final GoalCircularProgressView progressWeeklyGoalInvalidWeekProgressBar;

    /**
     * 'R.id.text_weeklyGoal_monthIndicator'
     */
    @NonNull
    public final TextView textWeeklyGoalMonthIndicator;

    /**
     * 'R.id.view_weeklyGoal_currentWeekIndicator'
     */
    @NonNull
    public final ImageView viewWeeklyGoalCurrentWeekIndicator;

    /**
     * Private, so instances come only from bind; the two progress parameters share one type and
     * are told apart only by position.
     */
    private WeeklyGoalWeekSelectorBinding(@NonNull ConstraintLayout rootView,
            @NonNull GoalCircularProgressView currentWeekProgress,
            @NonNull GoalCircularProgressView invalidWeekProgress,
            @NonNull TextView monthIndicator, @NonNull ImageView currentWeekIndicator) {
        this.rootView = rootView;
        this.progressWeeklyGoalCurrentWeekProgressBar = currentWeekProgress;
        this.progressWeeklyGoalInvalidWeekProgressBar = invalidWeekProgress;
        this.textWeeklyGoalMonthIndicator = monthIndicator;
        this.viewWeeklyGoalCurrentWeekIndicator = currentWeekIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeeklyGoalWeekSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params to the inflated root without adopting it; the root is
        // added to parent only when attachToParent is true.
        View root = inflater.inflate(app.resources.LayoutIds.cell_my_weekly_goal_week_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeeklyGoalWeekSelectorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each null breaks out with id left on that lookup; if the invalid-week progress view is
        // missing, the message names progress_weeklyGoal_invalidWeekProgressBar and the month and
        // indicator ids are never checked.
        missingId: {
            id = app.resources.ViewIds.progress_weeklyGoal_currentWeekProgressBar;
            // Both progress views have the same type, so only the id decides which field gets
            // which view; the current-week one is looked up first.
            GoalCircularProgressView currentWeekProgress = ViewBindings.findChildViewById(rootView, id);
            if (currentWeekProgress == null) {
                break missingId;
            }

            id = app.resources.ViewIds.progress_weeklyGoal_invalidWeekProgressBar;
            GoalCircularProgressView invalidWeekProgress = ViewBindings.findChildViewById(rootView, id);
            if (invalidWeekProgress == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_weeklyGoal_monthIndicator;
            TextView monthIndicator = ViewBindings.findChildViewById(rootView, id);
            if (monthIndicator == null) {
                break missingId;
            }

            id = app.resources.ViewIds.view_weeklyGoal_currentWeekIndicator;
            // Declared as an ImageView despite its view_ prefix, so the view under this id must be
            // an ImageView or a subclass or the assignment's cast fails.
            ImageView currentWeekIndicator = ViewBindings.findChildViewById(rootView, id);
            if (currentWeekIndicator == null) {
                break missingId;
            }

            // The two progress views must stay in this order; swapping them still compiles because
            // they share a type, but would put each view in the other's field.
            return new WeeklyGoalWeekSelectorBinding((ConstraintLayout) rootView, currentWeekProgress,
                    invalidWeekProgress, monthIndicator, currentWeekIndicator);
        }
        // getResourceName gives the readable resource name for the numeric id used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
