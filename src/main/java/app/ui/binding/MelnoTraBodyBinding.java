/*
 * Gives typed access to a LinearLayout cell with one ImageView and one TextView. inflate builds
 * LayoutIds.cell_skip_subscription_body and passes the root to bind. bind requires both children,
 * throws naming the first absent id, and casts the root to LinearLayout only after both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MelnoTraBodyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageSkipSubsBody;

  public final TextView textSkipSubsBody;

  private MelnoTraBodyBinding(LinearLayout rootView, ImageView imageSkipSubsBody,
      TextView textSkipSubsBody) {
    this.rootView = rootView;
    this.imageSkipSubsBody = imageSkipSubsBody;
    this.textSkipSubsBody = textSkipSubsBody;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run image first, then text. If both are missing, only image_skipSubsBody is named in
   * the exception.
   */
  public static MelnoTraBodyBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.image_skipSubsBody;
      ImageView imageSkipSubsBody = ViewBindings.findChildViewById(rootView, id);
      if (imageSkipSubsBody == null) {
        break missingId;
      }

      id = ViewIds.text_skipSubsBody;
      TextView textSkipSubsBody = ViewBindings.findChildViewById(rootView, id);
      if (textSkipSubsBody == null) {
        break missingId;
      }

      return new MelnoTraBodyBinding((LinearLayout) rootView, imageSkipSubsBody,
          textSkipSubsBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MelnoTraBodyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. It is added to only when attachToParent is true,
    // and must then be non-null.
    View root = inflater.inflate(LayoutIds.cell_skip_subscription_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
