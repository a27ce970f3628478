/*
 * Binds a condensed workout-overview item whose root is a CardView, exposing a divider, a graph
 * image, a category label, a distance text and a title text. bind resolves the five children by ID
 * in sequence. It either constructs the binding or, on the first absent child, throws with that
 * child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.RoundedLabelTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkoutOverviewCondensedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView graph;

  @NonNull
  public final RoundedLabelTextView workoutCategory;

  @NonNull
  public final TextView workoutDistance;

  @NonNull
  public final TextView workoutTitle;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded.
   */
  private WorkoutOverviewCondensedBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView graph, @NonNull RoundedLabelTextView workoutCategory,
      @NonNull TextView workoutDistance, @NonNull TextView workoutTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.graph = graph;
    this.workoutCategory = workoutCategory;
    this.workoutDistance = workoutDistance;
    this.workoutTitle = workoutTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutOverviewCondensedBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = ViewIds.divider_workoutOverviewCondensed_graph;
      // The divider is checked first, so if it and any later child are missing, the divider's ID
      // is the one reported.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_workoutOverviewCondensed_graph;
      ImageView graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = ViewIds.text_workoutOverviewCondensed_workoutCategory;
      // The view at this ID must be a RoundedLabelTextView or a subclass, or the typed assignment
      // from the lookup throws a ClassCastException.
      RoundedLabelTextView workoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (workoutCategory == null) {
        break missingId;
      }

      id = ViewIds.text_workoutOverviewCondensed_workoutDistance;
      TextView workoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (workoutDistance == null) {
        break missingId;
      }

      id = ViewIds.text_workoutOverviewCondensed_workoutTitle;
      TextView workoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutTitle == null) {
        break missingId;
      }

      // The CardView cast is made only here, once all five children exist.
      return new WorkoutOverviewCondensedBinding((CardView) rootView, divider, graph,
          workoutCategory, workoutDistance, workoutTitle);
    }
    // id holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
