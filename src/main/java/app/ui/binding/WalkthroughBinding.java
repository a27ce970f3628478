/*
 * Binds the walkthrough screen: next and previous image buttons, a ViewPager2 for the pages and a
 * TabLayout. Two inflate entry points lead to bind, which resolves the four children in order and
 * throws a NullPointerException naming the first missing id, so a returned binding always has all
 * four set.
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

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WalkthroughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonNext;

  @NonNull
  public final ImageView buttonPrevious;

  @NonNull
  public final ViewPager2 pagerWalkthrough;

  @NonNull
  public final TabLayout tabWalkthrough;

  private WalkthroughBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonNext,
      @NonNull ImageView buttonPrevious, @NonNull ViewPager2 pagerWalkthrough,
      @NonNull TabLayout tabWalkthrough) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.pagerWalkthrough = pagerWalkthrough;
    this.tabWalkthrough = tabWalkthrough;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: nothing is attached, and since no parent is given the
    // inflater applies none of the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout, not parent, is returned and passed
    // to bind.
    View root = inflater.inflate(LayoutIds.fragment_walkthrough, parent, false);
    // Attaching needs a non-null parent; the one-argument overload never takes this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its id for the error below.
    int id;
    missingId: {
      id = ViewIds.image_walkthrough_next;
      ImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = ViewIds.image_walkthrough_previous;
      ImageView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      // The pager is checked before the tab layout, so when both are missing the error names
      // pager_walkthrough.
      id = ViewIds.pager_walkthrough;
      ViewPager2 pagerWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (pagerWalkthrough == null) {
        break missingId;
      }

      id = ViewIds.tab_walkthrough;
      TabLayout tabWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (tabWalkthrough == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after all four children are found.
      return new WalkthroughBinding((ConstraintLayout) rootView, buttonNext, buttonPrevious,
          pagerWalkthrough, tabWalkthrough);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
