/*
 * Binds the fragment_generic_carousel layout: a ViewPager with a TabLayout, plus dismiss, next and
 * previous image views, all on a ConstraintLayout root. inflate creates the tree and calls bind,
 * which resolves the children by id in the order dismiss, next, previous, pager, tab. bind either
 * returns a full binding or throws with the first absent id's resource name. contentLayout is the
 * root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentGenericCarouselBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView imageCarouselDismiss;

  public final ImageView imageCarouselNext;

  public final ImageView imageCarouselPrevious;

  /**
   * Refers to the root ConstraintLayout, not a child; getRoot and this field return the same
   * instance.
   */
  public final ConstraintLayout contentLayout;

  public final ViewPager pager;

  public final TabLayout tabCarousel;

  /**
   * The three ImageView parameters are positional and alike in type. bind passes dismiss, next,
   * previous in that order, and any reorder would compile while wiring the wrong image to each
   * field.
   */
  private FragmentGenericCarouselBinding(ConstraintLayout root,
      ImageView dismissImage, ImageView nextImage,
      ImageView previousImage, ConstraintLayout contentLayout,
      ViewPager pager, TabLayout tabLayout) {
    this.root = root;
    this.imageCarouselDismiss = dismissImage;
    this.imageCarouselNext = nextImage;
    this.imageCarouselPrevious = previousImage;
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.tabCarousel = tabLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentGenericCarouselBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_generic_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGenericCarouselBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int viewId;
    missingId: {
      viewId = ViewIds.image_carousel_dismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, viewId);
      if (dismissImage == null) {
        break missingId;
      }

      viewId = ViewIds.image_carousel_next;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, viewId);
      if (nextImage == null) {
        break missingId;
      }

      viewId = ViewIds.image_carousel_previous;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, viewId);
      if (previousImage == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root of another type throws ClassCastException before
      // the pager and tab ids are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      viewId = ViewIds.pager_carousel;
      ViewPager pager = ViewBindings.findChildViewById(rootView, viewId);
      if (pager == null) {
        break missingId;
      }

      viewId = ViewIds.tab_carousel;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentGenericCarouselBinding((ConstraintLayout) rootView, dismissImage,
          nextImage, previousImage, contentLayout, pager, tabLayout);
    }
    // viewId holds whichever id broke out first; for example, a layout lacking both pager and tab
    // reports only the pager id.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
