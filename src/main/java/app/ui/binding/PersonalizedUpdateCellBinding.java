/*
 * Binds a personalized update cell, a ConstraintLayout with a primary button, a description and a
 * title, from a view the caller has already inflated. bind looks the three children up in order
 * and throws with the id of the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import app.resources.ViewIds;

public final class PersonalizedUpdateCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to FormButtonPrimary, so a view with this id of another type
   * fails with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final FormButtonPrimary primaryButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private PersonalizedUpdateCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary primaryButton, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedUpdateCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // Order is button, description, title. If the button is present and the description is not, id
    // is text_personalizedUpdate_desc at the break and the title is never searched.
    missingId: {
      id = ViewIds.button_personalizedUpdate;
      FormButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.text_personalizedUpdate_desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_personalizedUpdate_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PersonalizedUpdateCellBinding((ConstraintLayout) rootView, primaryButton,
          descriptionText, titleText);
    }
    // Only a break reaches this line. id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
