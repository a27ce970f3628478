/*
 * Binds a skipped-week row whose root is a ConstraintLayout holding a title TextView and start and
 * end line views. bind casts the root first, then requires the three children in order and throws
 * with the first missing id's resource name. inflate builds LayoutIds.cell_plan_skipped_week_item
 * and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PlanSkippedWeekItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. This field is public, while rootView is reached through
   * getRoot.
   */
  public final ConstraintLayout layout;

  public final TextView textPlanSkippedWeekItemTitle;

  public final View viewPlanSkippedWeekItemEndLine;

  public final View viewPlanSkippedWeekItemStartLine;

  private PlanSkippedWeekItemBinding(ConstraintLayout rootView, ConstraintLayout layout,
      TextView textPlanSkippedWeekItemTitle, View viewPlanSkippedWeekItemEndLine,
      View viewPlanSkippedWeekItemStartLine) {
    this.rootView = rootView;
    this.layout = layout;
    this.textPlanSkippedWeekItemTitle = textPlanSkippedWeekItemTitle;
    this.viewPlanSkippedWeekItemEndLine = viewPlanSkippedWeekItemEndLine;
    this.viewPlanSkippedWeekItemStartLine = viewPlanSkippedWeekItemStartLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlanSkippedWeekItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children are present, and before any missing-view check.
      // findChildViewById does not return the root, which is why the cast is used instead.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.text_planSkippedWeekItem_title;
      TextView textPlanSkippedWeekItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlanSkippedWeekItemTitle == null) {
        break missingId;
      }

      id = ViewIds.view_planSkippedWeekItem_endLine;
      View viewPlanSkippedWeekItemEndLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPlanSkippedWeekItemEndLine == null) {
        break missingId;
      }

      id = ViewIds.view_planSkippedWeekItem_startLine;
      View viewPlanSkippedWeekItemStartLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPlanSkippedWeekItemStartLine == null) {
        break missingId;
      }

      // rootView and layout receive the same instance.
      return new PlanSkippedWeekItemBinding((ConstraintLayout) rootView, layout,
          textPlanSkippedWeekItemTitle, viewPlanSkippedWeekItemEndLine,
          viewPlanSkippedWeekItemStartLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PlanSkippedWeekItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the row root itself. addView then
    // attaches it only on request.
    View root = inflater.inflate(LayoutIds.cell_plan_skipped_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
