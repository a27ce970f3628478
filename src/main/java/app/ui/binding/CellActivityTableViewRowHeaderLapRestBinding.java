/*
 * Gives typed access to the rest row header cell: two line views, a shadow view and a text view
 * inside a ConstraintLayout root. inflate creates the tree detached, attaches it to the parent
 * only on request, and passes it to bind. bind looks up the four children in a fixed order and
 * stops at the first absent one with an exception naming its id.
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

@SuppressWarnings("all")
public final class CellActivityTableViewRowHeaderLapRestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods for the two lines or the shadow
   * without a cast.
   */
  @NonNull
  public final View restEndLine;

  @NonNull
  public final View restStartLine;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView restText;

  private CellActivityTableViewRowHeaderLapRestBinding(@NonNull ConstraintLayout rootView,
      @NonNull View restEndLine, @NonNull View restStartLine, @NonNull View shadowView,
      @NonNull TextView restText) {
    this.rootView = rootView;
    this.restEndLine = restEndLine;
    this.restStartLine = restStartLine;
    this.shadowView = shadowView;
    this.restText = restText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellActivityTableViewRowHeaderLapRestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the addView that follows is the only attachment. It needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_activity_table_view_row_header_lap_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellActivityTableViewRowHeaderLapRestBinding bind(@NonNull View rootView) {
    // Bind each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The lookup order is end line, start line, shadow, then text. When several ids are absent,
      // only the first in this order is reported.
      id = ViewIds.line_tableView_restEnd;
      View restEndLine = ViewBindings.findChildViewById(rootView, id);
      if (restEndLine == null) {
        break missingId;
      }

      id = ViewIds.line_tableView_restStart;
      View restStartLine = ViewBindings.findChildViewById(rootView, id);
      if (restStartLine == null) {
        break missingId;
      }

      id = ViewIds.shadow_tableView_rowHeader;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ViewIds.text_tableView_rowHeaderRest;
      TextView restText = ViewBindings.findChildViewById(rootView, id);
      if (restText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of the wrong type
      // therefore surfaces as a ClassCastException rather than a missing-id message.
      return new CellActivityTableViewRowHeaderLapRestBinding((ConstraintLayout) rootView,
          restEndLine, restStartLine, shadowView, restText);
    }
    // id keeps the value set just before the failed lookup, because break leaves the block without
    // reassigning it. If only the text is absent, text_tableView_rowHeaderRest is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
