/*
 * Binds the plan details screen: two included layouts, each wrapped in its own nested binding, and
 * a RecyclerView, all under a ConstraintLayout root. bind finds each include by id and binds it
 * before moving on. It then exposes the root a second time as contentLayout and finds the list
 * last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PlanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrickingBannerBinding brickingBanner;

  @NonNull
  public final SaveToGogglesBinding planCta;

  @NonNull
  public final RecyclerView recyclerPlanDetailsList;

  /**
   * Holds the root view itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private PlanDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrickingBannerBinding brickingBanner, @NonNull SaveToGogglesBinding planCta,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView planList) {
    this.rootView = rootView;
    this.brickingBanner = brickingBanner;
    this.planCta = planCta;
    // The constructor takes contentLayout before planList, which is the reverse of the field
    // order. The call in bind has to follow the parameter order.
    this.recyclerPlanDetailsList = planList;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.layout_content_bricking_banner;
      View layoutContentBrickingBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentBrickingBanner == null) {
        break missingId;
      }
      // The banner include is bound right after its lookup, so BrickingBannerBinding.bind runs
      // before the CTA and the list are checked.
      BrickingBannerBinding brickingBanner = BrickingBannerBinding.bind(layoutContentBrickingBanner);

      id = ViewIds.layout_planDetails_cta;
      View layoutPlanDetailsCta = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanDetailsCta == null) {
        break missingId;
      }
      SaveToGogglesBinding planCta = SaveToGogglesBinding.bind(layoutPlanDetailsCta);

      // This is a cast, not a lookup, so contentLayout and getRoot() return the same
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The list is looked up last. For example, if only recycler_planDetails_list is absent, both
      // nested bindings have already been built and are dropped when the exception is thrown.
      id = ViewIds.recycler_planDetails_list;
      RecyclerView planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      return new PlanDetailsBinding((ConstraintLayout) rootView, brickingBanner, planCta,
          contentLayout, planList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
