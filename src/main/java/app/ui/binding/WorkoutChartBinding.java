/*
 * Binds the workout chart cell inflated from LayoutIds.cell_workout_chart. There is no id lookup:
 * bind rejects a null root, casts it to ImageView, and stores that single view in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

/**
 * The layout is a single ImageView, so imageWorkoutChart and getRoot() return the same view.
 */
public final class WorkoutChartBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageWorkoutChart;

  private WorkoutChartBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.imageWorkoutChart = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(LayoutIds.cell_workout_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutChartBinding bind(@NonNull View rootView) {
    // Casting null to ImageView would not throw. This check is what turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ImageView throws ClassCastException here.
    ImageView imageView = (ImageView) rootView;
    ImageView image = imageView;

    return new WorkoutChartBinding((ImageView) rootView, image);
  }
}
