/*
 * Holds typed references to the views of the layout inflated from fragment_in_app_celebration.
 * These are a primary button, a secondary TextView, two images, an inner tile layout, title and
 * description texts, and a video player view. inflate creates that layout and hands its root to
 * bind. bind finds the eight children by id and throws a NullPointerException naming the first one
 * missing. layoutElleVioTile is a child ConstraintLayout found by id; it is not the root.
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

public final class ElleVioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary bttnElleVioPrimary;

  /**
   * Typed as a plain TextView, so any TextView or subclass under this id is accepted.
   */
  @NonNull
  public final TextView bttnElleVioSecondary;

  @NonNull
  public final ImageView imageElleVio;

  @NonNull
  public final ImageView imageElleVioAudio;

  /**
   * A nested ConstraintLayout found by id, which is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutElleVioTile;

  @NonNull
  public final TextView textElleVioDesc;

  @NonNull
  public final TextView textElleVioTitle;

  /**
   * An ExoPlayer StyledPlayerView. The binding only holds the view and sets up no player.
   */
  @NonNull
  public final StyledPlayerView videoElleVio;

  private ElleVioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary bttnElleVioPrimary,
      @NonNull TextView bttnElleVioSecondary, @NonNull ImageView imageElleVio,
      @NonNull ImageView imageElleVioAudio,
      @NonNull ConstraintLayout layoutElleVioTile,
      @NonNull TextView textElleVioDesc, @NonNull TextView textElleVioTitle,
      @NonNull StyledPlayerView videoElleVio) {
    this.rootView = rootView;
    this.bttnElleVioPrimary = bttnElleVioPrimary;
    this.bttnElleVioSecondary = bttnElleVioSecondary;
    this.imageElleVio = imageElleVio;
    this.imageElleVioAudio = imageElleVioAudio;
    this.layoutElleVioTile = layoutElleVioTile;
    this.textElleVioDesc = textElleVioDesc;
    this.textElleVioTitle = textElleVioTitle;
    this.videoElleVio = videoElleVio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks eight children in field order. The first null result leaves the block and ends in an
   * exception. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ElleVioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id is written before each lookup so that, on a break, it still names the view that was
      // not found.
      id = app.resources.ViewIds.bttn_elleVio_primary;
      FormButtonPrimary bttnElleVioPrimary = ViewBindings.findChildViewById(rootView, id);
      if (bttnElleVioPrimary == null) {
        break missingId;
      }

      id = app.resources.ViewIds.bttn_elleVio_secondary;
      TextView bttnElleVioSecondary = ViewBindings.findChildViewById(rootView, id);
      if (bttnElleVioSecondary == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_elleVio;
      ImageView imageElleVio = ViewBindings.findChildViewById(rootView, id);
      if (imageElleVio == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_elleVio_audio;
      ImageView imageElleVioAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageElleVioAudio == null) {
        break missingId;
      }

      // Looked up among the root's descendants like the other children, rather than taken from the
      // root by a cast.
      id = app.resources.ViewIds.layout_elleVio_tile;
      ConstraintLayout layoutElleVioTile = ViewBindings.findChildViewById(rootView, id);
      if (layoutElleVioTile == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_elleVio_desc;
      TextView textElleVioDesc = ViewBindings.findChildViewById(rootView, id);
      if (textElleVioDesc == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_elleVio_title;
      TextView textElleVioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textElleVioTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.video_elleVio;
      StyledPlayerView videoElleVio = ViewBindings.findChildViewById(rootView, id);
      if (videoElleVio == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ElleVioBinding((ConstraintLayout) rootView, bttnElleVioPrimary,
          bttnElleVioSecondary, imageElleVio, imageElleVioAudio,
          layoutElleVioTile, textElleVioDesc, textElleVioTitle,
          videoElleVio);
    }
    // Looks up the resource name of the failing id, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ElleVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; attaching to parent
    // happens below only on request.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_in_app_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
