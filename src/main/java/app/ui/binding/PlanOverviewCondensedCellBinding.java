/*
 * Binds an existing view tree whose root is a CardView. It exposes a graph image, a
 * RoundedLabelTextView category label, and duration and title texts. Only bind is offered, so the
 * tree must already be inflated elsewhere. bind resolves the four children in order and either
 * wraps them or throws an exception naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.RoundedLabelTextView;

import app.resources.ViewIds;

public final class PlanOverviewCondensedCellBinding implements ViewBinding {

  private final CardView root;

  public final ImageView graphImage;

  public final RoundedLabelTextView categoryLabel;

  public final TextView durationText;
  public final TextView titleText;

  /**
   * Private, so every instance has passed all four lookups in bind.
   */
  private PlanOverviewCondensedCellBinding(
      CardView root,

      ImageView graphImage,

      RoundedLabelTextView categoryLabel,

      TextView durationText,
      TextView titleText
  ) {
    this.root = root;

    this.graphImage = graphImage;

    this.categoryLabel = categoryLabel;

    this.durationText = durationText;
    this.titleText = titleText;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static PlanOverviewCondensedCellBinding bind(View rootView) {
    int id;
    // Each lookup records id first, so a break leaves the failing id for the message.
    missingId: {
      id = ViewIds.image_planOverviewCondensed_graph;
      final ImageView graphImage = ViewBindings.findChildViewById(rootView, id);
      if (graphImage == null) {
        break missingId;
      }

      id = ViewIds.text_planOverviewCondensed_planCategory;
      // The generic lookup casts to RoundedLabelTextView, so a view of another class with this id
      // fails with ClassCastException rather than the missing-view error.
      final RoundedLabelTextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = ViewIds.text_planOverviewCondensed_planDuration;
      final TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.text_planOverviewCondensed_planTitle;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all four children were
      // found.
      return new PlanOverviewCondensedCellBinding(
          (CardView) rootView,

          graphImage,

          categoryLabel,

          durationText,
          titleText
      );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
