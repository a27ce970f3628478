/*
 * Binds the fragment_saved_plan_skipped_workouts layout, whose root is a RecyclerView with no
 * children to look up. inflate builds the tree detached, adds it to parent when asked, and passes
 * it to bind. bind casts that root and stores it in both root and recyclerView, so the two fields
 * are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class SkippedWorkoutsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private SkippedWorkoutsBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SkippedWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the RecyclerView itself rather than parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_saved_plan_skipped_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkippedWorkoutsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SkippedWorkoutsBinding((RecyclerView) rootView, recyclerView);
  }
}
