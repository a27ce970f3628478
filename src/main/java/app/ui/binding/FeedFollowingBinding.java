/*
 * Binds the following-feed layout, whose root is a FormSwipeRefreshLayout. inflate builds it from
 * LayoutIds.fragment_feed_following, and bind finds the list, an inner ConstraintLayout and the
 * empty-list title. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;

public final class FeedFollowingBinding implements ViewBinding {
  @NonNull
  private final FormSwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout layoutFeedRoot;

  @NonNull
  public final RecyclerView followingRecyclerCardView;

  @NonNull
  public final TextView textFeedEmptyListTitle;

  /**
   * The root itself, the same object getRoot returns, kept as a field of the refresh layout type.
   */
  @NonNull
  public final FormSwipeRefreshLayout refreshLayout;

  private FeedFollowingBinding(@NonNull FormSwipeRefreshLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyListTitle, @NonNull FormSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutFeedRoot = layout;
    this.followingRecyclerCardView = recyclerView;
    this.textFeedEmptyListTitle = emptyListTitle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FormSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is inflated unattached
   * and then added with parent.addView.
   */
  @NonNull
  public static FeedFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_feed_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFollowingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = ViewIds.following_recycler_card_view;
      // Looked up before the root is cast, so a missing list is reported as a missing view even
      // when the root has the wrong type.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a FormSwipeRefreshLayout; the later
      // cast in the constructor call repeats the same check on the same object.
      FormSwipeRefreshLayout refreshLayout = (FormSwipeRefreshLayout) rootView;

      id = ViewIds.layout_feed_root;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.text_feed_emptyListTitle;
      TextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      return new FeedFollowingBinding((FormSwipeRefreshLayout) rootView, layout, recyclerView,
          emptyListTitle, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
