/*
 * Wraps an inflated row-header cell and gives typed references to its shadow view and its three
 * text views, so callers can reach them without repeated lookups. inflate builds the layout and
 * then calls bind. bind looks up each child by id in a fixed order and creates the instance only
 * when all four are found. The first child that is missing stops the search and raises a
 * NullPointerException naming that id. The root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityTableRowHeaderCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View shadow;

  public final TextView textTableViewLengthCount;

  public final TextView textTableViewSolteNexMetric;

  public final TextView textTableViewStrokeType;

  private ActivityTableRowHeaderCellBinding(@NonNull ConstraintLayout rootView, @NonNull View shadow,
      @NonNull TextView lengthCount, @NonNull TextView solteNexMetric,
      @NonNull TextView strokeType) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.textTableViewLengthCount = lengthCount;
    this.textTableViewSolteNexMetric = solteNexMetric;
    this.textTableViewStrokeType = strokeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableRowHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater take layout params from the
    // parent, and it still returns the inflated view rather than the parent. bind needs that view
    // as its root, so attaching to the parent is done by hand afterwards.
    View root = inflater.inflate(LayoutIds.cell_activity_table_view_row_header_lap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableRowHeaderCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before its null check, so a break leaves id on the first view not found.
    // For example, if the shadow is present but the length count is not, the message names the
    // resource for text_tableView_lengthCount.
    missingId: {
      id = ViewIds.shadow_tableView_rowHeader;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = ViewIds.text_tableView_lengthCount;
      TextView lengthCount = ViewBindings.findChildViewById(rootView, id);
      if (lengthCount == null) {
        break missingId;
      }

      id = ViewIds.text_tableView_solteNexMetric;
      TextView solteNexMetric = ViewBindings.findChildViewById(rootView, id);
      if (solteNexMetric == null) {
        break missingId;
      }

      id = ViewIds.text_tableView_strokeType;
      TextView strokeType = ViewBindings.findChildViewById(rootView, id);
      if (strokeType == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException and not with the missing-view report.
      return new ActivityTableRowHeaderCellBinding((ConstraintLayout) rootView, shadow, lengthCount,
          solteNexMetric, strokeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
