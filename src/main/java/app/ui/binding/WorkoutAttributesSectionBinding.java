/*
 * Binds the two child views of the cell_workout_attributes_section layout, an expand icon and a
 * title, to typed fields. inflate creates the layout and passes its root to bind. bind looks up
 * the icon and then the title, throws naming the first id that is absent, and otherwise wraps both
 * together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkoutAttributesSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageWorkoutAttributeSectionExpand;

  @NonNull
  public final TextView title;

  private WorkoutAttributesSectionBinding(@NonNull final ConstraintLayout root,
      @NonNull final ImageView expandIcon, @NonNull final TextView title) {
    this.root = root;
    this.imageWorkoutAttributeSectionExpand = expandIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflating with attachToRoot false returns the section root rather than parent. The root is
   * added by hand only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static WorkoutAttributesSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(app.resources.LayoutIds.cell_workout_attributes_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WorkoutAttributesSectionBinding.bind(root);
  }

  @NonNull
  public static WorkoutAttributesSectionBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The icon is looked up before the title. If both are absent, the message names
    // image_workoutAttributeSection_expand and the title lookup never runs.
    missingId: {
      id = app.resources.ViewIds.image_workoutAttributeSection_expand;
      final ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_workoutAttributeSection_title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, and
      // only after both lookups have succeeded.
      return new WorkoutAttributesSectionBinding((ConstraintLayout) rootView, expandIcon, title);
    }
    // The message carries the resource name of whichever id was being looked up when the null was
    // found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
