/*
 * Binds the four child views of the cell_generic_user_tag layout to typed fields: a
 * UserAvatarView, a badge image and two text views. inflate builds the tree and passes the root to
 * bind. bind looks each child up by id and returns a binding only when all four are found.
 * Otherwise it throws NullPointerException naming the first absent id.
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
import com.lorvitia.formandroid.widget.UserAvatarView;

public final class UserTagCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor fills this field from pictureAvatar, and the next three fields from proBadge,
   * followingText and nameText.
   */
  @NonNull
  public final UserAvatarView imageUserListTagsPicture;

  @NonNull
  public final ImageView imageUserListTagsProBadge;

  @NonNull
  public final TextView textUserListTagsFollowing;

  @NonNull
  public final TextView textUserListTagsName;

  /**
   * The two TextView parameters share a type, so their order must match the call in bind or the
   * name and following texts would be swapped.
   */
  private UserTagCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarView pictureAvatar, @NonNull ImageView proBadge,
      @NonNull TextView followingText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.imageUserListTagsPicture = pictureAvatar;
    this.imageUserListTagsProBadge = proBadge;
    this.textUserListTagsFollowing = followingText;
    this.textUserListTagsName = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTagCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, while layout
    // params still come from parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_generic_user_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTagCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image_userListTags_picture;
      // The generic lookup casts to UserAvatarView, so a view of another class under this id
      // raises ClassCastException rather than the missing-id error.
      UserAvatarView pictureAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pictureAvatar == null) {
        break missingId;
      }

      id = ViewIds.image_userListTags_proBadge;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = ViewIds.text_userListTags_following;
      TextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      id = ViewIds.text_userListTags_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new UserTagCellBinding((ConstraintLayout) rootView, pictureAvatar, proBadge,
          followingText, nameText);
    }
    // Example: if the avatar and badge are found but text_userListTags_following is not, id still
    // holds that value, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
