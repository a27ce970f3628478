/*
 * Binds the cell_search_user_contacts row: an invite button, two contact info icons and a name
 * text under a ConstraintLayout root. inflate creates the row and bind fills the four final
 * fields, checking each child in turn. A binding exists only when all four were found; otherwise
 * bind throws a NullPointerException with the resource name of the first missing id.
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

import com.lorvitia.formandroid.widget.button.FormButtonInvite;

public final class SearchUserContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonInvite bttnUserListInvite;

  @NonNull
  public final ImageView imageUserListContactsContactInfoCommentIcon;

  @NonNull
  public final ImageView imageUserListContactsContactInfoEmailIcon;

  @NonNull
  public final TextView textUserListContactsName;

  private SearchUserContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonInvite bttnUserListInvite,
      @NonNull ImageView imageUserListContactsContactInfoCommentIcon,
      @NonNull ImageView imageUserListContactsContactInfoEmailIcon,
      @NonNull TextView textUserListContactsName) {
    this.rootView = rootView;
    this.bttnUserListInvite = bttnUserListInvite;
    this.imageUserListContactsContactInfoCommentIcon = imageUserListContactsContactInfoCommentIcon;
    this.imageUserListContactsContactInfoEmailIcon = imageUserListContactsContactInfoEmailIcon;
    this.textUserListContactsName = textUserListContactsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params but the row is not attached by inflate; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(app.resources.LayoutIds.cell_search_user_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserContactsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    // Order of checks sets which id is reported: with both icons missing, the comment icon's id is
    // named because it is looked up before the email icon.
    missingId: {
      id = app.resources.ViewIds.bttn_userList_invite;
      FormButtonInvite bttnUserListInvite = ViewBindings.findChildViewById(rootView, id);
      if (bttnUserListInvite == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_userListContacts_contactInfoCommentIcon;
      // Both icons are ImageViews, so they are told apart only by id; the constructor must receive
      // them in comment-then-email order.
      ImageView imageUserListContactsContactInfoCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageUserListContactsContactInfoCommentIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_userListContacts_contactInfoEmailIcon;
      ImageView imageUserListContactsContactInfoEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageUserListContactsContactInfoEmailIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_userListContacts_name;
      TextView textUserListContactsName = ViewBindings.findChildViewById(rootView, id);
      if (textUserListContactsName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // passed.
      return new SearchUserContactsBinding((ConstraintLayout) rootView, bttnUserListInvite,
          imageUserListContactsContactInfoCommentIcon, imageUserListContactsContactInfoEmailIcon,
          textUserListContactsName);
    }
    // id still holds the failed lookup's value, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
