/*
 * Binds the cell_feed_suggested_user_card layout: a follow button, a decline image, a user avatar
 * and a user name text, plus the root stored again as container. inflate creates the card and
 * calls bind, which looks each child up by id and throws a NullPointerException naming the first
 * absent one. rootView and container refer to one ConstraintLayout.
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
import com.lorvitia.formandroid.widget.button.FormButtonFollow;

public final class SuggestedUserCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonFollow bttnSuggestedUserCellFollowBttn;

  /**
   * Same object as the root returned by getRoot, not a separate child layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageSuggestedUserCellDeclineButton;

  @NonNull
  public final UserAvatarView imageSuggestedUserCellProfileImage;

  @NonNull
  public final TextView textSuggestedUserCellUserName;

  private SuggestedUserCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonFollow bttnSuggestedUserCellFollowBttn,
      @NonNull ConstraintLayout container,
      @NonNull ImageView imageSuggestedUserCellDeclineButton,
      @NonNull UserAvatarView imageSuggestedUserCellProfileImage,
      @NonNull TextView textSuggestedUserCellUserName) {
    this.rootView = rootView;
    this.bttnSuggestedUserCellFollowBttn = bttnSuggestedUserCellFollowBttn;
    this.container = container;
    this.imageSuggestedUserCellDeclineButton = imageSuggestedUserCellDeclineButton;
    this.imageSuggestedUserCellProfileImage = imageSuggestedUserCellProfileImage;
    this.textSuggestedUserCellUserName = textSuggestedUserCellUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedUserCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; if attachToParent is true the parent
    // cannot be null, since addView is called on it.
    View root = inflater.inflate(app.resources.LayoutIds.cell_feed_suggested_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedUserCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    // Checks run follow button, decline image, avatar, then name; the first null ends the block
    // with id still set to it.
    missingId: {
      id = app.resources.ViewIds.bttn_suggestedUserCell_followBttn;
      FormButtonFollow bttnSuggestedUserCellFollowBttn = ViewBindings.findChildViewById(rootView, id);
      if (bttnSuggestedUserCellFollowBttn == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_suggestedUserCell_declineButton;
      ImageView imageSuggestedUserCellDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (imageSuggestedUserCellDeclineButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_suggestedUserCell_profileImage;
      UserAvatarView imageSuggestedUserCellProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (imageSuggestedUserCellProfileImage == null) {
        break missingId;
      }

      // The root cast happens before the name lookup, so a root of another type throws
      // ClassCastException even when the name text is missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.text_suggestedUserCell_userName;
      TextView textSuggestedUserCellUserName = ViewBindings.findChildViewById(rootView, id);
      if (textSuggestedUserCellUserName == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same reference, stored in
      // rootView and container.
      return new SuggestedUserCellBinding((ConstraintLayout) rootView,
          bttnSuggestedUserCellFollowBttn, container, imageSuggestedUserCellDeclineButton,
          imageSuggestedUserCellProfileImage, textSuggestedUserCellUserName);
    }
    // getResourceName renders id as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
