/*
 * Binds a distance legend layout that holds one ImageView dot per category. bind looks up the
 * eight dots in order and wraps them with the LinearLayout root. There is no inflate method, so
 * the caller must already hold an inflated view and pass it to bind. Any absent dot stops binding
 * and raises a NullPointerException naming that dot's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class DistanceLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDistanceLegendBackstrokeDot;

  @NonNull
  public final ImageView imageDistanceLegendBreaststrokeDot;

  @NonNull
  public final ImageView imageDistanceLegendButterflyDot;

  @NonNull
  public final ImageView imageDistanceLegendDrillsDot;

  @NonNull
  public final ImageView imageDistanceLegendFreestyleDot;

  @NonNull
  public final ImageView imageDistanceLegendMedleyDot;

  @NonNull
  public final ImageView imageDistanceLegendMixedDot;

  @NonNull
  public final ImageView imageDistanceLegendOpenWaterDot;

  /**
   * All eight dots share the ImageView type, so the argument order in bind must match this
   * parameter list; a swap would still compile but store a dot in the wrong field.
   */
  private DistanceLegendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backstrokeDot, @NonNull ImageView breaststrokeDot,
      @NonNull ImageView butterflyDot, @NonNull ImageView drillsDot,
      @NonNull ImageView freestyleDot, @NonNull ImageView medleyDot,
      @NonNull ImageView mixedDot, @NonNull ImageView openWaterDot) {
    this.rootView = rootView;
    this.imageDistanceLegendBackstrokeDot = backstrokeDot;
    this.imageDistanceLegendBreaststrokeDot = breaststrokeDot;
    this.imageDistanceLegendButterflyDot = butterflyDot;
    this.imageDistanceLegendDrillsDot = drillsDot;
    this.imageDistanceLegendFreestyleDot = freestyleDot;
    this.imageDistanceLegendMedleyDot = medleyDot;
    this.imageDistanceLegendMixedDot = mixedDot;
    this.imageDistanceLegendOpenWaterDot = openWaterDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point; the view passed in must be the legend's own root, because the final cast
   * requires a LinearLayout.
   */
  @NonNull
  public static DistanceLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both the backstroke and breaststroke dots are missing,
      // the error names only the backstroke one.
      id = ViewIds.image_distanceLegend_backstrokeDot;
      ImageView backstrokeDot = ViewBindings.findChildViewById(rootView, id);
      if (backstrokeDot == null) {
        break missingId;
      }

      id = ViewIds.image_distanceLegend_breaststrokeDot;
      ImageView breaststrokeDot = ViewBindings.findChildViewById(rootView, id);
      if (breaststrokeDot == null) {
        break missingId;
      }

      id = ViewIds.image_distanceLegend_butterflyDot;
      ImageView butterflyDot = ViewBindings.findChildViewById(rootView, id);
      if (butterflyDot == null) {
        break missingId;
      }

      id = ViewIds.image_distanceLegend_drillsDot;
      ImageView drillsDot = ViewBindings.findChildViewById(rootView, id);
      if (drillsDot == null) {
        break missingId;
      }

      id = ViewIds.image_distanceLegend_freestyleDot;
      ImageView freestyleDot = ViewBindings.findChildViewById(rootView, id);
      if (freestyleDot == null) {
        break missingId;
      }

      id = ViewIds.image_distanceLegend_medleyDot;
      ImageView medleyDot = ViewBindings.findChildViewById(rootView, id);
      if (medleyDot == null) {
        break missingId;
      }

      id = ViewIds.image_distanceLegend_mixedDot;
      ImageView mixedDot = ViewBindings.findChildViewById(rootView, id);
      if (mixedDot == null) {
        break missingId;
      }

      id = ViewIds.image_distanceLegend_openWaterDot;
      ImageView openWaterDot = ViewBindings.findChildViewById(rootView, id);
      if (openWaterDot == null) {
        break missingId;
      }

      // This call mirrors the constructor's parameter order; reordering it would bind dots to the
      // wrong fields without a compile error.
      return new DistanceLegendBinding((LinearLayout) rootView, backstrokeDot, breaststrokeDot,
          butterflyDot, drillsDot, freestyleDot, medleyDot, mixedDot, openWaterDot);
    }
    // Reached only through a break, with id set to the dot that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
