/*
 * Binds a synced workout card: a CardView root with name, new-label and time texts and a
 * constraint Barrier. inflate builds the card, and bind looks up the four child ids before
 * returning a binding. The root card is exposed three times, through getRoot, cardView and
 * cardSyncedWorkout, all holding the same reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutSyncedBinding implements androidx.viewbinding.ViewBinding {

  private final androidx.cardview.widget.CardView root;

  /**
   * A ConstraintLayout Barrier, which takes its position from the furthest edge of the views it
   * references. It is still a required child, so a missing barrier makes bind throw.
   */
  public final androidx.constraintlayout.widget.Barrier barrier;

  /**
   * Set from the root view in bind rather than found by id, so it is never a separate child.
   */
  public final androidx.cardview.widget.CardView cardView;


  /** The same view as cardView, under the name its readers use. */

  public final androidx.cardview.widget.CardView cardSyncedWorkout;

  public final android.widget.TextView textWorkoutSyncedName;

  public final android.widget.TextView textWorkoutSyncedNewLabel;

  public final android.widget.TextView textWorkoutSyncedTime;

  private WorkoutSyncedBinding(
    androidx.cardview.widget.CardView root,
    androidx.constraintlayout.widget.Barrier barrier,
    androidx.cardview.widget.CardView cardView,
    android.widget.TextView nameText,
    android.widget.TextView newLabelText,
    android.widget.TextView timeText
  ) {
    this.root = root;
    this.barrier = barrier;
    this.cardView = cardView;
    this.cardSyncedWorkout = cardView;
    this.textWorkoutSyncedName = nameText;
    this.textWorkoutSyncedNewLabel = newLabelText;
    this.textWorkoutSyncedTime = timeText;
  }

  /**
   * Checks the barrier first, then the name, new-label and time texts. If the name and time texts
   * are both missing, the name's id is reported because it is checked first.
   */
  public static WorkoutSyncedBinding bind(View view) {
    int __resourceId;
    // Left early with the id of the first required view that is missing.
    __missingId: {
      __resourceId = ViewIds.barrier_workoutSynced;
      androidx.constraintlayout.widget.Barrier barrier = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (barrier == null)
        break __missingId;
      // Cast from view because the child lookup excludes the starting view. No id is needed, so
      // this step cannot reach the missing-view exception.
      androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) view;
      __resourceId = ViewIds.text_workoutSynced_name;
      android.widget.TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (nameText == null)
        break __missingId;
      __resourceId = ViewIds.text_workoutSynced_newLabel;
      android.widget.TextView newLabelText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (newLabelText == null)
        break __missingId;
      __resourceId = ViewIds.text_workoutSynced_time;
      android.widget.TextView timeText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (timeText == null)
        break __missingId;
      // view is cast again for root, giving the same object as cardView. A root that is not a
      // CardView has already thrown ClassCastException at the earlier cast.
      return new WorkoutSyncedBinding((androidx.cardview.widget.CardView) view, barrier, cardView
        , nameText, newLabelText, timeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(__resourceId)));
  }

  public static WorkoutSyncedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent's layout parameters apply, then attached only when
    // requested.
    View __root = inflater.inflate(LayoutIds.cell_workout_synced, parent, false);
    if (attachToParent) {
      parent.addView(__root);
    }
    return bind(__root);
  }

  @Override
  public androidx.cardview.widget.CardView getRoot() {
    return root;
  }
}
