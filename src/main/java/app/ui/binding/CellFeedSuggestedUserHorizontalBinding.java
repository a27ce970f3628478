/*
 * Binds the horizontal suggested-user cell: bind finds a RecyclerView and a title TextView under
 * the root, and inflate creates the layout and passes it to bind. A missing view stops bind with a
 * NullPointerException that names the first id not found, and the RecyclerView is checked before
 * the title.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} implementation for R.layout.cell_feed_suggested_user_horizontal
 */
public final class CellFeedSuggestedUserHorizontalBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view passed to bind only after both child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView suggestedUsersRecyclerView;

  @NonNull
  public final TextView titleText;

  private CellFeedSuggestedUserHorizontalBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView suggestedUsersRecyclerView, @NonNull TextView titleText) {
    this.root = root;
    this.suggestedUsersRecyclerView = suggestedUsersRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellFeedSuggestedUserHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters; when attachment
    // is requested, addView below does it.
    View root = inflater.inflate(LayoutIds.cell_feed_suggested_user_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFeedSuggestedUserHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerView_suggestedUserCell_horizontalRecyclerView;
      // findChildViewById returns null rather than throwing when no descendant has the id, which
      // lets this null check route to the shared failure path after the block.
      RecyclerView suggestedUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUsersRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.text_suggestedUserCell_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CellFeedSuggestedUserHorizontalBinding((ConstraintLayout) rootView,
          suggestedUsersRecyclerView, titleText);
    }
    // Reached only through a break; id still holds the id that failed, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
