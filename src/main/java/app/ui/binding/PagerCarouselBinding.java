/*
 * Binds the carousel page layout. Eight children are looked up by id: two buttons, two images,
 * three texts and a video player. The root is exposed three ways, through getRoot, layout and
 * layoutCarousel, and all three hold the same ConstraintLayout. A failed lookup stops at that view
 * and throws with its resource name. A root that is not a ConstraintLayout throws
 * ClassCastException partway through, after the two buttons and two images have resolved.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PagerCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary bttnCarouselCta;

  @NonNull
  public final FormButtonPrimary bttnCarouselSecondCta;

  @NonNull
  public final ImageView imageCarouselAudio;

  @NonNull
  public final ImageView imageCarouselBackground;

  /**
   * This is the same object as the root. bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textCarouselDescription;

  @NonNull
  public final TextView textCarouselSubTitle;

  @NonNull
  public final TextView textCarouselTitle;

  @NonNull
  public final StyledPlayerView videoCarouselBackground;

  /** The view with id layout_carousel, under the name screens read. */
  public final ConstraintLayout layoutCarousel;

  /**
   * Two FormButtonPrimary, two ImageView and three TextView parameters sit side by side. A
   * reordered call would still compile, so keep bind's argument order matching this list.
   */
  private PagerCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary cta, @NonNull FormButtonPrimary secondCta,
      @NonNull ImageView audio, @NonNull ImageView background,
      @NonNull ConstraintLayout layout, @NonNull TextView description,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull StyledPlayerView video) {
    this.rootView = rootView;
    // The value comes from rootView and not from a lookup. Because the only caller passes the
    // non-null root, layoutCarousel is never null even without a @NonNull mark.
    this.layoutCarousel = rootView;
    this.bttnCarouselCta = cta;
    this.bttnCarouselSecondCta = secondCta;
    this.imageCarouselAudio = audio;
    this.imageCarouselBackground = background;
    this.layout = layout;
    this.textCarouselDescription = description;
    this.textCarouselSubTitle = subtitle;
    this.textCarouselTitle = title;
    this.videoCarouselBackground = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. A true attachToParent then calls addView, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.pager_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerCarouselBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.bttn_carousel_cta;
      FormButtonPrimary cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = ViewIds.bttn_carousel_secondCta;
      FormButtonPrimary secondCta = ViewBindings.findChildViewById(rootView, id);
      if (secondCta == null) {
        break missingId;
      }

      id = ViewIds.image_carousel_audio;
      ImageView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = ViewIds.image_carousel_background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root is cast here, between the image lookups and the text lookups. A root that is not
      // a ConstraintLayout therefore throws only after the first four views resolve. If one of
      // those four were missing, the missing-view exception would be thrown first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.text_carousel_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_carousel_subTitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.text_carousel_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.video_carousel_background;
      StyledPlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and it is the same object already held
      // as layout.
      return new PagerCarouselBinding((ConstraintLayout) rootView, cta, secondCta, audio,
          background, layout, description, subtitle, title, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
