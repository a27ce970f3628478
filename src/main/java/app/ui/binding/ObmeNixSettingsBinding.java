/*
 * Binds a settings view that offers a primary button, a user guide icon and title, a title text
 * and two dividers, and exposes each as a public final field. inflate builds the view from the
 * fragment_no_goggles_settings layout and hands it to bind. bind fetches the six children one at a
 * time and stops at the first one missing. The private constructor is called only when all six are
 * found, so callers never see a partly filled binding.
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

/**
 * The root is held privately and read through getRoot, while the child views are public fields
 * that callers use directly.
 */
public final class ObmeNixSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary obmeNixButton;

  @NonNull
  public final ImageView userGuideIcon;

  @NonNull
  public final TextView obmeNixTitle;

  @NonNull
  public final TextView userGuideTitle;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  private ObmeNixSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary obmeNixButton, @NonNull ImageView userGuideIcon,
      @NonNull TextView obmeNixTitle, @NonNull TextView userGuideTitle,
      @NonNull View bottomDivider, @NonNull View topDivider) {
    this.rootView = rootView;
    this.obmeNixButton = obmeNixButton;
    this.userGuideIcon = userGuideIcon;
    this.obmeNixTitle = obmeNixTitle;
    this.userGuideTitle = userGuideTitle;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObmeNixSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only for layout params. attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(LayoutIds.fragment_no_goggles_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObmeNixSettingsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null the break leaves id
    // pointing at that exact view. For example, if the button is found but image_userGuide_icon is
    // missing, the icon is the one named in the exception, even if later views are missing too.
    missingId: {
      id = ViewIds.button_goggleSetting_obmeNixButton;
      FormButtonPrimary obmeNixButton = ViewBindings.findChildViewById(rootView, id);
      if (obmeNixButton == null) {
        break missingId;
      }

      id = ViewIds.image_userGuide_icon;
      ImageView userGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (userGuideIcon == null) {
        break missingId;
      }

      id = ViewIds.text_goggleSetting_obmeNixTitle;
      TextView obmeNixTitle = ViewBindings.findChildViewById(rootView, id);
      if (obmeNixTitle == null) {
        break missingId;
      }

      id = ViewIds.text_userGuide_title;
      TextView userGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (userGuideTitle == null) {
        break missingId;
      }

      id = ViewIds.view_goggleSetting_bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.view_goggleSetting_topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all six lookups pass, so a root of the
      // wrong type surfaces as ClassCastException rather than the missing-view message.
      return new ObmeNixSettingsBinding((ConstraintLayout) rootView, obmeNixButton,
          userGuideIcon, obmeNixTitle, userGuideTitle, bottomDivider, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
