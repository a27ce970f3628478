/*
 * Binds the cell_goggles_dashboard_category layout, giving typed fields for its divider, four
 * images, three texts and its ConstraintLayout root. inflate builds the tree and passes it to
 * bind, which finds each child by id and only then constructs the instance. Five of the views are
 * stored twice, once under an id-derived field and once under a shorter alias, and contentLayout
 * is the root itself, so several fields share one object. All references are final and point into
 * the tree given to bind.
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

public final class GogglesDashboardCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageGogglesDashboardArrow;

  /** The same view as imageGogglesDashboardArrow, under the name its readers use. */
  public final ImageView arrowImage;

  @NonNull
  public final ImageView imageGogglesDashboardIcon;

  /** The same view as imageGogglesDashboardIcon, under the name its readers use. */
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageGogglesDashboardInfo;

  /** The same view as imageGogglesDashboardInfo, under the name its readers use. */
  public final ImageView infoImage;

  /**
   * Has no alias, unlike the arrow, icon and info images; the same holds for the new-label text
   * and the divider.
   */
  @NonNull
  public final ImageView imageGogglesDashboardRedDot;

  /**
   * Not looked up by id: bind assigns the root cast to ConstraintLayout, so this is the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textGogglesDashboardDescription;

  /** The same view as textGogglesDashboardDescription, under the name its readers use. */
  public final TextView descriptionText;

  @NonNull
  public final TextView textGogglesDashboardNewLabel;

  @NonNull
  public final TextView textGogglesDashboardTitle;

  /** The same view as textGogglesDashboardTitle, under the name its readers use. */
  public final TextView titleText;

  /**
   * Five parameters each go into two fields; editing one assignment of a pair without the other
   * lets the two names refer to different views.
   */
  private GogglesDashboardCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView arrowImage, @NonNull ImageView iconImage, @NonNull ImageView infoImage,
      @NonNull ImageView redDotImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView descriptionText, @NonNull TextView newLabelText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageGogglesDashboardArrow = arrowImage;
    this.arrowImage = arrowImage;
    this.imageGogglesDashboardIcon = iconImage;
    this.iconImage = iconImage;
    this.imageGogglesDashboardInfo = infoImage;
    this.infoImage = infoImage;
    this.imageGogglesDashboardRedDot = redDotImage;
    this.contentLayout = contentLayout;
    this.textGogglesDashboardDescription = descriptionText;
    this.descriptionText = descriptionText;
    this.textGogglesDashboardNewLabel = newLabelText;
    this.textGogglesDashboardTitle = titleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GogglesDashboardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the explicit addView below, while parent still shapes the root's
    // layout parameters; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_goggles_dashboard_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GogglesDashboardCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // A null lookup breaks out with id holding the id that failed. The lookups run divider, arrow,
    // icon, info, red dot, description, new label, title, and absences are reported in that order.
    missingId: {
      id = ViewIds.divider_gogglesDashboard_bottom;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesDashboard_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesDashboard_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesDashboard_info;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesDashboard_redDot;
      ImageView redDotImage = ViewBindings.findChildViewById(rootView, id);
      if (redDotImage == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so it can never trigger the missing-id
      // break; a root that is not a ConstraintLayout throws ClassCastException at this point,
      // before the text lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.text_gogglesDashboard_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesDashboard_newLabel;
      TextView newLabelText = ViewBindings.findChildViewById(rootView, id);
      if (newLabelText == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesDashboard_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new GogglesDashboardCategoryBinding((ConstraintLayout) rootView, divider, arrowImage,
          iconImage, infoImage, redDotImage, contentLayout, descriptionText, newLabelText,
          titleText);
    }
    // Reached only through a break, so id names the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
