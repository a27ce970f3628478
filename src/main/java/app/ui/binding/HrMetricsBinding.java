/*
 * Binds a heart-rate metrics view made of a divider and four text views: bpm, effort, percent of
 * max, and zone. Only bind is offered, so the caller passes a view that is already inflated, and
 * its root must be a ConstraintLayout. bind finds the five children in order and builds the
 * instance only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class HrMetricsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView bpm;

  public final TextView effort;

  public final TextView percentMax;

  public final TextView zone;

  private HrMetricsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView bpm, @NonNull TextView effort, @NonNull TextView percentMax,
      @NonNull TextView zone) {
    this.rootView = rootView;
    this.divider = divider;
    this.bpm = bpm;
    this.effort = effort;
    this.percentMax = percentMax;
    this.zone = zone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrMetricsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each id is assigned just before its lookup, so when a break leaves the block, id names the
    // view that failed. If bpm and effort are found but text_hr_percent_max is not, that resource
    // is the one reported.
    missingId: {
      id = ViewIds.divider_hr_2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.text_hr_bpm;
      TextView bpm = ViewBindings.findChildViewById(rootView, id);
      if (bpm == null) {
        break missingId;
      }

      id = ViewIds.text_hr_effort;
      TextView effort = ViewBindings.findChildViewById(rootView, id);
      if (effort == null) {
        break missingId;
      }

      id = ViewIds.text_hr_percent_max;
      TextView percentMax = ViewBindings.findChildViewById(rootView, id);
      if (percentMax == null) {
        break missingId;
      }

      id = ViewIds.text_hr_zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type shows up as
      // ClassCastException rather than as a missing view.
      return new HrMetricsBinding((ConstraintLayout) rootView, divider, bpm, effort, percentMax,
          zone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
