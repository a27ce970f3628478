/*
 * Binds an already inflated view with a ConstraintLayout root to ten children found by id, two
 * Barriers, six TextViews and two plain Views, and exposes the root a second time as container.
 * Only bind exists, so inflation happens elsewhere. bind looks the children up in a fixed order,
 * builds the object only when all are present, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlanOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final Barrier valuesBarrier;

  /**
   * Same object as rootView; this field is public while rootView stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView avgPerSwimLabel;

  @NonNull
  public final TextView textPlanOverviewAvgPerSwimValue;

  @NonNull
  public final TextView swimPerWeekLabel;

  @NonNull
  public final TextView textPlanOverviewSwimPerWeekValue;

  @NonNull
  public final TextView weeksLabel;

  @NonNull
  public final TextView textPlanOverviewWeeksValue;

  @NonNull
  public final View viewPlanOverviewDivider1;

  @NonNull
  public final View viewPlanOverviewDivider2;

  /**
   * Twelve parameters in the order bind passes them; several share a type, so swapping two still
   * compiles but binds fields to the wrong views.
   */
  private PlanOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier labelBarrier,
      @NonNull Barrier valuesBarrier, @NonNull ConstraintLayout container,
      @NonNull TextView avgPerSwimLabel, @NonNull TextView avgPerSwimValue,
      @NonNull TextView swimPerWeekLabel, @NonNull TextView swimPerWeekValue,
      @NonNull TextView weeksLabel, @NonNull TextView weeksValue, @NonNull View divider1,
      @NonNull View divider2) {
    this.rootView = rootView;
    this.labelBarrier = labelBarrier;
    this.valuesBarrier = valuesBarrier;
    this.container = container;
    this.avgPerSwimLabel = avgPerSwimLabel;
    this.textPlanOverviewAvgPerSwimValue = avgPerSwimValue;
    this.swimPerWeekLabel = swimPerWeekLabel;
    this.textPlanOverviewSwimPerWeekValue = swimPerWeekValue;
    this.weeksLabel = weeksLabel;
    this.textPlanOverviewWeeksValue = weeksValue;
    this.viewPlanOverviewDivider1 = divider1;
    this.viewPlanOverviewDivider2 = divider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanOverviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.barrier_planOverview_label;
      // findChildViewById is generic, so a view carrying this id but of another class makes this
      // assignment throw ClassCastException instead of reaching the null check.
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = ViewIds.barrier_planOverview_values;
      Barrier valuesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (valuesBarrier == null) {
        break missingId;
      }

      // The container is the root itself because findChildViewById never matches the root view;
      // this cast sits between lookups, so a root of the wrong type fails here, after both
      // barriers were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.text_planOverview_avgPerSwimLabel;
      TextView avgPerSwimLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgPerSwimLabel == null) {
        break missingId;
      }

      id = ViewIds.text_planOverview_avgPerSwimValue;
      TextView avgPerSwimValue = ViewBindings.findChildViewById(rootView, id);
      if (avgPerSwimValue == null) {
        break missingId;
      }

      id = ViewIds.text_planOverview_swimPerWeekLabel;
      TextView swimPerWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (swimPerWeekLabel == null) {
        break missingId;
      }

      id = ViewIds.text_planOverview_swimPerWeekValue;
      TextView swimPerWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (swimPerWeekValue == null) {
        break missingId;
      }

      id = ViewIds.text_planOverview_weeksLabel;
      TextView weeksLabel = ViewBindings.findChildViewById(rootView, id);
      if (weeksLabel == null) {
        break missingId;
      }

      id = ViewIds.text_planOverview_weeksValue;
      TextView weeksValue = ViewBindings.findChildViewById(rootView, id);
      if (weeksValue == null) {
        break missingId;
      }

      id = ViewIds.view_planOverview_divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.view_planOverview_divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts yield the same object as
      // container.
      return new PlanOverviewBinding((ConstraintLayout) rootView, labelBarrier, valuesBarrier,
          container, avgPerSwimLabel, avgPerSwimValue, swimPerWeekLabel, swimPerWeekValue,
          weeksLabel, weeksValue, divider1, divider2);
    }
    // Example: a layout lacking the second divider passes nine lookups, leaves id at
    // ViewIds.view_planOverview_divider2, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
