/*
 * Binds the swim history screen: a ConstraintLayout root holding a dismiss image, a stroke-type
 * legend image, a progress view and three text views. inflate builds the tree and passes it to
 * bind. bind finds the six children by id in a fixed order and either builds the binding or
 * throws, naming the first missing id.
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

import com.lorvitia.formandroid.widget.SwimHistoryProgressView;

public final class SwimHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimerTitle;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final TextView lastSyncText;

  @NonNull
  public final SwimHistoryProgressView progressView;

  @NonNull
  public final ImageView strokeTypeLegend;

  @NonNull
  public final TextView totalDistanceText;

  /**
   * Two ImageView parameters and three TextView parameters share types, so bind's call must match
   * this order exactly to avoid silently swapped fields.
   */
  private SwimHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dismissButton, @NonNull ImageView strokeTypeLegend,
      @NonNull SwimHistoryProgressView progressView, @NonNull TextView disclaimerTitle,
      @NonNull TextView lastSyncText, @NonNull TextView totalDistanceText) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.strokeTypeLegend = strokeTypeLegend;
    this.progressView = progressView;
    this.disclaimerTitle = disclaimerTitle;
    this.lastSyncText = lastSyncText;
    this.totalDistanceText = totalDistanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so the returned root is the layout's own
    // root, which bind expects. Passing parent still supplies layout params.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_swim_history, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if only lastSync is missing, the first four
    // lookups pass and the break leaves id equal to text_swimHistory_lastSync.
    missingId: {
      id = app.resources.ViewIds.image_swimHistory_dismiss;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_swimHistory_strokeTypeLegend;
      ImageView strokeTypeLegend = ViewBindings.findChildViewById(rootView, id);
      if (strokeTypeLegend == null) {
        break missingId;
      }

      id = app.resources.ViewIds.progress_swimHistory;
      // A view found under this id but of another class fails on this assignment with
      // ClassCastException instead of the missing-view message.
      SwimHistoryProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_swimHistory_disclaimerTitle;
      TextView disclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_swimHistory_lastSync;
      TextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_swimHistory_totalDistance;
      TextView totalDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceText == null) {
        break missingId;
      }

      return new SwimHistoryBinding((ConstraintLayout) rootView, dismissButton, strokeTypeLegend,
          progressView, disclaimerTitle, lastSyncText, totalDistanceText);
    }
    // The message carries the full resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
