/*
 * Binds the workout loading cell, a ProgressBar and a text view inside a ConstraintLayout root.
 * inflate creates the cell, optionally attaches it, and calls bind. bind finds the spinner and
 * then the label. It builds the instance only when both exist, and otherwise throws a
 * NullPointerException with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutLoadingSpinnerCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarWorkoutLoadingSpinner;

  public final TextView textWorkoutLoadingSpinner;

  private WorkoutLoadingSpinnerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar spinner, @NonNull TextView label) {
    this.rootView = rootView;
    this.progressBarWorkoutLoadingSpinner = spinner;
    this.textWorkoutLoadingSpinner = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutLoadingSpinnerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the cell root that bind casts. The parent,
    // when given, only supplies layout params until the explicit add.
    View root = inflater.inflate(LayoutIds.cell_workout_loading_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutLoadingSpinnerCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The spinner is checked first, so if both views are absent, only
    // progressBar_workoutLoadingSpinner is reported.
    missingId: {
      id = ViewIds.progressBar_workoutLoadingSpinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.text_workoutLoadingSpinner;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root fails
      // with ClassCastException rather than with the missing-view message.
      return new WorkoutLoadingSpinnerCellBinding((ConstraintLayout) rootView, spinner, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
