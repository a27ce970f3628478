/*
 * Provides typed access to a scrolling carousel page whose root is a NestedScrollView. inflate
 * builds LayoutIds.pager_scrollable_carousel, optionally attaches it, and calls bind. bind looks
 * up nine required children in order: two FormButtonPrimary buttons, two ImageViews, a
 * ConstraintLayout, three TextViews and a StyledPlayerView. The first lookup that returns null
 * ends binding and throws with the missing id's resource name; otherwise the constructor stores
 * every reference in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CarouselPagerBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and bind casts to it.
   */
  private final NestedScrollView rootView;

  public final FormButtonPrimary bttnCarouselCta;

  public final FormButtonPrimary bttnCarouselSecondCta;

  public final ImageView imageCarouselAudio;

  public final ImageView imageCarouselBackground;

  /**
   * This ConstraintLayout is found below the root and is a distinct view from the root itself.
   */
  public final ConstraintLayout layoutCarousel;

  public final TextView textCarouselDescription;

  public final TextView textCarouselSubTitle;

  public final TextView textCarouselTitle;

  /**
   * This class only holds the player view reference and attaches no player to it.
   */
  public final StyledPlayerView videoCarouselBackground;

  private CarouselPagerBinding(NestedScrollView rootView, FormButtonPrimary bttnCarouselCta,
      FormButtonPrimary bttnCarouselSecondCta, ImageView imageCarouselAudio,
      ImageView imageCarouselBackground, ConstraintLayout layoutCarousel,
      TextView textCarouselDescription, TextView textCarouselSubTitle, TextView textCarouselTitle,
      StyledPlayerView videoCarouselBackground) {
    this.rootView = rootView;
    this.bttnCarouselCta = bttnCarouselCta;
    this.bttnCarouselSecondCta = bttnCarouselSecondCta;
    this.imageCarouselAudio = imageCarouselAudio;
    this.imageCarouselBackground = imageCarouselBackground;
    this.layoutCarousel = layoutCarousel;
    this.textCarouselDescription = textCarouselDescription;
    this.textCarouselSubTitle = textCarouselSubTitle;
    this.textCarouselTitle = textCarouselTitle;
    this.videoCarouselBackground = videoCarouselBackground;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Follows the same lookup pattern as the other bindings: id records the id being tried, so the
   * shared error path after the labeled block can name it.
   */
  public static CarouselPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.bttn_carousel_cta;
      FormButtonPrimary bttnCarouselCta = ViewBindings.findChildViewById(rootView, id);
      if (bttnCarouselCta == null) {
        break missingId;
      }

      id = ViewIds.bttn_carousel_secondCta;
      FormButtonPrimary bttnCarouselSecondCta = ViewBindings.findChildViewById(rootView, id);
      if (bttnCarouselSecondCta == null) {
        break missingId;
      }

      id = ViewIds.image_carousel_audio;
      ImageView imageCarouselAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselAudio == null) {
        break missingId;
      }

      id = ViewIds.image_carousel_background;
      ImageView imageCarouselBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselBackground == null) {
        break missingId;
      }

      id = ViewIds.layout_carousel;
      ConstraintLayout layoutCarousel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarousel == null) {
        break missingId;
      }

      id = ViewIds.text_carousel_description;
      TextView textCarouselDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCarouselDescription == null) {
        break missingId;
      }

      id = ViewIds.text_carousel_subTitle;
      TextView textCarouselSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCarouselSubTitle == null) {
        break missingId;
      }

      id = ViewIds.text_carousel_title;
      TextView textCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCarouselTitle == null) {
        break missingId;
      }

      id = ViewIds.video_carousel_background;
      // The player view is looked up last, so it is reported as missing only when every earlier
      // view is present.
      StyledPlayerView videoCarouselBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoCarouselBackground == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all nine lookups pass. It fails with
      // ClassCastException for any other root type.
      return new CarouselPagerBinding((NestedScrollView) rootView, bttnCarouselCta,
          bttnCarouselSecondCta, imageCarouselAudio, imageCarouselBackground, layoutCarousel,
          textCarouselDescription, textCarouselSubTitle, textCarouselTitle,
          videoCarouselBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CarouselPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params while bind still
    // receives the scroll view itself. The explicit addView follows only when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.pager_scrollable_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
