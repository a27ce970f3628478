/*
 * Binds the cell_activity_table_view_row_header_interval layout's dividers, separator group, arrow
 * image, shadow and three text views (set count, stroke type, SolteNex metric) into final fields
 * for a table row header. inflate creates the row without attaching it through the inflater,
 * optionally adds it to the parent, then defers to bind. bind walks nine child ids in turn and
 * throws with the resource name of the first one absent. contentLayout and root end up as the same
 * object, the cast root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CellActivityTableViewRowHeaderIntervalBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView imageTableViewArrow;

  public final View rowIntervalTopDivider;

  public final View rowHeaderShadow;

  public final View dividerTableViewRowIntervalBottom;

  /**
   * Setting this Group's visibility changes every view the Group references in the layout, so
   * those views are shown or hidden together.
   */
  public final Group groupTableViewRowIntervalSeparator;

  public final TextView textTableViewSetCount;

  public final View separatorView;

  public final TextView textTableViewStrokeType;

  public final TextView textTableViewSolteNexMetric;

  public final ConstraintLayout contentLayout;

  /**
   * Three plain View parameters and three TextViews sit side by side here. bind must pass them in
   * exactly this order, since a mix-up compiles and silently binds the wrong view to a field.
   */
  private CellActivityTableViewRowHeaderIntervalBinding(ConstraintLayout root,
      View rowIntervalBottomDivider, View rowIntervalTopDivider,
      Group rowIntervalSeparator, ImageView arrowImage,
      ConstraintLayout contentLayout, View separatorView,
      View rowHeaderShadow, TextView setCountText,
      TextView solteNexMetricText, TextView strokeTypeText) {
    this.root = root;
    this.dividerTableViewRowIntervalBottom = rowIntervalBottomDivider;
    this.rowIntervalTopDivider = rowIntervalTopDivider;
    this.groupTableViewRowIntervalSeparator = rowIntervalSeparator;
    this.imageTableViewArrow = arrowImage;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
    this.rowHeaderShadow = rowHeaderShadow;
    this.textTableViewSetCount = setCountText;
    this.textTableViewSolteNexMetric = solteNexMetricText;
    this.textTableViewStrokeType = strokeTypeText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CellActivityTableViewRowHeaderIntervalBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still supplies layout
    // params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.cell_activity_table_view_row_header_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellActivityTableViewRowHeaderIntervalBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int viewId;
    missingId: {
      viewId = ViewIds.divider_tableView_rowIntervalBottom;
      View rowIntervalBottomDivider = ViewBindings.findChildViewById(rootView, viewId);
      if (rowIntervalBottomDivider == null) {
        break missingId;
      }

      viewId = ViewIds.divider_tableView_rowIntervalTop;
      View rowIntervalTopDivider = ViewBindings.findChildViewById(rootView, viewId);
      if (rowIntervalTopDivider == null) {
        break missingId;
      }

      viewId = ViewIds.group_tableView_rowIntervalSeparator;
      Group rowIntervalSeparator = ViewBindings.findChildViewById(rootView, viewId);
      if (rowIntervalSeparator == null) {
        break missingId;
      }

      viewId = ViewIds.image_tableView_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, viewId);
      if (arrowImage == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of the wrong type raises ClassCastException
      // before the separator, shadow and text ids are checked. The same instance is cast again for
      // the root argument below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      viewId = ViewIds.separator_tableView_rowInterval;
      View separatorView = ViewBindings.findChildViewById(rootView, viewId);
      if (separatorView == null) {
        break missingId;
      }

      viewId = ViewIds.shadow_tableView_rowHeader;
      View rowHeaderShadow = ViewBindings.findChildViewById(rootView, viewId);
      if (rowHeaderShadow == null) {
        break missingId;
      }

      viewId = ViewIds.text_tableView_setCount;
      TextView setCountText = ViewBindings.findChildViewById(rootView, viewId);
      if (setCountText == null) {
        break missingId;
      }

      viewId = ViewIds.text_tableView_solteNexMetric;
      TextView solteNexMetricText = ViewBindings.findChildViewById(rootView, viewId);
      if (solteNexMetricText == null) {
        break missingId;
      }

      viewId = ViewIds.text_tableView_strokeType;
      TextView strokeTypeText = ViewBindings.findChildViewById(rootView, viewId);
      if (strokeTypeText == null) {
        break missingId;
      }

      return new CellActivityTableViewRowHeaderIntervalBinding((ConstraintLayout) rootView,
          rowIntervalBottomDivider, rowIntervalTopDivider, rowIntervalSeparator, arrowImage,
          contentLayout, separatorView, rowHeaderShadow, setCountText, solteNexMetricText,
          strokeTypeText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. An id unknown to the resources would make it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
