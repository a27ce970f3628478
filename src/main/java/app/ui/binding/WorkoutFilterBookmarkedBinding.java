/*
 * Inflates or wraps the bookmarked-option filter cell and returns typed references to its three
 * required children. inflate builds the layout and passes its root to bind, which finds each child
 * by id below that root and stops at the first one absent. As a result, a binding is only ever
 * built with every field filled, and callers never see a partly bound cell.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutFilterBookmarkedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewWorkoutFilterBookmarkedOption;

  @NonNull
  public final TextView textWorkoutFilterBookmarkedOption;

  @NonNull
  public final ImageView imageWorkoutFilterBookmarkedOption;

  private WorkoutFilterBookmarkedBinding(@NonNull ConstraintLayout rootView, @NonNull View viewWorkoutFilterBookmarkedOption, @NonNull TextView textWorkoutFilterBookmarkedOption, @NonNull ImageView imageWorkoutFilterBookmarkedOption) {
    this.rootView = rootView;
    this.viewWorkoutFilterBookmarkedOption = viewWorkoutFilterBookmarkedOption;
    this.textWorkoutFilterBookmarkedOption = textWorkoutFilterBookmarkedOption;
    this.imageWorkoutFilterBookmarkedOption = imageWorkoutFilterBookmarkedOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutFilterBookmarkedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the cell itself rather than the parent, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.cell_workouts_filter_bookmarked, parent, false);
    // Passing true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutFilterBookmarkedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so after a break id names the first missing child in
    // the order view, text, image.
    missingId: {
      id = ViewIds.view_workoutFilter_bookmarkedOption;
      // findChildViewById searches only the root's descendants, so a matching id on the root
      // itself is not found.
      View viewWorkoutFilterBookmarkedOption = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkoutFilterBookmarkedOption == null) {
        break missingId;
      }

      id = ViewIds.text_workoutFilter_bookmarkedOption;
      TextView textWorkoutFilterBookmarkedOption = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutFilterBookmarkedOption == null) {
        break missingId;
      }

      id = ViewIds.image_workoutFilter_bookmarkedOption;
      ImageView imageWorkoutFilterBookmarkedOption = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkoutFilterBookmarkedOption == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new WorkoutFilterBookmarkedBinding((ConstraintLayout) rootView, viewWorkoutFilterBookmarkedOption, textWorkoutFilterBookmarkedOption, imageWorkoutFilterBookmarkedOption);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
