/*
 * Binds the custom workouts cell: a ConstraintLayout root with a card, an image, an arrow and its
 * background, a description label, and a nested create-workout layout. inflate builds the view
 * from its layout resource and then calls bind. bind checks the six children in a fixed order,
 * wraps the create-workout child in a CustomWorkoutsBinding, and calls the private constructor
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CellCustomWorkoutsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardCustomWorkouts;

  public final ImageView imageCustomWorkouts;

  public final ImageView arrow;

  public final ImageView arrowBackground;

  /**
   * A nested binding built from the child under layout_customWorkouts_createWorkout, not a view
   * itself.
   */
  public final CustomWorkoutsBinding layoutCustomWorkoutsCreateWorkout;

  public final TextView description;

  private CellCustomWorkoutsBinding(ConstraintLayout rootView,
      CardView cardView, ImageView image, ImageView arrow,
      ImageView arrowBackground, CustomWorkoutsBinding createWorkout,
      TextView description) {
    this.rootView = rootView;
    this.cardCustomWorkouts = cardView;
    this.imageCustomWorkouts = image;
    this.arrow = arrow;
    this.arrowBackground = arrowBackground;
    this.layoutCustomWorkoutsCreateWorkout = createWorkout;
    this.description = description;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellCustomWorkoutsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflated root, not the parent, is what bind
    // receives; the optional addView then attaches it. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.cell_custom_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast to one on success, and each child must
   * match the class it is cast to.
   */
  public static CellCustomWorkoutsBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      id = ViewIds.card_customWorkouts;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.image_customWorkouts;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.image_customWorkouts_arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.image_customWorkouts_arrowBackground;
      ImageView arrowBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowBackground == null) {
        break missingId;
      }

      id = ViewIds.layout_customWorkouts_createWorkout;
      View createWorkout = ViewBindings.findChildViewById(rootView, id);
      if (createWorkout == null) {
        break missingId;
      }
      // CustomWorkoutsBinding.bind runs only on a found view and before the description lookup, so
      // anything it throws comes first.
      CustomWorkoutsBinding binding_createWorkout = CustomWorkoutsBinding.bind(createWorkout);

      id = ViewIds.text_customWorkouts_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the arguments follow the order of the
      // lookups.
      return new CellCustomWorkoutsBinding((ConstraintLayout) rootView, cardView, image, arrow,
          arrowBackground, binding_createWorkout, description);
    }
    // Example: with the arrow missing, the card and image were already found, the break leaves id
    // set to image_customWorkouts_arrow, and the message ends in id/image_customWorkouts_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
