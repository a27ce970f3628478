/*
 * Gives typed access to the views of a contact search layout rooted in a ConstraintLayout: a
 * constraint Group, a button, a progress bar, an empty-state text and a RecyclerView. inflate
 * creates the tree detached, attaches it to the parent only on request, and delegates to bind.
 * bind resolves the five children in declaration order and throws a NullPointerException naming
 * the first absent id. A returned instance therefore always has all five fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no content of its own. Setting its visibility applies to the
   * views it references.
   */
  @NonNull
  public final Group groupContactsSearchLayoutStart;

  @NonNull
  public final Button bttnContactsContact;

  @NonNull
  public final ProgressBar contactFindingProgress;

  @NonNull
  public final TextView textContactsEmptyTextView;

  @NonNull
  public final RecyclerView userContactSearchRecycler;

  private ContactsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupContactsSearchLayoutStart, @NonNull Button bttnContactsContact, @NonNull ProgressBar contactFindingProgress, @NonNull TextView textContactsEmptyTextView, @NonNull RecyclerView userContactSearchRecycler) {
    this.rootView = rootView;
    this.groupContactsSearchLayoutStart = groupContactsSearchLayoutStart;
    this.bttnContactsContact = bttnContactsContact;
    this.contactFindingProgress = contactFindingProgress;
    this.textContactsEmptyTextView = textContactsEmptyTextView;
    this.userContactSearchRecycler = userContactSearchRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it. A null parent
    // with false is allowed and gives the root no parent-derived layout params.
    View root = inflater.inflate(LayoutIds.fragment_contact_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: the group and button are found but the progress bar is not. At the break, id
    // equals ViewIds.contact_findingProgress, and getResourceName turns it into a full resource
    // name. The exception reports that view, and the text and recycler lookups are skipped.
    missingId: {
      id = ViewIds.group_contactsSearchLayoutStart;
      Group groupContactsSearchLayoutStart = ViewBindings.findChildViewById(rootView, id);
      if (groupContactsSearchLayoutStart == null) {
        break missingId;
      }

      id = ViewIds.bttn_contactsContact;
      Button bttnContactsContact = ViewBindings.findChildViewById(rootView, id);
      if (bttnContactsContact == null) {
        break missingId;
      }

      id = ViewIds.contact_findingProgress;
      ProgressBar contactFindingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contactFindingProgress == null) {
        break missingId;
      }

      id = ViewIds.text_contactsEmptyTextView;
      TextView textContactsEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (textContactsEmptyTextView == null) {
        break missingId;
      }

      id = ViewIds.user_contactSearchRecycler;
      RecyclerView userContactSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userContactSearchRecycler == null) {
        break missingId;
      }

      return new ContactsBinding((ConstraintLayout) rootView, groupContactsSearchLayoutStart, bttnContactsContact, contactFindingProgress, textContactsEmptyTextView, userContactSearchRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
