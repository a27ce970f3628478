/*
 * Binds the cell_goggles_search_device layout to its two views, the arrow image and the device
 * name text, and fails with the id of whichever is missing.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class GogglesSearchDeviceCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrow;

  public final TextView textFirstScanDeviceName;

  private GogglesSearchDeviceCellBinding(ConstraintLayout rootView,
      ImageView arrow, TextView deviceName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.textFirstScanDeviceName = deviceName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so the root gets parent's layout params. It is
   * added only when attachToParent is true, and parent must then be non-null.
   */
  public static GogglesSearchDeviceCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_goggles_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GogglesSearchDeviceCellBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The arrow is looked up first, so a layout missing both views reports image_firstScan_arrow.
    missingId: {
      id = ViewIds.image_firstScan_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.text_firstScan_deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GogglesSearchDeviceCellBinding((ConstraintLayout) rootView, arrow, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
