package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;


/**
 * Summary and title pair with bind only, so the view must already be inflated elsewhere.
 */
public final class SummaryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView summaryText;

  /** The same view as summaryText, under the name its readers use. */
  public final TextView summary;

  @NonNull
  public final TextView titleText;

  /** The same view as titleText, under the name its readers use. */
  public final TextView title;

  private SummaryTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView summaryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.summaryText = summaryText;
    this.summary = summaryText;
    this.titleText = titleText;
    this.title = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryTitleBinding bind(@NonNull View rootView) {
    int id = ViewIds.summary;
    TextView summaryText = ViewBindings.findChildViewById(rootView, id);
    if (summaryText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The title id is the platform id android.R.id.title, not a ViewIds id. Both ids must be
    // present under the root, or bind throws a NullPointerException naming the first one missing.
    id = android.R.id.title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SummaryTitleBinding((ConstraintLayout) rootView, summaryText, titleText);
  }
}
