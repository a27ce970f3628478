/*
 * Binds a plan-overview card cell whose content includes a nested layout handled by
 * PlanOverviewBinding. bind first casts the root to CardView. It then looks up, in order, a
 * content group, a photo, a details ConstraintLayout, the included details view and a progress
 * bar, and it passes the included view to PlanOverviewBinding.bind before the progress bar is
 * checked. Four views are exposed under two field names each, and the constructor assigns the same
 * object to both names, so either name may be used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} implementation for R.layout.cell_plan_overview
 */
public final class CellPlanOverviewBinding implements ViewBinding {
  /**
   * root and card end up holding the same CardView, since bind derives both from rootView.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView card;

  @NonNull
  public final Group groupPlanOverViewContent;

  /** The same view as groupPlanOverViewContent, under the name some screens read. */
  public final Group contentGroup;

  @NonNull
  public final ImageView imagePlanOverviewPhoto;

  /** The same view as imagePlanOverviewPhoto, under the name some screens read. */
  public final ImageView photoImage;

  @NonNull
  public final ConstraintLayout layoutPlanOverview;

  /** The same view as layoutPlanOverview, under the name some screens read. */
  public final ConstraintLayout detailsLayout;

  /**
   * Binding for the view found under id layout_planOverview_details; the views of the included
   * layout are reached through it rather than through fields of this class.
   */
  @NonNull
  public final PlanOverviewBinding detailsBinding;

  @NonNull
  public final ProgressBar progressBarProgressDialog;

  /** The same view as progressBarProgressDialog, under the name some screens read. */
  public final ProgressBar progressBar;

  /**
   * Each aliased pair of fields is set from one parameter, so the two names in a pair always refer
   * to the same view.
   */
  private CellPlanOverviewBinding(@NonNull CardView root, @NonNull CardView card,
      @NonNull Group contentGroup, @NonNull ImageView photoImage,
      @NonNull ConstraintLayout detailsLayout, @NonNull PlanOverviewBinding detailsBinding,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.card = card;
    this.groupPlanOverViewContent = contentGroup;
    this.contentGroup = contentGroup;
    this.imagePlanOverviewPhoto = photoImage;
    this.photoImage = photoImage;
    this.layoutPlanOverview = detailsLayout;
    this.detailsLayout = detailsLayout;
    this.detailsBinding = detailsBinding;
    this.progressBarProgressDialog = progressBar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CellPlanOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_plan_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPlanOverviewBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when every required child is present.
    CardView card = (CardView) rootView;

    int id;
    missingId: {
      id = ViewIds.group_planOverView_content;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ViewIds.image_planOverview_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ViewIds.layout_planOverview;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_planOverview_details;
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      // If the nested bind throws, that exception passes straight up. Because this call runs
      // before the progress bar lookup, such a failure surfaces ahead of a missing progress bar.
      PlanOverviewBinding detailsBinding = PlanOverviewBinding.bind(detailsView);

      id = ViewIds.progressBar_progressDialog;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CellPlanOverviewBinding((CardView) rootView, card, contentGroup, photoImage,
          detailsLayout, detailsBinding, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
