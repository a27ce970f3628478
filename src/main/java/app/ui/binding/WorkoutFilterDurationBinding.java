/*
 * Inflates or wraps the duration filter cell and returns references to its background view and
 * option text. inflate inflates without attaching, attaches by hand when asked, and hands the root
 * to bind. bind resolves both children in order and throws on the first one missing, so no binding
 * is returned with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutFilterDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View optionBackground;

  @NonNull
  public final TextView textWorkoutsFilterSortOption;

  private WorkoutFilterDurationBinding(@NonNull ConstraintLayout rootView, @NonNull View optionBackground, @NonNull TextView textWorkoutsFilterSortOption) {
    this.rootView = rootView;
    this.optionBackground = optionBackground;
    this.textWorkoutsFilterSortOption = textWorkoutsFilterSortOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutFilterDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here so the inflated cell, not the parent, is what bind receives.
    View root = inflater.inflate(LayoutIds.cell_workouts_filter_duration, parent, false);
    // With attachToParent true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutFilterDurationBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is background then text; if both are absent, only the background id is
    // reported.
    missingId: {
      id = ViewIds.option_background;
      View optionBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionBackground == null) {
        break missingId;
      }

      id = ViewIds.text_workoutsFilterSortOption;
      TextView textWorkoutsFilterSortOption = ViewBindings.findChildViewById(rootView, id);
      if (textWorkoutsFilterSortOption == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type fails only once both
      // children were found.
      return new WorkoutFilterDurationBinding((ConstraintLayout) rootView, optionBackground, textWorkoutsFilterSortOption);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
