/*
 * Binds the notifications screen: an empty-state TextView, a RecyclerView and a
 * FormSwipeRefreshLayout under a ConstraintLayout root. inflate builds the layout, and bind looks
 * up the three views by id, then passes them to the private constructor in the same order. A
 * missing view stops bind with a NullPointerException naming it.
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

import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationsEmptyTextView;

  @NonNull
  public final RecyclerView viewNotificationsRecycler;

  /**
   * The refresh layout is found by its own id like the other views. bind does not check whether
   * the list sits inside it.
   */
  @NonNull
  public final FormSwipeRefreshLayout viewNotificationsRefresh;

  private ViewNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView notificationsList,
      @NonNull FormSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.notificationsEmptyTextView = emptyText;
    this.viewNotificationsRecycler = notificationsList;
    this.viewNotificationsRefresh = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only by the explicit call below, and that call requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_view_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The empty text is checked first, so its id is the one reported when several views are
      // missing.
      id = ViewIds.notifications_emptyTextView;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.view_notifications_recycler;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = ViewIds.view_notifications_refresh;
      FormSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Each of the three views is non-null by this point. The root must be a ConstraintLayout for
      // the cast.
      return new ViewNotificationsBinding((ConstraintLayout) rootView, emptyText, notificationsList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
