/*
 * Binds a bottom sheet view that holds an activation code input and its button, valid and invalid
 * icons and texts, dismiss and duplicate icons, a progress bar, toolbar text and divider, and
 * several title and description texts. Two inflate overloads create the tree, the short one
 * defaulting to no parent, and both end in bind. bind looks up fifteen children in a fixed order
 * and throws with the first one missing. The root appears twice in the result, as the private
 * rootView and as the public contentLayout, both holding the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.FormEditText;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class SyreNixActivationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary buttonCodeActivation;

  @NonNull
  public final FormEditText editActivationCodeEditText;

  @NonNull
  public final ImageView imageActivationCodeInvalid;

  @NonNull
  public final ImageView imageActivationCodeValid;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final ImageView duplicateIcon;

  /**
   * The root constraint layout itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBarSyreNixActivation;

  /**
   * Text in the toolbar.
   */
  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView textSyreNixCodeDescription;

  @NonNull
  public final TextView inputTitleText;

  @NonNull
  public final TextView textSyreNixCodeInvalid;

  @NonNull
  public final TextView codeTitleText;

  @NonNull
  public final TextView textSyreNixCodeValid;

  @NonNull
  public final TextView textSyreNixCodeWorkCount;

  @NonNull
  public final View toolbarDivider;

  /**
   * Sixteen view arguments follow the root and are matched by position. Several share a type, such
   * as the seven TextViews and four ImageViews, so this order must stay aligned with the call at
   * the end of bind.
   */
  private SyreNixActivationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary activationButton, @NonNull FormEditText codeEditText,
      @NonNull ImageView invalidIcon, @NonNull ImageView validIcon, @NonNull ImageView dismissIcon,
      @NonNull ImageView duplicateIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView toolbarText,
      @NonNull TextView codeDescriptionText, @NonNull TextView inputTitleText,
      @NonNull TextView invalidText, @NonNull TextView codeTitleText, @NonNull TextView validText,
      @NonNull TextView workCountText, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.buttonCodeActivation = activationButton;
    this.editActivationCodeEditText = codeEditText;
    this.imageActivationCodeInvalid = invalidIcon;
    this.imageActivationCodeValid = validIcon;
    this.dismissIcon = dismissIcon;
    this.duplicateIcon = duplicateIcon;
    this.contentLayout = contentLayout;
    this.progressBarSyreNixActivation = progressBar;
    this.toolbarText = toolbarText;
    this.textSyreNixCodeDescription = codeDescriptionText;
    this.inputTitleText = inputTitleText;
    this.textSyreNixCodeInvalid = invalidText;
    this.codeTitleText = codeTitleText;
    this.textSyreNixCodeValid = validText;
    this.textSyreNixCodeWorkCount = workCountText;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyreNixActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no layout params come from a parent and addView
    // is never reached, so this overload cannot hit the null parent case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyreNixActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when given, only supplies layout params.
    // attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_duplicate_serial_activation_code_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyreNixActivationCodeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Every assignment to id comes right before its lookup, so a break always leaves id naming the
    // view that was missing. The first absent view in this order is the only one reported.
    missingId: {
      id = ViewIds.button_code_activation;
      FormButtonPrimary activationButton = ViewBindings.findChildViewById(rootView, id);
      if (activationButton == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast to the declared variable type. A
      // view of another class carrying this id therefore fails with ClassCastException rather than
      // the missing-view message.
      id = ViewIds.edit_activationCode_editText;
      FormEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = ViewIds.image_activation_code_invalid;
      ImageView invalidIcon = ViewBindings.findChildViewById(rootView, id);
      if (invalidIcon == null) {
        break missingId;
      }

      id = ViewIds.image_activationCode_valid;
      ImageView validIcon = ViewBindings.findChildViewById(rootView, id);
      if (validIcon == null) {
        break missingId;
      }

      id = ViewIds.image_syreNix_activation_dismiss;
      ImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = ViewIds.image_syreNix_activation_icon;
      ImageView duplicateIcon = ViewBindings.findChildViewById(rootView, id);
      if (duplicateIcon == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because findChildViewById looks only
      // among the root's children and would never return the root. The cast throws
      // ClassCastException if the root is another type, before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.progressBar_syreNix_activation;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_activation_toolbar;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_code_description;
      TextView codeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (codeDescriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_code_input_title;
      TextView inputTitleText = ViewBindings.findChildViewById(rootView, id);
      if (inputTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_code_invalid;
      TextView invalidText = ViewBindings.findChildViewById(rootView, id);
      if (invalidText == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_code_title;
      TextView codeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (codeTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_code_valid;
      TextView validText = ViewBindings.findChildViewById(rootView, id);
      if (validText == null) {
        break missingId;
      }

      id = ViewIds.text_syreNix_code_work_count;
      TextView workCountText = ViewBindings.findChildViewById(rootView, id);
      if (workCountText == null) {
        break missingId;
      }

      id = ViewIds.view_syreNix_activation_toolbar;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // contentLayout and the first argument are the same object, so changes made through either
      // field act on one view.
      return new SyreNixActivationCodeBinding((ConstraintLayout) rootView,
          activationButton, codeEditText, invalidIcon, validIcon, dismissIcon, duplicateIcon,
          contentLayout, progressBar, toolbarText, codeDescriptionText, inputTitleText, invalidText,
          codeTitleText, validText, workCountText, toolbarDivider);
    }
    // getResourceName expands the int id into package:type/entry form, so the message carries a
    // readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
