package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

/**
 * Binding for a swim export option row. It has no inflate, so callers must pass an already
 * inflated root.
 */
public final class SwimExportOptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final RadioButton radioButton;

  public final TextView description;

  public final TextView title;

  private SwimExportOptionBinding(ConstraintLayout rootView, View divider,
      RadioButton radioButton, TextView description, TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.radioButton = radioButton;
    this.description = description;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every child, divider included, is required. The first null result from the lookups ends the
   * block, and id names that child.
   */
  public static SwimExportOptionBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      id = ViewIds.divider_swimExportOption;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.radioButton_swimExportOption;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.text_swimExportOption_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_swimExportOption_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new SwimExportOptionBinding((ConstraintLayout) rootView, divider, radioButton,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
