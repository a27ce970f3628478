/*
 * Binds a report-issue option cell, a ConstraintLayout with a bottom divider, a radio button and a
 * title. The root itself doubles as contentLayout. inflate builds the cell under an optional
 * parent and calls bind. bind resolves the three children by id and throws naming the first one it
 * cannot find.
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

public final class ReportIssueOptionCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * The root itself, so contentLayout and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RadioButton radioButtonReportIssueOption;

  @NonNull
  public final TextView textReportIssueOptionTitle;

  private ReportIssueOptionCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ConstraintLayout contentLayout,
      @NonNull RadioButton radioButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.radioButtonReportIssueOption = radioButton;
    this.textReportIssueOptionTitle = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportIssueOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. The add below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_report_issue_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportIssueOptionCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // id is updated before each search. If the divider is found but the radio button is not, id is
    // radioButton_reportIssueOption when the break leaves the block.
    missingId: {
      id = ViewIds.divider_reportIssueOption_bottom;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // No lookup and no change to id here. The root is reused as the content layout, and the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.radioButton_reportIssueOption;
      // Typed as RadioButton by the assignment, so a view with this id of a different class fails
      // with ClassCastException.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.text_reportIssueOption_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout.
      return new ReportIssueOptionCellBinding((ConstraintLayout) rootView, dividerView,
          contentLayout, radioButton, titleText);
    }
    // Reached only after a break, with id holding the absent child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
