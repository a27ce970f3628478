/*
 * Looks up the five child views of a column configuration row and holds them as typed fields, so
 * callers reach the row's name text, add/remove and reorder images and its two dividers without
 * repeated id searches. inflate builds the row from its layout and passes the root to bind. bind
 * checks every required child and either returns a filled binding or throws. The fields are final
 * and set once in the private constructor, so a binding always describes the view tree it was
 * bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ColumnConfigItemBinding implements androidx.viewbinding.ViewBinding {

  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public final android.view.View dividerBottom;

  public final android.view.View dividerColumnConfigTop;

  public final android.widget.ImageView imageColumnConfigAddRemove;

  public final android.widget.ImageView imageColumnConfigReorder;

  public final android.widget.TextView textColumnConfigName;

  private ColumnConfigItemBinding(
    androidx.constraintlayout.widget.ConstraintLayout root,
    android.view.View dividerBottom,
    android.view.View dividerTop,
    android.widget.ImageView addRemoveImage,
    android.widget.ImageView reorderImage,
    android.widget.TextView nameText
  ) {
    this.root = root;
    this.dividerBottom = dividerBottom;
    this.dividerColumnConfigTop = dividerTop;
    this.imageColumnConfigAddRemove = addRemoveImage;
    this.imageColumnConfigReorder = reorderImage;
    this.textColumnConfigName = nameText;
  }

  /**
   * Looks each id up in a fixed order among the descendants of view, not view itself, and stops at
   * the first null. __resourceId always holds the id just tried, so the exception names exactly
   * that view. For example, if the top divider and the name text are both absent, the top divider
   * is reported because it is checked first.
   */
  public static ColumnConfigItemBinding bind(View view) {
    int __resourceId;
    // Left early with the id of the first required view that is missing.
    __missingId: {
      __resourceId = ViewIds.divider_columnConfig_bottom;
      android.view.View dividerBottom = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (dividerBottom == null)
        break __missingId;
      __resourceId = ViewIds.divider_columnConfig_top;
      android.view.View dividerTop = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (dividerTop == null)
        break __missingId;
      __resourceId = ViewIds.image_columnConfig_addRemove;
      android.widget.ImageView addRemoveImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (addRemoveImage == null)
        break __missingId;
      __resourceId = ViewIds.image_columnConfig_reorder;
      android.widget.ImageView reorderImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (reorderImage == null)
        break __missingId;
      __resourceId = ViewIds.text_columnConfig_name;
      android.widget.TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (nameText == null)
        break __missingId;
      // The root is cast rather than looked up, because findChildViewById never matches the view
      // it starts from. A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ColumnConfigItemBinding((androidx.constraintlayout.widget.ConstraintLayout) view, dividerBottom
        , dividerTop, addRemoveImage, reorderImage, nameText);
    }
    // Reached only through a break. The message carries the resource name of the missing id,
    // resolved through the view's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(__resourceId)));
  }

  public static ColumnConfigItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout parameters, then adds
    // the view only when asked. Passing true with a null parent fails at addView.
    View __root = inflater.inflate(LayoutIds.cell_column_config_item, parent, false);
    if (attachToParent) {
      parent.addView(__root);
    }
    return bind(__root);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
