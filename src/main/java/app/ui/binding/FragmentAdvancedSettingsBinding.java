/*
 * Binds the advanced settings layout. inflate builds the view tree and hands its root to bind,
 * which resolves a switch and two text views by id and keeps them as public final fields. The
 * lookups run in a fixed order and stop at the first view that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentAdvancedSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat advancedSwitch;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private FragmentAdvancedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat advancedSwitch, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.advancedSwitch = advancedSwitch;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent for layout params only. Attaching happens in
    // the next step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that failed. For
      // example, if the switch and the description resolve but the title is absent, the message
      // reports text_advanceSettings_title.
      id = ViewIds.switch_advanceSettings;
      SwitchCompat advancedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (advancedSwitch == null) {
        break missingId;
      }

      id = ViewIds.text_advanceSettings_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_advanceSettings_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAdvancedSettingsBinding((ConstraintLayout) rootView, advancedSwitch,
          description, title);
    }
    // getResourceName turns the int id into its full resource name for the message. The exception
    // is a NullPointerException even though no null is dereferenced here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
