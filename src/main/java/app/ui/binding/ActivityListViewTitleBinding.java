/*
 * Holds typed references to the views of a list title cell layout. inflate builds the view tree
 * from the layout resource and hands its root to bind, which finds the one required TextView and
 * wraps it together with the root. Callers add getRoot to a hierarchy and read the public field to
 * set the text.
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

public final class ActivityListViewTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleActivityDetailListTimeStrokeType;

  private ActivityListViewTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.titleActivityDetailListTimeStrokeType = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the inflated root comes back, not the parent; attaching
    // is then done by hand only when asked.
    View root = inflater.inflate(LayoutIds.cell_activity_list_view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListViewTitleBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so the code after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = ViewIds.title_activityDetailListTime_strokeType;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityListViewTitleBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
