/*
 * Inflates or wraps the profile screen, whose root is a swipe-refresh layout holding a
 * RecyclerView. bind looks up the recycler by id and reuses the root as swipeRefresh, so getRoot
 * and swipeRefresh return the same view. inflate builds the tree from its layout resource and then
 * calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;

public final class ViewProfileBinding implements ViewBinding {
  @NonNull
  private final FormSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView feedProfileRecycler;

  @NonNull
  public final FormSwipeRefreshLayout swipeRefresh;

  private ViewProfileBinding(@NonNull FormSwipeRefreshLayout rootView,
      @NonNull RecyclerView feedProfileRecycler,
      @NonNull FormSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.feedProfileRecycler = feedProfileRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FormSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true the root is added with
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.fragment_dashboard_view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileBinding bind(@NonNull View rootView) {
    int id;
    // Only the recycler is looked up, so the error path can only ever report
    // feed_profile_recycler.
    missingId: {
      id = ViewIds.feed_profile_recycler;
      RecyclerView feedProfileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileRecycler == null) {
        break missingId;
      }

      // The swipe-refresh layout is the root, not a child, so it is obtained by a cast instead of
      // an id lookup.
      final FormSwipeRefreshLayout swipeRefresh = (FormSwipeRefreshLayout) rootView;

      // The same cast root fills both the private root and the public swipeRefresh field.
      return new ViewProfileBinding((FormSwipeRefreshLayout) rootView, feedProfileRecycler,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
