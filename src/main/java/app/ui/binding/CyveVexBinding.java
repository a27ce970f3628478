/*
 * Binds the layout LayoutIds.fragment_drill_content: a ConstraintLayout root holding a ViewPager2,
 * four image views named for next, previous and two tabs, a dismiss image and a plain view.
 * inflate creates the tree and calls bind, which resolves each child by id in a fixed order and
 * builds the binding only when all are found. The first missing id ends the search with a
 * NullPointerException naming that resource. The binding stores references only; paging, tab
 * images and dismissal are wired by whoever holds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CyveVexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDrillCarouselNext;

  @NonNull
  public final ImageView imageDrillCarouselPrevious;

  @NonNull
  public final ImageView imageDrillCarouselTabOne;

  @NonNull
  public final ImageView imageDrillCarouselTabTwo;

  @NonNull
  public final ImageView imageCyveVexDismiss;

  /**
   * Same instance as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout rootViewGroup;

  /**
   * Found by id with no adapter or page callbacks set here, so the pager shows nothing until a
   * caller supplies an adapter.
   */
  @NonNull
  public final ViewPager2 pagerDrillCarousel;

  /**
   * Typed as plain View, so any view class under ViewIds.view_cyveVex_statusBar satisfies the
   * binding.
   */
  @NonNull
  public final View viewCyveVexStatusBar;

  private CyveVexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDrillCarouselNext, @NonNull ImageView imageDrillCarouselPrevious,
      @NonNull ImageView imageDrillCarouselTabOne, @NonNull ImageView imageDrillCarouselTabTwo,
      @NonNull ImageView imageCyveVexDismiss, @NonNull ConstraintLayout rootViewGroup,
      @NonNull ViewPager2 pagerDrillCarousel, @NonNull View viewCyveVexStatusBar) {
    this.rootView = rootView;
    this.imageDrillCarouselNext = imageDrillCarouselNext;
    this.imageDrillCarouselPrevious = imageDrillCarouselPrevious;
    this.imageDrillCarouselTabOne = imageDrillCarouselTabOne;
    this.imageDrillCarouselTabTwo = imageDrillCarouselTabTwo;
    this.imageCyveVexDismiss = imageCyveVexDismiss;
    this.rootViewGroup = rootViewGroup;
    this.pagerDrillCarousel = pagerDrillCarousel;
    this.viewCyveVexStatusBar = viewCyveVexStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyveVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.fragment_drill_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyveVexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with next present and previous missing, id is
      // ViewIds.image_drillCarousel_previous at the break, and the later views are never searched.
      id = ViewIds.image_drillCarousel_next;
      // The result is cast to ImageView at assignment, so a view of another class under this id
      // throws ClassCastException instead of taking the missing-id path.
      ImageView imageDrillCarouselNext = ViewBindings.findChildViewById(rootView, id);
      if (imageDrillCarouselNext == null) {
        break missingId;
      }

      id = ViewIds.image_drillCarousel_previous;
      ImageView imageDrillCarouselPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageDrillCarouselPrevious == null) {
        break missingId;
      }

      id = ViewIds.image_drillCarousel_tabOne;
      ImageView imageDrillCarouselTabOne = ViewBindings.findChildViewById(rootView, id);
      if (imageDrillCarouselTabOne == null) {
        break missingId;
      }

      id = ViewIds.image_drillCarousel_tabTwo;
      ImageView imageDrillCarouselTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageDrillCarouselTabTwo == null) {
        break missingId;
      }

      id = ViewIds.image_cyveVex_dismiss;
      ImageView imageCyveVexDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageCyveVexDismiss == null) {
        break missingId;
      }

      // Cast between lookups, so a ViewGroup root of another class passes the first five lookups
      // and then fails here with ClassCastException.
      ConstraintLayout rootViewGroup = (ConstraintLayout) rootView;

      id = ViewIds.pager_drillCarousel;
      ViewPager2 pagerDrillCarousel = ViewBindings.findChildViewById(rootView, id);
      if (pagerDrillCarousel == null) {
        break missingId;
      }

      id = ViewIds.view_cyveVex_statusBar;
      View viewCyveVexStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewCyveVexStatusBar == null) {
        break missingId;
      }

      // Argument order must match the constructor, since five parameters share the ImageView type
      // and a swap would still compile.
      return new CyveVexBinding((ConstraintLayout) rootView, imageDrillCarouselNext,
          imageDrillCarouselPrevious, imageDrillCarouselTabOne, imageDrillCarouselTabTwo,
          imageCyveVexDismiss, rootViewGroup, pagerDrillCarousel, viewCyveVexStatusBar);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
