/*
 * Gives typed access to the two FormButtonPrimary buttons in the edit-set-details footer cell.
 * inflate builds the layout, and bind first finds the delete button and then the duplicate button,
 * storing both with the root in final fields. If either button is absent, bind throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class EditSetDetailsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary buttonEditSetDetailsDelete;

  @NonNull
  public final FormButtonPrimary buttonEditSetDetailsDuplicate;

  private EditSetDetailsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary deleteButton, @NonNull FormButtonPrimary duplicateButton) {
    this.rootView = rootView;
    // The parameter names differ from the field names. The delete parameter goes to
    // buttonEditSetDetailsDelete and the duplicate parameter to buttonEditSetDetailsDuplicate, and
    // both parameters have the same type, so swapped arguments would still compile.
    this.buttonEditSetDetailsDelete = deleteButton;
    this.buttonEditSetDetailsDuplicate = duplicateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSetDetailsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The attach happens explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.cell_edit_set_details_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSetDetailsFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.button_editSetDetails_delete;
      FormButtonPrimary deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.button_editSetDetails_duplicate;
      FormButtonPrimary duplicateButton = ViewBindings.findChildViewById(rootView, id);
      if (duplicateButton == null) {
        break missingId;
      }

      // Both buttons are non-null by this point. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new EditSetDetailsFooterBinding((ConstraintLayout) rootView, deleteButton,
          duplicateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
