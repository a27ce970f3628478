/*
 * Wraps a description cell whose root is itself a TextView, so the root, description and the
 * id-named field all hold one and the same view. inflate builds the layout and hands it to bind,
 * which only casts the root and does no child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AllWorkoutsDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView description;

  /** The view with id text_allWorkouts_description, under the name screens read. */
  public final TextView textAllWorkoutsDescription;

  private AllWorkoutsDescriptionBinding(@NonNull TextView rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.textAllWorkoutsDescription = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllWorkoutsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false takes its layout params without adding the view;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(app.resources.LayoutIds.cell_all_workouts_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllWorkoutsDescriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView description = (TextView) rootView;

    return new AllWorkoutsDescriptionBinding((TextView) rootView, description);
  }
}
