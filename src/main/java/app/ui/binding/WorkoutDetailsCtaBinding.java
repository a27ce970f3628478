/*
 * Wraps a layout root that has no required child views, so bind only checks for null and casts the
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the call-to-action part of the workout details screen, included under
 * layout_content_workout_details_cta.
 */
public final class WorkoutDetailsCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WorkoutDetailsCtaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutDetailsCtaBinding bind(@NonNull View rootView) {
    // A null root is rejected with its parameter name as the message before the cast can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No children are looked up, so a non-ConstraintLayout root is the only other failure, as a
    // ClassCastException.
    return new WorkoutDetailsCtaBinding((ConstraintLayout) rootView);
  }
}
