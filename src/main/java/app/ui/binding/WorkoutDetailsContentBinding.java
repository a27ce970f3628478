package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the content part of the workout details screen,
     included under layout_content_workout_details.
 */
public final class WorkoutDetailsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WorkoutDetailsContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutDetailsContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new WorkoutDetailsContentBinding((ConstraintLayout) rootView);
  }
}
