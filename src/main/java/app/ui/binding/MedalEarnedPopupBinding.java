/*
 * Holds references to the medal-earned popup's two buttons, animated background, badge image and
 * texts. inflate builds LayoutIds.fragment_medal_earned_popup and passes its root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one missing, so only a
 * complete set reaches the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MedalEarnedPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary negativeButton;

  @NonNull
  public final FormButtonPrimary positiveButton;

  @NonNull
  public final LottieAnimationView backgroundAnimation;

  @NonNull
  public final ImageView imageMedalEarnedPlanMedalBadge;

  @NonNull
  public final TextView textMedalEarnedPlanDescription;

  @NonNull
  public final TextView titleText;

  private MedalEarnedPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary negativeButton, @NonNull FormButtonPrimary positiveButton,
      @NonNull LottieAnimationView backgroundAnimation, @NonNull ImageView medalBadgeImage,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.backgroundAnimation = backgroundAnimation;
    this.imageMedalEarnedPlanMedalBadge = medalBadgeImage;
    this.textMedalEarnedPlanDescription = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalEarnedPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id still set to that view's id. For example, a missing
    // title leaves id equal to ViewIds.text_medalEarnedPlan_title, and the message below names
    // that resource.
    missingId: {
      id = ViewIds.bttn_medalEarnedPlan_negative;
      FormButtonPrimary negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ViewIds.bttn_medalEarnedPlan_positive;
      FormButtonPrimary positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.image_medalEarnedPlan_background;
      LottieAnimationView backgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAnimation == null) {
        break missingId;
      }

      id = ViewIds.image_medalEarnedPlan_medalBadge;
      ImageView medalBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (medalBadgeImage == null) {
        break missingId;
      }

      id = ViewIds.text_medalEarnedPlan_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_medalEarnedPlan_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed, so a root
      // of another type passes every id check and then fails with ClassCastException.
      return new MedalEarnedPopupBinding((ConstraintLayout) rootView, negativeButton, positiveButton,
          backgroundAnimation, medalBadgeImage, descriptionText, titleText);
    }
    // Runs only after a break; getResourceName converts the saved id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent only supplies layout parameters during inflation; the root is added to it afterwards,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static MedalEarnedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_medal_earned_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
