/*
 * Gives typed access to the views of the LayoutIds.fragment_subscription_interstitial layout.
 * These are two primary-style buttons, audio, background and dismiss images, a Space, title and
 * subtitle texts, an ExoPlayer StyledPlayerView and an overlay View. inflate creates the tree and
 * calls bind. bind resolves ten child ids in a fixed order, uses the root as the content layout
 * and builds the binding, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class SubscriptionInterstitialBinding implements ViewBinding {
  /**
   * The private root and the public contentLayout field are the same ConstraintLayout, since bind
   * casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary btnSubscriptionInterstitialPrimary;

  @NonNull
  public final FormButtonPrimary btnSubscriptionInterstitialSecondary;

  @NonNull
  public final ImageView imageSubscriptionInterstitialAudio;

  @NonNull
  public final ImageView imageSubscriptionInterstitialBackground;

  @NonNull
  public final ImageView imageSubscriptionInterstitialDismiss;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textSubscriptionInterstitialSubtitle;

  @NonNull
  public final TextView textSubscriptionInterstitialTitle;

  @NonNull
  public final StyledPlayerView videoSubscriptionInterstitial;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View overlayView;

  /**
   * All twelve arguments are positional, with repeated types such as two FormButtonPrimary, three
   * ImageView and two TextView. The order here must match the call in bind, or views land in the
   * wrong fields without any error.
   */
  private SubscriptionInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary primaryButton, @NonNull FormButtonPrimary secondaryButton,
      @NonNull ImageView audioImage, @NonNull ImageView backgroundImage,
      @NonNull ImageView dismissImage, @NonNull ConstraintLayout contentLayout,
      @NonNull Space space, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull StyledPlayerView videoView, @NonNull View overlayView) {
    this.rootView = rootView;
    this.btnSubscriptionInterstitialPrimary = primaryButton;
    this.btnSubscriptionInterstitialSecondary = secondaryButton;
    this.imageSubscriptionInterstitialAudio = audioImage;
    this.imageSubscriptionInterstitialBackground = backgroundImage;
    this.imageSubscriptionInterstitialDismiss = dismissImage;
    this.contentLayout = contentLayout;
    this.space = space;
    this.textSubscriptionInterstitialSubtitle = subtitleText;
    this.textSubscriptionInterstitialTitle = titleText;
    this.videoSubscriptionInterstitial = videoView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it. The
    // explicit addView below attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_subscription_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionInterstitialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break on null leaves id naming the missing view when
    // control reaches the throw below.
    missingId: {
      id = ViewIds.btn_subscriptionInterstitial_primary;
      // The lookup's result type comes from this local. A view with this id of another class makes
      // the assignment throw ClassCastException instead of reaching the null check.
      FormButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.btn_subscriptionInterstitial_secondary;
      FormButtonPrimary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.image_subscriptionInterstitial_audio;
      ImageView audioImage = ViewBindings.findChildViewById(rootView, id);
      if (audioImage == null) {
        break missingId;
      }

      id = ViewIds.image_subscriptionInterstitial_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.image_subscriptionInterstitial_dismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      // contentLayout is the root, not a child. Because this cast follows the five button and
      // image checks, a root that is not a ConstraintLayout throws ClassCastException only after
      // those five ids were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.space_subscriptionInterstitial;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.text_subscriptionInterstitial_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.text_subscriptionInterstitial_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.video_subscriptionInterstitial;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = ViewIds.view_subscriptionInterstitial_overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root is cast again for the first argument. It is the same object passed as
      // contentLayout.
      return new SubscriptionInterstitialBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, audioImage, backgroundImage, dismissImage, contentLayout, space,
          subtitleText, titleText, videoView, overlayView);
    }
    // For example, if both the title text and the video view are absent, the title lookup breaks
    // first, so the message names text_subscriptionInterstitial_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
