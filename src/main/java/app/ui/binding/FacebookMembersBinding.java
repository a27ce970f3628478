/*
 * Binds the dashboard's Facebook-members layout: a connect button and its prompt text, an icon, a
 * permission Group, a user list and an empty-state label. inflate creates the layout and passes
 * the root to bind. bind looks up all six children by id in a fixed order and returns a binding
 * only when each is found; otherwise it throws a NullPointerException naming the first missing id.
 * The root is cast to ConstraintLayout only once every lookup has passed.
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
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

/**
 * A viewbinding for the layout fragment_dashboard_facebook_members.
 */
public final class FacebookMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary facebookConnectButton;

  /**
   * A ConstraintLayout Group is itself a View subclass, so bind finds it with the same lookup as
   * the visible views.
   */
  @NonNull
  public final Group facebookPermissionGroup;

  @NonNull
  public final RecyclerView facebookUsersRecyclerView;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final TextView textFacebookEmptyTextView;

  @NonNull
  public final TextView connectText;

  private FacebookMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary connectButton, @NonNull Group permissionGroup,
      @NonNull RecyclerView usersRecycler, @NonNull ImageView facebookIcon,
      @NonNull TextView emptyText, @NonNull TextView connectText) {
    this.rootView = rootView;
    this.facebookConnectButton = connectButton;
    this.facebookPermissionGroup = permissionGroup;
    this.facebookUsersRecyclerView = usersRecycler;
    this.facebookIcon = facebookIcon;
    this.textFacebookEmptyTextView = emptyText;
    this.connectText = connectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only lends layout params. The root is added afterwards
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_dashboard_facebook_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookMembersBinding bind(@NonNull View rootView) {
    // Records which id is being looked up. After a break it still holds the failing one: for
    // example, a missing text_facebook_emptyTextView, fifth in the order, is reported even though
    // the first four were found.
    int id;
    missingId: {
      id = ViewIds.facebook_connect_button;
      FormButtonPrimary connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = ViewIds.facebookPermissionGroup;
      Group permissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (permissionGroup == null) {
        break missingId;
      }

      id = ViewIds.facebook_users_recycler_view;
      RecyclerView usersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (usersRecycler == null) {
        break missingId;
      }

      id = ViewIds.image_searchFacebook_facebookIcon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = ViewIds.text_facebook_emptyTextView;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.text_searchFacebook_connect;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which maps one-to-one onto the
      // public fields.
      return new FacebookMembersBinding((ConstraintLayout) rootView, connectButton, permissionGroup,
          usersRecycler, facebookIcon, emptyText, connectText);
    }
    // The resource name of the failing id is appended to a fixed prefix, and the result is thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
