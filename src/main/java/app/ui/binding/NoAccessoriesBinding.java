/*
 * Gives typed access to four children of a ConstraintLayout: an arrow image, two text views and a
 * divider. Only bind is offered, so the caller supplies a root that is already inflated. bind
 * looks up each child by ID in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find.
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

public final class NoAccessoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView textNoAccessoriesNumber;

  @NonNull
  public final TextView textNoAccessoriesTitle;

  /**
   * Typed only as View, so any kind of view under the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  private NoAccessoriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView number, @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.textNoAccessoriesNumber = number;
    this.textNoAccessoriesTitle = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAccessoriesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which ID the error reports when several are absent. With both the
      // arrow and the title missing, the message names the arrow's resource, because the break
      // happens before the title is tried.
      id = ViewIds.image_noAccessories_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.text_noAccessories_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = ViewIds.text_noAccessories_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.view_noAccessories_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout, and only after
      // all four children were found.
      return new NoAccessoriesBinding((ConstraintLayout) rootView, arrow, number, title, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
