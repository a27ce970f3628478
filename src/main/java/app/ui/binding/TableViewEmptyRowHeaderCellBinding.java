/*
 * Binds an empty row-header cell for a table view, a ConstraintLayout holding a shadow view and an
 * empty-state label. inflate creates the cell under an optional parent and calls bind. bind finds
 * the shadow, then the label, and throws naming the first id absent.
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

public final class TableViewEmptyRowHeaderCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view type with the shadow id is accepted.
   */
  @NonNull
  public final View rowHeaderShadow;

  @NonNull
  public final TextView emptyText;

  private TableViewEmptyRowHeaderCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View rowHeaderShadow, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.rowHeaderShadow = rowHeaderShadow;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewEmptyRowHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is used for attaching below when requested, which
    // needs it to be non-null.
    View root = inflater.inflate(LayoutIds.cell_activity_table_view_empty_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewEmptyRowHeaderCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // id follows the lookups in order. With the shadow present and the label absent, id is
    // text_tableView_emptyRow when control breaks out, and the message names it.
    missingId: {
      id = ViewIds.shadow_tableView_rowHeader;
      View rowHeaderShadow = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderShadow == null) {
        break missingId;
      }

      id = ViewIds.text_tableView_emptyRow;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast happens only after both children are found. It throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TableViewEmptyRowHeaderCellBinding((ConstraintLayout) rootView, rowHeaderShadow,
          emptyText);
    }
    // Reached only through a break, because the block returns on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
