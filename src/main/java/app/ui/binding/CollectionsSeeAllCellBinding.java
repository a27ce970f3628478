/*
 * Gives typed access to the views of the LayoutIds.cell_collections_see_all layout, whose root is
 * a CardView. inflate creates the tree and delegates to bind. bind checks three required child ids
 * in order and throws on the first one absent.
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

public final class CollectionsSeeAllCellBinding implements ViewBinding {
  /**
   * rootView, rootCard and getRoot all refer to the one root CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout seeAllLayout;

  @NonNull
  public final TextView textCollectionsSeeAll;

  /** The same view as textCollectionsSeeAll, under the name some screens read. */
  public final TextView titleText;

  private CollectionsSeeAllCellBinding(@NonNull CardView rootView, @NonNull CardView rootCard,
      @NonNull ImageView arrowImage, @NonNull ConstraintLayout seeAllLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.arrowImage = arrowImage;
    this.seeAllLayout = seeAllLayout;
    this.textCollectionsSeeAll = titleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionsSeeAllCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added to it below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(LayoutIds.cell_collections_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsSeeAllCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when every child id is present.
      CardView rootCard = (CardView) rootView;

      id = ViewIds.image_collections_seeAll_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.layout_collections_seeAll;
      ConstraintLayout seeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeAllLayout == null) {
        break missingId;
      }

      // If several ids are missing, only the first in this order is reported. For example, with
      // both the arrow and the text absent, the message names image_collections_seeAll_arrow.
      id = ViewIds.text_collections_seeAll;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CollectionsSeeAllCellBinding((CardView) rootView, rootCard, arrowImage,
          seeAllLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
