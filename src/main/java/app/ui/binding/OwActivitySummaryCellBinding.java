/*
 * Binds the open-water activity summary cell, which holds a map with its attribution and logo
 * icons, a visibility group, a divider, and three included layouts that get bindings of their own.
 * inflate builds the cell and passes it to bind. bind looks up the direct views and include roots
 * in a fixed order, and it binds each include as soon as its root is found, so the nested bind
 * runs before later siblings are checked. A missing direct view or include root raises a
 * NullPointerException with its resource name. statsContainer is the cell root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class OwActivitySummaryCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final Group group;

  public final ImageView attributionIcon;

  public final ImageView mapboxIcon;

  public final ActivityDetailsStatsBinding stats;

  public final ActivityItemBinding header;

  public final ActivityFeedBinding social;

  @NonNull
  public final ConstraintLayout statsContainer;

  public final MapView mapView;

  private OwActivitySummaryCellBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Group group, @NonNull ImageView attributionIcon, @NonNull ImageView mapboxIcon,
      @NonNull ActivityDetailsStatsBinding stats, @NonNull ActivityItemBinding header,
      @NonNull ActivityFeedBinding social, @NonNull ConstraintLayout statsContainer,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.divider = divider;
    this.group = group;
    this.attributionIcon = attributionIcon;
    this.mapboxIcon = mapboxIcon;
    this.stats = stats;
    this.header = header;
    this.social = social;
    this.statsContainer = statsContainer;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwActivitySummaryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the cell root; attaching is a separate step, done
    // only when attachToParent is set.
    View root = inflater.inflate(LayoutIds.cell_ow_activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwActivitySummaryCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first lookup that returns null decides the message. For example, if the two icons exist
    // but layout_activity_stats does not, id holds that include's id when the break reaches the
    // report.
    missingId: {
      id = ViewIds.divider_activityOpenWater_bottom;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.group_activityOpenWater_map;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.image_activityOpenWater_mapboxAttributionIcon;
      ImageView attributionIcon = ViewBindings.findChildViewById(rootView, id);
      if (attributionIcon == null) {
        break missingId;
      }

      id = ViewIds.image_activityOpenWater_mapboxIcon;
      ImageView mapboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapboxIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_activity_stats;
      View stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }
      // Only the include's root is checked here. Views inside it are resolved by
      // ActivityDetailsStatsBinding.bind, and any exception it throws leaves this method directly,
      // without passing through the report at the end.
      ActivityDetailsStatsBinding statsBinding = ActivityDetailsStatsBinding.bind(stats);

      id = ViewIds.layout_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Same as stats: a missing view inside the header include is reported by
      // ActivityItemBinding, not here.
      ActivityItemBinding headerBinding = ActivityItemBinding.bind(header);

      id = ViewIds.layout_social;
      View social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }
      // The social include follows the same rule: this method checks only its root and leaves its
      // inner views to ActivityFeedBinding.bind.
      ActivityFeedBinding socialBinding = ActivityFeedBinding.bind(social);

      // statsContainer is the same object as the root, so it needs no lookup and does not change
      // id.
      ConstraintLayout statsContainer = (ConstraintLayout) rootView;

      id = ViewIds.map_activityOpenWater_map;
      // The map view is checked last. If it is missing, all three nested bindings have already
      // been created and are then discarded when the exception is thrown.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new OwActivitySummaryCellBinding((ConstraintLayout) rootView, divider, group,
          attributionIcon, mapboxIcon, statsBinding, headerBinding, socialBinding, statsContainer,
          mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
