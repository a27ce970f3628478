/*
 * Holds typed references to the chart image, tab layout and pager of the fragment_social_proof
 * view tree, so callers avoid repeated lookups. inflate builds the tree and hands it to bind. bind
 * finds each required child in turn and returns a complete binding, or throws an exception naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for {@code fragment_social_proof}.
 */
public final class CalraTorBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ImageView imageCalraTorWorkoutChart;

  public final ConstraintLayout container;

  public final TabLayout tabLayoutCalraTor;

  public final ViewPager2 viewPagerCalraTor;

  /**
   * Private, so instances only come from bind, with every reference non-null; root and container
   * receive the same ConstraintLayout.
   */
  private CalraTorBinding(
      ConstraintLayout root,

      ImageView chartImage,

      ConstraintLayout container,

      TabLayout tabLayout,

      ViewPager2 viewPager
  ) {
    this.root = root;

    this.imageCalraTorWorkoutChart = chartImage;

    this.container = container;

    this.tabLayoutCalraTor = tabLayout;

    this.viewPagerCalraTor = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CalraTorBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing false means the parent only supplies layout params and the inflater does not attach
    // the view. addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    final View root = inflater.inflate(LayoutIds.fragment_social_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalraTorBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed, for the
    // message below.
    missingId: {
      id = ViewIds.image_calraTor_workoutChart;
      final ImageView chartImage = ViewBindings.findChildViewById(rootView, id);
      if (chartImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.tabLayout_calraTor;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager_calraTor;
      final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CalraTorBinding(
          container,

          chartImage,

          container,

          tabLayout,

          viewPager
      );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
