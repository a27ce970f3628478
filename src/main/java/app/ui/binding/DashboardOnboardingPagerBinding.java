/*
 * Binds the pager_dashboard_onboarding layout. inflate builds the view tree without attaching it,
 * adds it to the parent on request, then calls bind. bind looks up the Lottie animation,
 * description and title views and wraps them with the root. If a child is missing, bind stops at
 * the first failed lookup and throws a NullPointerException carrying that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for {@code pager_dashboard_onboarding}.
 */
public final class DashboardOnboardingPagerBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final LottieAnimationView lottieDashboardOnboarding;

  public final TextView textDashboardPagerDescription;
  public final TextView textDashboardPagerTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DashboardOnboardingPagerBinding(
      ConstraintLayout root,

      LottieAnimationView animationView,

      TextView descriptionText,
      TextView titleText
  ) {
    this.root = root;

    this.lottieDashboardOnboarding = animationView;

    this.textDashboardPagerDescription = descriptionText;
    this.textDashboardPagerTitle = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DashboardOnboardingPagerBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // The inflater never attaches here, so the parent's layout params still apply. Attaching by
    // hand with addView requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.pager_dashboard_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardOnboardingPagerBinding bind(View rootView) {
    int id;
    // Lookups run in field order and each sets id first; for example, if the description view is
    // absent, id still holds text_dashboardPager_description when the throw runs.
    missingId: {
      id = ViewIds.lottie_dashboardOnboarding;
      final LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardPager_description;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardPager_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new DashboardOnboardingPagerBinding(
          (ConstraintLayout) rootView,

          animationView,

          descriptionText,
          titleText
      );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
