/*
 * Binds the fragment_goggles_watch_simulation_orientation layout, exposing a next button, three
 * images, a Lottie animation view and four texts as typed fields over the ConstraintLayout root.
 * inflate builds the tree and defers to bind, which searches for each of the nine children by id
 * and calls the constructor only when all are found. The instance keeps only these final
 * references, and nothing in it changes after construction.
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

public final class OrientationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary nextButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView orientationImage;

  @NonNull
  public final ImageView watchImage;

  /**
   * A LottieAnimationView from the Lottie library, bound to
   * lottie_owsOrientationGuide_displayOrientation; the view under
   * image_owsOrientationGuide_displayOrientation is held separately in orientationImage.
   */
  @NonNull
  public final LottieAnimationView orientationAnimation;

  @NonNull
  public final TextView orientationText;

  @NonNull
  public final TextView switchNowText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView watchText;

  /**
   * Parameters are stored one-to-one. Several share a type (three ImageView, four TextView), so a
   * swapped argument would compile and bind the wrong view to a field.
   */
  private OrientationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary nextButton, @NonNull ImageView backgroundImage,
      @NonNull ImageView orientationImage, @NonNull ImageView watchImage,
      @NonNull LottieAnimationView orientationAnimation, @NonNull TextView orientationText,
      @NonNull TextView switchNowText, @NonNull TextView titleText, @NonNull TextView watchText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.backgroundImage = backgroundImage;
    this.orientationImage = orientationImage;
    this.watchImage = watchImage;
    this.orientationAnimation = orientationAnimation;
    this.orientationText = orientationText;
    this.switchNowText = switchNowText;
    this.titleText = titleText;
    this.watchText = watchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrientationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens in the branch below; parent still provides
    // layout parameters for the root, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.fragment_goggles_watch_simulation_orientation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrientationGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Lookups run in field order, and on the first null the block is left with id still naming
    // that child. For example, a missing background image is reported before a missing watch text,
    // because later lookups do not run.
    missingId: {
      id = ViewIds.button_owsOrientationGuide_next;
      FormButtonPrimary nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.image_owsOrientationGuide_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.image_owsOrientationGuide_displayOrientation;
      ImageView orientationImage = ViewBindings.findChildViewById(rootView, id);
      if (orientationImage == null) {
        break missingId;
      }

      id = ViewIds.image_owsOrientationGuide_watch;
      ImageView watchImage = ViewBindings.findChildViewById(rootView, id);
      if (watchImage == null) {
        break missingId;
      }

      id = ViewIds.lottie_owsOrientationGuide_displayOrientation;
      // A view under this id that is not a LottieAnimationView fails with ClassCastException on
      // assignment rather than being reported as missing.
      LottieAnimationView orientationAnimation = ViewBindings.findChildViewById(rootView, id);
      if (orientationAnimation == null) {
        break missingId;
      }

      id = ViewIds.text_owsOrientationGuide_displayOrientation;
      TextView orientationText = ViewBindings.findChildViewById(rootView, id);
      if (orientationText == null) {
        break missingId;
      }

      id = ViewIds.text_owsOrientationGuide_switchNow;
      TextView switchNowText = ViewBindings.findChildViewById(rootView, id);
      if (switchNowText == null) {
        break missingId;
      }

      id = ViewIds.text_owsOrientationGuide_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.text_owsOrientationGuide_watch;
      TextView watchText = ViewBindings.findChildViewById(rootView, id);
      if (watchText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast here, so a root of another
      // type throws ClassCastException.
      return new OrientationGuideBinding((ConstraintLayout) rootView, nextButton, backgroundImage,
          orientationImage, watchImage, orientationAnimation, orientationText, switchNowText,
          titleText, watchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
