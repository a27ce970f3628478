/*
 * Holds the ConstraintLayout root of the fragment_dashboard_suggested_members layout and four
 * children found by id: a TextView, a ProgressBar, a RecyclerView and a swipe-refresh layout.
 * inflate creates the layout with the parent's layout params and passes it to bind, which checks
 * each child in turn and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuggestedMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView suggestedUsersEmptyView;

  @NonNull
  public final ProgressBar suggestedUsersLoadingBar;

  @NonNull
  public final RecyclerView suggestedUsersRecyclerView;

  @NonNull
  public final FormSwipeRefreshLayout suggestedUsersSwipeLayout;

  /**
   * Parameters follow the field order, and bind passes the views in the same order as its lookups.
   */
  private SuggestedMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyViewText, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView recyclerView, @NonNull FormSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.suggestedUsersEmptyView = emptyViewText;
    this.suggestedUsersLoadingBar = loadingBar;
    this.suggestedUsersRecyclerView = recyclerView;
    this.suggestedUsersSwipeLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflation only borrows layout params from parent; the add below is done
    // by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dashboard_suggested_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedMembersBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.suggested_users_empty_view;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = ViewIds.suggested_users_loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.suggested_users_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.suggested_users_swipe_layout;
      // The lookup is typed to the swipe-refresh class, so a view with this id of another class
      // throws ClassCastException on assignment rather than reaching the null check.
      FormSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SuggestedMembersBinding((ConstraintLayout) rootView, emptyViewText, loadingBar,
          recyclerView, swipeRefreshLayout);
    }
    // id names the failed lookup, e.g. ViewIds.suggested_users_recycler_view when only the
    // RecyclerView is absent, because the later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
