/*
 * Binds a workout description block whose root is a LinearLayout, not a ConstraintLayout, holding
 * a content label and a title label. bind finds both by ID, content first. It builds the binding
 * only if both exist and otherwise throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class WorkoutDescriptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textWorkoutDescriptionContent;

  public final TextView title;

  private WorkoutDescriptionBinding(LinearLayout rootView,
      TextView content, TextView title) {
    this.rootView = rootView;
    this.textWorkoutDescriptionContent = content;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, since it is cast to one on success.
   */
  public static WorkoutDescriptionBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      id = ViewIds.text_workoutDescription_content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDescription_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Constructor argument order is content, then title, matching the lookup order.
      return new WorkoutDescriptionBinding((LinearLayout) rootView, content, title);
    }
    // Example: with both labels missing, only text_workoutDescription_content is named, because
    // its break comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
