/*
 * Holds typed references to the views of the fragment_activity_location layout: a location icon, a
 * map, address and title text, and a description block. inflate builds the view tree and hands it
 * to bind, which finds each required child by id in a fixed order. bind either returns a complete
 * binding or throws, naming the first id it could not find. Every reference is final and set once
 * in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityLocationBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView textActivityLocationAddress;

  public final ConstraintLayout descriptionLayout;

  public final ImageView imageActivityLocationLocationIcon;

  public final MapView mapActivityLocationMap;

  public final TextView textActivityLocationTitle;

  /**
   * Parameters come in the order bind finds the views, not the field order. addressText and
   * titleText share a type, so swapping them at the call compiles but crosses the two fields.
   */
  private ActivityLocationBinding(ConstraintLayout root, ImageView locationIcon,
      MapView map, TextView addressText, TextView titleText,
      ConstraintLayout descriptionLayout) {
    this.root = root;
    this.imageActivityLocationLocationIcon = locationIcon;
    this.mapActivityLocationMap = map;
    this.textActivityLocationAddress = addressText;
    this.textActivityLocationTitle = titleText;
    this.descriptionLayout = descriptionLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The inflater gets the parent only so the root receives layout params suited to it. Attaching
   * happens separately through addView, so parent must be non-null when attachToParent is true.
   */
  public static ActivityLocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLocationBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int viewId;
    // Breaking out of this block skips the return and falls through to the throw. viewId then
    // holds the id of the first lookup that came back null: a layout without the map reports the
    // map id even if later views are also absent.
    missingId: {
      viewId = ViewIds.image_activityLocation_locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, viewId);
      if (locationIcon == null) {
        break missingId;
      }

      viewId = ViewIds.map_activityLocation_map;
      MapView map = ViewBindings.findChildViewById(rootView, viewId);
      if (map == null) {
        break missingId;
      }

      viewId = ViewIds.text_activityLocation_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, viewId);
      if (addressText == null) {
        break missingId;
      }

      viewId = ViewIds.text_activityLocation_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
      if (titleText == null) {
        break missingId;
      }

      viewId = ViewIds.view_activityLocation_description;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (descriptionLayout == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new ActivityLocationBinding((ConstraintLayout) rootView, locationIcon, map,
          addressText, titleText, descriptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
