/*
 * Gives typed access to the views of the cell_notification layout: an avatar, a goal icon and two
 * text views, plus container, which is the root itself. inflate creates the layout and calls bind.
 * bind casts the root, looks up four children by id, and throws naming the first one absent.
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

import com.lorvitia.formandroid.widget.UserAvatarView;

public final class NotificationCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * container is the same object as root, because bind takes it from rootView rather than from an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView notificationGoalIcon;

  @NonNull
  public final UserAvatarView notificationUserImage;

  @NonNull
  public final TextView notificationUserMessage;

  @NonNull
  public final TextView notificationUserSentTime;

  private NotificationCellBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout container, @NonNull final ImageView goalIcon,
      @NonNull final UserAvatarView userAvatar, @NonNull final TextView userMessage,
      @NonNull final TextView sentTime) {
    this.root = root;
    this.container = container;
    this.notificationGoalIcon = goalIcon;
    this.notificationUserImage = userAvatar;
    this.notificationUserMessage = userMessage;
    this.notificationUserSentTime = sentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToRoot is passed as false so that the call returns the new root. When attachToParent is
   * true, parent must be non-null because the root is then added with parent.addView.
   */
  @NonNull
  public static NotificationCellBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(app.resources.LayoutIds.cell_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NotificationCellBinding.bind(root);
  }

  @NonNull
  public static NotificationCellBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.notification_goal_icon;
      final ImageView goalIcon = ViewBindings.findChildViewById(rootView, id);
      if (goalIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.notification_user_image;
      // findChildViewById is generic, so the result is cast to UserAvatarView on assignment. A
      // view of another class under this id throws ClassCastException instead of taking the
      // missing-id path.
      final UserAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = app.resources.ViewIds.notification_user_message;
      final TextView userMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMessage == null) {
        break missingId;
      }

      id = app.resources.ViewIds.notification_user_sent_time;
      final TextView sentTime = ViewBindings.findChildViewById(rootView, id);
      if (sentTime == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the constructor annotations.
      return new NotificationCellBinding((ConstraintLayout) rootView, container, goalIcon,
          userAvatar, userMessage, sentTime);
    }
    // The message names the first id in lookup order whose view was absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
