/*
 * Wraps an inflated layout whose root is a ConstraintLayout and holds direct references to its
 * divider, image and text views. The static bind method looks each child up by id, then hands all
 * three to the private constructor. A missing child aborts binding with an exception that names
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class ActivityPrivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final TextView activityText;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after finding all three
   * views.
   */
  private ActivityPrivateBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView activityImage, @NonNull TextView activityText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.activityImage = activityImage;
    this.activityText = activityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view in lookup order.
    missingId: {
      id = ViewIds.divider_activity_private;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.image_activity_private;
      ImageView activityImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = ViewIds.text_activity_private;
      TextView activityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityPrivateBinding((ConstraintLayout) rootView, dividerView, activityImage,
          activityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
