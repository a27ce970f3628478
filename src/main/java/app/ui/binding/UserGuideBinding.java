/*
 * Wraps an already-inflated layout whose root is a LinearLayout, resolving its action button and
 * Lottie animation view in bind. With no inflate method, the caller must supply the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.ViewIds;

public final class UserGuideBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormButtonPrimary bttnUserGuideAction;

  @NonNull
  public final LottieAnimationView lottieDashboardTutorial;

  private UserGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FormButtonPrimary bttnUserGuideAction,
      @NonNull LottieAnimationView lottieDashboardTutorial) {
    this.rootView = rootView;
    this.bttnUserGuideAction = bttnUserGuideAction;
    this.lottieDashboardTutorial = lottieDashboardTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that a break leaves the failing id here; with the button
    // present and the animation missing, the message names lottie_dashboardTutorial.
    int id;
    missingId: {
      id = ViewIds.bttn_userGuide_action;
      FormButtonPrimary bttnUserGuideAction = ViewBindings.findChildViewById(rootView, id);
      if (bttnUserGuideAction == null) {
        break missingId;
      }

      id = ViewIds.lottie_dashboardTutorial;
      LottieAnimationView lottieDashboardTutorial = ViewBindings.findChildViewById(rootView, id);
      if (lottieDashboardTutorial == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both views are found, so a root of another type
      // raises ClassCastException only when both children exist.
      return new UserGuideBinding((LinearLayout) rootView, bttnUserGuideAction,
          lottieDashboardTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
