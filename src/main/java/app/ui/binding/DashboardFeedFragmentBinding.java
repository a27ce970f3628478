/*
 * Binds the dashboard feed layout, a ConstraintLayout containing a TabLayout and a ViewPager2,
 * into typed fields. inflate builds the tree under an optional parent and hands it to bind. bind
 * finds the tab first, then the pager, and throws naming the first id it cannot find.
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

public final class DashboardFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout feedTab;

  @NonNull
  public final ViewPager2 feedViewPager;

  private DashboardFeedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.feedTab = tabLayout;
    this.feedViewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is added to it below when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.fragment_dashboard_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFeedFragmentBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // id tracks the lookup in progress. If the tab is found but the pager is not, id is
    // feedViewPager at the break, and the message names that id.
    missingId: {
      id = ViewIds.feedTab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.feedViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after both children are found. It throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DashboardFeedFragmentBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // Reached only by a break, because the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
