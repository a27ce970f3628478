/*
 * Binds the heart-rate zones layout. Five zone views are found below the root, and each is wrapped
 * in its own HeartRateCellBinding, so callers reach each zone's contents through layoutHrChartZ1
 * to layoutHrChartZ5. The zones are resolved in sequence, Z1 first. A zone that is absent stops
 * the walk, and its id is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentGogglesCustomEvnoTorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The zone fields hold nested bindings rather than Views. Each one is built in bind from the
   * child found under its layout_hr_chart id.
   */
  @NonNull
  public final HeartRateCellBinding layoutHrChartZ1;

  @NonNull
  public final HeartRateCellBinding layoutHrChartZ2;

  @NonNull
  public final HeartRateCellBinding layoutHrChartZ3;

  @NonNull
  public final HeartRateCellBinding layoutHrChartZ4;

  @NonNull
  public final HeartRateCellBinding layoutHrChartZ5;

  private FragmentGogglesCustomEvnoTorBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeartRateCellBinding zone1, @NonNull HeartRateCellBinding zone2,
      @NonNull HeartRateCellBinding zone3, @NonNull HeartRateCellBinding zone4,
      @NonNull HeartRateCellBinding zone5) {
    this.rootView = rootView;
    this.layoutHrChartZ1 = zone1;
    this.layoutHrChartZ2 = zone2;
    this.layoutHrChartZ3 = zone3;
    this.layoutHrChartZ4 = zone4;
    this.layoutHrChartZ5 = zone5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGogglesCustomEvnoTorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent for layout params only. A true attachToParent then calls addView,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_goggles_custom_heart_rate_zones, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGogglesCustomEvnoTorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.layout_hr_chart_z1;
      // Each zone is found as a plain View and passed to HeartRateCellBinding.bind only after its
      // null check, so the nested bind never receives null. An exception thrown inside that nested
      // bind is not caught here and does not go through the missingId path.
      View zone1 = ViewBindings.findChildViewById(rootView, id);
      if (zone1 == null) {
        break missingId;
      }
      HeartRateCellBinding binding_zone1 = HeartRateCellBinding.bind(zone1);

      id = ViewIds.layout_hr_chart_z2;
      View zone2 = ViewBindings.findChildViewById(rootView, id);
      if (zone2 == null) {
        break missingId;
      }
      HeartRateCellBinding binding_zone2 = HeartRateCellBinding.bind(zone2);

      id = ViewIds.layout_hr_chart_z3;
      View zone3 = ViewBindings.findChildViewById(rootView, id);
      if (zone3 == null) {
        break missingId;
      }
      HeartRateCellBinding binding_zone3 = HeartRateCellBinding.bind(zone3);

      id = ViewIds.layout_hr_chart_z4;
      View zone4 = ViewBindings.findChildViewById(rootView, id);
      if (zone4 == null) {
        break missingId;
      }
      HeartRateCellBinding binding_zone4 = HeartRateCellBinding.bind(zone4);

      id = ViewIds.layout_hr_chart_z5;
      View zone5 = ViewBindings.findChildViewById(rootView, id);
      if (zone5 == null) {
        break missingId;
      }
      HeartRateCellBinding binding_zone5 = HeartRateCellBinding.bind(zone5);

      // All five nested bindings exist by this point. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentGogglesCustomEvnoTorBinding((ConstraintLayout) rootView,
          binding_zone1, binding_zone2, binding_zone3, binding_zone4, binding_zone5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
