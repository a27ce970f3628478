/*
 * Binds a ConstraintLayout root holding an image, a description label and a title label. bind is
 * the only way to create an instance. It looks up the three children in order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class ObmeNixBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView foundImage;

  public final TextView descText;

  public final TextView titleText;

  private ObmeNixBinding(ConstraintLayout rootView, ImageView foundImage,
      TextView descText, TextView titleText) {
    this.rootView = rootView;
    this.foundImage = foundImage;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ObmeNixBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      // The image is looked up under image_firstPair_found, not a obmeNix ID. Renaming that ID
      // in the layout makes bind throw.
      id = ViewIds.image_firstPair_found;
      ImageView foundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (foundImage == null) {
        break missingId;
      }

      id = ViewIds.text_obmeNix_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The title is checked last, so a message naming it means the image and description were
      // both found.
      id = ViewIds.text_obmeNix_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed.
      return new ObmeNixBinding((ConstraintLayout) rootView, foundImage, descText, titleText);
    }
    // Example: with only the description missing, the message ends in id/text_obmeNix_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
