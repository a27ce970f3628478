/*
 * Binds a heart rate support cell made of a title text and a primary button found under a
 * contact-support id, both inside a ConstraintLayout root. inflate builds the cell and hands it to
 * bind. bind checks both children and either returns a binding or throws with the id of whichever
 * child was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class HeartRateSupportBinding implements androidx.viewbinding.ViewBinding {

  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public final com.lorvitia.formandroid.widget.button.FormButtonPrimary button;

  public final android.widget.TextView titleText;

  private HeartRateSupportBinding(
    androidx.constraintlayout.widget.ConstraintLayout root,
    com.lorvitia.formandroid.widget.button.FormButtonPrimary button,
    android.widget.TextView titleText
  ) {
    this.root = root;
    this.button = button;
    this.titleText = titleText;
  }

  /**
   * The button is checked before the title, so if both are missing, the button's id is the one
   * reported.
   */
  public static HeartRateSupportBinding bind(View view) {
    int __resourceId;
    // Left early with the id of the first required view that is missing.
    __missingId: {
      __resourceId = ViewIds.button_heartRateSupport_contactSupport;
      com.lorvitia.formandroid.widget.button.FormButtonPrimary button = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (button == null)
        break __missingId;
      __resourceId = ViewIds.text_heartRateSupport_title;
      android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (titleText == null)
        break __missingId;
      return new HeartRateSupportBinding((androidx.constraintlayout.widget.ConstraintLayout) view, button
        , titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(__resourceId)));
  }

  public static HeartRateSupportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly. The view is added to parent only when attachToParent is
    // true, and bind then runs on it.
    View __root = inflater.inflate(LayoutIds.cell_heart_rate_support, parent, false);
    if (attachToParent) {
      parent.addView(__root);
    }
    return bind(__root);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
