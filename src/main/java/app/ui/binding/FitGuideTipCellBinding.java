/*
 * Binds cell_fit_guide_tip, giving callers typed access to its primary button and two text views.
 * inflate creates the tree and calls bind. bind fetches the button, then the description, then the
 * title. It returns them wrapped with the ConstraintLayout root, or throws for the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for {@code cell_fit_guide_tip}.
 */
public final class FitGuideTipCellBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final FormButtonPrimary openButton;

  public final TextView descriptionText;
  public final TextView titleText;

  private FitGuideTipCellBinding(
      ConstraintLayout root,

      FormButtonPrimary openButton,

      TextView descriptionText,
      TextView titleText
  ) {
    this.root = root;

    this.openButton = openButton;

    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FitGuideTipCellBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflated unattached so the parent only provides layout params; addView then attaches on
    // request and needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.cell_fit_guide_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FitGuideTipCellBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id,
    // skipping the constructor.
    missingId: {
      id = ViewIds.button_fitGuide_open;
      final FormButtonPrimary openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = ViewIds.text_fitGuide_desc;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_fitGuide_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FitGuideTipCellBinding(
          (ConstraintLayout) rootView,

          openButton,

          descriptionText,
          titleText
      );
    }
    // Reached only after a break; getResourceName turns the int id into a readable name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
