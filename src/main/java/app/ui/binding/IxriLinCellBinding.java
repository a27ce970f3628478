/*
 * Binds the views of the tile inflated from cell_feed_live_tile: a CardView root holding a
 * call-to-action button, four images, a player view, an inner ConstraintLayout and five text
 * views. inflate creates the tile and delegates to bind, which can also be called on a view built
 * elsewhere. bind fetches the twelve children one by one, each cast to its declared type. It stops
 * at the first one not found and throws with that id's resource name; otherwise it passes all of
 * them, in constructor order, to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.ReadMoreTextView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class IxriLinCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FormButtonPrimary btnIxriLinCta;

  @NonNull
  public final ImageView imageIxriLinAudioIcon;

  @NonNull
  public final ImageView imageIxriLinPlayButton;

  @NonNull
  public final ImageView imageIxriLinPrimaryMedia;

  @NonNull
  public final ImageView imageIxriLinProfileIcon;

  /**
   * Holds a StyledPlayerView, the ExoPlayer UI view, even though its name begins with image; code
   * using it gets a player view, not an ImageView.
   */
  @NonNull
  public final StyledPlayerView imageIxriLinVideo;

  /**
   * A ConstraintLayout found by id below the root, a different object from the CardView that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutIxriLinRoot;

  @NonNull
  public final ReadMoreTextView textIxriLinContent;

  @NonNull
  public final TextView textIxriLinHeaderContent;

  @NonNull
  public final TextView textIxriLinHeading;

  @NonNull
  public final TextView textIxriLinProfileName;

  @NonNull
  public final TextView textIxriLinSubText;

  /**
   * Thirteen positional parameters that include four ImageView and four TextView slots, so
   * swapping two of one type still compiles but puts the wrong view in a field; bind's call must
   * follow this order.
   */
  private IxriLinCellBinding(@NonNull CardView rootView,
      @NonNull FormButtonPrimary btnIxriLinCta, @NonNull ImageView imageIxriLinAudioIcon,
      @NonNull ImageView imageIxriLinPlayButton, @NonNull ImageView imageIxriLinPrimaryMedia,
      @NonNull ImageView imageIxriLinProfileIcon, @NonNull StyledPlayerView imageIxriLinVideo,
      @NonNull ConstraintLayout layoutIxriLinRoot, @NonNull ReadMoreTextView textIxriLinContent,
      @NonNull TextView textIxriLinHeaderContent, @NonNull TextView textIxriLinHeading,
      @NonNull TextView textIxriLinProfileName, @NonNull TextView textIxriLinSubText) {
    this.rootView = rootView;
    this.btnIxriLinCta = btnIxriLinCta;
    this.imageIxriLinAudioIcon = imageIxriLinAudioIcon;
    this.imageIxriLinPlayButton = imageIxriLinPlayButton;
    this.imageIxriLinPrimaryMedia = imageIxriLinPrimaryMedia;
    this.imageIxriLinProfileIcon = imageIxriLinProfileIcon;
    this.imageIxriLinVideo = imageIxriLinVideo;
    this.layoutIxriLinRoot = layoutIxriLinRoot;
    this.textIxriLinContent = textIxriLinContent;
    this.textIxriLinHeaderContent = textIxriLinHeaderContent;
    this.textIxriLinHeading = textIxriLinHeading;
    this.textIxriLinProfileName = textIxriLinProfileName;
    this.textIxriLinSubText = textIxriLinSubText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IxriLinCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and attaches manually afterwards; with
    // attachToParent true a null parent would fail at addView.
    View root = inflater.inflate(LayoutIds.cell_feed_live_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxriLinCellBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it holds exactly the id that came
    // back null; with twelve lookups the earliest missing one in this order is reported.
    missingId: {
      id = ViewIds.btn_ixriLin_cta;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      FormButtonPrimary btnIxriLinCta = ViewBindings.findChildViewById(rootView, id);
      if (btnIxriLinCta == null) {
        break missingId;
      }

      id = ViewIds.image_ixriLin_audioIcon;
      ImageView imageIxriLinAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIxriLinAudioIcon == null) {
        break missingId;
      }

      id = ViewIds.image_ixriLin_playButton;
      ImageView imageIxriLinPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (imageIxriLinPlayButton == null) {
        break missingId;
      }

      id = ViewIds.image_ixriLin_primaryMedia;
      ImageView imageIxriLinPrimaryMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageIxriLinPrimaryMedia == null) {
        break missingId;
      }

      id = ViewIds.image_ixriLin_profileIcon;
      ImageView imageIxriLinProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIxriLinProfileIcon == null) {
        break missingId;
      }

      id = ViewIds.image_ixriLin_video;
      StyledPlayerView imageIxriLinVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageIxriLinVideo == null) {
        break missingId;
      }

      id = ViewIds.layout_ixriLin_root;
      ConstraintLayout layoutIxriLinRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutIxriLinRoot == null) {
        break missingId;
      }

      id = ViewIds.text_ixriLin_content;
      ReadMoreTextView textIxriLinContent = ViewBindings.findChildViewById(rootView, id);
      if (textIxriLinContent == null) {
        break missingId;
      }

      id = ViewIds.text_ixriLin_headerContent;
      TextView textIxriLinHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (textIxriLinHeaderContent == null) {
        break missingId;
      }

      id = ViewIds.text_ixriLin_heading;
      TextView textIxriLinHeading = ViewBindings.findChildViewById(rootView, id);
      if (textIxriLinHeading == null) {
        break missingId;
      }

      id = ViewIds.text_ixriLin_profileName;
      TextView textIxriLinProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textIxriLinProfileName == null) {
        break missingId;
      }

      id = ViewIds.text_ixriLin_subText;
      TextView textIxriLinSubText = ViewBindings.findChildViewById(rootView, id);
      if (textIxriLinSubText == null) {
        break missingId;
      }

      // The CardView cast happens only after all twelve children were found, so a wrong root type
      // shows up only once the children are all present.
      return new IxriLinCellBinding((CardView) rootView, btnIxriLinCta, imageIxriLinAudioIcon,
          imageIxriLinPlayButton, imageIxriLinPrimaryMedia, imageIxriLinProfileIcon,
          imageIxriLinVideo, layoutIxriLinRoot, textIxriLinContent, textIxriLinHeaderContent,
          textIxriLinHeading, textIxriLinProfileName, textIxriLinSubText);
    }
    // Converts the numeric id left from the failed step into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
