/*
 * Binds a subset section that pairs two NumberPickers, one for length and one for reps, with a
 * label, a background, two dividers, and the root under the name pickerX. Only bind is offered, so
 * the caller passes a view that is already inflated. bind casts the root first, then looks up six
 * children in order. It builds the instance only when all are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SubsetSectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pickerX;

  public final TextView label;

  public final View distanceBg;

  public final View distanceDividerBottom;

  public final View distanceDividerTop;

  public final NumberPicker lengthPicker;

  public final NumberPicker repsPicker;

  private SubsetSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pickerX, @NonNull TextView label, @NonNull View distanceBg,
      @NonNull View distanceDividerBottom, @NonNull View distanceDividerTop,
      @NonNull NumberPicker lengthPicker, @NonNull NumberPicker repsPicker) {
    this.rootView = rootView;
    this.pickerX = pickerX;
    this.label = label;
    this.distanceBg = distanceBg;
    this.distanceDividerBottom = distanceDividerBottom;
    this.distanceDividerTop = distanceDividerTop;
    this.lengthPicker = lengthPicker;
    this.repsPicker = repsPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsetSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes before any id is set, so a wrong root type throws ClassCastException here,
      // before any lookup. No break may be placed above the first id assignment, or the read of id
      // after the block would not compile.
      ConstraintLayout pickerX = (ConstraintLayout) rootView;

      // Each id is set just before its lookup, so a missing view leaves id on that view. If the
      // label and the distance views are found but wheel_subsetSection_reps is not, that resource
      // goes into the message.
      id = ViewIds.text_subsetSection_pickerX;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.view_subsetSection_distanceBg;
      View distanceBg = ViewBindings.findChildViewById(rootView, id);
      if (distanceBg == null) {
        break missingId;
      }

      id = ViewIds.view_subsetSection_distanceDividerBottom;
      View distanceDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (distanceDividerBottom == null) {
        break missingId;
      }

      id = ViewIds.view_subsetSection_distanceDividerTop;
      View distanceDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (distanceDividerTop == null) {
        break missingId;
      }

      id = ViewIds.wheel_subsetSection_length;
      NumberPicker lengthPicker = ViewBindings.findChildViewById(rootView, id);
      if (lengthPicker == null) {
        break missingId;
      }

      id = ViewIds.wheel_subsetSection_reps;
      NumberPicker repsPicker = ViewBindings.findChildViewById(rootView, id);
      if (repsPicker == null) {
        break missingId;
      }

      // pickerX and the root are the same object, passed once for getRoot and once as a public
      // field.
      return new SubsetSectionBinding((ConstraintLayout) rootView, pickerX, label, distanceBg,
          distanceDividerBottom, distanceDividerTop, lengthPicker, repsPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
