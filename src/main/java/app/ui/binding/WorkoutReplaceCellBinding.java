/*
 * Binds the cell_workout_replace layout, whose root is a CardView, to typed fields. These are the
 * ConstraintLayout helpers (a barrier, a group and a guideline), a radio button, seven texts, a
 * divider and the card itself. inflate builds the layout detached, then bind looks each child up
 * by id in declaration order. The first absent child ends the lookups and is reported by resource
 * name in a NullPointerException. The card is not looked up: it is the root, exposed under two
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutReplaceCellBinding implements ViewBinding {
  /**
   * Same object as card and layoutWorkoutReplaceCard once bound.
   */
  private final CardView rootView;

  public final Barrier barrier;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references as one.
   */
  public final Group groupWorkoutReplaceSelected;

  public final Guideline middleGuideline;

  public final CardView card;

  /** The same view as card, under the name its readers use. */
  public final CardView layoutWorkoutReplaceCard;

  public final RadioButton radioButtonWorkoutReplace;

  public final TextView textWorkoutReplaceDistance;

  public final TextView textWorkoutReplaceDuration;

  public final TextView textWorkoutReplaceName;

  public final TextView textWorkoutReplaceNewLabel;

  /**
   * Found under text_workoutReplace_remove; removePlaceholder below uses an id spelled
   * removePlaceHolder.
   */
  public final TextView remove;

  public final TextView removePlaceholder;

  public final TextView textWorkoutReplaceSavedTime;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  private WorkoutReplaceCellBinding(CardView rootView, Barrier barrier,
      Group selectedGroup, Guideline middleGuideline, CardView card,
      RadioButton radioButton, TextView distance, TextView duration,
      TextView name, TextView newLabel, TextView remove,
      TextView removePlaceholder, TextView savedTime, View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.groupWorkoutReplaceSelected = selectedGroup;
    this.middleGuideline = middleGuideline;
    this.card = card;
    this.layoutWorkoutReplaceCard = card;
    this.radioButtonWorkoutReplace = radioButton;
    this.textWorkoutReplaceDistance = distance;
    this.textWorkoutReplaceDuration = duration;
    this.textWorkoutReplaceName = name;
    this.textWorkoutReplaceNewLabel = newLabel;
    this.remove = remove;
    this.removePlaceholder = removePlaceholder;
    this.textWorkoutReplaceSavedTime = savedTime;
    this.divider = divider;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent gives the layout params during inflation. The view is added to parent only when
   * attachToParent is true, which then needs a non-null parent.
   */
  public static WorkoutReplaceCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_workout_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WorkoutReplaceCellBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup sets id first, so after a break id names the failed view. For example, if only
    // the duration text were absent, the distance lookup passes and the message reports
    // text_workoutReplace_duration.
    missingId: {
      id = ViewIds.barrier_workoutReplace;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.group_workoutReplace_selected;
      Group selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }

      id = ViewIds.guideline_workoutReplace_middle;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      // The card needs no lookup and leaves id unchanged; the cast fails with ClassCastException
      // if the root is not a CardView.
      CardView card = (CardView) rootView;

      id = ViewIds.radioButton_workoutReplace;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_removePlaceHolder;
      TextView removePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (removePlaceholder == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_savedTime;
      TextView savedTime = ViewBindings.findChildViewById(rootView, id);
      if (savedTime == null) {
        break missingId;
      }

      id = ViewIds.view_workoutReplace_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView and card are the same CardView, passed twice so the constructor fills rootView,
      // card and layoutWorkoutReplaceCard.
      return new WorkoutReplaceCellBinding((CardView) rootView, barrier, selectedGroup,
          middleGuideline, card, radioButton, distance, duration, name, newLabel, remove,
          removePlaceholder, savedTime, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
