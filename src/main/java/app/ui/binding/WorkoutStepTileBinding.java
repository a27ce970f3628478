/*
 * Inflates or wraps a workout step tile holding a try button, an image, an audio icon, a spacer, a
 * title and subtitle, a video player and an overlay. inflate builds the tree from the tile layout
 * and calls bind. bind looks up each child by id in a fixed order, stops at the first missing one
 * with a NullPointerException naming it, and reuses the root as layoutWorkoutStepTile.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class WorkoutStepTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary btnWorkoutStepTileTry;

  /**
   * Filled from the constructor's container argument, which bind sets to the root, so this is the
   * same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutWorkoutStepTile;

  @NonNull
  public final ImageView imgWorkoutStepTile;

  @NonNull
  public final ImageView imgWorkoutStepTileAudio;

  /**
   * The ImageView, Space, TextView and StyledPlayerView fields are implicitly cast on assignment
   * in bind, so a different widget under one of these ids fails with ClassCastException.
   */
  @NonNull
  public final Space spaceWorkoutStepTile;

  @NonNull
  public final TextView textWorkoutStepTileSubtitle;

  @NonNull
  public final TextView textWorkoutStepTileTitle;

  @NonNull
  public final StyledPlayerView videoWorkoutStepTile;

  /**
   * Typed as plain View, so any widget carrying the overlay id is accepted without a type check.
   */
  @NonNull
  public final View viewWorkoutStepTileOverlay;

  /**
   * Parameter order differs from field order: container is fourth, after the audio icon, and is
   * stored in layoutWorkoutStepTile. bind's call must match this positional order, and the
   * adjacent ImageView and TextView pairs would still compile if swapped.
   */
  private WorkoutStepTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary btnWorkoutStepTileTry, @NonNull ImageView imgWorkoutStepTile,
      @NonNull ImageView imgWorkoutStepTileAudio,
      @NonNull ConstraintLayout container, @NonNull Space spaceWorkoutStepTile,
      @NonNull TextView textWorkoutStepTileSubtitle, @NonNull TextView textWorkoutStepTileTitle,
      @NonNull StyledPlayerView videoWorkoutStepTile,
      @NonNull View viewWorkoutStepTileOverlay) {
    this.rootView = rootView;
    this.btnWorkoutStepTileTry = btnWorkoutStepTileTry;
    // The parameter named container lands in the field named layoutWorkoutStepTile.
    this.layoutWorkoutStepTile = container;
    this.imgWorkoutStepTile = imgWorkoutStepTile;
    this.imgWorkoutStepTileAudio = imgWorkoutStepTileAudio;
    this.spaceWorkoutStepTile = spaceWorkoutStepTile;
    this.textWorkoutStepTileSubtitle = textWorkoutStepTileSubtitle;
    this.textWorkoutStepTileTitle = textWorkoutStepTileTitle;
    this.videoWorkoutStepTile = videoWorkoutStepTile;
    this.viewWorkoutStepTileOverlay = viewWorkoutStepTileOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutStepTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false; attaching happens through addView when requested, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_workout_step_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutStepTileBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being sought, so a break leaves the failing one
    // here. For example, if the try button and both images are found but the spacer is not, the
    // exception names space_workoutStepTile.
    missingId: {
      id = ViewIds.btn_workoutStepTile_try;
      FormButtonPrimary btnWorkoutStepTileTry = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkoutStepTileTry == null) {
        break missingId;
      }

      id = ViewIds.img_workoutStepTile;
      ImageView imgWorkoutStepTile = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutStepTile == null) {
        break missingId;
      }

      id = ViewIds.img_workoutStepTile_audio;
      ImageView imgWorkoutStepTileAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutStepTileAudio == null) {
        break missingId;
      }

      // The root serves as the container and is cast here, between lookups, so a root that is not
      // a ConstraintLayout throws ClassCastException before the spacer, texts, video and overlay
      // are checked.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.space_workoutStepTile;
      Space spaceWorkoutStepTile = ViewBindings.findChildViewById(rootView, id);
      if (spaceWorkoutStepTile == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepTile_subtitle;
      TextView textWorkoutStepTileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutStepTileSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepTile_title;
      TextView textWorkoutStepTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutStepTileTitle == null) {
        break missingId;
      }

      id = ViewIds.video_workoutStepTile;
      StyledPlayerView videoWorkoutStepTile = ViewBindings.findChildViewById(rootView, id);
      if (videoWorkoutStepTile == null) {
        break missingId;
      }

      id = ViewIds.view_workoutStepTile_overlay;
      View viewWorkoutStepTileOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkoutStepTileOverlay == null) {
        break missingId;
      }

      // rootView is cast again and passed first as the root; container, which is the same object,
      // goes in fourth position.
      return new WorkoutStepTileBinding((ConstraintLayout) rootView, btnWorkoutStepTileTry,
          imgWorkoutStepTile, imgWorkoutStepTileAudio, container,
          spaceWorkoutStepTile,
          textWorkoutStepTileSubtitle, textWorkoutStepTileTitle, videoWorkoutStepTile,
          viewWorkoutStepTileOverlay);
    }
    // Reached only through a break; the resource name of the last assigned id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
