/*
 * Binds the in-goggles tutorial layout, a ConstraintLayout root with a continue button, a
 * checkbox, an image and three text views for description, header and toolbar. inflate inflates it
 * detached and passes it to bind. bind fetches each of the six children by ID in turn and jumps to
 * a single exception path on the first one missing. The binding is built only when all six are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInGogglesTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary continueButton;

  /**
   * The view under checkbox_inGoggleTutorial must be an AppCompatCheckBox or a subclass, or the
   * typed assignment from the lookup fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView toolbarText;

  private FragmentInGogglesTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary continueButton, @NonNull AppCompatCheckBox checkbox,
      @NonNull ImageView image, @NonNull TextView descText, @NonNull TextView headerText,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.checkbox = checkbox;
    this.image = image;
    this.descText = descText;
    this.headerText = headerText;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInGogglesTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation leaves attachment to the flag alone; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutIds.fragment_in_goggles_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInGogglesTutorialBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup so that, on a break, id names the child that
      // was not found; with the checkbox and toolbar text both absent, the checkbox's ID is
      // reported.
      id = ViewIds.button_inGoggleTutorial_continue;
      FormButtonPrimary continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.checkbox_inGoggleTutorial;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIds.image_inGoggleTutorial;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.text_inGoggleTutorial_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.text_inGoggleTutorial_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.text_inGoggleTutorial_toolbar;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after the six lookups succeed.
      return new FragmentInGogglesTutorialBinding((ConstraintLayout) rootView, continueButton,
          checkbox, image, descText, headerText, toolbarText);
    }
    // getResourceName turns the numeric id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
