/*
 * Binds the trend layout, a ConstraintLayout holding a divider, a ViewPager2 and a TabLayout, into
 * typed fields. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument inflate builds the tree and calls bind. bind looks each child up by id in a fixed
 * order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CalvoZoTrendFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager2 trendPager;

  @NonNull
  public final TabLayout calvoZoTrendRangeTab;

  private CalvoZoTrendFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ViewPager2 trendPager, @NonNull TabLayout rangeTab) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.trendPager = trendPager;
    this.calvoZoTrendRangeTab = rangeTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalvoZoTrendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Because attachToParent is false, the null parent is never dereferenced by the addView
    // branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalvoZoTrendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without adding the view. The add
    // happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_head_coach_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalvoZoTrendFragmentBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // For example, if the divider and pager are present but the tab is not, id is
    // calvoZoTrendRangeTab when control leaves the block.
    missingId: {
      id = ViewIds.divider_calvoZoTrendRangeTab;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The trendPager field is filled from the view with the calvoZoTrendChartPager id.
      id = ViewIds.calvoZoTrendChartPager;
      ViewPager2 trendPager = ViewBindings.findChildViewById(rootView, id);
      if (trendPager == null) {
        break missingId;
      }

      id = ViewIds.calvoZoTrendRangeTab;
      TabLayout rangeTab = ViewBindings.findChildViewById(rootView, id);
      if (rangeTab == null) {
        break missingId;
      }

      return new CalvoZoTrendFragmentBinding((ConstraintLayout) rootView, dividerView, trendPager,
          rangeTab);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
