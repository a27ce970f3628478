/*
 * Holds references to the splash carousel's pager, tabs and two action buttons. The root is also
 * exposed twice, through getRoot and as splashCarousel. bind resolves the children by id and fails
 * at the first one missing, and inflate builds LayoutIds.fragment_splash_carousel before handing
 * its root to bind.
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
import androidx.viewpager.widget.ViewPager;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SplashCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary ctaButton;

  @NonNull
  public final FormButtonPrimary secondCtaButton;

  /**
   * The same object as rootView; bind sets it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout splashCarousel;

  @NonNull
  public final ViewPager splashPager;

  @NonNull
  public final TabLayout splashTab;

  private SplashCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary ctaButton, @NonNull FormButtonPrimary secondCtaButton,
      @NonNull ConstraintLayout splashCarousel, @NonNull ViewPager splashPager,
      @NonNull TabLayout splashTab) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.secondCtaButton = secondCtaButton;
    this.splashCarousel = splashCarousel;
    this.splashPager = splashPager;
    this.splashTab = splashTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bttn_splashCarousel_cta;
      FormButtonPrimary ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = ViewIds.bttn_splashCarousel_secondCta;
      FormButtonPrimary secondCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (secondCtaButton == null) {
        break missingId;
      }

      // The cast happens after both button lookups, so a missing button is reported by id before a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout splashCarousel = (ConstraintLayout) rootView;

      id = ViewIds.pager_splashCarousel;
      ViewPager splashPager = ViewBindings.findChildViewById(rootView, id);
      if (splashPager == null) {
        break missingId;
      }

      id = ViewIds.tab_splashCarousel;
      TabLayout splashTab = ViewBindings.findChildViewById(rootView, id);
      if (splashTab == null) {
        break missingId;
      }

      return new SplashCarouselBinding((ConstraintLayout) rootView, ctaButton, secondCtaButton,
          splashCarousel, splashPager, splashTab);
    }
    // Reached only through a break, with id holding the last id tried; for example, it is
    // ViewIds.tab_splashCarousel when the tab is the only child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SplashCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_splash_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
