/*
 * Binds the lap data cell of the activity table view: a line view and a text label inside a root
 * ConstraintLayout. inflate builds the cell and passes it to bind. bind finds both children by id,
 * throws a NullPointerException naming the first missing one, and casts the root only after both
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A viewbinding for the layout cell_activity_table_view_data_lap.
 */
public final class TableViewDataLapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineTableViewData;

  @NonNull
  public final TextView textTableViewData;

  private TableViewDataLapBinding(@NonNull ConstraintLayout rootView, @NonNull View dataLine,
      @NonNull TextView dataText) {
    this.rootView = rootView;
    this.lineTableViewData = dataLine;
    this.textTableViewData = dataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewDataLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent adds the cell by hand and
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_activity_table_view_data_lap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewDataLapBinding bind(@NonNull View rootView) {
    // If line_tableView_data is present but text_tableView_data is not, id is left at the latter,
    // and that name goes into the message.
    int id;
    missingId: {
      id = ViewIds.line_tableView_data;
      View dataLine = ViewBindings.findChildViewById(rootView, id);
      if (dataLine == null) {
        break missingId;
      }

      id = ViewIds.text_tableView_data;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      return new TableViewDataLapBinding((ConstraintLayout) rootView, dataLine, dataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
