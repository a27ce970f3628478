/*
 * Binds cell_all_workouts_network_error, giving typed access to its error icon, description and
 * title. inflate creates the tree and passes it to bind. bind checks the three children in that
 * order and either wraps them with the ConstraintLayout root or throws an exception naming the
 * first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for {@code cell_all_workouts_network_error}.
 */
public final class WorkoutsNetworkErrorCellBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ImageView iconImage;

  public final TextView descriptionText;
  public final TextView titleText;

  /**
   * Private. bind is the only caller and passes only non-null views.
   */
  private WorkoutsNetworkErrorCellBinding(
      ConstraintLayout root,

      ImageView iconImage,

      TextView descriptionText,
      TextView titleText
  ) {
    this.root = root;

    this.iconImage = iconImage;

    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static WorkoutsNetworkErrorCellBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflated unattached, so parent only supplies layout params. Attaching happens below and
    // requires a non-null parent when requested.
    final View root = inflater.inflate(LayoutIds.cell_all_workouts_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WorkoutsNetworkErrorCellBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so if only the title is missing, id holds
    // text_workouts_connectionErrorTitle when control breaks out.
    missingId: {
      id = ViewIds.image_workouts_connectionError;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_connectionErrorDescription;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_connectionErrorTitle;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new WorkoutsNetworkErrorCellBinding(
          (ConstraintLayout) rootView,

          iconImage,

          descriptionText,
          titleText
      );
    }
    // getResourceName turns the stored int into a readable name, so the exception points at the
    // exact absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
