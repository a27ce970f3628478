/*
 * Builds or wraps a tile with one image and one title. inflate inflates the card layout and passes
 * its root to bind. bind resolves both children by id, throws a NullPointerException naming the
 * first one missing, and casts the root to ConstraintLayout for getRoot.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutNonSubTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWorkoutNonSubTile;

  @NonNull
  public final TextView textWorkoutNonSubTileTitle;

  private WorkoutNonSubTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgWorkoutNonSubTile,
      @NonNull TextView textWorkoutNonSubTileTitle) {
    this.rootView = rootView;
    this.imgWorkoutNonSubTile = imgWorkoutNonSubTile;
    this.textWorkoutNonSubTileTitle = textWorkoutNonSubTileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutNonSubTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done here only when attachToParent is true, which
    // then needs a non-null parent. Either way the root is handed to bind.
    View root = inflater.inflate(LayoutIds.card_workout_non_subs_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutNonSubTileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the failing one here. If the image is found
    // but the title is not, it holds text_workoutNonSubTile_title.
    int id;
    missingId: {
      id = ViewIds.img_workoutNonSubTile;
      ImageView imgWorkoutNonSubTile = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutNonSubTile == null) {
        break missingId;
      }

      id = ViewIds.text_workoutNonSubTile_title;
      TextView textWorkoutNonSubTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutNonSubTileTitle == null) {
        break missingId;
      }

      // The cast runs only once both lookups pass, so a wrongly typed root shows as
      // ClassCastException, never as a missing-view error.
      return new WorkoutNonSubTileBinding((ConstraintLayout) rootView, imgWorkoutNonSubTile,
          textWorkoutNonSubTileTitle);
    }
    // Reached only after a break; getResourceName turns the stored numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
