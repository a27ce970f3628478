/*
 * Gives typed access to the views of the fragment_dashboard_root layout. inflate builds the view
 * tree and passes its root to bind. bind looks up the divider, pager and tab strip by id and wraps
 * them, with the ConstraintLayout root, in one object whose fields are set once by the private
 * constructor. bind either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find.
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

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pagerDashboardRoot;

  @NonNull
  public final TabLayout tabDashboardRoot;

  private DashboardBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.root = root;
    this.divider = divider;
    this.pagerDashboardRoot = pager;
    this.tabDashboardRoot = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and that
    // root is the view bind needs; parent still supplies the root's layout params. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_dashboard_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the failing id here for the message
    // below.
    missingId: {
      id = ViewIds.divider_dashboard_root;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.pager_dashboard_root;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.tab_dashboard_root;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new DashboardBinding((ConstraintLayout) rootView, divider, pager, tabLayout);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
