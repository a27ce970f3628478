/*
 * Binds LayoutIds.fragment_goggles_open_water_selection: a ConstraintLayout root with two divider
 * views and two sub-layouts, each wrapped in its own GogglesDashboardCategoryBinding. bind finds
 * the dividers, then finds each sub-layout root by id and passes it to
 * GogglesDashboardCategoryBinding.bind. Callers therefore reach the sub-layouts' views through
 * firstOption and gpsOption. A missing id stops the search with a NullPointerException naming it.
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

public final class OpenWaterSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerOpenWaterSelectionFirst;

  @NonNull
  public final View dividerOpenWaterSelectionSecond;

  /**
   * Holds the binding built from the view under ViewIds.layout_openWaterSelection; the constructor
   * parameter that fills it has a different name.
   */
  @NonNull
  public final GogglesDashboardCategoryBinding firstOption;

  /**
   * Holds the binding built from the view under ViewIds.layout_openWaterSelection_gps.
   */
  @NonNull
  public final GogglesDashboardCategoryBinding gpsOption;

  private OpenWaterSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerOpenWaterSelectionFirst,
      @NonNull View dividerOpenWaterSelectionSecond,
      @NonNull GogglesDashboardCategoryBinding layoutOpenWaterSelection,
      @NonNull GogglesDashboardCategoryBinding layoutOpenWaterSelectionGps) {
    this.rootView = rootView;
    this.dividerOpenWaterSelectionFirst = dividerOpenWaterSelectionFirst;
    this.dividerOpenWaterSelectionSecond = dividerOpenWaterSelectionSecond;
    this.firstOption = layoutOpenWaterSelection;
    this.gpsOption = layoutOpenWaterSelectionGps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenWaterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_goggles_open_water_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenWaterSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = ViewIds.divider_openWaterSelection_first;
      View dividerOpenWaterSelectionFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerOpenWaterSelectionFirst == null) {
        break missingId;
      }

      id = ViewIds.divider_openWaterSelection_second;
      View dividerOpenWaterSelectionSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerOpenWaterSelectionSecond == null) {
        break missingId;
      }

      id = ViewIds.layout_openWaterSelection;
      // Kept as a plain View because it serves only as the root handed to the nested bind.
      View layoutOpenWaterSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenWaterSelection == null) {
        break missingId;
      }
      // Runs before the gps lookup. An exception from the nested bind propagates unchanged and
      // does not pass through the missing-id message below.
      GogglesDashboardCategoryBinding binding_layoutOpenWaterSelection = GogglesDashboardCategoryBinding.bind(layoutOpenWaterSelection);

      id = ViewIds.layout_openWaterSelection_gps;
      View layoutOpenWaterSelectionGps = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenWaterSelectionGps == null) {
        break missingId;
      }
      GogglesDashboardCategoryBinding binding_layoutOpenWaterSelectionGps = GogglesDashboardCategoryBinding.bind(layoutOpenWaterSelectionGps);

      // The dividers come before the two nested bindings in the argument list, matching the
      // constructor's order.
      return new OpenWaterSelectionBinding((ConstraintLayout) rootView,
          dividerOpenWaterSelectionFirst, dividerOpenWaterSelectionSecond,
          binding_layoutOpenWaterSelection, binding_layoutOpenWaterSelectionGps);
    }
    // Reached only through a break, so id names a divider or a sub-layout root, never a view
    // inside a nested binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
