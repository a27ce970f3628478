/*
 * Binds a notification setup screen. inflate builds the layout from its resource, and bind finds
 * the continue button, inner layout, image, scroll view and two texts in turn, stopping at the
 * first one that is absent. The returned binding keeps the root and those six views in final
 * fields for the screen's code to read.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class NotificationSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary continueButton;

  /**
   * Found by its own ID, so it is a child of the root and a different object from getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private NotificationSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary continueButton, @NonNull ConstraintLayout layout,
      @NonNull ImageView image, @NonNull ScrollView scrollView, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.layout = layout;
    this.image = image;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved; attaching is done afterwards by
    // addView when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_notification_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSetupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block takes the place of nested ifs: every failed check breaks to the same
    // error path, with id left at the view that failed.
    missingId: {
      id = ViewIds.button_notificationSetup_continue;
      FormButtonPrimary continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout_notificationSetup;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.image_notificationSetup;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.scroll_notificationSetup;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.text_notificationSetup_desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_notificationSetup_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six lookups have passed here; the root is cast, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new NotificationSetupBinding((ConstraintLayout) rootView, continueButton, layout,
          image, scrollView, descriptionText, titleText);
    }
    // For example, if only the description text is absent, the message ends with the resource name
    // of text_notificationSetup_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
