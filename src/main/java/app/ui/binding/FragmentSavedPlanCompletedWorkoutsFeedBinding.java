/*
 * Wraps a completed-workouts feed layout made of a single RecyclerView root, exposed both through
 * getRoot and through the recyclerView field. inflate inflates it detached and defers to bind,
 * which checks for null and casts the root rather than searching for children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class FragmentSavedPlanCompletedWorkoutsFeedBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSavedPlanCompletedWorkoutsFeedBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedPlanCompletedWorkoutsFeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it after detached
    // inflation.
    View root = inflater.inflate(LayoutIds.fragment_saved_plan_completed_workouts_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedPlanCompletedWorkoutsFeedBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored as the binding's root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentSavedPlanCompletedWorkoutsFeedBinding((RecyclerView) rootView, recyclerView);
  }
}
