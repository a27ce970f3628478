/*
 * Binds the goal-history cell, whose root is a LinearLayout holding an included progress layout
 * and two text views. bind finds the include by id and wraps it in a nested
 * GarbeNorGoalProgressBinding. It then uses the root itself as contentLayout and finds the two
 * texts. Two public fields are second names for objects that other fields already hold, so reading
 * either name gives the same instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class GarbeNorCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /** The same view as contentLayout, under the name its readers use. */
  public final LinearLayout layoutGarbeNorTitleRoot;

  @NonNull
  public final GarbeNorGoalProgressBinding goalProgress;

  /** The same view as goalProgress, under the name its readers use. */
  public final GarbeNorGoalProgressBinding layoutGarbeNorGoalProgress;

  @NonNull
  public final TextView textGarbeNorGoalProgress;

  @NonNull
  public final TextView textGarbeNorWeekText;

  private GarbeNorCellBinding(@NonNull LinearLayout rootView,
      @NonNull GarbeNorGoalProgressBinding goalProgress, @NonNull LinearLayout contentLayout,
      @NonNull TextView goalProgressText, @NonNull TextView weekText) {
    this.rootView = rootView;
    // goalProgress and layoutGarbeNorGoalProgress get the same binding object, and contentLayout
    // and layoutGarbeNorTitleRoot likewise share one view. That shared view is also the object
    // getRoot returns.
    this.goalProgress = goalProgress;
    this.layoutGarbeNorGoalProgress = goalProgress;
    this.contentLayout = contentLayout;
    this.layoutGarbeNorTitleRoot = contentLayout;
    this.textGarbeNorGoalProgress = goalProgressText;
    this.textGarbeNorWeekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarbeNorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_goal_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarbeNorCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.layout_goal_history_goal_progress;
      View layoutGarbeNorGoalProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutGarbeNorGoalProgress == null) {
        break missingId;
      }
      // The included progress layout gets its own GarbeNorGoalProgressBinding, built from the view found
      // under the include id.
      GarbeNorGoalProgressBinding goalProgress = GarbeNorGoalProgressBinding.bind(layoutGarbeNorGoalProgress);

      // contentLayout is not looked up by id; it is the root cast to LinearLayout. So
      // contentLayout is always the object getRoot returns, and this step can never report a
      // missing id.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The nested binding already exists when these lookups run. If a text view is missing, that
      // binding is built and then discarded when the exception is thrown.
      id = ViewIds.text_garbeNor_goalProgress;
      TextView goalProgressText = ViewBindings.findChildViewById(rootView, id);
      if (goalProgressText == null) {
        break missingId;
      }

      id = ViewIds.text_garbeNor_weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and it is the same object as
      // contentLayout.
      return new GarbeNorCellBinding((LinearLayout) rootView, goalProgress, contentLayout,
          goalProgressText, weekText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
