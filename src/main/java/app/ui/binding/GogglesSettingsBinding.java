/*
 * Binds a goggles settings screen to typed fields. inflate builds the layout, and bind resolves
 * each required child by ID in a fixed sequence. Four children are included sub-layouts: for each
 * one, bind first finds the include's root here and then hands it to that sub-layout's own
 * binding, storing the nested binding rather than the raw view. The first absent plain child or
 * include root ends binding with a NullPointerException naming its resource. The finished object
 * exposes buttons, texts, images, toolbar views, the scroll view and the nested bindings, all
 * fixed after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class GogglesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary replaceButton;

  @NonNull
  public final FormButtonPrimary updateButton;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Group groupGogglesSettingToolbar;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final ImageView gogglesImage;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * A nested binding, not a view; advancedSettings and layoutGogglesSettingDisplayOrientation
   * share the type GogglesSettingBinding but come from different include roots and different bind
   * methods.
   */
  @NonNull
  public final GogglesSettingBinding advancedSettings;

  @NonNull
  public final AutoSyncBinding layoutGogglesSettingAutoSync;

  @NonNull
  public final GogglesBrightnessBinding layoutGogglesSettingBrightness;

  @NonNull
  public final GogglesSettingBinding layoutGogglesSettingDisplayOrientation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView textGogglesSettingLowBatteryMessage;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final TextView softwareVersion;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewGogglesSettingToolbar;

  /**
   * Parameter order must match the call in bind; several neighbouring parameters share a type
   * (TextView, View, FormButtonPrimary, GogglesSettingBinding), so a swap would compile yet bind
   * the wrong view.
   */
  private GogglesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary replaceButton, @NonNull FormButtonPrimary updateButton,
      @NonNull View topDivider, @NonNull Group toolbarGroup, @NonNull ImageView dismissImage,
      @NonNull ImageView gogglesImage, @NonNull ConstraintLayout layout,
      @NonNull GogglesSettingBinding advancedSettings, @NonNull AutoSyncBinding autoSync,
      @NonNull GogglesBrightnessBinding brightness,
      @NonNull GogglesSettingBinding displayOrientation, @NonNull ScrollView scrollView,
      @NonNull TextView deviceName, @NonNull TextView lowBatteryMessage,
      @NonNull TextView serialNumber, @NonNull TextView softwareVersion,
      @NonNull TextView toolbarTitle, @NonNull View toolbar) {
    this.rootView = rootView;
    this.replaceButton = replaceButton;
    this.updateButton = updateButton;
    this.topDivider = topDivider;
    this.groupGogglesSettingToolbar = toolbarGroup;
    this.dismissImage = dismissImage;
    this.gogglesImage = gogglesImage;
    this.layout = layout;
    this.advancedSettings = advancedSettings;
    this.layoutGogglesSettingAutoSync = autoSync;
    this.layoutGogglesSettingBrightness = brightness;
    this.layoutGogglesSettingDisplayOrientation = displayOrientation;
    this.scrollView = scrollView;
    this.deviceName = deviceName;
    this.textGogglesSettingLowBatteryMessage = lowBatteryMessage;
    this.serialNumber = serialNumber;
    this.softwareVersion = softwareVersion;
    this.toolbarTitle = toolbarTitle;
    this.viewGogglesSettingToolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GogglesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only when asked, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(LayoutIds.fragment_goggles_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GogglesSettingsBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the ID that failed, and the code after the block turns it into
    // a resource name.
    missingId: {
      id = ViewIds.bttn_gogglesSetting_replace;
      FormButtonPrimary replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = ViewIds.button_gogglesSetting_update;
      FormButtonPrimary updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = ViewIds.divider_gogglesSetting_top;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.group_gogglesSetting_toolbar;
      Group toolbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGroup == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesSetting_dismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesSetting_goggles;
      ImageView gogglesImage = ViewBindings.findChildViewById(rootView, id);
      if (gogglesImage == null) {
        break missingId;
      }

      id = ViewIds.layout_gogglesSetting;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.layout_gogglesSetting_advancedSettings;
      // Looked up as a plain View because only the include's root is needed here; its typed
      // children are resolved by GogglesSettingBinding.bind.
      View advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates straight out of this method instead
      // of going through the missingId message below.
      GogglesSettingBinding binding_advancedSettings = GogglesSettingBinding.bind(advancedSettings);

      id = ViewIds.layout_gogglesSetting_autoSync;
      View autoSync = ViewBindings.findChildViewById(rootView, id);
      if (autoSync == null) {
        break missingId;
      }
      // The same two-step pattern: a missing autoSync root breaks out with this ID, while the
      // nested AutoSyncBinding.bind deals with the views under it.
      AutoSyncBinding binding_autoSync = AutoSyncBinding.bind(autoSync);

      id = ViewIds.layout_gogglesSetting_brightness;
      View brightness = ViewBindings.findChildViewById(rootView, id);
      if (brightness == null) {
        break missingId;
      }
      GogglesBrightnessBinding binding_brightness = GogglesBrightnessBinding.bind(brightness);

      id = ViewIds.layout_gogglesSetting_displayOrientation;
      View displayOrientation = ViewBindings.findChildViewById(rootView, id);
      if (displayOrientation == null) {
        break missingId;
      }
      // The same pattern as the other includes applies. A missing include root breaks out with
      // this ID, while a missing view inside it fails in GogglesSettingBinding.bindDisplayOrientation.
      GogglesSettingBinding binding_displayOrientation = GogglesSettingBinding.bindDisplayOrientation(displayOrientation);

      // From here on, the lookups return to plain views of this layout.
      id = ViewIds.scrollview_gogglesSetting;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesSetting_deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesSetting_lowBatteryMessage;
      TextView lowBatteryMessage = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryMessage == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesSetting_serialNumber;
      TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesSetting_softwareVersion;
      TextView softwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersion == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesSetting_toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ViewIds.view_gogglesSetting_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; layout is a different ConstraintLayout
      // found by its own ID, not the root.
      return new GogglesSettingsBinding((ConstraintLayout) rootView, replaceButton, updateButton,
          topDivider, toolbarGroup, dismissImage, gogglesImage, layout, binding_advancedSettings,
          binding_autoSync, binding_brightness, binding_displayOrientation, scrollView, deviceName,
          lowBatteryMessage, serialNumber, softwareVersion, toolbarTitle, toolbar);
    }
    // For example, if the brightness include is absent, the message carries the resource name of
    // layout_gogglesSetting_brightness.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
