/*
 * Binds an inflated goggles status layout, rooted in a ConstraintLayout, to typed references for
 * its four images, two Lottie animation views and four text views. Callers inflate the layout
 * themselves and pass its root to bind. bind looks up the ten children by id in a fixed order and
 * passes them to the private constructor. The fields are public and final, so views are read
 * directly after binding. If any child is absent, bind stops at the first gap and throws a
 * NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class GogglesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gogglesImage;

  @NonNull
  public final ImageView imageGogglesBatteryIcon;

  @NonNull
  public final ImageView imageGogglesSyncStatus;

  @NonNull
  public final ImageView phoneImage;

  /**
   * Lottie views are found and cast like any other child, so a view with this id of another type
   * fails the cast with ClassCastException rather than producing the missing-view error.
   */
  @NonNull
  public final LottieAnimationView lottieGogglesFullSync;

  @NonNull
  public final LottieAnimationView lottieGogglesDorvoNexComplete;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView textGogglesBatteryPercentage;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final TextView textGogglesSyncTime;

  /**
   * Parameter names differ from the fields they fill; for example, batteryIconImage goes to
   * imageGogglesBatteryIcon. Several parameters share a type, so reordering them here or in bind
   * still compiles but wires views to the wrong fields.
   */
  private GogglesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gogglesImage,
      @NonNull ImageView batteryIconImage, @NonNull ImageView syncStatusImage,
      @NonNull ImageView phoneImage, @NonNull LottieAnimationView fullSyncAnimation,
      @NonNull LottieAnimationView dorvoNexCompleteAnimation, @NonNull TextView batteryText,
      @NonNull TextView batteryPercentageText, @NonNull TextView connectionText,
      @NonNull TextView syncTimeText) {
    this.rootView = rootView;
    this.gogglesImage = gogglesImage;
    this.imageGogglesBatteryIcon = batteryIconImage;
    this.imageGogglesSyncStatus = syncStatusImage;
    this.phoneImage = phoneImage;
    this.lottieGogglesFullSync = fullSyncAnimation;
    this.lottieGogglesDorvoNexComplete = dorvoNexCompleteAnimation;
    this.batteryText = batteryText;
    this.textGogglesBatteryPercentage = batteryPercentageText;
    this.connectionText = connectionText;
    this.textGogglesSyncTime = syncTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GogglesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides what is reported: if both the phone image and the sync time text are
    // missing, only the phone image's resource name reaches the message, because the block is left
    // at the first null.
    missingId: {
      id = ViewIds.image_goggles;
      ImageView gogglesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gogglesImage == null) {
        break missingId;
      }

      id = ViewIds.image_goggles_battery_icon;
      ImageView batteryIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryIconImage == null) {
        break missingId;
      }

      id = ViewIds.image_goggles_sync_status;
      ImageView syncStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (syncStatusImage == null) {
        break missingId;
      }

      id = ViewIds.image_phone;
      ImageView phoneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = ViewIds.lottie_goggles_fullSync;
      LottieAnimationView fullSyncAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (fullSyncAnimation == null) {
        break missingId;
      }

      id = ViewIds.lottie_goggles_dorvoNexComplete;
      LottieAnimationView dorvoNexCompleteAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (dorvoNexCompleteAnimation == null) {
        break missingId;
      }

      id = ViewIds.text_goggles_battery;
      TextView batteryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      id = ViewIds.text_goggles_battery_percentage;
      TextView batteryPercentageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentageText == null) {
        break missingId;
      }

      id = ViewIds.text_goggles_connection;
      TextView connectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      id = ViewIds.text_goggles_sync_time;
      TextView syncTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncTimeText == null) {
        break missingId;
      }

      return new GogglesBinding((ConstraintLayout) rootView, gogglesImage, batteryIconImage,
          syncStatusImage, phoneImage, fullSyncAnimation, dorvoNexCompleteAnimation, batteryText,
          batteryPercentageText, connectionText, syncTimeText);
    }
    // This line is reached only by a break, so id is the one that came back null; getResourceName
    // turns it into the package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
