/*
 * Binds an already inflated layout that has two NumberPicker wheels, a text between them, a
 * background view, two divider views and a ConstraintLayout Group. Instances come only from bind.
 * bind resolves each child by id in turn and throws a NullPointerException with the resource name
 * of the first one absent. The class offers only bind, so the caller must inflate the layout
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubsetEffortOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references. bind
   * requires it like any other child.
   */
  @NonNull
  public final Group groupSubsetEffortOption;

  @NonNull
  public final TextView pickerToText;

  /**
   * Filled from the bottom divider id, while view2 is filled from the top divider id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewSubsetEffortOptionEffortBg;

  @NonNull
  public final NumberPicker wheelSubsetEffortOptionPickerLeft;

  @NonNull
  public final NumberPicker wheelSubsetEffortOptionPickerRight;

  /**
   * The Group parameter is named group but is stored in groupSubsetEffortOption.
   */
  private SubsetEffortOptionBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull TextView pickerToText, @NonNull View view, @NonNull View view2,
      @NonNull View viewSubsetEffortOptionEffortBg, @NonNull NumberPicker wheelSubsetEffortOptionPickerLeft,
      @NonNull NumberPicker wheelSubsetEffortOptionPickerRight) {
    this.rootView = rootView;
    this.groupSubsetEffortOption = group;
    this.pickerToText = pickerToText;
    this.view = view;
    this.view2 = view2;
    this.viewSubsetEffortOptionEffortBg = viewSubsetEffortOptionEffortBg;
    this.wheelSubsetEffortOptionPickerLeft = wheelSubsetEffortOptionPickerLeft;
    this.wheelSubsetEffortOptionPickerRight = wheelSubsetEffortOptionPickerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs seven child lookups in field order and stops at the first null. The root must be a
   * ConstraintLayout, or the constructor call throws ClassCastException.
   */
  @NonNull
  public static SubsetEffortOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id is set before each lookup so that, if the lookup fails, id still holds the id that
      // was not found.
      id = app.resources.ViewIds.group_subsetEffortOption;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_subsetEffortOption_pickerTo;
      TextView pickerToText = ViewBindings.findChildViewById(rootView, id);
      if (pickerToText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_subsetEffortOption_distanceDividerBottom;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_subsetEffortOption_distanceDividerTop;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_subsetEffortOption_effortBg;
      View viewSubsetEffortOptionEffortBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSubsetEffortOptionEffortBg == null) {
        break missingId;
      }

      id = app.resources.ViewIds.wheel_subsetEffortOption_pickerLeft;
      NumberPicker wheelSubsetEffortOptionPickerLeft = ViewBindings.findChildViewById(rootView, id);
      if (wheelSubsetEffortOptionPickerLeft == null) {
        break missingId;
      }

      id = app.resources.ViewIds.wheel_subsetEffortOption_pickerRight;
      NumberPicker wheelSubsetEffortOptionPickerRight = ViewBindings.findChildViewById(rootView, id);
      if (wheelSubsetEffortOptionPickerRight == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every constructor argument is non-null.
      return new SubsetEffortOptionBinding((ConstraintLayout) rootView, group, pickerToText, view,
          view2, viewSubsetEffortOptionEffortBg, wheelSubsetEffortOptionPickerLeft,
          wheelSubsetEffortOptionPickerRight);
    }
    // Converts the failing id to its package:type/entry resource name so the exception message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
