/*
 * Binds an already inflated exposure layout rooted at a ConstraintLayout, exposing a dismiss
 * button, a logo divider, three images and a description text. bind finds the six children by ID
 * one after another. The first null lookup jumps out of the labelled block to an exception naming
 * that ID, and the binding is built only when all six are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExposureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary dismissButton;

  @NonNull
  public final View logoDivider;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final ImageView logoLeft;

  @NonNull
  public final ImageView logoRight;

  @NonNull
  public final TextView description;

  private ExposureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary dismissButton, @NonNull View logoDivider,
      @NonNull ImageView dismissIcon, @NonNull ImageView logoLeft, @NonNull ImageView logoRight,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.logoDivider = logoDivider;
    this.dismissIcon = dismissIcon;
    this.logoLeft = logoLeft;
    this.logoRight = logoRight;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExposureBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // Lookup order decides the reported ID: if the divider and the right logo are both absent,
      // the divider's ID is named because it is checked first.
      id = ViewIds.button_exposure;
      FormButtonPrimary dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = ViewIds.divider_exposure_logo;
      // Typed as a plain View, so the divider may be any View class in the layout.
      View logoDivider = ViewBindings.findChildViewById(rootView, id);
      if (logoDivider == null) {
        break missingId;
      }

      id = ViewIds.image_exposure_dismiss;
      ImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = ViewIds.image_exposure_logoLeft;
      ImageView logoLeft = ViewBindings.findChildViewById(rootView, id);
      if (logoLeft == null) {
        break missingId;
      }

      id = ViewIds.image_exposure_logoRight;
      ImageView logoRight = ViewBindings.findChildViewById(rootView, id);
      if (logoRight == null) {
        break missingId;
      }

      id = ViewIds.text_exposure_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after every child has been found.
      return new ExposureBinding((ConstraintLayout) rootView, dismissButton, logoDivider,
          dismissIcon, logoLeft, logoRight, description);
    }
    // id still holds the ID of the failed lookup when control arrives here from a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
