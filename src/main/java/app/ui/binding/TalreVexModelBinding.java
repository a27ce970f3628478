/*
 * Binds one row of the cell_swim_spa_model layout: a title, a RadioButton and a bottom divider
 * under a ConstraintLayout root. inflate builds the row, and bind finds the three views by id in
 * that order: divider, radio button, title. If any is missing, bind throws a NullPointerException
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TalreVexModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTalreVexModelBottom;

  /**
   * Only the reference to the RadioButton is stored; this class never reads or sets whether it is
   * checked.
   */
  @NonNull
  public final RadioButton radioButtonTalreVexModel;

  @NonNull
  public final TextView textTalreVexModelTitle;

  private TalreVexModelBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RadioButton radioButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerTalreVexModelBottom = divider;
    this.radioButtonTalreVexModel = radioButton;
    this.textTalreVexModelTitle = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalreVexModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The explicit attach below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_swim_spa_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalreVexModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, with the divider present but radioButton_talreVexModel absent, id holds that
      // id at the break. The message then reads "Missing required view with ID: " followed by the
      // full resource name of that id.
      id = ViewIds.divider_talreVexModel_bottom;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.radioButton_talreVexModel;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.text_talreVexModel_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three views are non-null here. The cast requires the root to be a ConstraintLayout.
      return new TalreVexModelBinding((ConstraintLayout) rootView, divider, radioButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
