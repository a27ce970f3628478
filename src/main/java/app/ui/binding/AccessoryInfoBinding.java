/*
 * Gives typed access to three required children of an already inflated ConstraintLayout: a
 * FormButtonPrimary and two TextViews. The static bind method looks each one up by id under the
 * given root and either builds the binding or throws. No inflate method is offered, so the caller
 * supplies the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccessoryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary installButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private AccessoryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary installButton, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.installButton = installButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessoryInfoBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error path after the block can name the view that was
    // absent.
    int id;
    missingId: {
      id = ViewIds.button_accessoryInfo_install;
      FormButtonPrimary installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = ViewIds.text_accessoryInfo_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.text_accessoryInfo_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new AccessoryInfoBinding((ConstraintLayout) rootView, installButton, contentText,
          titleText);
    }
    // Reached only by a break. For example, if the button and content are found but the title is
    // absent, id still holds text_accessoryInfo_title, so only that first missing name reaches the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
