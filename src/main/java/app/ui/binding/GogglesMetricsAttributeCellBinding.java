/*
 * Binds a metrics attribute cell: a bottom divider, an info image, a DeselectableRadioButton,
 * three text views, and the root under the name checkBoxContainer. inflate creates the layout and
 * passes it to bind. bind checks the six children in a fixed order before building the instance.
 * The first one not found ends the search, and its resource name goes into a NullPointerException,
 * so a built binding has no null child fields.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.DeselectableRadioButton;

public final class GogglesMetricsAttributeCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View dividerSwimMetricsBottom;

  public final ImageView imageSwimMetricsInfo;

  @NonNull
  public final ConstraintLayout checkBoxContainer;

  public final DeselectableRadioButton radioButtonMetricsAttribute;

  public final TextView textMetricsAttributeNote;

  public final TextView textMetricsAttributeTitle;

  public final TextView textSwimMetricsNewLabel;

  private GogglesMetricsAttributeCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView info,
      @NonNull ConstraintLayout checkBoxContainer, @NonNull DeselectableRadioButton attribute,
      @NonNull TextView note, @NonNull TextView title, @NonNull TextView newLabel) {
    this.rootView = rootView;
    this.dividerSwimMetricsBottom = divider;
    this.imageSwimMetricsInfo = info;
    this.checkBoxContainer = checkBoxContainer;
    this.radioButtonMetricsAttribute = attribute;
    this.textMetricsAttributeNote = note;
    this.textMetricsAttributeTitle = title;
    this.textSwimMetricsNewLabel = newLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GogglesMetricsAttributeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach, so it returns the cell
    // root; adding to the parent is then a separate step.
    View root = inflater.inflate(LayoutIds.cell_goggles_metrics_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GogglesMetricsAttributeCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the order of the fields, and the first miss decides the message. For
    // example, if the divider and info image exist but the radio button does not, id still holds
    // radioButton_metricsAttribute when the break reaches the report.
    missingId: {
      id = ViewIds.divider_swimMetrics_bottom;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_swimMetrics_info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The container is the root cast to ConstraintLayout, not a looked-up child, so it can only
      // fail by ClassCastException.
      ConstraintLayout checkBoxContainer = (ConstraintLayout) rootView;

      id = ViewIds.radioButton_metricsAttribute;
      // findChildViewById is generic, so the type is only checked by the cast on assignment. A
      // view of another class under this id throws ClassCastException instead of reaching the
      // missing-view report.
      DeselectableRadioButton attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = ViewIds.text_metricsAttribute_note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = ViewIds.text_metricsAttribute_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.text_swimMetrics_newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      return new GogglesMetricsAttributeCellBinding((ConstraintLayout) rootView, divider, info,
          checkBoxContainer, attribute, note, title, newLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
