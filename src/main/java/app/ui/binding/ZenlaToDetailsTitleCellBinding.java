/*
 * Binds the cell_workout_builder_details_title layout to a FormEditText title input, its label and
 * count texts, and a background view. inflate creates the layout without attaching it, and bind
 * looks the four views up by id. A missing one ends the search with a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.FormEditText;

public final class ZenlaToDetailsTitleCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FormEditText inputZenlaToDetailsTitle;

  public final TextView titleLabel;

  public final TextView textZenlaToDetailsTitleCount;

  /**
   * Found under view_zenlaToDetails_titleBg and kept as a plain View.
   */
  public final View titleBackground;

  private ZenlaToDetailsTitleCellBinding(ConstraintLayout rootView,
      FormEditText titleInput, TextView titleLabel,
      TextView titleCount, View titleBackground) {
    this.rootView = rootView;
    this.inputZenlaToDetailsTitle = titleInput;
    this.titleLabel = titleLabel;
    this.textZenlaToDetailsTitleCount = titleCount;
    this.titleBackground = titleBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent lends its layout params during inflation; attachToParent true calls parent.addView, so
   * parent must then be non-null.
   */
  public static ZenlaToDetailsTitleCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_workout_builder_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenlaToDetailsTitleCellBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The input is tried first, then the label, count and background; the first one missing is the
    // one reported.
    missingId: {
      id = ViewIds.input_zenlaToDetails_title;
      FormEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToDetails_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToDetails_titleCount;
      TextView titleCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToDetails_titleBg;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new ZenlaToDetailsTitleCellBinding((ConstraintLayout) rootView, titleInput,
          titleLabel, titleCount, titleBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
