/*
 * Holds typed references to an icon and six labels inside one layout. inflate creates the tree and
 * passes it to bind. bind looks up the seven children in a fixed order, builds the instance once
 * all are present, and otherwise throws, naming the first missing ID. The fields are final and set
 * once in the private constructor.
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

/**
 * Binds the equipment section of a workout: an info icon and one label per piece of equipment.
 */
public final class WorkoutEquipmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only image field; all six equipment fields after it are TextView.
   */
  @NonNull
  public final ImageView imageWorkoutEquipmentInfo;

  @NonNull
  public final TextView textWorkoutEquipmentBand;

  @NonNull
  public final TextView textWorkoutEquipmentFins;

  @NonNull
  public final TextView textWorkoutEquipmentKickboard;

  @NonNull
  public final TextView textWorkoutEquipmentPaddles;

  @NonNull
  public final TextView textWorkoutEquipmentPullBuoy;

  @NonNull
  public final TextView textWorkoutEquipmentSnorkel;

  /**
   * Private and without checks, because bind has already found each of the seven views before
   * calling it.
   */
  private WorkoutEquipmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageWorkoutEquipmentInfo, @NonNull TextView textWorkoutEquipmentBand,
      @NonNull TextView textWorkoutEquipmentFins, @NonNull TextView textWorkoutEquipmentKickboard,
      @NonNull TextView textWorkoutEquipmentPaddles, @NonNull TextView textWorkoutEquipmentPullBuoy,
      @NonNull TextView textWorkoutEquipmentSnorkel) {
    this.rootView = rootView;
    this.imageWorkoutEquipmentInfo = imageWorkoutEquipmentInfo;
    this.textWorkoutEquipmentBand = textWorkoutEquipmentBand;
    this.textWorkoutEquipmentFins = textWorkoutEquipmentFins;
    this.textWorkoutEquipmentKickboard = textWorkoutEquipmentKickboard;
    this.textWorkoutEquipmentPaddles = textWorkoutEquipmentPaddles;
    this.textWorkoutEquipmentPullBuoy = textWorkoutEquipmentPullBuoy;
    this.textWorkoutEquipmentSnorkel = textWorkoutEquipmentSnorkel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout parameters only. A true attachToParent then adds the root to
    // the parent, which must not be null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.cell_workout_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutEquipmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips all later lookups and leaves id holding the ID of
    // the view that was not found.
    missingId: {
      // The info icon is checked first, so it is the ID reported when it and any label are missing
      // together.
      id = ViewIds.image_workoutEquipment_info;
      ImageView imageWorkoutEquipmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkoutEquipmentInfo == null) {
        break missingId;
      }

      // The labels are looked up in the same order as the constructor parameters. The first one
      // absent in that order is the one named in the exception.
      id = ViewIds.text_workoutEquipment_band;
      TextView textWorkoutEquipmentBand = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutEquipmentBand == null) {
        break missingId;
      }

      id = ViewIds.text_workoutEquipment_fins;
      TextView textWorkoutEquipmentFins = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutEquipmentFins == null) {
        break missingId;
      }

      id = ViewIds.text_workoutEquipment_kickboard;
      TextView textWorkoutEquipmentKickboard = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutEquipmentKickboard == null) {
        break missingId;
      }

      id = ViewIds.text_workoutEquipment_paddles;
      TextView textWorkoutEquipmentPaddles = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutEquipmentPaddles == null) {
        break missingId;
      }

      id = ViewIds.text_workoutEquipment_pullBuoy;
      TextView textWorkoutEquipmentPullBuoy = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutEquipmentPullBuoy == null) {
        break missingId;
      }

      id = ViewIds.text_workoutEquipment_snorkel;
      TextView textWorkoutEquipmentSnorkel = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutEquipmentSnorkel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed. A root of
      // another type throws ClassCastException here rather than a missing-view error.
      return new WorkoutEquipmentBinding((ConstraintLayout) rootView, imageWorkoutEquipmentInfo,
          textWorkoutEquipmentBand, textWorkoutEquipmentFins, textWorkoutEquipmentKickboard,
          textWorkoutEquipmentPaddles, textWorkoutEquipmentPullBuoy, textWorkoutEquipmentSnorkel);
    }
    // Example: if the fins and snorkel labels are both absent, the fins lookup breaks first. id
    // then holds ViewIds.text_workoutEquipment_fins, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
