/*
 * Binds a learn-more tile layout, rooted in a ConstraintLayout, to its call-to-action button,
 * thumbnail image, and title and description texts. bind looks the four views up beneath the root
 * and builds the binding once all are present. Otherwise it throws a NullPointerException naming
 * the first id it could not find. No inflate method is offered, so the caller supplies an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class SolteNexLearnMoreTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary bttnSolteNexLearnMoreTileCta;

  @NonNull
  public final ImageView imageSolteNexLearnMoreTileThumbnail;

  @NonNull
  public final TextView textSolteNexLearnMoreTileDesc;

  @NonNull
  public final TextView textSolteNexLearnMoreTileTitle;

  private SolteNexLearnMoreTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary ctaButton, @NonNull ImageView thumbnailImage,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bttnSolteNexLearnMoreTileCta = ctaButton;
    this.imageSolteNexLearnMoreTileThumbnail = thumbnailImage;
    this.textSolteNexLearnMoreTileDesc = descriptionText;
    this.textSolteNexLearnMoreTileTitle = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolteNexLearnMoreTileBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup one shared exit: breaking skips the return and falls
    // through to the error path with id still set.
    missingId: {
      id = ViewIds.bttn_solteNexLearnMoreTile_cta;
      FormButtonPrimary ctaButton = (FormButtonPrimary) ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = ViewIds.image_solteNexLearnMoreTile_thumbnail;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexLearnMoreTile_desc;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexLearnMoreTile_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SolteNexLearnMoreTileBinding((ConstraintLayout) rootView, ctaButton,
          thumbnailImage, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
