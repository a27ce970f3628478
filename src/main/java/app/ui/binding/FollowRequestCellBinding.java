/*
 * Gives typed access to the views of a follow-request cell: accept and decline buttons, a group
 * holding those buttons, a badge, an avatar and three text views under a ConstraintLayout root.
 * inflate builds the cell from its layout and hands it to bind, and callers with an existing view
 * call bind directly. bind looks up all eight children by id in a fixed order. It constructs the
 * binding only when every one is found, and otherwise throws with the name of the first id that
 * failed.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.UserAvatarView;

public final class FollowRequestCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bttnRequestsAccept;

  @NonNull
  public final ImageView bttnRequestsDecline;

  @NonNull
  public final Group groupRequestsButtons;

  @NonNull
  public final ImageView imageRequestsProBadge;

  /**
   * Declared as UserAvatarView, so the view with this id must be that class; the generic lookup
   * result is cast on assignment in bind, and any other class throws ClassCastException.
   */
  @NonNull
  public final UserAvatarView imageRequestsProfilePic;

  @NonNull
  public final TextView textRequestsResultView;

  @NonNull
  public final TextView textRequestsSecondaryInfo;

  @NonNull
  public final TextView textRequestsUserName;

  /**
   * Reached only from bind, after every argument has passed its null check, so each field of a
   * live instance is set.
   */
  private FollowRequestCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bttnAccept, @NonNull ImageView bttnDecline, @NonNull Group groupButtons,
      @NonNull ImageView imagePro, @NonNull UserAvatarView imageView, @NonNull TextView textResult,
      @NonNull TextView textSecondaryInfo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.bttnRequestsAccept = bttnAccept;
    this.bttnRequestsDecline = bttnDecline;
    this.groupRequestsButtons = groupButtons;
    this.imageRequestsProBadge = imagePro;
    this.imageRequestsProfilePic = imageView;
    this.textRequestsResultView = textResult;
    this.textRequestsSecondaryInfo = textSecondaryInfo;
    this.textRequestsUserName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowRequestCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // returning the cell itself; attachToParent true then calls addView on parent, which must not
    // be null.
    View root = inflater.inflate(LayoutIds.cell_search_follow_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowRequestCellBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a null result breaks out of the block to the
    // throw below, so the constructor runs only when all eight children exist.
    missingId: {
      id = ViewIds.bttn_requests_accept;
      ImageView bttnAccept = ViewBindings.findChildViewById(rootView, id);
      if (bttnAccept == null) {
        break missingId;
      }

      id = ViewIds.bttn_requests_decline;
      ImageView bttnDecline = ViewBindings.findChildViewById(rootView, id);
      if (bttnDecline == null) {
        break missingId;
      }

      id = ViewIds.group_requests_buttons;
      Group groupButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupButtons == null) {
        break missingId;
      }

      id = ViewIds.image_requests_proBadge;
      ImageView imagePro = ViewBindings.findChildViewById(rootView, id);
      if (imagePro == null) {
        break missingId;
      }

      id = ViewIds.image_requests_profilePic;
      UserAvatarView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.text_requests_resultView;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = ViewIds.text_requests_secondaryInfo;
      TextView textSecondaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSecondaryInfo == null) {
        break missingId;
      }

      id = ViewIds.text_requests_userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root that
      // is not a ConstraintLayout fails with ClassCastException.
      return new FollowRequestCellBinding((ConstraintLayout) rootView, bttnAccept, bttnDecline,
          groupButtons, imagePro, imageView, textResult, textSecondaryInfo, userName);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
