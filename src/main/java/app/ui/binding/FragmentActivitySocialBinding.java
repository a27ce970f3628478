/*
 * Binds the social-activity fragment layout: a ConstraintLayout root holding a view stub, an
 * included section wrapped in its own ActivityPrivateBinding, a progress bar, a tab layout, a
 * ViewPager2 and a touch-handler view. inflate creates the layout detached and hands it to bind.
 * bind walks the children in a fixed order and builds the nested binding as soon as that section's
 * view is found. It throws, naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivitySocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ViewStub itself; the binding has no field for any view the stub may later inflate.
   */
  @NonNull
  public final ViewStub cardUserActivity;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Nested binding created by bind from the view found under layout_private.
   */
  @NonNull
  public final ActivityPrivateBinding privateLayout;

  @NonNull
  public final ProgressBar progressBarActivitySocialProgressBar;

  @NonNull
  public final TabLayout tabLayoutUserActivityLikesCommentsLikesComments;

  @NonNull
  public final ViewPager2 viewPagerUserActivityLikesCommentsLikesComments;

  @NonNull
  public final View viewTouchHandler;

  private FragmentActivitySocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub stub, @NonNull ConstraintLayout layout,
      @NonNull ActivityPrivateBinding privateLayout, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager, @NonNull View touchHandler) {
    this.rootView = rootView;
    this.cardUserActivity = stub;
    this.layout = layout;
    this.privateLayout = privateLayout;
    this.progressBarActivitySocialProgressBar = progressBar;
    this.tabLayoutUserActivityLikesCommentsLikesComments = tabLayout;
    this.viewPagerUserActivityLikesCommentsLikesComments = pager;
    this.viewTouchHandler = touchHandler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment is decided only by attachToParent; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_activity_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitySocialBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = ViewIds.card_user_activity;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // The root doubles as the public layout field; this cast runs right after the stub lookup,
      // so a root of another type with the stub present fails here with a ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.layout_private;
      View privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }
      // Hands the included view to its own binding before the remaining lookups; if that call
      // throws, the progress bar and later IDs are never checked.
      ActivityPrivateBinding bindingPrivateLayout = ActivityPrivateBinding.bind(privateLayout);

      id = ViewIds.progressBar_activitySocial_progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tabLayout_userActivityLikesComments_likesComments;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager_userActivityLikesComments_likesComments;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.view_touch_handler;
      View touchHandler = ViewBindings.findChildViewById(rootView, id);
      if (touchHandler == null) {
        break missingId;
      }

      return new FragmentActivitySocialBinding((ConstraintLayout) rootView, stub, layout,
          bindingPrivateLayout, progressBar, tabLayout, pager, touchHandler);
    }
    // id holds the last ID assigned before the break, which is the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
