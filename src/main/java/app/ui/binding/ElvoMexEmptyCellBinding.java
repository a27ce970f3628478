/*
 * Binds the views of the cell_saved_workouts_empty layout to typed fields. inflate creates the
 * layout and hands its root to bind, which looks up each required child by id and builds the
 * binding, or throws a NullPointerException naming the first id it cannot find. The root itself
 * also serves as contentLayout, so that field needs no lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class ElvoMexEmptyCellBinding implements ViewBinding {
  /**
   * Returned by getRoot; contentLayout holds this same object once bound.
   */
  private final ConstraintLayout rootView;

  public final FormButtonPrimary bttnEmptyElvoMex;

  public final ImageView imageEmptyElvoMex;

  public final ConstraintLayout contentLayout;

  public final TextView textEmptyElvoMex;

  public final TextView textEmptyElvoMexDescription;

  public final TextView textEmptyElvoMexWorkoutCount;

  private ElvoMexEmptyCellBinding(ConstraintLayout rootView,
      FormButtonPrimary button, ImageView image,
      ConstraintLayout contentLayout, TextView title,
      TextView description, TextView workoutCount) {
    this.rootView = rootView;
    this.bttnEmptyElvoMex = button;
    this.imageEmptyElvoMex = image;
    this.contentLayout = contentLayout;
    this.textEmptyElvoMex = title;
    this.textEmptyElvoMexDescription = description;
    this.textEmptyElvoMexWorkoutCount = workoutCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation even though the view is not attached there;
   * with attachToParent true the caller must pass a non-null parent, since addView is then called
   * on it.
   */
  public static ElvoMexEmptyCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_saved_workouts_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElvoMexEmptyCellBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first null, so a layout lacking both the image
    // and the title reports only image_emptyElvoMex.
    missingId: {
      id = ViewIds.bttn_emptyElvoMex;
      FormButtonPrimary button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.image_emptyElvoMex;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup happens here and id keeps its previous value; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.text_emptyElvoMex;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.text_emptyElvoMex_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_emptyElvoMex_workoutCount;
      TextView workoutCount = ViewBindings.findChildViewById(rootView, id);
      if (workoutCount == null) {
        break missingId;
      }

      return new ElvoMexEmptyCellBinding((ConstraintLayout) rootView, button, image,
          contentLayout, title, description, workoutCount);
    }
    // getResourceName turns the numeric id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
