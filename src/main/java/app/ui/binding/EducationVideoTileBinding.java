/*
 * Gives typed access to the parts of an education video tile: chevron, play button and thumbnail
 * images, plus title, description and watched-tag text. inflate creates the tile layout and passes
 * its root to bind. bind resolves the six children by id in a fixed order and then builds the
 * binding. A missing child ends binding with a NullPointerException that names the missing id.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class EducationVideoTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView imageEducationVideoTileThumbnail;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both fields, so changes
   * made through container affect the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textEducationVideoTileDescription;

  @NonNull
  public final TextView textEducationVideoTileTitle;

  @NonNull
  public final TextView textEducationVideoTileWatchedTag;

  private EducationVideoTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronIcon, @NonNull ImageView playButton, @NonNull ImageView thumbnail,
      @NonNull ConstraintLayout container, @NonNull TextView description, @NonNull TextView title,
      @NonNull TextView watchedTag) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.playButton = playButton;
    this.imageEducationVideoTileThumbnail = thumbnail;
    this.container = container;
    this.textEducationVideoTileDescription = description;
    this.textEducationVideoTileTitle = title;
    this.textEducationVideoTileWatchedTag = watchedTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationVideoTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so layout params come from it, but attached only by the explicit
    // addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_smart_coach_education_video_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationVideoTileBinding bind(@NonNull View rootView) {
    int id;

    // Each lookup records its id first so a missing view can be reported by resource name.
    missingId:
    {
      // Lookups stop at the first null, so if the chevron and play button are both missing, only
      // the chevron's id reaches the exception message.
      id = ViewIds.image_educationVideoTile_chevron;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = ViewIds.image_educationVideoTile_playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.image_educationVideoTile_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root view itself serves as container, so it needs no lookup or id. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.text_educationVideoTile_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_educationVideoTile_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.text_educationVideoTile_watchedTag;
      TextView watchedTag = ViewBindings.findChildViewById(rootView, id);
      if (watchedTag == null) {
        break missingId;
      }

      return new EducationVideoTileBinding((ConstraintLayout) rootView, chevronIcon, playButton,
          thumbnail, container, description, title, watchedTag);
    }
    // id holds the lookup that returned null, named through the root's resources so the message
    // shows a resource name rather than a number.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
