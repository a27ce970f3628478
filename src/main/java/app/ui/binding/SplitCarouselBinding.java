/*
 * Binds an already inflated, CardView-rooted view tree for a split carousel. There is no inflate
 * method here, so the caller must inflate the layout and pass its root to bind. bind finds the
 * next and previous arrows, two tab images, an inner ConstraintLayout and a ViewPager2 by id,
 * stopping at the first missing one. The root is kept as the CardView and exposed through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.ViewIds;

public final class SplitCarouselBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ImageView tabOne;

  @NonNull
  public final ImageView tabTwo;

  /**
   * Inner layout found by id under the card, distinct from the CardView root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ViewPager2 pager;

  private SplitCarouselBinding(@NonNull CardView root, @NonNull ImageView next,
      @NonNull ImageView previous, @NonNull ImageView tabOne, @NonNull ImageView tabTwo,
      @NonNull ConstraintLayout layout, @NonNull ViewPager2 pager) {
    this.root = root;
    this.next = next;
    this.previous = previous;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.layout = layout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static SplitCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run next, previous, tabOne, tabTwo, layout, pager. Since id is updated before each
    // one, a missing pager with everything else present reports pager_splitCarousel.
    missingId: {
      id = ViewIds.image_splitCarousel_next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = ViewIds.image_splitCarousel_previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = ViewIds.image_splitCarousel_tabOne;
      ImageView tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = ViewIds.image_splitCarousel_tabTwo;
      ImageView tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = ViewIds.layout_splitCarousel_root;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.pager_splitCarousel;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Requires the root to be a CardView. The child lookups do not check the root's type, so a
      // wrong root type surfaces only here, as ClassCastException.
      return new SplitCarouselBinding((CardView) rootView, next, previous, tabOne, tabTwo, layout,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
