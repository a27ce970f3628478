/*
 * Binds a ConstraintLayout cell that shows a UserAvatarView, two TextViews and an accessibility
 * View. inflate builds it from the layout resource and may add it to a parent. bind then looks up
 * the four children by ID in order and throws a NullPointerException naming the first ID not
 * found. The root view is stored twice, as rootView and as rootWorkoutCreatedBy, so both refer to
 * one object.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.UserAvatarView;

public final class WorkoutCreatedByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarView imageWorkoutCreator;

  @NonNull
  public final ConstraintLayout rootWorkoutCreatedBy;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final TextView textWorkoutCreator;

  /**
   * Typed as a plain View, so any kind of view under this ID satisfies the lookup.
   */
  @NonNull
  public final View viewWorkoutCreatedByAccessibility;

  private WorkoutCreatedByBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarView avatar, @NonNull ConstraintLayout layout,
      @NonNull TextView createdBy, @NonNull TextView creator,
      @NonNull View createdByAccessibility) {
    this.rootView = rootView;
    this.imageWorkoutCreator = avatar;
    this.rootWorkoutCreatedBy = layout;
    this.createdBy = createdBy;
    this.textWorkoutCreator = creator;
    this.viewWorkoutCreatedByAccessibility = createdByAccessibility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutCreatedByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_workout_created_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutCreatedByBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = ViewIds.image_workout_creator;
      UserAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // rootWorkoutCreatedBy comes from the root itself rather than a lookup, so it cannot be
      // missing. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // avatar was found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.text_workout_createdBy;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = ViewIds.text_workout_creator;
      TextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      // If every other child is found but this one is not, the error names this ID. Reordering the
      // lookups changes which ID is reported when several are absent.
      id = ViewIds.view_workout_createdByAccessibility;
      View createdByAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (createdByAccessibility == null) {
        break missingId;
      }

      return new WorkoutCreatedByBinding((ConstraintLayout) rootView, avatar, layout, createdBy,
          creator, createdByAccessibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
