/*
 * Binds one page of a what's-new carousel: a CardView root holding a background image, a
 * background video player view, a play button image and an audio image. inflate builds the page
 * from its pager layout, and bind checks the four child ids before returning a binding. The root
 * card is reachable both through getRoot and through the cardView field, which point to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WhatsNewCarouselBinding implements androidx.viewbinding.ViewBinding {

  private final androidx.cardview.widget.CardView root;

  public final android.widget.ImageView imageWhatsNewAudio;

  public final android.widget.ImageView imageWhatsNewBackground;

  public final android.widget.ImageView imageWhatsNewPlayButton;

  /**
   * Not found by id. bind sets it from the root view, so it is the same object that getRoot
   * returns.
   */
  public final androidx.cardview.widget.CardView cardView;

  /**
   * An ExoPlayer StyledPlayerView. The binding only holds this view, and no player is attached
   * here.
   */
  public final com.google.android.exoplayer2.ui.StyledPlayerView videoWhatsNewBackground;

  private WhatsNewCarouselBinding(
    androidx.cardview.widget.CardView root,
    android.widget.ImageView audioImage,
    android.widget.ImageView backgroundImage,
    android.widget.ImageView playButtonImage,
    androidx.cardview.widget.CardView cardView,
    com.google.android.exoplayer2.ui.StyledPlayerView videoView
  ) {
    this.root = root;
    this.imageWhatsNewAudio = audioImage;
    this.imageWhatsNewBackground = backgroundImage;
    this.imageWhatsNewPlayButton = playButtonImage;
    this.cardView = cardView;
    this.videoWhatsNewBackground = videoView;
  }

  /**
   * Checks the audio, background and play button images, then the video view. The first missing
   * one in that order is reported, so the play button is named if it and the video view are both
   * absent.
   */
  public static WhatsNewCarouselBinding bind(View view) {
    int __resourceId;
    // Left early with the id of the first required view that is missing.
    __missingId: {
      __resourceId = ViewIds.image_whatsNew_audio;
      android.widget.ImageView audioImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (audioImage == null)
        break __missingId;
      __resourceId = ViewIds.image_whatsNew_background;
      android.widget.ImageView backgroundImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (backgroundImage == null)
        break __missingId;
      __resourceId = ViewIds.image_whatsNew_playButton;
      android.widget.ImageView playButtonImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (playButtonImage == null)
        break __missingId;
      // Cast rather than looked up because the child search never returns the starting view.
      // __resourceId is not touched here.
      androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) view;
      __resourceId = ViewIds.video_whatsNew_background;
      com.google.android.exoplayer2.ui.StyledPlayerView videoView = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (videoView == null)
        break __missingId;
      // Reached only after all four lookups succeed. A root that is not a CardView has already
      // thrown at the earlier cast.
      return new WhatsNewCarouselBinding((androidx.cardview.widget.CardView) view, audioImage
        , backgroundImage, playButtonImage, cardView, videoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(__resourceId)));
  }

  public static WhatsNewCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View __root = inflater.inflate(LayoutIds.pager_whats_new_carousel, parent, false);
    if (attachToParent) {
      parent.addView(__root);
    }
    return bind(__root);
  }

  @Override
  public androidx.cardview.widget.CardView getRoot() {
    return root;
  }
}
