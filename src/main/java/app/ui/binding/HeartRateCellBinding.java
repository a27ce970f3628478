/*
 * Binds a heart rate cell, a ConstraintLayout holding a divider, a nested heart rate binding and
 * effort and zone labels, from a view the caller has already inflated. bind resolves the children
 * in order, wraps the bpm child in its own binding, and throws with the id of the first child it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class HeartRateCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * A nested binding built from the layout_hr_bpm child, not the raw view.
   */
  @NonNull
  public final HeartRateBinding layoutHrBpm;

  @NonNull
  public final TextView effortText;

  @NonNull
  public final TextView zoneText;

  private HeartRateCellBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull HeartRateBinding bpmLayout, @NonNull TextView effortText,
      @NonNull TextView zoneText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.layoutHrBpm = bpmLayout;
    this.effortText = effortText;
    this.zoneText = zoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartRateCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // id is set before each lookup. If the divider and bpm layout are found but the effort text is
    // not, id is text_hr_effort when control breaks out.
    missingId: {
      id = ViewIds.divider_hr_1;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.layout_hr_bpm;
      View bpmLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpmLayout == null) {
        break missingId;
      }
      // Runs only after the null check above. An exception from this nested bind propagates
      // directly and skips the remaining lookups.
      HeartRateBinding binding_bpmLayout = HeartRateBinding.bind(bpmLayout);

      id = ViewIds.text_hr_effort;
      TextView effortText = ViewBindings.findChildViewById(rootView, id);
      if (effortText == null) {
        break missingId;
      }

      id = ViewIds.text_hr_zone;
      TextView zoneText = ViewBindings.findChildViewById(rootView, id);
      if (zoneText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new HeartRateCellBinding((ConstraintLayout) rootView, dividerView, binding_bpmLayout,
          effortText, zoneText);
    }
    // Reached only via a break, with id naming the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
