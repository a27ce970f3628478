/*
 * Binds an option list row of an arrow icon, a title and a divider under a ConstraintLayout root.
 * Only bind is offered, so the caller inflates the row and passes its root; bind looks up each
 * child and throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OptionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final View divider;

  private OptionListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView buttonTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.buttonTitle = buttonTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    missingId: {
      // The divider is checked first, so when several children are missing its id is the one
      // reported.
      id = app.resources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_optionList_arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_optionList_buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // The constructor takes arrow, title, divider, unlike the lookup order divider, arrow,
      // title.
      return new OptionListItemBinding((ConstraintLayout) rootView, arrowIcon, buttonTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
