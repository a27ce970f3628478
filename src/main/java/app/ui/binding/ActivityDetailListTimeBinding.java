/*
 * Wraps a list row view and exposes its title and value text views as typed fields. A caller
 * either inflates the row through inflate, which then calls bind, or passes an existing view
 * straight to bind. bind looks up both children, checks each for null and casts the root, so an
 * instance exists only when every reference is non-null.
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

/**
 * View binding that holds references to the views declared in the
 * cell_activity_list_view_row layout.
 */
public final class ActivityDetailListTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Title of the cell for the row.
   */
  @NonNull
  public final TextView titleActivityDetailListTimeTitle;

  /**
   * Value of the cell for the row.
   */
  @NonNull
  public final TextView titleActivityDetailListTimeValue;

  private ActivityDetailListTimeBinding(@NonNull ConstraintLayout root,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.root = root;
    this.titleActivityDetailListTimeTitle = titleText;
    this.titleActivityDetailListTimeValue = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDetailListTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root takes layout params from it
    // without being added to it. Adding happens next only on request, and attachToParent true with
    // a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.cell_activity_list_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailListTimeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first missing
    // view. The title is checked before the value, and only that first miss is reported.
    missingId: {
      id = ViewIds.title_activityDetailListTime_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.title_activityDetailListTime_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ActivityDetailListTimeBinding((ConstraintLayout) rootView, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
