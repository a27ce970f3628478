/*
 * Binds the fragment_workouts layout to typed fields. These include a banner made of a background
 * view, icon, title and message plus a Group over it, and an included bricking banner wrapped in
 * BrickingBannerBinding. There is also a RecyclerView and a FormSwipeRefreshLayout. bind finds
 * each by id and fails on the first missing one with its resource name; contentLayout is the root
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;

public final class WorkoutsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Group groupWorkoutsVerifySubBanner;

  /**
   * Typed as plain View even though its id, image_workoutsBanner_background, names an image.
   */
  public final View bannerBackground;

  public final ImageView imageWorkoutsBannerIcon;

  /**
   * Nested binding for the included layout; its own fields are found under that included view, not
   * under this root.
   */
  public final BrickingBannerBinding layoutContentBrickingBanner;

  /**
   * Same object as rootView.
   */
  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerWorkoutsList;

  public final FormSwipeRefreshLayout refreshWorkoutsList;

  public final TextView textWorkoutsBannerMessage;

  public final TextView textWorkoutsBannerTitle;

  private WorkoutsBinding(ConstraintLayout rootView, Group verifySubBanner,
      View bannerBackground, ImageView bannerIcon,
      BrickingBannerBinding bannerContent, ConstraintLayout contentLayout,
      RecyclerView workoutsList, FormSwipeRefreshLayout refreshLayout,
      TextView bannerMessage, TextView bannerTitle) {
    this.rootView = rootView;
    this.groupWorkoutsVerifySubBanner = verifySubBanner;
    this.bannerBackground = bannerBackground;
    this.imageWorkoutsBannerIcon = bannerIcon;
    this.layoutContentBrickingBanner = bannerContent;
    this.contentLayout = contentLayout;
    this.recyclerWorkoutsList = workoutsList;
    this.refreshWorkoutsList = refreshLayout;
    this.textWorkoutsBannerMessage = bannerMessage;
    this.textWorkoutsBannerTitle = bannerTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WorkoutsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WorkoutsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the current lookup so a break reports the right view; order matters only for which
    // id is named when several are absent.
    missingId: {
      id = ViewIds.group_workouts_verifySubBanner;
      Group verifySubBanner = ViewBindings.findChildViewById(rootView, id);
      if (verifySubBanner == null) {
        break missingId;
      }

      id = ViewIds.image_workoutsBanner_background;
      View bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      id = ViewIds.image_workoutsBanner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_content_bricking_banner;
      // The null check comes before BrickingBannerBinding.bind, so a missing include is reported
      // by this class as layout_content_bricking_banner.
      View bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }
      BrickingBannerBinding binding_bannerContent = BrickingBannerBinding.bind(bannerContent);

      // The root serves as contentLayout without a lookup, and id keeps its previous value here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.recycler_workouts_list;
      RecyclerView workoutsList = ViewBindings.findChildViewById(rootView, id);
      if (workoutsList == null) {
        break missingId;
      }

      id = ViewIds.refresh_workouts_list;
      FormSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.text_workoutsBanner_message;
      TextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }

      id = ViewIds.text_workoutsBanner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      return new WorkoutsBinding((ConstraintLayout) rootView, verifySubBanner, bannerBackground,
          bannerIcon, binding_bannerContent, contentLayout, workoutsList, refreshLayout,
          bannerMessage, bannerTitle);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
