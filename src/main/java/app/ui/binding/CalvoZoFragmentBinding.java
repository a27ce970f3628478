/*
 * Binds the head-coach layout, whose root is a NestedScrollView, into a nested metric-tile
 * binding, a skill-metric RecyclerView and a title label. inflate forwards to inflateInto with no
 * parent. inflateInto builds the view and passes it to bind. bind finds each child by id, reports
 * the first missing one in a NullPointerException, and builds the binding only when all three are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A viewbinding for the layout fragment_head_coach.
 */
public final class CalvoZoFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CoachingFocusMetricTileBinding skillTile;

  @NonNull
  public final RecyclerView skillMetricsRecycler;

  @NonNull
  public final TextView skillTitle;

  private CalvoZoFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CoachingFocusMetricTileBinding skillTile, @NonNull RecyclerView skillMetricsRecycler,
      @NonNull TextView skillTitle) {
    this.rootView = rootView;
    this.skillTile = skillTile;
    this.skillMetricsRecycler = skillMetricsRecycler;
    this.skillTitle = skillTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent there are no parent layout params, and nothing is attached.
   */
  @NonNull
  public static CalvoZoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static CalvoZoFragmentBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand below. A true attachToParent
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_head_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalvoZoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the message below names whichever of the three views was
    // absent.
    missingId: {
      id = ViewIds.layout_calvoZo_formScore_tile;
      View skillTileView = ViewBindings.findChildViewById(rootView, id);
      if (skillTileView == null) {
        break missingId;
      }
      // Only the tile's root is checked here. It is passed to CoachingFocusMetricTileBinding.bind,
      // and anything that call throws leaves this method uncaught.
      CoachingFocusMetricTileBinding skillTile = CoachingFocusMetricTileBinding.bind(skillTileView);

      id = ViewIds.recycler_calvoZo_skillMetric;
      RecyclerView skillMetricsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (skillMetricsRecycler == null) {
        break missingId;
      }

      id = ViewIds.text_calvoZo_skillMetric_title;
      TextView skillTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillTitle == null) {
        break missingId;
      }

      return new CalvoZoFragmentBinding((NestedScrollView) rootView, skillTile, skillMetricsRecycler,
          skillTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
