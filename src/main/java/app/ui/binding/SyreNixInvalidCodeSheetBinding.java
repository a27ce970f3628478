/*
 * Binds an invalid-code bottom sheet. Either inflate overload builds the layout, and bind looks up
 * the support button, two icons, three texts and the toolbar view in order, raising a
 * NullPointerException named for the first one that is absent. The root ConstraintLayout is
 * exposed three ways: through getRoot, layoutSyreNixInvalidCodeRoot and content, which are all the
 * same object. Fields are final and set only by the private constructor that bind calls.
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

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class SyreNixInvalidCodeSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The same view as the root view, under the name its readers use. */
  public final ConstraintLayout layoutSyreNixInvalidCodeRoot;

  @NonNull
  public final FormButtonPrimary supportButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView dismissIcon;

  /**
   * Another alias of the root, cast in bind rather than looked up, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View toolbar;

  private SyreNixInvalidCodeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary supportButton, @NonNull ImageView errorIcon,
      @NonNull ImageView dismissIcon, @NonNull ConstraintLayout content,
      @NonNull TextView descriptionText, @NonNull TextView titleText,
      @NonNull TextView toolbarTitle, @NonNull View toolbar) {
    this.rootView = rootView;
    // Assigned from the constructor's rootView parameter rather than passed separately, so it
    // always equals rootView.
    this.layoutSyreNixInvalidCodeRoot = rootView;
    this.supportButton = supportButton;
    this.errorIcon = errorIcon;
    this.dismissIcon = dismissIcon;
    this.content = content;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.toolbarTitle = toolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyreNixInvalidCodeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params; the caller adds getRoot wherever the
    // sheet is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyreNixInvalidCodeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the sheet's root; when attachToParent is true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_duplicate_serial_invalid_code_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyreNixInvalidCodeSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failing lookup; if the support button and the toolbar are both
    // absent, only the support button is named.
    missingId: {
      id = ViewIds.button_syreNix_invalid_support;
      FormButtonPrimary supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = ViewIds.image_syreNix_error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = ViewIds.image_syreNix_invalid_code_dismiss;
      ImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      // Placed mid-sequence but not a lookup, so its position does not change which view is
      // reported missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.text_syreNix_invalid_code_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_invalid_code_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_invalid_toolbar;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ViewIds.view_syreNix_invalid_code_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first cast argument and content refer to the same root, and the constructor also
      // copies it into layoutSyreNixInvalidCodeRoot.
      return new SyreNixInvalidCodeSheetBinding((ConstraintLayout) rootView,
          supportButton, errorIcon, dismissIcon, content, descriptionText, titleText, toolbarTitle,
          toolbar);
    }
    // Runs only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
