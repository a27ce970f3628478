/*
 * Turns a view tree into typed handles for a personalized-workouts cell whose root is a
 * ConstraintLayout. inflate builds the tree from LayoutIds.cell_head_coach_personalized_workouts,
 * optionally adds it to a parent, and hands it to bind. bind looks up fourteen required children
 * in a fixed order, wraps three of them in their own binding types, and passes everything to the
 * private constructor. A missing child stops binding at the first absent id and throws with that
 * id's resource name. The resulting object holds final references only and does no further
 * lookups.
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

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Each public field refers to a view inside the root and is fixed at bind time. Callers reach the
 * views through these fields instead of calling findViewById themselves.
 */
public final class CalvoZoPersonalizedWorkoutsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View dividerPersonalized;

  public final Group groupPersonalizedWorkouts;

  public final ImageView imagePersonalizedInfo;

  public final ImageView imagePersonalizedStatus;

  /**
   * This is a nested binding for an included layout. The view found under
   * layout_personalized_emptyState is passed to PersonalizedEmptyBinding.bind, so its own children
   * are reached through this object.
   */
  public final PersonalizedEmptyBinding layoutPersonalizedEmptyState;

  public final PersonalizedOnGoingBinding layoutPersonalizedOnGoing;

  /**
   * Unlike the three nested-binding fields, this container is kept as a plain ConstraintLayout
   * with no binding of its own.
   */
  public final ConstraintLayout layoutPersonalizedRecommendWorkouts;

  public final PersonalizedUpdateCellBinding layoutPersonalizedUpdate;

  public final LottieAnimationView lottiePersonalizedStatus;

  public final RecyclerView recyclerPersonalized;

  public final TextView textHomeOnYourGoggles;

  public final TextView textPersonalizedCreatedAt;

  public final TextView textPersonalizedDesc;

  public final TextView textPersonalizedTitle;

  private CalvoZoPersonalizedWorkoutsBinding(ConstraintLayout rootView,
      View dividerPersonalized, Group groupPersonalizedWorkouts, ImageView imagePersonalizedInfo,
      ImageView imagePersonalizedStatus, PersonalizedEmptyBinding layoutPersonalizedEmptyState,
      PersonalizedOnGoingBinding layoutPersonalizedOnGoing,
      ConstraintLayout layoutPersonalizedRecommendWorkouts,
      PersonalizedUpdateCellBinding layoutPersonalizedUpdate,
      LottieAnimationView lottiePersonalizedStatus, RecyclerView recyclerPersonalized,
      TextView textHomeOnYourGoggles, TextView textPersonalizedCreatedAt,
      TextView textPersonalizedDesc, TextView textPersonalizedTitle) {
    this.rootView = rootView;
    this.dividerPersonalized = dividerPersonalized;
    this.groupPersonalizedWorkouts = groupPersonalizedWorkouts;
    this.imagePersonalizedInfo = imagePersonalizedInfo;
    this.imagePersonalizedStatus = imagePersonalizedStatus;
    this.layoutPersonalizedEmptyState = layoutPersonalizedEmptyState;
    this.layoutPersonalizedOnGoing = layoutPersonalizedOnGoing;
    this.layoutPersonalizedRecommendWorkouts = layoutPersonalizedRecommendWorkouts;
    this.layoutPersonalizedUpdate = layoutPersonalizedUpdate;
    this.lottiePersonalizedStatus = lottiePersonalizedStatus;
    this.recyclerPersonalized = recyclerPersonalized;
    this.textHomeOnYourGoggles = textHomeOnYourGoggles;
    this.textPersonalizedCreatedAt = textPersonalizedCreatedAt;
    this.textPersonalizedDesc = textPersonalizedDesc;
    this.textPersonalizedTitle = textPersonalizedTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the root of the cell layout. Each child is looked up with
   * ViewBindings.findChildViewById, which searches the root's descendants rather than the root
   * itself. The result type is inferred from the local variable, so a view with the right id but
   * another class fails with ClassCastException on assignment.
   */
  public static CalvoZoPersonalizedWorkoutsBinding bind(View rootView) {
    int id;
    // This labeled block is the single exit for every failed lookup. id always holds the id just
    // tried, so after break it names exactly the first missing child. When several children are
    // missing, the lookup order decides which id is reported.
    missingId: {
      id = ViewIds.divider_personalized;
      View dividerPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (dividerPersonalized == null) {
        break missingId;
      }

      id = ViewIds.group_personalized_workouts;
      Group groupPersonalizedWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (groupPersonalizedWorkouts == null) {
        break missingId;
      }

      id = ViewIds.image_personalized_info;
      ImageView imagePersonalizedInfo = ViewBindings.findChildViewById(rootView, id);
      if (imagePersonalizedInfo == null) {
        break missingId;
      }

      id = ViewIds.image_personalized_status;
      ImageView imagePersonalizedStatus = ViewBindings.findChildViewById(rootView, id);
      if (imagePersonalizedStatus == null) {
        break missingId;
      }

      id = ViewIds.layout_personalized_emptyState;
      View layoutPersonalizedEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedEmptyState == null) {
        break missingId;
      }
      // The child binding is built as soon as its view is found, so any failure inside
      // PersonalizedEmptyBinding.bind happens before the later ids are checked.
      PersonalizedEmptyBinding binding_layoutPersonalizedEmptyState = PersonalizedEmptyBinding.bind(layoutPersonalizedEmptyState);

      id = ViewIds.layout_personalized_onGoing;
      View layoutPersonalizedOnGoing = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedOnGoing == null) {
        break missingId;
      }
      PersonalizedOnGoingBinding binding_layoutPersonalizedOnGoing = PersonalizedOnGoingBinding.bind(layoutPersonalizedOnGoing);

      id = ViewIds.layout_personalized_recommendWorkouts;
      ConstraintLayout layoutPersonalizedRecommendWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedRecommendWorkouts == null) {
        break missingId;
      }

      id = ViewIds.layout_personalized_update;
      View layoutPersonalizedUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedUpdate == null) {
        break missingId;
      }
      PersonalizedUpdateCellBinding binding_layoutPersonalizedUpdate = PersonalizedUpdateCellBinding.bind(layoutPersonalizedUpdate);

      id = ViewIds.lottie_personalized_status;
      LottieAnimationView lottiePersonalizedStatus = ViewBindings.findChildViewById(rootView, id);
      if (lottiePersonalizedStatus == null) {
        break missingId;
      }

      id = ViewIds.recycler_personalized;
      RecyclerView recyclerPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPersonalized == null) {
        break missingId;
      }

      id = ViewIds.text_home_onYourGoggles;
      TextView textHomeOnYourGoggles = ViewBindings.findChildViewById(rootView, id);
      if (textHomeOnYourGoggles == null) {
        break missingId;
      }

      id = ViewIds.text_personalized_createdAt;
      TextView textPersonalizedCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalizedCreatedAt == null) {
        break missingId;
      }

      id = ViewIds.text_personalized_desc;
      TextView textPersonalizedDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalizedDesc == null) {
        break missingId;
      }

      id = ViewIds.text_personalized_title;
      TextView textPersonalizedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalizedTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, even though every lookup has already passed.
      return new CalvoZoPersonalizedWorkoutsBinding((ConstraintLayout) rootView,
          dividerPersonalized, groupPersonalizedWorkouts, imagePersonalizedInfo,
          imagePersonalizedStatus, binding_layoutPersonalizedEmptyState,
          binding_layoutPersonalizedOnGoing, layoutPersonalizedRecommendWorkouts,
          binding_layoutPersonalizedUpdate, lottiePersonalizedStatus, recyclerPersonalized,
          textHomeOnYourGoggles, textPersonalizedCreatedAt, textPersonalizedDesc,
          textPersonalizedTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view. It throws Resources.NotFoundException if the id is not known to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and binds in one call. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  public static CalvoZoPersonalizedWorkoutsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the root gets layout params generated by parent
    // without being added yet. inflate then returns the layout's own root instead of parent, which
    // is what bind needs.
    View root = inflater.inflate(LayoutIds.cell_head_coach_personalized_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
