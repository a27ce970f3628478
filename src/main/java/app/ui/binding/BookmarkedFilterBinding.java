/*
 * Gives typed access to the bookmarked option in the workout filter list: an icon, a text label
 * and a divider. inflate builds the layout and passes its root to bind, which finds each child by
 * id and returns a binding holding those three views plus the root. If any child is absent, bind
 * throws instead of returning a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BookmarkedFilterBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out by getRoot. bind casts the given view to ConstraintLayout,
   * so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkedIcon;

  @NonNull
  public final TextView bookmarkedText;

  @NonNull
  public final View divider;

  private BookmarkedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmarkedIcon, @NonNull TextView bookmarkedText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.bookmarkedIcon = bookmarkedIcon;
    this.bookmarkedText = bookmarkedText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout params, and attaching is
    // left to addView. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_workouts_filter_bookmarked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkedFilterBinding bind(@NonNull View rootView) {
    int id;

    // Each lookup records its id first so a missing view can be reported by resource name.
    missingId:
    {
      id = ViewIds.image_workoutFilter_bookmarkedOption;
      ImageView bookmarkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkedIcon == null) {
        break missingId;
      }

      id = ViewIds.text_workoutFilter_bookmarkedOption;
      TextView bookmarkedText = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkedText == null) {
        break missingId;
      }

      id = ViewIds.view_workoutFilter_bookmarkedOption;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new BookmarkedFilterBinding((ConstraintLayout) rootView, bookmarkedIcon, bookmarkedText,
          divider);
    }
    // id still holds the lookup that returned null, and getResourceName resolves it through the
    // root's resources for the message.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
