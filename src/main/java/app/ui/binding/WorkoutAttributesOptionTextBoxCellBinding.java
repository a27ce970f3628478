/*
 * Binds a workout attribute text-box cell, a ConstraintLayout with a FormEditText input, a
 * description label and a count label. inflate creates the cell under an optional parent and calls
 * bind. bind finds the three children in order and throws with the first missing id.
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

import com.lorvitia.formandroid.widget.FormEditText;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutAttributesOptionTextBoxCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the input_workoutAttributeOptionTextBox_desc id and typed as FormEditText.
   */
  @NonNull
  public final FormEditText inputWorkoutAttributeOptionTextBoxDesc;

  @NonNull
  public final TextView descriptionText;

  /**
   * The count label, found by the text_workoutAttributeOptionTextBox_descCount id.
   */
  @NonNull
  public final TextView textWorkoutAttributeOptionTextBoxDescCount;

  private WorkoutAttributesOptionTextBoxCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormEditText textBox, @NonNull TextView descriptionText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.inputWorkoutAttributeOptionTextBoxDesc = textBox;
    this.descriptionText = descriptionText;
    this.textWorkoutAttributeOptionTextBoxDescCount = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutAttributesOptionTextBoxCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without the view being attached. The add below runs only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.cell_workout_attributes_option_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutAttributesOptionTextBoxCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // id is assigned before each lookup. If the input exists but the description label does not,
    // id is text_workoutAttributeOptionTextBox_desc at the break, and the count label is never
    // searched.
    missingId: {
      id = ViewIds.input_workoutAttributeOptionTextBox_desc;
      // The assignment types the result as FormEditText, so a different view class with this id
      // throws ClassCastException rather than breaking.
      FormEditText textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = ViewIds.text_workoutAttributeOptionTextBox_desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutAttributeOptionTextBox_descCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast runs after all three lookups succeed. It throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new WorkoutAttributesOptionTextBoxCellBinding((ConstraintLayout) rootView, textBox,
          descriptionText, countText);
    }
    // Only a break reaches here. id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
