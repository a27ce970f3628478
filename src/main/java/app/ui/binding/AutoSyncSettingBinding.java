/*
 * Binds the auto sync setting view to typed fields for its switch, its description and title
 * texts, and its divider. inflate creates the view tree and delegates to bind. bind resolves the
 * four children in a fixed order inside a labeled block and builds the instance only when all are
 * found; otherwise it throws with the missing id. The fields are final and set once in the private
 * constructor, so the references never change for the binding's life.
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

/**
 * View binding that holds references to the views declared in the
 * fragment_auto_sync_setting layout.
 */
public final class AutoSyncSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Switch of the auto sync setting.
   */
  @NonNull
  public final SwitchCompat autoSyncSwitch;

  /**
   * Description text of the auto sync setting.
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * Auto sync setting title text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Divider of the auto sync setting.
   */
  @NonNull
  public final View dividerView;

  private AutoSyncSettingBinding(@NonNull ConstraintLayout root,
      @NonNull SwitchCompat autoSyncSwitch, @NonNull TextView descriptionText,
      @NonNull TextView titleText, @NonNull View dividerView) {
    this.root = root;
    this.autoSyncSwitch = autoSyncSwitch;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AutoSyncSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent shape the root's layout params.
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.fragment_auto_sync_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSyncSettingBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // findChildViewById searches the root's children, not the root itself, so every id looked up
    // here has to belong to a descendant.
    missingId: {
      id = ViewIds.switch_autoSyncSetting;
      SwitchCompat autoSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncSwitch == null) {
        break missingId;
      }

      id = ViewIds.text_autoSyncSetting_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_autoSyncSetting_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_autoSyncSetting_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AutoSyncSettingBinding((ConstraintLayout) rootView, autoSyncSwitch,
          descriptionText, titleText, dividerView);
    }
    // getResourceName turns the stored int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
