/*
 * Gives typed, non-null access to the views of the LayoutIds.cell_head_coach_trend_chart layout,
 * whose root is a NestedScrollView. inflate builds the view tree and passes its root to bind. bind
 * looks up each required child by id, in a fixed order. It then either builds the binding or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.FormTrendChart;

public final class CalvoZoTrendChartBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FormTrendChart chart;

  @NonNull
  public final Group chartGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView valueText;

  private CalvoZoTrendChartBinding(@NonNull NestedScrollView rootView,
      @NonNull FormTrendChart chart, @NonNull Group chartGroup,
      @NonNull NestedScrollView scrollView1, @NonNull ProgressBar progressBar,
      @NonNull TextView descriptionText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartGroup = chartGroup;
    this.scrollView = scrollView1;
    this.progressBar = progressBar;
    this.descriptionText = descriptionText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalvoZoTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, and the optional addView below reuses them. With attachToParent true, parent is
    // dereferenced, so it must then be given.
    View root = inflater.inflate(LayoutIds.cell_head_coach_trend_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalvoZoTrendChartBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out on null. After the block, id
    // therefore holds exactly the missing id. A full pass returns from inside and never reaches
    // the throw.
    missingId: {
      id = ViewIds.chart_calvoZoTrend_chart;
      FormTrendChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = ViewIds.group_calvoZoTrend_chartGroup;
      Group chartGroup = ViewBindings.findChildViewById(rootView, id);
      if (chartGroup == null) {
        break missingId;
      }

      // The root itself is used as scrollView, so scrollView and rootView are one object. This
      // cast runs after the chart and group checks, so a root of another type throws
      // ClassCastException only once both were found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ViewIds.progressBar_calvoZoTrend_progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.text_calvoZoTrend_desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_calvoZoTrend_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CalvoZoTrendChartBinding((NestedScrollView) rootView, chart, chartGroup,
          scrollView, progressBar, descriptionText, valueText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
