/*
 * Binds a subscription plan cell whose root is a CardView holding a check image, a content layout,
 * a highlight label, a price and a title. bind works from a view the caller has already inflated
 * and looks the five children up in order. It throws with the first missing id, or else builds the
 * binding. The constructor stores every child twice, so each view is reachable under two field
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.RoundedLabelTextView;
import app.resources.ViewIds;

public final class SubscriptionPlanCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageSubsPlanCheck;

  /** The same view as imageSubsPlanCheck, under the name some screens read. */
  public final ImageView checkImage;

  @NonNull
  public final ConstraintLayout layoutSubsPlanConstraint;

  /** The same view as layoutSubsPlanConstraint, under the name some screens read. */
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedLabelTextView textSubsPlanHighlight;

  /** The same view as textSubsPlanHighlight, under the name some screens read. */
  public final RoundedLabelTextView highlightLabel;

  @NonNull
  public final TextView textSubsPlanPrice;

  /** The same view as textSubsPlanPrice, under the name some screens read. */
  public final TextView priceText;

  @NonNull
  public final TextView textSubsPlanTitle;

  /** The same view as textSubsPlanTitle, under the name some screens read. */
  public final TextView titleText;

  private SubscriptionPlanCellBinding(@NonNull CardView rootView, @NonNull ImageView checkImage,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedLabelTextView highlightLabel,
      @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageSubsPlanCheck = checkImage;
    this.checkImage = checkImage;
    this.layoutSubsPlanConstraint = contentLayout;
    this.contentLayout = contentLayout;
    this.textSubsPlanHighlight = highlightLabel;
    this.highlightLabel = highlightLabel;
    this.textSubsPlanPrice = priceText;
    this.priceText = priceText;
    this.textSubsPlanTitle = titleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlanCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // id is set before each lookup. If the check image and content layout exist but the highlight
    // does not, id is text_subsPlan_highlight at the break, and price and title are never
    // searched.
    missingId: {
      id = ViewIds.image_subsPlan_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = ViewIds.layout_subsPlan_constraint;
      // Unlike cells that reuse their root as the content layout, this one is found by id beneath
      // the CardView root. A view with this id that is not a ConstraintLayout fails with
      // ClassCastException.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.text_subsPlan_highlight;
      // Typed as RoundedLabelTextView by the assignment, so another widget type with this id
      // throws ClassCastException instead of breaking.
      RoundedLabelTextView highlightLabel = ViewBindings.findChildViewById(rootView, id);
      if (highlightLabel == null) {
        break missingId;
      }

      id = ViewIds.text_subsPlan_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.text_subsPlan_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a CardView, which is why getRoot returns that type. Any other root throws
      // ClassCastException once all children are found.
      return new SubscriptionPlanCellBinding((CardView) rootView, checkImage, contentLayout,
          highlightLabel, priceText, titleText);
    }
    // Reached only by a break. id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
