/*
 * Holds typed references to the map screen's views, so callers do not repeat id lookups. inflate
 * builds the view tree without attaching it, adds it to the parent only when asked, and passes it
 * to bind. bind finds the attribution icon and the map view under the root and uses the root
 * itself as the constraint layout. It then either returns a filled binding or throws an exception
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.mapbox.maps.MapView;

@SuppressWarnings("all")
public final class ActivityOwsMapBinding implements ViewBinding {
  /**
   * The inflated top-level view. getRoot returns it, and constraintLayout refers to the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActivityOpenWaterMapboxAttributionIcon;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MapView mapActivityOpenWaterMap;

  private ActivityOwsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mapboxAttributionIcon, @NonNull ConstraintLayout constraintLayout,
      @NonNull MapView map) {
    this.rootView = rootView;
    this.imageActivityOpenWaterMapboxAttributionIcon = mapboxAttributionIcon;
    this.constraintLayout = constraintLayout;
    this.mapActivityOpenWaterMap = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOwsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree, so attachment happens only through
    // the addView below. When attachToParent is true the parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(LayoutIds.fragment_activity_ows_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOwsMapBinding bind(@NonNull View rootView) {
    // Bind each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.image_activityOpenWater_mapboxAttributionIcon;
      ImageView mapboxAttributionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapboxAttributionIcon == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast directly. A root that is not a ConstraintLayout
      // fails here with a ClassCastException, after the icon lookup but before the map lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.map_activityOpenWater_map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      return new ActivityOwsMapBinding((ConstraintLayout) rootView, mapboxAttributionIcon,
          constraintLayout, map);
    }
    // Reached only by a break, so id still holds the last id assigned. For example, if the icon is
    // found but the map is not, the map id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
