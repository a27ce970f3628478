/*
 * Holds typed references to the card root of an all-workouts cell and four of its child views, so
 * callers reach them without repeated lookups. An instance comes from inflate, which builds the
 * cell and hands it to bind, or from bind on an existing view. bind either returns a binding with
 * every field set or throws, naming the first child id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AllWorkoutsCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView object as rootView, because bind passes the one cast root for both, so getRoot
   * and this field reach one view.
   */
  @NonNull
  public final CardView cardAllWorkouts;

  @NonNull
  public final ImageView imageAllWorkouts;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageArrowBackground;

  @NonNull
  public final TextView textAllWorkoutsDescription;

  private AllWorkoutsCellBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView image, @NonNull ImageView imageArrow,
      @NonNull ImageView imageArrowBackground, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.cardAllWorkouts = cardView;
    this.imageAllWorkouts = image;
    this.imageArrow = imageArrow;
    this.imageArrowBackground = imageArrowBackground;
    this.textAllWorkoutsDescription = textDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllWorkoutsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent but still
    // return the cell itself. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.cell_all_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllWorkoutsCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException rather than a missing-id error.
      CardView cardView = (CardView) rootView;

      id = ViewIds.image_allWorkouts;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.image_allWorkouts_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = ViewIds.image_allWorkouts_arrowBackground;
      ImageView imageArrowBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowBackground == null) {
        break missingId;
      }

      id = ViewIds.text_allWorkouts_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new AllWorkoutsCellBinding((CardView) rootView, cardView, image, imageArrow,
          imageArrowBackground, textDescription);
    }
    // id keeps the value set just before the break, so the message names the first absent child in
    // lookup order; if only the arrow is missing, it names image_allWorkouts_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
