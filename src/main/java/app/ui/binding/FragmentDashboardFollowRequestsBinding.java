/*
 * Binds the fragment_dashboard_follow_requests layout, whose root is a FormSwipeRefreshLayout
 * holding a RecyclerView of follow requests and an empty-state TextView. inflate builds the tree
 * and passes it to bind, which locates the two children by id and throws naming the first it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentDashboardFollowRequestsBinding implements ViewBinding {
  private final FormSwipeRefreshLayout root;

  public final TextView textRequestsEmptyTextView;

  public final RecyclerView followRequestsRecyclerView;

  /**
   * Same object as root; both come from the single cast of the root view in bind.
   */
  public final FormSwipeRefreshLayout refreshLayout;

  private FragmentDashboardFollowRequestsBinding(FormSwipeRefreshLayout root,
      RecyclerView recyclerView, FormSwipeRefreshLayout refreshLayout,
      TextView emptyText) {
    this.root = root;
    this.followRequestsRecyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textRequestsEmptyTextView = emptyText;
  }

  @Override
  public FormSwipeRefreshLayout getRoot() {
    return root;
  }

  public static FragmentDashboardFollowRequestsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. With attachToParent true it
    // must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.fragment_dashboard_follow_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardFollowRequestsBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.follow_requests_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs after the RecyclerView is found but before the empty text is looked up, so a
      // wrongly typed root surfaces as ClassCastException at this point.
      FormSwipeRefreshLayout refreshLayout = (FormSwipeRefreshLayout) rootView;

      id = ViewIds.text_requests_emptyTextView;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentDashboardFollowRequestsBinding((FormSwipeRefreshLayout) rootView, recyclerView, refreshLayout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
