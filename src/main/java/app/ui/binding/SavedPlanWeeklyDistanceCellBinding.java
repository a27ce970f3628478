/*
 * Binds the weekly-distance cell of a saved plan: a Group, two images plus a saved-plan image, a
 * title, and top and bottom dividers. Three of the views are each exposed under two field names.
 * inflate creates the cell and hands it to bind. bind checks seven children in a fixed order and
 * throws a NullPointerException naming the first missing id. Because each pair of fields is final
 * and filled from one argument, changing the view for one name also changes it for the other.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SavedPlanWeeklyDistanceCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Group groupSavedPlanWeeklyDistance;


  /** The same view as groupSavedPlanWeeklyDistance, under the name some screens read. */

  public final Group weeklyDistance;

  public final ImageView savedPlanImage;

  public final ImageView imageWeeklyDistanceExpand;


  /** The same view as imageWeeklyDistanceExpand, under the name some screens read. */

  public final ImageView expand;

  public final ImageView imageWeeklyDistanceGraph;


  /** The same view as imageWeeklyDistanceGraph, under the name some screens read. */

  public final ImageView graph;

  public final TextView title;

  public final View dividerBottom;

  public final View dividerTop;

  private SavedPlanWeeklyDistanceCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group weeklyDistance, @NonNull ImageView savedPlanImage, @NonNull ImageView expand,
      @NonNull ImageView graph, @NonNull TextView title, @NonNull View dividerBottom,
      @NonNull View dividerTop) {
    this.rootView = rootView;
    // Both fields take the same argument, and since they are final, the pair can never point at
    // different views.
    this.groupSavedPlanWeeklyDistance = weeklyDistance;
    this.weeklyDistance = weeklyDistance;
    this.savedPlanImage = savedPlanImage;
    this.imageWeeklyDistanceExpand = expand;
    // The expand image, and the graph image just below, use the same single-argument pattern, so
    // each pair of names keeps referring to one view.
    this.expand = expand;
    this.imageWeeklyDistanceGraph = graph;
    this.graph = graph;
    this.title = title;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPlanWeeklyDistanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToRoot false, the call returns the
    // cell root, which is what bind casts.
    View root = inflater.inflate(LayoutIds.cell_saved_plan_weekly_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPlanWeeklyDistanceCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run from the group down to the dividers, and the first null ends them. For
    // example, if everything through the title is found but view_weeklyDistance_divider_bottom is
    // not, that resource is named and the top divider is never searched.
    missingId: {
      id = ViewIds.group_savedPlan_weeklyDistance;
      // A Group is a ConstraintLayout helper, so it has to be a child of this ConstraintLayout
      // root to take effect on the views it references.
      Group weeklyDistance = ViewBindings.findChildViewById(rootView, id);
      if (weeklyDistance == null) {
        break missingId;
      }

      id = ViewIds.image_savedPlan_weeklyDistance;
      ImageView savedPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (savedPlanImage == null) {
        break missingId;
      }

      id = ViewIds.image_weeklyDistance_expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = ViewIds.image_weeklyDistance_graph;
      ImageView graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = ViewIds.text_weeklyDistance_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.view_weeklyDistance_divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.view_weeklyDistance_divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // Each of weeklyDistance, expand and graph is passed once, and the constructor fans each out
      // to two fields.
      return new SavedPlanWeeklyDistanceCellBinding((ConstraintLayout) rootView, weeklyDistance,
          savedPlanImage, expand, graph, title, dividerBottom, dividerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
