/*
 * Binds cell_sensor_tip and holds typed references to its icon, two tip texts and title. inflate
 * builds the tree unattached, adds it to the parent on request, and calls bind. bind resolves the
 * four children in order and returns the binding only when all exist. Otherwise it throws with the
 * first missing id's resource name.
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

/**
 * Binding for {@code cell_sensor_tip}.
 */
public final class SensorTipCellBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ImageView iconImage;

  public final TextView tip1Text;
  public final TextView tip2Text;
  public final TextView titleText;

  private SensorTipCellBinding(
      ConstraintLayout root,

      ImageView iconImage,

      TextView tip1Text,
      TextView tip2Text,
      TextView titleText
  ) {
    this.root = root;

    this.iconImage = iconImage;

    this.tip1Text = tip1Text;
    this.tip2Text = tip2Text;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SensorTipCellBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // false keeps the inflater from attaching, while parent still supplies layout params. addView
    // below needs parent to be non-null when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.cell_sensor_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SensorTipCellBinding bind(View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup. For example, a missing second tip
    // breaks with id set to text_sensorTip2, and the title check is skipped.
    missingId: {
      id = ViewIds.image_sensorTip;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.text_sensorTip1;
      final TextView tip1Text = ViewBindings.findChildViewById(rootView, id);
      if (tip1Text == null) {
        break missingId;
      }

      id = ViewIds.text_sensorTip2;
      final TextView tip2Text = ViewBindings.findChildViewById(rootView, id);
      if (tip2Text == null) {
        break missingId;
      }

      id = ViewIds.text_sensorTip_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast only after all lookups succeed; a root other than a ConstraintLayout throws
      // ClassCastException here.
      return new SensorTipCellBinding(
          (ConstraintLayout) rootView,

          iconImage,

          tip1Text,
          tip2Text,
          titleText
      );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
