/*
 * Binds the five child views of the cell_swim_spa_category layout, which are two dividers, two
 * images and a title text, to typed fields. inflate builds the tree and passes the root to bind.
 * bind finds each child by id in a fixed order and either returns a binding holding all five or
 * throws, naming the first id it could not find.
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

public final class TalreVexCategoryCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public names differ from the constructor parameters: bottomDivider, topDivider,
   * checkImage, expandImage and titleText fill these fields in declaration order.
   */
  @NonNull
  public final View dividerTalreVexCategoryBottom;

  @NonNull
  public final View dividerTalreVexCategoryTop;

  @NonNull
  public final ImageView imageTalreVexCategoryCheck;

  @NonNull
  public final ImageView imageTalreVexCategoryExpand;

  @NonNull
  public final TextView textTalreVexCategoryTitle;

  /**
   * Both dividers are plain Views and both images are ImageViews, so swapping arguments of the
   * same type would compile. The order must match the call in bind.
   */
  private TalreVexCategoryCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View topDivider, @NonNull ImageView checkImage,
      @NonNull ImageView expandImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerTalreVexCategoryBottom = bottomDivider;
    this.dividerTalreVexCategoryTop = topDivider;
    this.imageTalreVexCategoryCheck = checkImage;
    this.imageTalreVexCategoryExpand = expandImage;
    this.textTalreVexCategoryTitle = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalreVexCategoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than parent and still uses
    // parent for layout params. Attaching is done by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.cell_swim_spa_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalreVexCategoryCellBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run bottom divider, top divider, check image, expand image, then title. Only the
    // first absent view is reported.
    missingId: {
      id = ViewIds.divider_talreVexCategory_bottom;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.divider_talreVexCategory_top;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.image_talreVexCategory_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = ViewIds.image_talreVexCategory_expand;
      ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      id = ViewIds.text_talreVexCategory_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TalreVexCategoryCellBinding((ConstraintLayout) rootView, bottomDivider, topDivider,
          checkImage, expandImage, titleText);
    }
    // Example: if both dividers and the check image exist but the expand image does not, id equals
    // image_talreVexCategory_expand, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
