/*
 * Binds the add-subset cell: a primary button, a text view for the subset limit, a bottom divider,
 * and the root under the name maxSubsets. inflate uses the cell_workout_builder_add_subset layout
 * and passes it to bind. bind finds the three children in order, throwing a NullPointerException
 * that names the first missing id. The button lookup runs before the root cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ZenlaToAddSubsetCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary subsetButton;

  @NonNull
  public final ConstraintLayout maxSubsets;

  public final TextView textZenlaToSetMaxSubsets;

  public final View dividerBottom;

  private ZenlaToAddSubsetCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary subsetButton, @NonNull ConstraintLayout maxSubsets,
      @NonNull TextView textZenlaToSetMaxSubsets, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.subsetButton = subsetButton;
    this.maxSubsets = maxSubsets;
    this.textZenlaToSetMaxSubsets = textZenlaToSetMaxSubsets;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenlaToAddSubsetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching makes the inflater return the cell root, which bind
    // casts; attaching is done by hand only when attachToParent is set.
    View root = inflater.inflate(LayoutIds.cell_workout_builder_add_subset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenlaToAddSubsetCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.button_zenlaToSet_subset;
      // findChildViewById is generic, so the FormButtonPrimary type is checked only by the cast on
      // assignment. A view of another class under this id throws ClassCastException rather than
      // reaching the report.
      FormButtonPrimary subsetButton = ViewBindings.findChildViewById(rootView, id);
      if (subsetButton == null) {
        break missingId;
      }

      // maxSubsets is the root itself and leaves id unchanged. It comes after the button lookup,
      // so a missing button is reported before a wrong root type can fail here.
      ConstraintLayout maxSubsets = (ConstraintLayout) rootView;

      id = ViewIds.text_zenlaToSet_maxSubsets;
      TextView textZenlaToSetMaxSubsets = ViewBindings.findChildViewById(rootView, id);
      if (textZenlaToSetMaxSubsets == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToSet_dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The root goes in twice, once for getRoot and once as maxSubsets, so both refer to the same
      // view.
      return new ZenlaToAddSubsetCellBinding((ConstraintLayout) rootView, subsetButton,
          maxSubsets, textZenlaToSetMaxSubsets, dividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
