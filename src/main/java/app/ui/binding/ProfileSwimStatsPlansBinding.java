/*
 * Binds the profile stats cell that shows medal counts, completed and recent plans, and titles,
 * separated by four dividers. bind finds seventeen required views by id under a ConstraintLayout
 * root and passes them to the private constructor. The constructor fills twenty-three public
 * fields, because six content text views are stored under two names each. As in the other
 * bindings, the first view found missing is named in a NullPointerException and nothing is
 * returned.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProfileSwimStatsPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icon fields have a single name each. Only the six content text views below also have a second
   * alias field.
   */
  @NonNull
  public final ImageView bronzeMedalIcon;

  @NonNull
  public final TextView textViewStatsContentMedalCollectionBronze;

  /** The same view as textViewStatsContentMedalCollectionBronze, under the name some screens read. */
  public final TextView bronzeMedalText;

  @NonNull
  public final ImageView goldMedalIcon;

  @NonNull
  public final TextView textViewStatsContentMedalCollectionGold;

  /** The same view as textViewStatsContentMedalCollectionGold, under the name some screens read. */
  public final TextView goldMedalText;

  @NonNull
  public final ImageView silverMedalIcon;

  @NonNull
  public final TextView textViewStatsContentMedalCollectionSilver;

  /** The same view as textViewStatsContentMedalCollectionSilver, under the name some screens read. */
  public final TextView silverMedalText;

  /**
   * divider1 through divider4 come from divider_stroke1 through divider_stroke4, in that order.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * The four title views have one field each. Only their matching content views are aliased.
   */
  @NonNull
  public final TextView medalCollectionTitle;

  @NonNull
  public final TextView textViewStatsContentMedalsEarned;

  /** The same view as textViewStatsContentMedalsEarned, under the name some screens read. */
  public final TextView medalsEarnedText;

  @NonNull
  public final TextView medalsEarnedTitle;

  @NonNull
  public final TextView textViewStatsContentPlansCompleted;

  /** The same view as textViewStatsContentPlansCompleted, under the name some screens read. */
  public final TextView plansCompletedText;

  @NonNull
  public final TextView plansCompletedTitle;

  @NonNull
  public final TextView textViewStatsContentRecentPlan;

  /** The same view as textViewStatsContentRecentPlan, under the name some screens read. */
  public final TextView recentPlanText;

  @NonNull
  public final TextView recentPlansTitle;

  /**
   * Parameters are grouped by medal (icon, then text), then the dividers, then titles and contents
   * in turn, which differs from the lookup order in bind. Most parameters share the TextView type,
   * so the call in bind has to match this order by hand, because a swap would still compile.
   */
  private ProfileSwimStatsPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bronzeMedalIcon, @NonNull TextView bronzeMedalText,
      @NonNull ImageView goldMedalIcon, @NonNull TextView goldMedalText,
      @NonNull ImageView silverMedalIcon, @NonNull TextView silverMedalText,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull TextView medalCollectionTitle, @NonNull TextView medalsEarnedText,
      @NonNull TextView medalsEarnedTitle, @NonNull TextView plansCompletedText,
      @NonNull TextView plansCompletedTitle, @NonNull TextView recentPlanText,
      @NonNull TextView recentPlansTitle) {
    this.rootView = rootView;
    this.bronzeMedalIcon = bronzeMedalIcon;
    // Each aliased content parameter is written to two fields. For example, bronzeMedalText sets
    // both textViewStatsContentMedalCollectionBronze and bronzeMedalText, so both names always
    // point to one TextView, and any change made through one shows through the other.
    this.textViewStatsContentMedalCollectionBronze = bronzeMedalText;
    this.bronzeMedalText = bronzeMedalText;
    this.goldMedalIcon = goldMedalIcon;
    this.textViewStatsContentMedalCollectionGold = goldMedalText;
    this.goldMedalText = goldMedalText;
    this.silverMedalIcon = silverMedalIcon;
    this.textViewStatsContentMedalCollectionSilver = silverMedalText;
    this.silverMedalText = silverMedalText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.medalCollectionTitle = medalCollectionTitle;
    // The same two-field rule holds for the medals-earned, plans-completed and recent-plan texts.
    this.textViewStatsContentMedalsEarned = medalsEarnedText;
    this.medalsEarnedText = medalsEarnedText;
    this.medalsEarnedTitle = medalsEarnedTitle;
    this.textViewStatsContentPlansCompleted = plansCompletedText;
    this.plansCompletedText = plansCompletedText;
    this.plansCompletedTitle = plansCompletedTitle;
    this.textViewStatsContentRecentPlan = recentPlanText;
    this.recentPlanText = recentPlanText;
    this.recentPlansTitle = recentPlansTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSwimStatsPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_profile_swim_stats_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSwimStatsPlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run through the dividers, the medal icons, the medal texts, the content texts
      // and then the titles, and the first null decides which id is reported. For example, with
      // divider_stroke3 and the gold icon both absent, the message names divider_stroke3.
      id = ViewIds.divider_stroke1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.divider_stroke2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.divider_stroke3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ViewIds.divider_stroke4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = ViewIds.image_viewStats_contentMedalCollection_bronze;
      ImageView bronzeMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (bronzeMedalIcon == null) {
        break missingId;
      }

      id = ViewIds.image_viewStats_contentMedalCollection_gold;
      ImageView goldMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldMedalIcon == null) {
        break missingId;
      }

      id = ViewIds.image_viewStats_contentMedalCollection_silver;
      ImageView silverMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (silverMedalIcon == null) {
        break missingId;
      }

      // Each medal has an image_ id for its icon and a separate text_ id for its count text. Both
      // must exist.
      id = ViewIds.text_viewStats_contentMedalCollection_bronze;
      TextView bronzeMedalText = ViewBindings.findChildViewById(rootView, id);
      if (bronzeMedalText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_contentMedalCollection_gold;
      TextView goldMedalText = ViewBindings.findChildViewById(rootView, id);
      if (goldMedalText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_contentMedalCollection_silver;
      TextView silverMedalText = ViewBindings.findChildViewById(rootView, id);
      if (silverMedalText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_contentMedalsEarned;
      TextView medalsEarnedText = ViewBindings.findChildViewById(rootView, id);
      if (medalsEarnedText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_contentPlansCompleted;
      TextView plansCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (plansCompletedText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_contentRecentPlan;
      TextView recentPlanText = ViewBindings.findChildViewById(rootView, id);
      if (recentPlanText == null) {
        break missingId;
      }

      // Titles are looked up after every content text. For example, a layout missing only
      // text_viewStats_titleRecentPlans passes sixteen lookups before it fails.
      id = ViewIds.text_viewStats_titleMedalCollection;
      TextView medalCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalCollectionTitle == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_titleMedalsEarned;
      TextView medalsEarnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalsEarnedTitle == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_titlePlansCompleted;
      TextView plansCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (plansCompletedTitle == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_titleRecentPlans;
      TextView recentPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentPlansTitle == null) {
        break missingId;
      }

      // The argument order follows the constructor, not the lookups. Swapping two TextView
      // arguments would bind the wrong view to a field without any error.
      return new ProfileSwimStatsPlansBinding((ConstraintLayout) rootView, bronzeMedalIcon,
          bronzeMedalText, goldMedalIcon, goldMedalText, silverMedalIcon, silverMedalText, divider1,
          divider2, divider3, divider4, medalCollectionTitle, medalsEarnedText, medalsEarnedTitle,
          plansCompletedText, plansCompletedTitle, recentPlanText, recentPlansTitle);
    }
    // id holds the id of the lookup that returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
