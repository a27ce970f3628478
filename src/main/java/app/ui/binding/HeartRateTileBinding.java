/*
 * Binds the content_feed_ows_tile_heart_rate layout, a tile holding a LineChart, a Guideline and
 * four TextViews for average and maximum heart-rate labels and values under a ConstraintLayout
 * root. inflate produces the detached tree, and bind resolves all six children by id in a fixed
 * order before calling the private constructor. A binding is therefore only constructed once every
 * view has been found. The first child that cannot be found stops the lookup, and its resource
 * name goes into the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class HeartRateTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LineChart chartFeedOwsHeartRate;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView avgHeartRateLabel;

  @NonNull
  public final TextView textFeedOwsAvgHeartRateValue;

  @NonNull
  public final TextView maxHeartRateLabel;

  @NonNull
  public final TextView textFeedOwsMaxHeartRateValue;

  private HeartRateTileBinding(@NonNull ConstraintLayout root, @NonNull LineChart chart,
      @NonNull Guideline guideline, @NonNull TextView avgHeartRateLabel,
      @NonNull TextView avgHeartRateValue, @NonNull TextView maxHeartRateLabel,
      @NonNull TextView maxHeartRateValue) {
    this.root = root;
    this.chartFeedOwsHeartRate = chart;
    this.guideline = guideline;
    this.avgHeartRateLabel = avgHeartRateLabel;
    this.textFeedOwsAvgHeartRateValue = avgHeartRateValue;
    this.maxHeartRateLabel = maxHeartRateLabel;
    this.textFeedOwsMaxHeartRateValue = maxHeartRateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeartRateTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while returning the tile itself. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(LayoutIds.content_feed_ows_tile_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateTileBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one id variable, and each assigns its id before searching, so on a
    // break the variable names exactly the child that was missing. For example, if only the max
    // value text is absent, the five earlier checks pass and text_feedOws_maxHeartRateValue is
    // reported.
    missingId: {
      id = ViewIds.chart_feedOws_heartRate;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = ViewIds.guideline_feedOws_heartRate;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.text_feedOws_avgHeartRateLabel;
      TextView avgHeartRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartRateLabel == null) {
        break missingId;
      }

      id = ViewIds.text_feedOws_avgHeartRateValue;
      TextView avgHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartRateValue == null) {
        break missingId;
      }

      id = ViewIds.text_feedOws_maxHeartRateLabel;
      TextView maxHeartRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxHeartRateLabel == null) {
        break missingId;
      }

      id = ViewIds.text_feedOws_maxHeartRateValue;
      TextView maxHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (maxHeartRateValue == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, after all child checks have passed.
      return new HeartRateTileBinding((ConstraintLayout) rootView, chart, guideline,
          avgHeartRateLabel, avgHeartRateValue, maxHeartRateLabel, maxHeartRateValue);
    }
    // Only reached through a break, with id holding the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
