/*
 * Binds the form-score layout: a TabLayout, a divider and a ViewPager2 inside a root
 * ConstraintLayout that is also exposed as contentLayout. inflate builds the layout and passes it
 * to bind. bind finds the three children by id and throws a NullPointerException naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A viewbinding for the layout fragment_form_score.
 */
public final class FormScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private FormScoreBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull View tabDivider, @NonNull ViewPager2 viewPager,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabDivider = tabDivider;
    this.viewPager = viewPager;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_form_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.formScoreTab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.formScoreTabDivider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = ViewIds.formScoreViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below it, so it is cast
      // directly. A root of another type throws ClassCastException here, after the three lookups
      // have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new FormScoreBinding((ConstraintLayout) rootView, tabLayout, tabDivider, viewPager,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
