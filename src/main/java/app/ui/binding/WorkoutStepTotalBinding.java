/*
 * Gives typed access to the LinearLayout root of LayoutIds.cell_workout_step_total and its single
 * total text view. inflate creates the tree and passes it to bind, which checks the one required
 * child.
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

public final class WorkoutStepTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rootLayout is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textWorkoutStepTotal;

  private WorkoutStepTotalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textWorkoutStepTotal = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutStepTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The view is attached below when requested, which
    // then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_workout_step_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutStepTotalBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup. A root that is not a LinearLayout throws
    // ClassCastException even if text_workoutStep_total is present.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id = ViewIds.text_workoutStep_total;
    TextView totalText = ViewBindings.findChildViewById(rootView, id);
    if (totalText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast a second time here, giving the same object as rootLayout.
    return new WorkoutStepTotalBinding((LinearLayout) rootView, rootLayout, totalText);
  }
}
