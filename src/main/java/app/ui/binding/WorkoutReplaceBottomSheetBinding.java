/*
 * Binds a bottom sheet with cancel and replace buttons and a list inside a ConstraintLayout root.
 * Both inflate overloads end in bind. bind finds the three children in order and either returns a
 * filled binding or throws an exception naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

@SuppressWarnings("all")
public final class WorkoutReplaceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelButton and replaceButton share a type and are told apart only by their ids.
   */
  @NonNull
  public final FormButtonPrimary cancelButton;

  @NonNull
  public final FormButtonPrimary replaceButton;

  @NonNull
  public final RecyclerView recyclerWorkoutReplace;

  private WorkoutReplaceBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary cancelButton, @NonNull FormButtonPrimary replaceButton,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.replaceButton = replaceButton;
    this.recyclerWorkoutReplace = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutReplaceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root has no parent until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutReplaceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_workout_replace_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutReplaceBottomSheetBinding bind(@NonNull View rootView) {
    // Bind each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.bttn_workoutReplace_cancel;
      FormButtonPrimary cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Checked only after the cancel button is found. With both buttons absent, the cancel id is
      // reported.
      id = ViewIds.bttn_workoutReplace_replace;
      FormButtonPrimary replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_workoutReplace;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type raises a ClassCastException only after
      // all three lookups succeed.
      return new WorkoutReplaceBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          replaceButton, recycler);
    }
    // break keeps id at its last value. If both buttons exist but the list does not,
    // recycler_workoutReplace is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
