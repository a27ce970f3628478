/*
 * Gives typed access to the arrow, icon, subtitle and title of a workout plan tag view passed to
 * bind. No inflate is offered, so the view must already exist. bind finds the four children in
 * order and throws a NullPointerException naming the first id it cannot find; otherwise it builds
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class WorkoutPlanTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView imageWorkoutPlanTagIcon;

  @NonNull
  public final TextView textWorkoutPlanTagSubtitle;

  @NonNull
  public final TextView textWorkoutPlanTagTitle;

  private WorkoutPlanTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageWorkoutPlanTagIcon = icon;
    this.textWorkoutPlanTagSubtitle = subtitle;
    this.textWorkoutPlanTagTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutPlanTagBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // With the arrow and icon present but text_workoutPlanTag_subtitle absent, the break leaves id
    // at that subtitle id, the title lookup never runs, and only the subtitle is named.
    missingId: {
      id = ViewIds.image_workoutPlanTag_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.image_workoutPlanTag_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.text_workoutPlanTag_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.text_workoutPlanTag_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WorkoutPlanTagBinding((ConstraintLayout) rootView, arrow, icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
