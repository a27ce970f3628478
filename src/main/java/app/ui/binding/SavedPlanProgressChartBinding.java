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

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.PlanProgressView;

/**
 * Handles for the saved plan progress chart cell: nineteen child views plus the root. Every field
 * is non-null once bind returns.
 */
public final class SavedPlanProgressChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView imageSavedPlanRewardBadge;

  @NonNull
  public final ImageView imageSavedPlanRewardBadgeBronze;

  @NonNull
  public final ImageView imageSavedPlanRewardBadgeGold;

  @NonNull
  public final ImageView imageSavedPlanRewardBadgeSilver;

  @NonNull
  public final ImageView workoutIcon;

  @NonNull
  public final LottieAnimationView lottieSavedPlanSyncIcon;

  @NonNull
  public final PlanProgressView progressSavedPlanTimeProgress;

  @NonNull
  public final PlanProgressView progressSavedPlanWorkoutsProgress;

  @NonNull
  public final TextView textSavedPlanCompletedWorkouts;

  @NonNull
  public final TextView textSavedPlanCompletedWorkoutsUnit;

  @NonNull
  public final TextView textSavedPlanLastSync;

  @NonNull
  public final TextView textSavedPlanRemainingTime;

  @NonNull
  public final TextView textSavedPlanRewardBadge;

  @NonNull
  public final TextView textSavedPlanRewardBadgeBronzeRequirement;

  @NonNull
  public final TextView textSavedPlanRewardBadgeGoldRequirement;

  @NonNull
  public final TextView textSavedPlanRewardBadgeSilverRequirement;

  @NonNull
  public final TextView textSavedPlanTotalWorkoutsCount;

  @NonNull
  public final View barrier;

  private SavedPlanProgressChartBinding(@NonNull final ConstraintLayout root,
      @NonNull final ImageView infoIcon, @NonNull final ImageView rewardBadge,
      @NonNull final ImageView bronzeBadge, @NonNull final ImageView goldBadge,
      @NonNull final ImageView silverBadge, @NonNull final ImageView workoutIcon,
      @NonNull final LottieAnimationView syncIcon, @NonNull final PlanProgressView timeProgress,
      @NonNull final PlanProgressView workoutsProgress,
      @NonNull final TextView completedWorkouts,
      @NonNull final TextView completedWorkoutsUnit, @NonNull final TextView lastSync,
      @NonNull final TextView remainingTime, @NonNull final TextView rewardBadgeText,
      @NonNull final TextView bronzeRequirement, @NonNull final TextView goldRequirement,
      @NonNull final TextView silverRequirement, @NonNull final TextView totalWorkoutsCount,
      @NonNull final View barrier) {
    this.root = root;
    this.infoIcon = infoIcon;
    this.imageSavedPlanRewardBadge = rewardBadge;
    this.imageSavedPlanRewardBadgeBronze = bronzeBadge;
    this.imageSavedPlanRewardBadgeGold = goldBadge;
    this.imageSavedPlanRewardBadgeSilver = silverBadge;
    this.workoutIcon = workoutIcon;
    this.lottieSavedPlanSyncIcon = syncIcon;
    this.progressSavedPlanTimeProgress = timeProgress;
    this.progressSavedPlanWorkoutsProgress = workoutsProgress;
    this.textSavedPlanCompletedWorkouts = completedWorkouts;
    this.textSavedPlanCompletedWorkoutsUnit = completedWorkoutsUnit;
    this.textSavedPlanLastSync = lastSync;
    this.textSavedPlanRemainingTime = remainingTime;
    this.textSavedPlanRewardBadge = rewardBadgeText;
    this.textSavedPlanRewardBadgeBronzeRequirement = bronzeRequirement;
    this.textSavedPlanRewardBadgeGoldRequirement = goldRequirement;
    this.textSavedPlanRewardBadgeSilverRequirement = silverRequirement;
    this.textSavedPlanTotalWorkoutsCount = totalWorkoutsCount;
    this.barrier = barrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SavedPlanProgressChartBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout params. Attaching
    // is done separately below.
    final View root = inflater.inflate(app.resources.LayoutIds.cell_saved_plan_plan_progress_chart, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return SavedPlanProgressChartBinding.bind(root);
  }

  @NonNull
  public static SavedPlanProgressChartBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow field order, and the first null one stops the block. A layout missing several
    // views reports only the earliest, so infoIcon would be named before barrier.
    missingId: {
      id = app.resources.ViewIds.image_savedPlan_infoIcon;
      final ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_savedPlan_rewardBadge;
      final ImageView rewardBadge = ViewBindings.findChildViewById(rootView, id);
      if (rewardBadge == null) {
        break missingId;
      }

      // rewardBadge and the three tier badges use four separate ids, and each one must be present
      // for bind to succeed.
      id = app.resources.ViewIds.image_savedPlan_rewardBadge_bronze;
      final ImageView bronzeBadge = ViewBindings.findChildViewById(rootView, id);
      if (bronzeBadge == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_savedPlan_rewardBadge_gold;
      final ImageView goldBadge = ViewBindings.findChildViewById(rootView, id);
      if (goldBadge == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_savedPlan_rewardBadge_silver;
      final ImageView silverBadge = ViewBindings.findChildViewById(rootView, id);
      if (silverBadge == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_savedPlan_workoutIcon;
      final ImageView workoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (workoutIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.lottie_savedPlan_syncIcon;
      // The LottieAnimationView and PlanProgressView lookups throw ClassCastException, not the
      // missing-view exception, when the id points at a view of another class.
      final LottieAnimationView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.progress_savedPlan_timeProgress;
      final PlanProgressView timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      id = app.resources.ViewIds.progress_savedPlan_workoutsProgress;
      final PlanProgressView workoutsProgress = ViewBindings.findChildViewById(rootView, id);
      if (workoutsProgress == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_savedPlan_completedWorkouts;
      final TextView completedWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (completedWorkouts == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_savedPlan_completedWorkoutsUnit;
      final TextView completedWorkoutsUnit = ViewBindings.findChildViewById(rootView, id);
      if (completedWorkoutsUnit == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_savedPlan_lastSync;
      final TextView lastSync = ViewBindings.findChildViewById(rootView, id);
      if (lastSync == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_savedPlan_remainingTime;
      final TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      // The field rewardBadgeText reads id text_savedPlan_rewardBadge. The rewardBadge field holds
      // the image with id image_savedPlan_rewardBadge.
      id = app.resources.ViewIds.text_savedPlan_rewardBadge;
      final TextView rewardBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (rewardBadgeText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_savedPlan_rewardBadge_bronzeRequirement;
      final TextView bronzeRequirement = ViewBindings.findChildViewById(rootView, id);
      if (bronzeRequirement == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_savedPlan_rewardBadge_goldRequirement;
      final TextView goldRequirement = ViewBindings.findChildViewById(rootView, id);
      if (goldRequirement == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_savedPlan_rewardBadge_silverRequirement;
      final TextView silverRequirement = ViewBindings.findChildViewById(rootView, id);
      if (silverRequirement == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_savedPlan_totalWorkoutsCount;
      final TextView totalWorkoutsCount = ViewBindings.findChildViewById(rootView, id);
      if (totalWorkoutsCount == null) {
        break missingId;
      }

      // barrier is typed as a plain View, so any view class under this id is accepted.
      id = app.resources.ViewIds.view_savedPlan_barrier;
      final View barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed. It throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SavedPlanProgressChartBinding((ConstraintLayout) rootView, infoIcon, rewardBadge,
          bronzeBadge, goldBadge, silverBadge, workoutIcon, syncIcon, timeProgress,
          workoutsProgress, completedWorkouts, completedWorkoutsUnit, lastSync, remainingTime,
          rewardBadgeText, bronzeRequirement, goldRequirement, silverRequirement,
          totalWorkoutsCount, barrier);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
