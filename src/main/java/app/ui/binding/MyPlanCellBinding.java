/*
 * Binds the seventeen child views of the cell_my_plan layout, and its ConstraintLayout root, to
 * typed public fields. inflate builds the tree and hands the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that id's resource name. Only when every lookup succeeds does it cast
 * the root and call the private constructor, which only stores the references. No field of a
 * returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.PlanProgressView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class MyPlanCellBinding implements ViewBinding {
  /**
   * This is the root given to bind, cast to ConstraintLayout, and it is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * completedGroup and progressGroup are ConstraintLayout Group helpers. Setting a Group's
   * visibility applies to every view it references, so one call shows or hides a whole set of the
   * cell's views.
   */
  @NonNull
  public final Group completedGroup;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView completedIconImage;

  @NonNull
  public final ImageView statusImage;

  /**
   * rootCard is a CardView found by id inside the root, so it is a different object from rootView.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final LottieAnimationView statusAnimation;

  @NonNull
  public final FormButtonPrimary completedButton;

  @NonNull
  public final TextView completedDescriptionText;

  @NonNull
  public final TextView completedTitleText;

  @NonNull
  public final TextView completedWorkoutsText;

  @NonNull
  public final TextView noPlanText;

  /**
   * This view is found under text_workouts_myPlan_progress and typed here as PlanProgressView. The
   * lookup casts to this type, so the layout must declare that class under that id.
   */
  @NonNull
  public final PlanProgressView progressView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View completedAccessibilityView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View titleAccessibilityView;

  /**
   * bind is the only caller, and it calls this only after all seventeen lookups returned non-null
   * views. Its argument order must match the call in bind, because several parameters share a type
   * and a swap would still compile.
   */
  private MyPlanCellBinding(@NonNull ConstraintLayout rootView, @NonNull Group completedGroup,
      @NonNull Group progressGroup, @NonNull ImageView arrowImage,
      @NonNull ImageView completedIconImage, @NonNull ImageView statusImage,
      @NonNull CardView rootCard, @NonNull LottieAnimationView statusAnimation,
      @NonNull FormButtonPrimary completedButton,
      @NonNull TextView completedDescriptionText, @NonNull TextView completedTitleText,
      @NonNull TextView completedWorkoutsText, @NonNull TextView noPlanText,
      @NonNull PlanProgressView progressView, @NonNull TextView titleText,
      @NonNull View completedAccessibilityView, @NonNull View dividerView,
      @NonNull View titleAccessibilityView) {
    this.rootView = rootView;
    this.completedGroup = completedGroup;
    this.progressGroup = progressGroup;
    this.arrowImage = arrowImage;
    this.completedIconImage = completedIconImage;
    this.statusImage = statusImage;
    this.rootCard = rootCard;
    this.statusAnimation = statusAnimation;
    this.completedButton = completedButton;
    this.completedDescriptionText = completedDescriptionText;
    this.completedTitleText = completedTitleText;
    this.completedWorkoutsText = completedWorkoutsText;
    this.noPlanText = noPlanText;
    this.progressView = progressView;
    this.titleText = titleText;
    this.completedAccessibilityView = completedAccessibilityView;
    this.dividerView = dividerView;
    this.titleAccessibilityView = titleAccessibilityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlanCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, while still using
    // parent for layout params. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.cell_my_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlanCellBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = ViewIds.group_workouts_myPlan_completed;
      // findChildViewById is generic and its result is cast to the declared variable type. A view
      // with this id but of another class therefore raises ClassCastException instead of the
      // missing-id error.
      Group completedGroup = ViewBindings.findChildViewById(rootView, id);
      if (completedGroup == null) {
        break missingId;
      }

      id = ViewIds.group_workouts_myPlan_progress;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = ViewIds.image_workouts_myPlan_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.image_workouts_myPlan_completedIcon;
      ImageView completedIconImage = ViewBindings.findChildViewById(rootView, id);
      if (completedIconImage == null) {
        break missingId;
      }

      id = ViewIds.image_workouts_myPlan_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = ViewIds.layout_workouts_myPlan_root;
      // Unlike the root, the card is not assumed: it must exist as a child with this id.
      CardView rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      id = ViewIds.lottie_workouts_myPlan_status;
      LottieAnimationView statusAnimation = ViewBindings.findChildViewById(rootView, id);
      if (statusAnimation == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_myPlan_completedButton;
      // completedButton is found under a text_ id but typed FormButtonPrimary, so the layout must
      // use that class for this id.
      FormButtonPrimary completedButton = ViewBindings.findChildViewById(rootView, id);
      if (completedButton == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_myPlan_completedDescription;
      TextView completedDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (completedDescriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_myPlan_completedTitle;
      TextView completedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (completedTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_myPlan_completedWorkouts;
      TextView completedWorkoutsText = ViewBindings.findChildViewById(rootView, id);
      if (completedWorkoutsText == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_myPlan_noPlan;
      TextView noPlanText = ViewBindings.findChildViewById(rootView, id);
      if (noPlanText == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_myPlan_progress;
      PlanProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.text_workouts_myPlan_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The two accessibility views and the divider are plain Views. Only their presence is
      // checked, not their class.
      id = ViewIds.view_workouts_myPlan_completedAccessibility;
      View completedAccessibilityView = ViewBindings.findChildViewById(rootView, id);
      if (completedAccessibilityView == null) {
        break missingId;
      }

      id = ViewIds.view_workouts_myPlan_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.view_workouts_myPlan_titleAccessibility;
      View titleAccessibilityView = ViewBindings.findChildViewById(rootView, id);
      if (titleAccessibilityView == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup, so a non-ConstraintLayout root
      // surfaces as ClassCastException only once all seventeen children were found.
      return new MyPlanCellBinding((ConstraintLayout) rootView, completedGroup, progressGroup,
          arrowImage, completedIconImage, statusImage, rootCard, statusAnimation, completedButton,
          completedDescriptionText, completedTitleText, completedWorkoutsText, noPlanText,
          progressView, titleText, completedAccessibilityView, dividerView,
          titleAccessibilityView);
    }
    // Example: if every lookup through noPlanText succeeds but the progress view is absent, id
    // equals text_workouts_myPlan_progress. The message names that resource, and the title and the
    // three later views are never looked up, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
