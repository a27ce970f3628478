/*
 * Binds a cell made of three included sections (description, equipment and focus mode) inside a
 * LinearLayout root. bind finds each include by id and at once wraps it in that section's own
 * binding, so the result holds three nested bindings rather than plain views. If an include id is
 * missing, bind throws a NullPointerException naming it, and no outer binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutEquipmentFocusModeDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is a binding for one include, and its own getRoot gives the included view.
   */
  @NonNull
  public final WorkoutDescriptionBinding layoutCellWorkoutDescription;

  @NonNull
  public final WorkoutEquipmentBinding layoutCellWorkoutEquipment;

  @NonNull
  public final WorkoutFocusModeBinding layoutCellWorkoutFocusMode;

  private WorkoutEquipmentFocusModeDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull WorkoutDescriptionBinding descriptionSection,
      @NonNull WorkoutEquipmentBinding equipmentSection,
      @NonNull WorkoutFocusModeBinding focusModeSection) {
    this.rootView = rootView;
    this.layoutCellWorkoutDescription = descriptionSection;
    this.layoutCellWorkoutEquipment = equipmentSection;
    this.layoutCellWorkoutFocusMode = focusModeSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutEquipmentFocusModeDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_workout_equipment_focus_mode_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutEquipmentFocusModeDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.layout_cell_workout_description;
      View layoutCellWorkoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutCellWorkoutDescription == null) {
        break missingId;
      }
      // The description binding is built before the equipment id is checked. If a later include is
      // missing, the exception is thrown after this nested bind has already run.
      WorkoutDescriptionBinding descriptionSection = WorkoutDescriptionBinding.bind(layoutCellWorkoutDescription);

      id = ViewIds.layout_cell_workout_equipment;
      View layoutCellWorkoutEquipment = ViewBindings.findChildViewById(rootView, id);
      if (layoutCellWorkoutEquipment == null) {
        break missingId;
      }
      WorkoutEquipmentBinding equipmentSection = WorkoutEquipmentBinding.bind(layoutCellWorkoutEquipment);

      // For example, a layout with the description and equipment includes but no
      // layout_cell_workout_focusMode builds two nested bindings, then breaks with id set to that
      // include and throws.
      id = ViewIds.layout_cell_workout_focusMode;
      View layoutCellWorkoutFocusMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCellWorkoutFocusMode == null) {
        break missingId;
      }
      WorkoutFocusModeBinding focusModeSection = WorkoutFocusModeBinding.bind(layoutCellWorkoutFocusMode);

      // The root must be a LinearLayout for this cast, and that same object is returned by
      // getRoot.
      return new WorkoutEquipmentFocusModeDescriptionBinding((LinearLayout) rootView,
          descriptionSection, equipmentSection, focusModeSection);
    }
    // id is the include whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
