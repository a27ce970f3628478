package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the top-metric row of the goggles dashboard metrics screen.
 */
public final class TopMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TopMetricBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMetricBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TopMetricBinding((ConstraintLayout) rootView);
  }
}
