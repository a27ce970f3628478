/*
 * Gives typed access to three children of a horizontal progress view that already exists. No
 * inflate is offered, so callers pass a view to bind. bind looks up each child by id and either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class CalvoZoHorizontalProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCalvoZoHorizontalProgressIndicator;

  @NonNull
  public final ImageView imageCalvoZoHorizontalProgressProgressBar;

  @NonNull
  public final View indicatorBackground;

  private CalvoZoHorizontalProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull ImageView progressBar,
      @NonNull View indicatorBackground) {
    this.rootView = rootView;
    this.imageCalvoZoHorizontalProgressIndicator = indicator;
    this.imageCalvoZoHorizontalProgressProgressBar = progressBar;
    this.indicatorBackground = indicatorBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalvoZoHorizontalProgressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in a fixed order and break at the first null. With both images present but the
    // background view absent, id ends as view_calvoZoHorizontalProgress_indicatorBackground, and
    // only that name reaches the message.
    missingId: {
      id = ViewIds.image_calvoZoHorizontalProgress_indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.image_calvoZoHorizontalProgress_progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.view_calvoZoHorizontalProgress_indicatorBackground;
      View indicatorBackground = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBackground == null) {
        break missingId;
      }

      return new CalvoZoHorizontalProgressBinding((ConstraintLayout) rootView, indicator,
          progressBar, indicatorBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
