/*
 * Binds an already inflated view with a ConstraintLayout root to its two children, an ImageView
 * and a TextView, found by id. Only bind is offered, so the caller supplies the view; the first
 * missing id throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomWorkoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCustomWorkoutsCreateWorkout;

  @NonNull
  public final TextView textCustomWorkoutsCreateWorkout;

  /**
   * Private, so instances come only from bind after both lookups returned non-null.
   */
  private CustomWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createWorkoutImage, @NonNull TextView createWorkoutText) {
    this.rootView = rootView;
    this.imageCustomWorkoutsCreateWorkout = createWorkoutImage;
    this.textCustomWorkoutsCreateWorkout = createWorkoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWorkoutsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The image is looked up first, so a layout missing both children reports the image id.
    missingId: {
      id = ViewIds.image_customWorkouts_createWorkout;
      ImageView createWorkoutImage = ViewBindings.findChildViewById(rootView, id);
      if (createWorkoutImage == null) {
        break missingId;
      }

      id = ViewIds.text_customWorkouts_createWorkout;
      TextView createWorkoutText = ViewBindings.findChildViewById(rootView, id);
      if (createWorkoutText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last; another root type throws ClassCastException after
      // both lookups passed.
      return new CustomWorkoutsBinding((ConstraintLayout) rootView, createWorkoutImage,
          createWorkoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
