/*
 * Binds a column header cell that has a single required text view. inflate passes the new root to
 * bind, which either builds the binding or throws, naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TableColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTableViewColumnHeader;

  private TableColumnHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTableViewColumnHeader) {
    this.rootView = rootView;
    this.textTableViewColumnHeader = textTableViewColumnHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableColumnHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.cell_activity_table_view_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so it is also the only ID that can end up in the
      // missing-view message.
      id = ViewIds.text_tableViewColumnHeader;
      TextView textTableViewColumnHeader = ViewBindings.findChildViewById(rootView, id);
      if (textTableViewColumnHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after the lookup succeeds. A root of another
      // type throws ClassCastException here.
      return new TableColumnHeaderBinding((ConstraintLayout) rootView, textTableViewColumnHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
