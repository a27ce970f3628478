/*
 * Binds a layout whose root is a ConstraintLayout and exposes eight typed views, one of which is
 * the root itself a second time as lavContainer. inflate builds the tree from
 * LayoutIds.fragment_device_burned_bottom_sheet and passes it to bind, and the one-argument
 * inflate does the same with no parent. bind looks up seven ids in turn and throws a
 * NullPointerException naming the first one that is absent.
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

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DeviceBurnedBottomSheetBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FormButtonPrimary buttonDeviceBurnedOkay;

  @NonNull public final ImageView imageDeviceBurnedDismiss;

  @NonNull public final ImageView imageDeviceBurnedHeader;

  /**
   * The same object as rootView, not a separate child, so changes made through either reference
   * affect the same view.
   */
  @NonNull public final ConstraintLayout lavContainer;

  @NonNull public final TextView textDeviceBurnedDescription;

  @NonNull public final TextView textDeviceBurnedTitle;

  @NonNull public final TextView textDeviceBurnedToolbar;

  /**
   * Typed as plain View, so a view of any class under this id passes the lookup.
   */
  @NonNull public final View viewDeviceBurnedToolbar;

  private DeviceBurnedBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary buttonDeviceBurnedOkay,
      @NonNull ImageView imageDeviceBurnedDismiss, @NonNull ImageView imageDeviceBurnedHeader,
      @NonNull ConstraintLayout lavContainer, @NonNull TextView textDeviceBurnedDescription,
      @NonNull TextView textDeviceBurnedTitle, @NonNull TextView textDeviceBurnedToolbar,
      @NonNull View viewDeviceBurnedToolbar) {
    this.rootView = rootView;
    this.buttonDeviceBurnedOkay = buttonDeviceBurnedOkay;
    this.imageDeviceBurnedDismiss = imageDeviceBurnedDismiss;
    this.imageDeviceBurnedHeader = imageDeviceBurnedHeader;
    this.lavContainer = lavContainer;
    this.textDeviceBurnedDescription = textDeviceBurnedDescription;
    this.textDeviceBurnedTitle = textDeviceBurnedTitle;
    this.textDeviceBurnedToolbar = textDeviceBurnedToolbar;
    this.viewDeviceBurnedToolbar = viewDeviceBurnedToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBurnedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBurnedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_device_burned_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBurnedBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.button_deviceBurned_okay;
      FormButtonPrimary buttonDeviceBurnedOkay = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeviceBurnedOkay == null) {
        break missingId;
      }

      id = ViewIds.image_deviceBurned_dismiss;
      ImageView imageDeviceBurnedDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDeviceBurnedDismiss == null) {
        break missingId;
      }

      id = ViewIds.image_deviceBurned_header;
      ImageView imageDeviceBurnedHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageDeviceBurnedHeader == null) {
        break missingId;
      }

      // No lookup or null check: the root is cast directly, so if rootView is not a
      // ConstraintLayout the ClassCastException happens here, after three lookups and before the
      // remaining four.
      ConstraintLayout lavContainer = (ConstraintLayout) rootView;

      id = ViewIds.text_deviceBurned_description;
      TextView textDeviceBurnedDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceBurnedDescription == null) {
        break missingId;
      }

      id = ViewIds.text_deviceBurned_title;
      TextView textDeviceBurnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceBurnedTitle == null) {
        break missingId;
      }

      id = ViewIds.text_deviceBurned_toolbar;
      TextView textDeviceBurnedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceBurnedToolbar == null) {
        break missingId;
      }

      id = ViewIds.view_deviceBurned_toolbar;
      View viewDeviceBurnedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceBurnedToolbar == null) {
        break missingId;
      }

      return new DeviceBurnedBottomSheetBinding((ConstraintLayout) rootView,
          buttonDeviceBurnedOkay, imageDeviceBurnedDismiss, imageDeviceBurnedHeader, lavContainer,
          textDeviceBurnedDescription, textDeviceBurnedTitle, textDeviceBurnedToolbar,
          viewDeviceBurnedToolbar);
    }
    // Reached only through a break, with id holding the first absent id among the seven looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
