/*
 * Binds a row's four child views (a divider, two icons and a title) to public final fields by
 * looking each one up under the given root. A missing child stops binding with an exception that
 * names its resource, and getRoot returns the root that was passed in.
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

public final class BioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageBioArrowIcon;

  @NonNull
  public final ImageView imageBioButtonIcon;

  @NonNull
  public final TextView textBioButtonTitle;

  private BioButtonBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageBioArrowIcon, @NonNull ImageView imageBioButtonIcon,
      @NonNull TextView textBioButtonTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageBioArrowIcon = imageBioArrowIcon;
    this.imageBioButtonIcon = imageBioButtonIcon;
    this.textBioButtonTitle = textBioButtonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BioButtonBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first null. Because id is reassigned before
    // each lookup, it still holds the failing id after a break, so only the first missing view is
    // reported.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_bio_arrowIcon;
      ImageView imageBioArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBioArrowIcon == null) {
        break missingId;
      }

      id = ViewIds.image_bio_buttonIcon;
      ImageView imageBioButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBioButtonIcon == null) {
        break missingId;
      }

      id = ViewIds.text_bio_buttonTitle;
      TextView textBioButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBioButtonTitle == null) {
        break missingId;
      }

      // Arguments are positional, and the two ImageView parameters sit next to each other, so
      // swapping them still compiles but crosses the arrow and button icons.
      return new BioButtonBinding((ConstraintLayout) rootView, divider, imageBioArrowIcon,
          imageBioButtonIcon, textBioButtonTitle);
    }
    // Turns the numeric id into its full resource name for the message; this runs only when a
    // lookup above has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
