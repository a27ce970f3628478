/*
 * Binds one table-view corner cell inflated from
 * LayoutIds.cell_activity_table_view_corner_interval. inflate creates the cell and passes it to
 * bind, which finds the arrow, shadow, bottom divider and three text views by id. The root also
 * serves as the public layout field. Any missing child stops bind with a NullPointerException
 * naming the first absent id, so callers get either a complete binding or an exception.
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

public final class TableViewCornerIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageTableViewCornerArrow;

  /**
   * The root ConstraintLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View shadowTableViewCornerInterval;

  @NonNull
  public final TextView textTableViewCornerIntervalSet;

  @NonNull
  public final TextView textTableViewCornerIntervalSolteNexMetricScore;

  @NonNull
  public final TextView textTableViewCornerIntervalStrokeType;

  @NonNull
  public final View dividerTableViewCornerBottom;

  /**
   * Private; the parameter order, with the arrow first and the bottom divider last, differs from
   * bind's lookup order, which starts with the bottom divider.
   */
  private TableViewCornerIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout layout, @NonNull View shadowInterval,
      @NonNull TextView intervalSetText, @NonNull TextView intervalSolteNexMetricScoreText,
      @NonNull TextView intervalStrokeTypeText, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.imageTableViewCornerArrow = arrow;
    this.layout = layout;
    this.shadowTableViewCornerInterval = shadowInterval;
    this.textTableViewCornerIntervalSet = intervalSetText;
    this.textTableViewCornerIntervalSolteNexMetricScore = intervalSolteNexMetricScoreText;
    this.textTableViewCornerIntervalStrokeType = intervalStrokeTypeText;
    this.dividerTableViewCornerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is given to the inflater while attachToRoot stays false, which lets the inflater build
   * layout params for the cell; a null parent with attachToParent true throws NullPointerException
   * at addView.
   */
  @NonNull
  public static TableViewCornerIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_activity_table_view_corner_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewCornerIntervalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups start with the bottom divider and the arrow; if the arrow is absent, id holds
    // image_tableViewCorner_arrow and the root cast below is never reached.
    missingId: {
      id = ViewIds.divider_tableViewCorner_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.image_tableViewCorner_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first two
      // lookups but before the remaining four.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.shadow_tableViewCorner_interval;
      View shadowInterval = ViewBindings.findChildViewById(rootView, id);
      if (shadowInterval == null) {
        break missingId;
      }

      id = ViewIds.text_tableViewCorner_intervalSet;
      TextView intervalSetText = ViewBindings.findChildViewById(rootView, id);
      if (intervalSetText == null) {
        break missingId;
      }

      id = ViewIds.text_tableViewCorner_intervalSolteNexMetricScore;
      TextView intervalSolteNexMetricScoreText = ViewBindings.findChildViewById(rootView, id);
      if (intervalSolteNexMetricScoreText == null) {
        break missingId;
      }

      id = ViewIds.text_tableViewCorner_intervalStrokeType;
      TextView intervalStrokeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (intervalStrokeTypeText == null) {
        break missingId;
      }

      return new TableViewCornerIntervalBinding((ConstraintLayout) rootView, arrow, layout,
          shadowInterval, intervalSetText, intervalSolteNexMetricScoreText, intervalStrokeTypeText,
          dividerBottom);
    }
    // id still holds the failed lookup, which is converted to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
