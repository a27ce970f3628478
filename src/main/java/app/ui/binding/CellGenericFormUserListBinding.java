/*
 * Binds a user list row: a follow button, a more-options icon, an avatar, a pro badge, a name and
 * a secondary info label inside a ConstraintLayout root. inflate builds the view and calls bind,
 * which finds the six children by ID, in order, and throws naming the first missing one. Each
 * found view is stored in two public fields, a long name and a short one, so code can use either
 * name. The layout field is the root itself rather than a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvitia.formandroid.widget.UserAvatarView;
import com.lorvitia.formandroid.widget.button.FormButtonFollow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CellGenericFormUserListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FormButtonFollow bttnUserListFollow;


  /** The same view as bttnUserListFollow, under the name some screens read. */

  public final FormButtonFollow follow;

  public final ImageView imageUserListMoreOptions;


  /** The same view as imageUserListMoreOptions, under the name some screens read. */

  public final ImageView moreOptions;

  public final UserAvatarView imageUserListPicture;


  /** The same view as imageUserListPicture, under the name some screens read. */

  public final UserAvatarView picture;

  public final ImageView imageUserListProBadge;


  /** The same view as imageUserListProBadge, under the name some screens read. */

  public final ImageView proBadge;

  /**
   * Always the root view, so layout and getRoot() return the same object.
   */
  public final ConstraintLayout layout;

  public final TextView textUserListName;


  /** The same view as textUserListName, under the name some screens read. */

  public final TextView name;

  public final TextView textUserListSecondaryInfo;


  /** The same view as textUserListSecondaryInfo, under the name some screens read. */

  public final TextView secondaryInfo;

  /**
   * Each view parameter is written to both its long-named and short-named field, so every pair
   * refers to one view; layout gets no alias.
   */
  private CellGenericFormUserListBinding(ConstraintLayout rootView,
      FormButtonFollow follow, ImageView moreOptions,
      UserAvatarView picture, ImageView proBadge,
      ConstraintLayout layout, TextView name, TextView secondaryInfo) {
    this.rootView = rootView;
    this.bttnUserListFollow = follow;
    this.follow = follow;
    this.imageUserListMoreOptions = moreOptions;
    this.moreOptions = moreOptions;
    this.imageUserListPicture = picture;
    this.picture = picture;
    this.imageUserListProBadge = proBadge;
    this.proBadge = proBadge;
    this.layout = layout;
    this.textUserListName = name;
    this.name = name;
    this.textUserListSecondaryInfo = secondaryInfo;
    this.secondaryInfo = secondaryInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellGenericFormUserListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_generic_form_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found child is cast before its null check, so a view of the wrong class under one of
   * these IDs throws ClassCastException, while a missing one reaches the break.
   */
  public static CellGenericFormUserListBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      id = ViewIds.bttn_userList_follow;
      FormButtonFollow follow = (FormButtonFollow) ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = ViewIds.image_userList_moreOptions;
      ImageView moreOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = ViewIds.image_userList_picture;
      UserAvatarView picture = (UserAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = ViewIds.image_userList_proBadge;
      ImageView proBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is reused, so this step can never reach the
      // error path. A root that is not a ConstraintLayout throws ClassCastException here, before
      // the name lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.text_userList_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.text_userList_secondaryInfo;
      TextView secondaryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryInfo == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view; rootView is passed as the root and again,
      // through layout, as its own field.
      return new CellGenericFormUserListBinding((ConstraintLayout) rootView, follow, moreOptions,
          picture, proBadge, layout, name, secondaryInfo);
    }
    // Example: if only secondary info is missing, the five earlier lookups pass and the message
    // ends in id/text_userList_secondaryInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
