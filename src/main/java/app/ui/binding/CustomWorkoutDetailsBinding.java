/*
 * Holds typed references to a ConstraintLayout row and its two TextViews, description and
 * learnMore. inflate builds the view tree from the layout resource, may add it to a parent, and
 * hands it to bind. bind looks up both children by ID and throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class CustomWorkoutDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView learnMore;

  private CustomWorkoutDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView learnMore) {
    this.rootView = rootView;
    this.description = description;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterward keeps the inflated view, not the parent,
    // as the value passed to bind. The parent still goes to the inflater, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_custom_workout_details_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWorkoutDetailsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = ViewIds.text_customWorkoutDetails_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so on a break it holds the ID just tried: with
      // description found and learnMore absent, the error names the learnMore resource.
      id = ViewIds.text_customWorkoutDetails_learnMore;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CustomWorkoutDetailsBinding((ConstraintLayout) rootView, description, learnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
