/*
 * Gives typed access to the views of the cell_saved_plan_plan_progress_chart layout: reward
 * badges, two PlanProgressView bars, a LottieAnimationView sync icon and several text fields.
 * inflate creates the layout and passes its root to bind. bind looks up nineteen children in a
 * fixed order and throws with the resource name of the first one absent. Sixteen of these views
 * are stored in two fields each, a long prefixed name and a short alias, both filled from the same
 * constructor parameter. infoIcon, workoutIcon and barrier have a single field each.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.PlanProgressView;

/**
 * Both fields of each pair are final and assigned once from the same argument, so they can never
 * refer to different views, and a change made through either name affects the same view.
 */
public final class SavedPlanProgressChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * infoIcon has no alias field, so callers reach it only under this name.
   */
  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView imageSavedPlanRewardBadge;

  /** The same view as imageSavedPlanRewardBadge, under the name some screens read. */
  public final ImageView rewardBadge;

  @NonNull
  public final ImageView imageSavedPlanRewardBadgeBronze;

  /** The same view as imageSavedPlanRewardBadgeBronze, under the name some screens read. */
  public final ImageView bronzeBadge;

  @NonNull
  public final ImageView imageSavedPlanRewardBadgeGold;

  /** The same view as imageSavedPlanRewardBadgeGold, under the name some screens read. */
  public final ImageView goldBadge;

  @NonNull
  public final ImageView imageSavedPlanRewardBadgeSilver;

  /** The same view as imageSavedPlanRewardBadgeSilver, under the name some screens read. */
  public final ImageView silverBadge;

  /**
   * workoutIcon is not paired, unlike the badge images above it.
   */
  @NonNull
  public final ImageView workoutIcon;

  /**
   * The binding only keeps a reference to this LottieAnimationView; it sets no animation and does
   * not start or stop one.
   */
  @NonNull
  public final LottieAnimationView lottieSavedPlanSyncIcon;

  /** The same view as lottieSavedPlanSyncIcon, under the name some screens read. */
  public final LottieAnimationView syncIcon;

  /**
   * The time and workout progress fields are found under different ids, so they are separate
   * PlanProgressView instances.
   */
  @NonNull
  public final PlanProgressView progressSavedPlanTimeProgress;

  /** The same view as progressSavedPlanTimeProgress, under the name some screens read. */
  public final PlanProgressView timeProgress;

  @NonNull
  public final PlanProgressView progressSavedPlanWorkoutsProgress;

  /** The same view as progressSavedPlanWorkoutsProgress, under the name some screens read. */
  public final PlanProgressView workoutsProgress;

  @NonNull
  public final TextView textSavedPlanCompletedWorkouts;

  /** The same view as textSavedPlanCompletedWorkouts, under the name some screens read. */
  public final TextView completedWorkouts;

  @NonNull
  public final TextView textSavedPlanCompletedWorkoutsUnit;

  /** The same view as textSavedPlanCompletedWorkoutsUnit, under the name some screens read. */
  public final TextView completedWorkoutsUnit;

  @NonNull
  public final TextView textSavedPlanLastSync;

  /** The same view as textSavedPlanLastSync, under the name some screens read. */
  public final TextView lastSync;

  @NonNull
  public final TextView textSavedPlanRemainingTime;

  /** The same view as textSavedPlanRemainingTime, under the name some screens read. */
  public final TextView remainingTime;

  /**
   * The short name of this text field is rewardBadgeText rather than rewardBadge, because
   * rewardBadge already names the badge image.
   */
  @NonNull
  public final TextView textSavedPlanRewardBadge;

  /** The same view as textSavedPlanRewardBadge, under the name some screens read. */
  public final TextView rewardBadgeText;

  @NonNull
  public final TextView textSavedPlanRewardBadgeBronzeRequirement;

  /** The same view as textSavedPlanRewardBadgeBronzeRequirement, under the name some screens read. */
  public final TextView bronzeRequirement;

  @NonNull
  public final TextView textSavedPlanRewardBadgeGoldRequirement;

  /** The same view as textSavedPlanRewardBadgeGoldRequirement, under the name some screens read. */
  public final TextView goldRequirement;

  @NonNull
  public final TextView textSavedPlanRewardBadgeSilverRequirement;

  /** The same view as textSavedPlanRewardBadgeSilverRequirement, under the name some screens read. */
  public final TextView silverRequirement;

  @NonNull
  public final TextView textSavedPlanTotalWorkoutsCount;

  /** The same view as textSavedPlanTotalWorkoutsCount, under the name some screens read. */
  public final TextView totalWorkoutsCount;

  /**
   * barrier has no alias and is typed as plain View, so any view class under
   * view_savedPlan_barrier passes the lookup.
   */
  @NonNull
  public final View barrier;

  /**
   * Each of the nineteen child views arrives as one parameter. For a paired view, that single
   * parameter is written to both of its fields, so adding another alias needs only a new field and
   * a new assignment, not a new parameter.
   */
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
    // Each long name is assigned together with its alias from the same parameter. Keeping these
    // assignments in pairs is what keeps both names pointing at the same view.
    this.imageSavedPlanRewardBadge = rewardBadge;
    this.rewardBadge = rewardBadge;
    this.imageSavedPlanRewardBadgeBronze = bronzeBadge;
    this.bronzeBadge = bronzeBadge;
    this.imageSavedPlanRewardBadgeGold = goldBadge;
    this.goldBadge = goldBadge;
    this.imageSavedPlanRewardBadgeSilver = silverBadge;
    this.silverBadge = silverBadge;
    this.workoutIcon = workoutIcon;
    this.lottieSavedPlanSyncIcon = syncIcon;
    this.syncIcon = syncIcon;
    this.progressSavedPlanTimeProgress = timeProgress;
    this.timeProgress = timeProgress;
    this.progressSavedPlanWorkoutsProgress = workoutsProgress;
    this.workoutsProgress = workoutsProgress;
    this.textSavedPlanCompletedWorkouts = completedWorkouts;
    this.completedWorkouts = completedWorkouts;
    this.textSavedPlanCompletedWorkoutsUnit = completedWorkoutsUnit;
    this.completedWorkoutsUnit = completedWorkoutsUnit;
    this.textSavedPlanLastSync = lastSync;
    this.lastSync = lastSync;
    this.textSavedPlanRemainingTime = remainingTime;
    this.remainingTime = remainingTime;
    this.textSavedPlanRewardBadge = rewardBadgeText;
    this.rewardBadgeText = rewardBadgeText;
    this.textSavedPlanRewardBadgeBronzeRequirement = bronzeRequirement;
    this.bronzeRequirement = bronzeRequirement;
    this.textSavedPlanRewardBadgeGoldRequirement = goldRequirement;
    this.goldRequirement = goldRequirement;
    this.textSavedPlanRewardBadgeSilverRequirement = silverRequirement;
    this.silverRequirement = silverRequirement;
    this.textSavedPlanTotalWorkoutsCount = totalWorkoutsCount;
    this.totalWorkoutsCount = totalWorkoutsCount;
    this.barrier = barrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The layout is inflated with attachToRoot false so that the returned view is the cell root.
   * parent must be non-null when attachToParent is true, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static SavedPlanProgressChartBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(app.resources.LayoutIds.cell_saved_plan_plan_progress_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SavedPlanProgressChartBinding.bind(root);
  }

  /**
   * Only the first absent view is reported. For example, if both image_savedPlan_rewardBadge_gold
   * and text_savedPlan_lastSync are absent, the gold lookup breaks first, the lastSync lookup
   * never runs, and the message names image_savedPlan_rewardBadge_gold.
   */
  @NonNull
  public static SavedPlanProgressChartBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block replaces a chain of nested conditions: a failed lookup breaks to the
    // throw, and success returns from inside the block.
    missingId: {
      id = app.resources.ViewIds.image_savedPlan_infoIcon;
      final ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The image under image_savedPlan_rewardBadge and the text under text_savedPlan_rewardBadge
      // are different views, held in the locals rewardBadge and rewardBadgeText.
      id = app.resources.ViewIds.image_savedPlan_rewardBadge;
      final ImageView rewardBadge = ViewBindings.findChildViewById(rootView, id);
      if (rewardBadge == null) {
        break missingId;
      }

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

      // The result is cast to LottieAnimationView on assignment. A view of another class under
      // this id throws ClassCastException rather than reaching the missing-id message.
      id = app.resources.ViewIds.lottie_savedPlan_syncIcon;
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

      // The text lookups from here down all return TextView, so a mix-up between these ids would
      // compile and only show in the displayed content.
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

      // barrier is the last lookup, so it is reported missing only when all eighteen views before
      // it were found.
      id = app.resources.ViewIds.view_savedPlan_barrier;
      final View barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Arguments are matched to parameters by position. Several neighbouring parameters share a
      // type, such as the three badge images or the TextView run, so swapping two of them would
      // still compile but bind views to the wrong fields.
      return new SavedPlanProgressChartBinding((ConstraintLayout) rootView, infoIcon, rewardBadge,
          bronzeBadge, goldBadge, silverBadge, workoutIcon, syncIcon, timeProgress,
          workoutsProgress, completedWorkouts, completedWorkoutsUnit, lastSync, remainingTime,
          rewardBadgeText, bronzeRequirement, goldRequirement, silverRequirement,
          totalWorkoutsCount, barrier);
    }
    // getResourceName turns the failing integer id into its package:type/entry name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
