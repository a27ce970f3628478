/*
 * Binds the pool-swim activity summary cell: a primary form button, a divider, two chart images, a
 * metrics RecyclerView, a background view and three included sub-layouts. inflate builds the
 * layout and passes its root to bind, which finds each child by id in a fixed order. For the
 * stats, header and social includes, bind hands the found child to that include's own binding
 * class, so callers reach those views through statsLayout, headerLayout and socialLayout. A child
 * missing at this level stops binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class PoolActivitySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary swimDetailsButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView summaryChart;

  @NonNull
  public final ImageView summaryChartInfo;

  /**
   * A binding over the included stats layout rather than a view. Its root is the child found under
   * layout_activity_stats.
   */
  @NonNull
  public final ActivityDetailsStatsBinding statsLayout;

  @NonNull
  public final ActivityItemBinding headerLayout;

  @NonNull
  public final ActivityFeedBinding socialLayout;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView metricsList;

  @NonNull
  public final View background;

  private PoolActivitySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary swimDetailsButton, @NonNull View divider,
      @NonNull ImageView summaryChart, @NonNull ImageView summaryChartInfo,
      @NonNull ActivityDetailsStatsBinding statsLayout, @NonNull ActivityItemBinding headerLayout,
      @NonNull ActivityFeedBinding socialLayout, @NonNull ConstraintLayout container,
      @NonNull RecyclerView metricsList, @NonNull View background) {
    this.rootView = rootView;
    this.swimDetailsButton = swimDetailsButton;
    this.divider = divider;
    this.summaryChart = summaryChart;
    this.summaryChartInfo = summaryChartInfo;
    this.statsLayout = statsLayout;
    this.headerLayout = headerLayout;
    this.socialLayout = socialLayout;
    this.container = container;
    this.metricsList = metricsList;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but attached only by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_pool_activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolActivitySummaryBinding bind(@NonNull View rootView) {
    int id;

    // Each lookup records its id first so a missing view can be reported by resource name.
    missingId:
    {
      // Lookups stop at the first null, so if the button and the divider are both missing, only
      // the button's id appears in the message.
      id = ViewIds.bttn_activityPoolSwim_swimDetails;
      FormButtonPrimary swimDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (swimDetailsButton == null) {
        break missingId;
      }

      id = ViewIds.divider_activityPoolSwim_bottom;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_activityPoolSwim_summaryChart;
      ImageView summaryChart = ViewBindings.findChildViewById(rootView, id);
      if (summaryChart == null) {
        break missingId;
      }

      id = ViewIds.image_activityPoolSwim_summaryChartInfo;
      ImageView summaryChartInfo = ViewBindings.findChildViewById(rootView, id);
      if (summaryChartInfo == null) {
        break missingId;
      }

      // The include is found as a plain View first, so this null check covers the include itself.
      // The views inside it are left to ActivityDetailsStatsBinding.bind.
      id = ViewIds.layout_activity_stats;
      View layout_activity_stats = ViewBindings.findChildViewById(rootView, id);
      if (layout_activity_stats == null) {
        break missingId;
      }
      // This nested bind runs before the header lookup, so whatever it throws surfaces before any
      // later id is checked.
      ActivityDetailsStatsBinding statsLayout = ActivityDetailsStatsBinding.bind(layout_activity_stats);

      id = ViewIds.layout_header;
      View layout_header = ViewBindings.findChildViewById(rootView, id);
      if (layout_header == null) {
        break missingId;
      }
      ActivityItemBinding headerLayout = ActivityItemBinding.bind(layout_header);

      id = ViewIds.layout_social;
      View layout_social = ViewBindings.findChildViewById(rootView, id);
      if (layout_social == null) {
        break missingId;
      }
      ActivityFeedBinding socialLayout = ActivityFeedBinding.bind(layout_social);

      // The root doubles as container, so no lookup or id is recorded for it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.rv_activity_form_score_metrics;
      RecyclerView metricsList = ViewBindings.findChildViewById(rootView, id);
      if (metricsList == null) {
        break missingId;
      }

      id = ViewIds.view_activityPoolSwim_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new PoolActivitySummaryBinding((ConstraintLayout) rootView, swimDetailsButton, divider,
          summaryChart, summaryChartInfo, statsLayout, headerLayout, socialLayout, container,
          metricsList, background);
    }
    // id holds the lookup that returned null, turned into a resource name for the message.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
