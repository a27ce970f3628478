/*
 * Binds the views of the cell_drill_overview layout to typed fields so callers do not have to look
 * up ids again. inflate builds the view tree and passes its root to bind. bind treats the root as
 * the CardView and finds the play image, the thumbnail image, the ConstraintLayout and the name
 * text by id. It either returns a binding that holds all of them or throws, naming the first id it
 * could not find.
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

public final class DrillOverviewCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView and getRoot(), because bind casts the root once for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nameText;

  private DrillOverviewCellBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView playImage, @NonNull ImageView thumbnailImage,
      @NonNull ConstraintLayout layout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.playImage = playImage;
    this.thumbnailImage = thumbnailImage;
    this.layout = layout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrillOverviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the new root rather than parent, while
    // parent still supplies layout params. Attaching is then done by hand, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_drill_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrillOverviewCellBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. Because id is set
    // before each lookup, it always holds the id that failed.
    missingId: {
      // This throws ClassCastException when the layout's root is not a CardView, before any child
      // lookup runs.
      CardView cardView = (CardView) rootView;

      id = ViewIds.image_drillOverview_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = ViewIds.image_drillOverview_thumbnail;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds.layout_drillOverview;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.text_drillOverview_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new DrillOverviewCellBinding((CardView) rootView, cardView, playImage, thumbnailImage,
          layout, nameText);
    }
    // Example: if the play image is found but the thumbnail is not, id still equals
    // image_drillOverview_thumbnail here, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
