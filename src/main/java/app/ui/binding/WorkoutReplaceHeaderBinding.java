/*
 * Holds a LinearLayout header root and its three text views: description, elvoMex and title.
 * inflate creates the header and hands it to bind, and bind also accepts a view built elsewhere.
 * bind resolves the three ids in turn, then either returns a complete binding or throws with the
 * first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutReplaceHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this object, which is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView elvoMex;

  @NonNull
  public final TextView title;

  private WorkoutReplaceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView elvoMex, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.elvoMex = elvoMex;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutReplaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation sees parent only for layout params; attachToParent true then adds the header to
    // parent, which must be non-null.
    View root = inflater.inflate(LayoutIds.cell_workout_replace_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutReplaceHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.text_workoutReplace_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_elvoMex;
      TextView elvoMex = ViewBindings.findChildViewById(rootView, id);
      if (elvoMex == null) {
        break missingId;
      }

      id = ViewIds.text_workoutReplace_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Three TextView arguments in constructor order, so swapping two compiles but mislabels
      // fields; the root is cast only after all three are found.
      return new WorkoutReplaceHeaderBinding((LinearLayout) rootView, description, elvoMex,
          title);
    }
    // id still holds the failed lookup's value, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
