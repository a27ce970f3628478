/*
 * Binds the next-up cell: a ConstraintLayout root holding a nested workout overview card and a
 * next-up label. inflate creates the view from a layout resource, optionally adds it to a parent,
 * and then calls bind. bind looks up both children in order, wraps the card in a
 * WorkoutOverviewCellBinding, and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CellBelviNixNextUpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final WorkoutOverviewCellBinding workoutOverview;


  /** The same binding as workoutOverview, under the name its readers use. */
  public final WorkoutOverviewCellBinding cardWorkoutOverview;

  public final TextView nextUp;

  private CellBelviNixNextUpBinding(ConstraintLayout rootView,
      WorkoutOverviewCellBinding workoutOverview, TextView nextUp) {
    this.rootView = rootView;
    this.workoutOverview = workoutOverview;
    this.cardWorkoutOverview = workoutOverview;
    this.nextUp = nextUp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellBelviNixNextUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use it for layout parameters while
    // still returning the inflated view; with true it would return the parent, and bind would
    // search the wrong view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_imported_workouts_next_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellBelviNixNextUpBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      id = ViewIds.card_workoutOverview;
      View workoutOverview = ViewBindings.findChildViewById(rootView, id);
      if (workoutOverview == null) {
        break missingId;
      }
      // The card is wrapped only after its view is known to be non-null; the label lookup below
      // runs after this nested bind.
      WorkoutOverviewCellBinding binding_workoutOverview = WorkoutOverviewCellBinding.bind(workoutOverview);

      id = ViewIds.text_belviNixNextUp_nextUp;
      TextView nextUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextUp == null) {
        break missingId;
      }

      return new CellBelviNixNextUpBinding((ConstraintLayout) rootView,
          binding_workoutOverview, nextUp);
    }
    // If the card is missing, the message names card_workoutOverview, and the label is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
