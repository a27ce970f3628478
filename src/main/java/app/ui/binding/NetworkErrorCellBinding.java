/*
 * Binds the network error cell, a ConstraintLayout with an error image, a description and a title.
 * The root itself also serves as contentLayout. inflate creates the cell under an optional parent
 * and calls bind. bind looks up the three children by id and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class NetworkErrorCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  /**
   * Refers to the root itself, so contentLayout and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private NetworkErrorCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, and only then must parent
    // be non-null.
    View root = inflater.inflate(LayoutIds.cell_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so a break reports the right view. If the image exists
    // but the description does not, id is text_connectionErrorDescription.
    missingId: {
      id = ViewIds.image_connectionError;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // No lookup happens here, because the content layout is the root. id still holds
      // image_connectionError, and nothing can break out at this step, although the cast throws
      // ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.text_connectionErrorDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_connectionErrorTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as contentLayout.
      return new NetworkErrorCellBinding((ConstraintLayout) rootView, errorImage, contentLayout,
          descriptionText, titleText);
    }
    // Reached only by a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
