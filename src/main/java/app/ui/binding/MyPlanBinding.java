/*
 * Wraps the plan screen, whose root is a swipe-refresh layout. bind finds a content child and
 * hands it to SingleRecyclerBinding, then finds a tab layout, a ViewPager2 and a NestedScrollView
 * by id. inflate builds the tree from its layout resource and defers to bind. Only the
 * three-argument inflate exists, so callers must always pass a parent, or null, and an attach
 * flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public final class MyPlanBinding implements ViewBinding {
  @NonNull
  private final FormSwipeRefreshLayout rootView;

  /**
   * Holds a nested binding rather than a view; the views inside the content area are reached
   * through it.
   */
  @NonNull
  public final SingleRecyclerBinding contentMyPlan;

  @NonNull
  public final TabLayout myPlanTab;

  @NonNull
  public final ViewPager2 myPlanViewPager;

  /**
   * The same object as the root; getRoot and this field return one view.
   */
  @NonNull
  public final FormSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView scrollViewMyPlan;

  private MyPlanBinding(@NonNull FormSwipeRefreshLayout rootView,
      @NonNull SingleRecyclerBinding contentMyPlan, @NonNull TabLayout myPlanTab,
      @NonNull ViewPager2 myPlanViewPager,
      @NonNull FormSwipeRefreshLayout swipeRefresh,
      @NonNull NestedScrollView scrollViewMyPlan) {
    this.rootView = rootView;
    this.contentMyPlan = contentMyPlan;
    this.myPlanTab = myPlanTab;
    this.myPlanViewPager = myPlanViewPager;
    this.swipeRefresh = swipeRefresh;
    this.scrollViewMyPlan = scrollViewMyPlan;
  }

  @Override
  @NonNull
  public FormSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false so parent only provides layout params; addView then attaches when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_my_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.content_my_plan;
      View contentMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (contentMyPlan == null) {
        break missingId;
      }
      // The nested bind runs as soon as the content view is found, before the tab, pager and
      // scroll view are checked, so anything it throws surfaces before the remaining lookups here
      // run.
      SingleRecyclerBinding binding_contentMyPlan = SingleRecyclerBinding.bind(contentMyPlan);

      id = ViewIds.myPlan_tab;
      TabLayout myPlanTab = ViewBindings.findChildViewById(rootView, id);
      if (myPlanTab == null) {
        break missingId;
      }

      id = ViewIds.myPlan_viewPager;
      ViewPager2 myPlanViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myPlanViewPager == null) {
        break missingId;
      }

      // The root is the swipe-refresh layout itself, so it is taken by a cast. A root of another
      // type throws ClassCastException here, before the scroll view lookup.
      final FormSwipeRefreshLayout swipeRefresh = (FormSwipeRefreshLayout) rootView;

      id = ViewIds.scrollView_myPlan;
      NestedScrollView scrollViewMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMyPlan == null) {
        break missingId;
      }

      // Arguments are positional; the cast root fills both rootView and swipeRefresh.
      return new MyPlanBinding((FormSwipeRefreshLayout) rootView, binding_contentMyPlan, myPlanTab,
          myPlanViewPager, swipeRefresh, scrollViewMyPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
