/*
 * Holds the views of the goggles-accessories cell: three images and a title text view beneath a
 * ConstraintLayout root. inflate creates the cell detached from parent, optionally adds it, and
 * calls bind. bind looks up the four children in the order arrow, icon, plus, title and builds the
 * binding only when all are present. The first absent child stops binding with a
 * NullPointerException naming its resource.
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

public final class GogglesAccessoriesCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageGogglesAccessoriesArrow;

  @NonNull
  public final ImageView imageGogglesAccessoriesIcon;

  @NonNull
  public final ImageView imageGogglesAccessoriesPlus;

  @NonNull
  public final TextView textGogglesAccessoriesTitle;

  private GogglesAccessoriesCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageGogglesAccessoriesArrow,
      @NonNull ImageView imageGogglesAccessoriesIcon,
      @NonNull ImageView imageGogglesAccessoriesPlus,
      @NonNull TextView textGogglesAccessoriesTitle) {
    this.rootView = rootView;
    this.imageGogglesAccessoriesArrow = imageGogglesAccessoriesArrow;
    this.imageGogglesAccessoriesIcon = imageGogglesAccessoriesIcon;
    this.imageGogglesAccessoriesPlus = imageGogglesAccessoriesPlus;
    this.textGogglesAccessoriesTitle = textGogglesAccessoriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GogglesAccessoriesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the cell root itself; parent is used only for layout params here.
    View root = inflater.inflate(LayoutIds.cell_goggles_accessories, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced only on
    // this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GogglesAccessoriesCellBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its id for the error below.
    int id;
    missingId: {
      // With two missing children, say icon and title, the error names
      // image_gogglesAccessories_icon because it is checked first.
      id = ViewIds.image_gogglesAccessories_arrow;
      ImageView imageGogglesAccessoriesArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageGogglesAccessoriesArrow == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesAccessories_icon;
      ImageView imageGogglesAccessoriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageGogglesAccessoriesIcon == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesAccessories_plus;
      ImageView imageGogglesAccessoriesPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageGogglesAccessoriesPlus == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesAccessories_title;
      TextView textGogglesAccessoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGogglesAccessoriesTitle == null) {
        break missingId;
      }

      // Root type is checked only here, after the children; a non-ConstraintLayout root with all
      // four children throws ClassCastException.
      return new GogglesAccessoriesCellBinding((ConstraintLayout) rootView,
          imageGogglesAccessoriesArrow, imageGogglesAccessoriesIcon, imageGogglesAccessoriesPlus,
          textGogglesAccessoriesTitle);
    }
    // Reached only through a break, so id holds the child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
