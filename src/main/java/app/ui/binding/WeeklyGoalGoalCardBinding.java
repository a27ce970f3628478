/*
 * Binds the weekly-goal card: a week-history bar chart, an add button, a divider, two images, a
 * collapsed and an expanded ConstraintLayout section, a circular progress view and six text views,
 * all under a ConstraintLayout root. inflate creates the card and passes its root to bind, which
 * looks up the fourteen children one by one and stores them in final fields. Both sections must
 * exist in the tree for binding to succeed. The first absent child aborts binding with a
 * NullPointerException naming its id.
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

import com.lorvitia.formandroid.widget.CircularProgressView;
import com.lorvitia.formandroid.widget.WeeklyGoalBarChart;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WeeklyGoalGoalCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the chart found under barchart_weeklyGoal_history.
   */
  @NonNull
  public final WeeklyGoalBarChart barchartWeeklyGarbeNor;

  @NonNull
  public final FormButtonPrimary bttnWeeklyGoalAdd;

  @NonNull
  public final View dividerWeeklyGoal;

  @NonNull
  public final ImageView imageWeeklyGoalGoalType;

  @NonNull
  public final ImageView imageWeeklyGoalOption;

  /**
   * Found by id like any other child, not the root; it and the expanded section below are separate
   * ConstraintLayouts nested in the card.
   */
  @NonNull
  public final ConstraintLayout layoutWeeklyGoalGoalCollapsed;

  @NonNull
  public final ConstraintLayout layoutWeeklyGoalGoalExpanded;

  @NonNull
  public final CircularProgressView progressWeeklyGoalGoalProgressBar;

  @NonNull
  public final TextView textWeeklyGoalGoalPercentage;

  @NonNull
  public final TextView textWeeklyGoalGoalProgress;

  @NonNull
  public final TextView textWeeklyGoalGoalType;

  @NonNull
  public final TextView textWeeklyGoalRemainingProgress;

  @NonNull
  public final TextView textWeeklyGoalWeekHistorySeeMore;

  @NonNull
  public final TextView textWeeklyGoalWeekHistoryTitle;

  private WeeklyGoalGoalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeeklyGoalBarChart barchartWeeklyGarbeNor,
      @NonNull FormButtonPrimary bttnWeeklyGoalAdd, @NonNull View dividerWeeklyGoal,
      @NonNull ImageView imageWeeklyGoalGoalType, @NonNull ImageView imageWeeklyGoalOption,
      @NonNull ConstraintLayout layoutWeeklyGoalGoalCollapsed,
      @NonNull ConstraintLayout layoutWeeklyGoalGoalExpanded,
      @NonNull CircularProgressView progressWeeklyGoalGoalProgressBar,
      @NonNull TextView textWeeklyGoalGoalPercentage,
      @NonNull TextView textWeeklyGoalGoalProgress, @NonNull TextView textWeeklyGoalGoalType,
      @NonNull TextView textWeeklyGoalRemainingProgress,
      @NonNull TextView textWeeklyGoalWeekHistorySeeMore,
      @NonNull TextView textWeeklyGoalWeekHistoryTitle) {
    this.rootView = rootView;
    this.barchartWeeklyGarbeNor = barchartWeeklyGarbeNor;
    this.bttnWeeklyGoalAdd = bttnWeeklyGoalAdd;
    this.dividerWeeklyGoal = dividerWeeklyGoal;
    this.imageWeeklyGoalGoalType = imageWeeklyGoalGoalType;
    this.imageWeeklyGoalOption = imageWeeklyGoalOption;
    this.layoutWeeklyGoalGoalCollapsed = layoutWeeklyGoalGoalCollapsed;
    this.layoutWeeklyGoalGoalExpanded = layoutWeeklyGoalGoalExpanded;
    this.progressWeeklyGoalGoalProgressBar = progressWeeklyGoalGoalProgressBar;
    this.textWeeklyGoalGoalPercentage = textWeeklyGoalGoalPercentage;
    this.textWeeklyGoalGoalProgress = textWeeklyGoalGoalProgress;
    this.textWeeklyGoalGoalType = textWeeklyGoalGoalType;
    this.textWeeklyGoalRemainingProgress = textWeeklyGoalRemainingProgress;
    this.textWeeklyGoalWeekHistorySeeMore = textWeeklyGoalWeekHistorySeeMore;
    this.textWeeklyGoalWeekHistoryTitle = textWeeklyGoalWeekHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyGoalGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the card root as the returned view; parent only lends layout
    // params.
    View root = inflater.inflate(LayoutIds.cell_my_weekly_goal_goal_card, parent, false);
    // Needs a non-null parent; with attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyGoalGoalCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its id for the error below.
    int id;
    missingId: {
      // Lookups go in the order written; if the divider and option image were both missing, the
      // error would name divider_weeklyGoal, checked third, not image_weeklyGoal_option, checked
      // fifth.
      id = ViewIds.barchart_weeklyGoal_history;
      WeeklyGoalBarChart barchartWeeklyGarbeNor = ViewBindings.findChildViewById(rootView, id);
      if (barchartWeeklyGarbeNor == null) {
        break missingId;
      }

      id = ViewIds.bttn_weeklyGoal_add;
      FormButtonPrimary bttnWeeklyGoalAdd = ViewBindings.findChildViewById(rootView, id);
      if (bttnWeeklyGoalAdd == null) {
        break missingId;
      }

      id = ViewIds.divider_weeklyGoal;
      // Plain View type, so any element class under this id passes.
      View dividerWeeklyGoal = ViewBindings.findChildViewById(rootView, id);
      if (dividerWeeklyGoal == null) {
        break missingId;
      }

      id = ViewIds.image_weeklyGoal_goalType;
      ImageView imageWeeklyGoalGoalType = ViewBindings.findChildViewById(rootView, id);
      if (imageWeeklyGoalGoalType == null) {
        break missingId;
      }

      id = ViewIds.image_weeklyGoal_option;
      ImageView imageWeeklyGoalOption = ViewBindings.findChildViewById(rootView, id);
      if (imageWeeklyGoalOption == null) {
        break missingId;
      }

      id = ViewIds.layout_weeklyGoal_goalCollapsed;
      // findChildViewById searches every depth below rootView, so this section may sit anywhere
      // inside the card, and views nested in it can still be found directly from rootView.
      ConstraintLayout layoutWeeklyGoalGoalCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklyGoalGoalCollapsed == null) {
        break missingId;
      }

      // Checked right after the collapsed section, so the collapsed one is reported first when
      // both are missing.
      id = ViewIds.layout_weeklyGoal_goalExpanded;
      ConstraintLayout layoutWeeklyGoalGoalExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklyGoalGoalExpanded == null) {
        break missingId;
      }

      id = ViewIds.progress_weeklyGoal_goalProgressBar;
      // The generic return is cast on assignment, so a view of another class under this id throws
      // ClassCastException here, not the missing-view error.
      CircularProgressView progressWeeklyGoalGoalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressWeeklyGoalGoalProgressBar == null) {
        break missingId;
      }

      id = ViewIds.text_weeklyGoal_goalPercentage;
      TextView textWeeklyGoalGoalPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyGoalGoalPercentage == null) {
        break missingId;
      }

      id = ViewIds.text_weeklyGoal_goalProgress;
      TextView textWeeklyGoalGoalProgress = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyGoalGoalProgress == null) {
        break missingId;
      }

      id = ViewIds.text_weeklyGoal_goalType;
      TextView textWeeklyGoalGoalType = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyGoalGoalType == null) {
        break missingId;
      }

      id = ViewIds.text_weeklyGoal_remainingProgress;
      TextView textWeeklyGoalRemainingProgress = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyGoalRemainingProgress == null) {
        break missingId;
      }

      // The see-more and title texts are the last two checks; a failure here means the twelve
      // earlier children were all found.
      id = ViewIds.text_weeklyGoal_weekHistory_seeMore;
      TextView textWeeklyGoalWeekHistorySeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyGoalWeekHistorySeeMore == null) {
        break missingId;
      }

      id = ViewIds.text_weeklyGoal_weekHistory_title;
      TextView textWeeklyGoalWeekHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyGoalWeekHistoryTitle == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen lookups succeed, so a card whose root is not
      // a ConstraintLayout fails with ClassCastException here.
      return new WeeklyGoalGoalCardBinding((ConstraintLayout) rootView,
          barchartWeeklyGarbeNor, bttnWeeklyGoalAdd, dividerWeeklyGoal, imageWeeklyGoalGoalType,
          imageWeeklyGoalOption, layoutWeeklyGoalGoalCollapsed, layoutWeeklyGoalGoalExpanded,
          progressWeeklyGoalGoalProgressBar, textWeeklyGoalGoalPercentage, textWeeklyGoalGoalProgress,
          textWeeklyGoalGoalType, textWeeklyGoalRemainingProgress,
          textWeeklyGoalWeekHistorySeeMore, textWeeklyGoalWeekHistoryTitle);
    }
    // Only reached through a break, so id is the first failing id of the fourteen; getResourceName
    // turns the integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
