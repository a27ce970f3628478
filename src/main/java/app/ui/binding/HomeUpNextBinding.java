/*
 * Binds the home up-next cell: a ConstraintLayout root with a title, a description and an embedded
 * workout card. inflate creates it from LayoutIds.cell_home_up_next. bind finds the card's root by
 * id and hands it to WorkoutOverviewCellBinding.bind, so the card's own contents are handled
 * inside that call rather than here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class HomeUpNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Holds a nested binding built from the card's root view, not the card view itself.
   */
  @NonNull
  public final WorkoutOverviewCellBinding workoutCard;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private HomeUpNextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull WorkoutOverviewCellBinding workoutCard, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.workoutCard = workoutCard;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_home_up_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUpNextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root doubles as layout and is cast before any lookup. A root of another class
      // therefore throws ClassCastException before any child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.layout_homeUpNext_workout;
      // Only the presence of the card's root is checked at this point. Its type is left as plain
      // View because the nested binding takes it from here.
      View workoutCard = ViewBindings.findChildViewById(rootView, id);
      if (workoutCard == null) {
        break missingId;
      }
      // Nothing here catches exceptions. Whatever WorkoutOverviewCellBinding.bind throws
      // propagates out of this method unchanged, bypassing the missing-id message built below, and
      // the description and title are then never checked.
      WorkoutOverviewCellBinding binding_workoutCard = WorkoutOverviewCellBinding.bind(workoutCard);

      id = ViewIds.text_homeUpNext_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_homeUpNext_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeUpNextBinding((ConstraintLayout) rootView, layout, binding_workoutCard,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
