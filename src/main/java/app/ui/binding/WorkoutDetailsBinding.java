/*
 * Binds the workout details layout, which is made of three included sections: a bricking banner, a
 * recycler list and a call-to-action area. Each section is exposed as its own nested binding, and
 * the root ConstraintLayout is also kept as contentLayout. inflate creates the layout and passes
 * the root to bind. bind finds each include's root by id, binds it through that section's binding
 * class, and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A viewbinding for the layout fragment_workout_details.
 */
public final class WorkoutDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrickingBannerBinding layoutContentBrickingBanner;

  @NonNull
  public final RecyclerListBinding layoutContentWorkoutDetailsRecycler;

  @NonNull
  public final WorkoutDetailsCtaBinding layoutContentWorkoutDetailsCta;

  /**
   * Holds the same view as rootView; bind casts the one root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private WorkoutDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrickingBannerBinding bannerBricking,
      @NonNull RecyclerListBinding workoutDetails,
      @NonNull WorkoutDetailsCtaBinding workoutCta, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.layoutContentBrickingBanner = bannerBricking;
    this.layoutContentWorkoutDetailsRecycler = workoutDetails;
    this.layoutContentWorkoutDetailsCta = workoutCta;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot stays false. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_workout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.layout_content_bricking_banner;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // Only the include's root is checked here. A failure inside the nested bind propagates
      // straight out, since only a null lookup reaches the missing-id message.
      BrickingBannerBinding bannerBricking = BrickingBannerBinding.bind(bannerView);

      id = ViewIds.layout_content_workout_details;
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      // The id is ViewIds.layout_content_workout_details, but the section is bound as a
      // RecyclerListBinding.
      RecyclerListBinding workoutDetails = RecyclerListBinding.bind(detailsView);

      id = ViewIds.layout_content_workout_details_cta;
      View ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }
      WorkoutDetailsCtaBinding workoutCta = WorkoutDetailsCtaBinding.bind(ctaView);

      // findChildViewById searches only below the root, so the root is cast for contentLayout. A
      // root of another type throws ClassCastException after all three sections have been bound.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new WorkoutDetailsBinding((ConstraintLayout) rootView, bannerBricking, workoutDetails,
          workoutCta, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
