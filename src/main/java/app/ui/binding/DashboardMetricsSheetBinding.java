/*
 * Creates or wraps the metrics bottom-sheet layout and exposes its cancel icon, list, save text
 * and title text as fields. Both inflate overloads build the tree from the layout resource and
 * then call bind, which looks up each child by id, fails on the first missing one with a
 * NullPointerException naming it, and constructs the binding. bind can also be called directly on
 * a tree inflated elsewhere.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DashboardMetricsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDashboardMetricsSheetCancel;

  /**
   * The same object as the private root, exposed as a second public name for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerDashboardMetricsSheet;

  @NonNull
  public final TextView textDashboardMetricsSheetSave;

  @NonNull
  public final TextView textDashboardMetricsSheetTitle;

  private DashboardMetricsSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDashboardMetricsSheetCancel,
      @NonNull ConstraintLayout container,
      @NonNull RecyclerView recyclerDashboardMetricsSheet,
      @NonNull TextView textDashboardMetricsSheetSave,
      @NonNull TextView textDashboardMetricsSheetTitle) {
    this.rootView = rootView;
    this.imageDashboardMetricsSheetCancel = imageDashboardMetricsSheetCancel;
    this.container = container;
    this.recyclerDashboardMetricsSheet = recyclerDashboardMetricsSheet;
    this.textDashboardMetricsSheetSave = textDashboardMetricsSheetSave;
    this.textDashboardMetricsSheetTitle = textDashboardMetricsSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMetricsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardMetricsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only supplies layout params. Attaching happens
    // through addView afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_goggles_dashboard_metrics_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMetricsSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image_dashboardMetricsSheet_cancel;
      ImageView imageDashboardMetricsSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageDashboardMetricsSheetCancel == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by a cast. This cast sits between
      // lookups, so a root of another type throws ClassCastException before the recycler, save and
      // title views are checked.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.recycler_dashboardMetricsSheet;
      RecyclerView recyclerDashboardMetricsSheet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDashboardMetricsSheet == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetricsSheet_save;
      TextView textDashboardMetricsSheetSave = ViewBindings.findChildViewById(rootView, id);
      if (textDashboardMetricsSheetSave == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetricsSheet_title;
      TextView textDashboardMetricsSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDashboardMetricsSheetTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as the container, so getRoot and
      // container return the same view.
      return new DashboardMetricsSheetBinding((ConstraintLayout) rootView,
          imageDashboardMetricsSheetCancel, container, recyclerDashboardMetricsSheet,
          textDashboardMetricsSheetSave, textDashboardMetricsSheetTitle);
    }
    // Reached only by a break; id then holds whichever of the cancel, recycler, save or title ids
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
