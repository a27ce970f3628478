/*
 * Wraps the swim-stats title cell, whose only child is one text view under a ConstraintLayout
 * root; inflate builds the cell and bind finds the text view or throws a NullPointerException
 * naming its id.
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

public final class ViewStatsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewStatsTitle;

  private ViewStatsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewStatsTitle) {
    this.rootView = rootView;
    this.textViewStatsTitle = textViewStatsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation hands bind the cell root rather than parent.
    View root = inflater.inflate(LayoutIds.cell_profile_swim_stats_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsTitleBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block; the failure path is written inline.
    int id = ViewIds.text_viewStats_title;
    TextView textViewStatsTitle = ViewBindings.findChildViewById(rootView, id);
    if (textViewStatsTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast follows the lookup, so a missing title is reported before a wrong root type.
    return new ViewStatsTitleBinding((ConstraintLayout) rootView, textViewStatsTitle);
  }
}
