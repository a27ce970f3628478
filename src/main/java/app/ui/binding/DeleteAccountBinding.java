/*
 * Gives typed access to thirteen required child views of the fragment_delete_account layout, whose
 * root must be a ConstraintLayout. inflate creates that layout and hands its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind looks the children up one by
 * one in a fixed order. It either builds the binding through the private constructor or throws,
 * naming the first missing id, so an existing binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.DeselectableRadioButton;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary btnDeleteAccount;

  /**
   * Both Group fields are ConstraintLayout helpers. Setting a Group's visibility applies it to
   * every view that the Group references in the layout.
   */
  @NonNull
  public final Group groupDeleteAccountRequestContent;

  @NonNull
  public final Group groupDeleteAccountSuccessContent;

  @NonNull
  public final ProgressBar progressBarDeleteAccount;

  @NonNull
  public final DeselectableRadioButton radioButtonDeleteAccountOption;

  @NonNull
  public final TextView requestDescText;

  @NonNull
  public final TextView requestDescText2;

  @NonNull
  public final TextView textDeleteAccountRequestOptionDesc;

  @NonNull
  public final TextView textDeleteAccountRequestOptionTitle;

  @NonNull
  public final TextView requestTitleText;

  @NonNull
  public final TextView successDescText;

  @NonNull
  public final TextView successNoteText;

  @NonNull
  public final TextView successTitleText;

  /**
   * Parameter names differ from the field names, so the assignments below are the only mapping
   * between them. Adding or removing a view means changing this parameter list, these assignments
   * and the constructor call in bind together, keeping the same order.
   */
  private DeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary deleteAccountButton, @NonNull Group requestContentGroup,
      @NonNull Group successContentGroup, @NonNull ProgressBar progressBar,
      @NonNull DeselectableRadioButton optionRadioButton, @NonNull TextView requestDescText,
      @NonNull TextView requestDescText2, @NonNull TextView requestOptionDescText,
      @NonNull TextView requestOptionTitleText, @NonNull TextView requestTitleText,
      @NonNull TextView successDescText, @NonNull TextView successNoteText,
      @NonNull TextView successTitleText) {
    this.rootView = rootView;
    this.btnDeleteAccount = deleteAccountButton;
    this.groupDeleteAccountRequestContent = requestContentGroup;
    this.groupDeleteAccountSuccessContent = successContentGroup;
    this.progressBarDeleteAccount = progressBar;
    this.radioButtonDeleteAccountOption = optionRadioButton;
    this.requestDescText = requestDescText;
    this.requestDescText2 = requestDescText2;
    this.textDeleteAccountRequestOptionDesc = requestOptionDescText;
    this.textDeleteAccountRequestOptionTitle = requestOptionTitleText;
    this.requestTitleText = requestTitleText;
    this.successDescText = successDescText;
    this.successNoteText = successNoteText;
    this.successTitleText = successTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_delete_account and binds it. When attachToParent is true, parent must be
   * non-null, because the root is added to it directly.
   */
  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent without attaching it. The attach is then done by hand just below.
    View root = inflater.inflate(LayoutIds.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. The labeled block is left by a break on the first null
    // result, and this variable then still names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.btn_deleteAccount;
      FormButtonPrimary deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = ViewIds.group_deleteAccount_requestContent;
      Group requestContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (requestContentGroup == null) {
        break missingId;
      }

      id = ViewIds.group_deleteAccount_successContent;
      Group successContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (successContentGroup == null) {
        break missingId;
      }

      id = ViewIds.progressBar_deleteAccount;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment target decides the cast. A view of a
      // different class under this id fails with a ClassCastException rather than returning null.
      id = ViewIds.radioButton_deleteAccountOption;
      DeselectableRadioButton optionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioButton == null) {
        break missingId;
      }

      id = ViewIds.text_deleteAccount_requestDesc;
      TextView requestDescText = ViewBindings.findChildViewById(rootView, id);
      if (requestDescText == null) {
        break missingId;
      }

      id = ViewIds.text_deleteAccount_requestDesc2;
      TextView requestDescText2 = ViewBindings.findChildViewById(rootView, id);
      if (requestDescText2 == null) {
        break missingId;
      }

      id = ViewIds.text_deleteAccount_requestOptionDesc;
      TextView requestOptionDescText = ViewBindings.findChildViewById(rootView, id);
      if (requestOptionDescText == null) {
        break missingId;
      }

      id = ViewIds.text_deleteAccount_requestOptionTitle;
      TextView requestOptionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (requestOptionTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_deleteAccount_requestTile;
      TextView requestTitleText = ViewBindings.findChildViewById(rootView, id);
      if (requestTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_deleteAccount_successDesc;
      TextView successDescText = ViewBindings.findChildViewById(rootView, id);
      if (successDescText == null) {
        break missingId;
      }

      id = ViewIds.text_deleteAccount_successNote;
      TextView successNoteText = ViewBindings.findChildViewById(rootView, id);
      if (successNoteText == null) {
        break missingId;
      }

      id = ViewIds.text_deleteAccount_successTile;
      TextView successTitleText = ViewBindings.findChildViewById(rootView, id);
      if (successTitleText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new DeleteAccountBinding((ConstraintLayout) rootView, deleteAccountButton,
          requestContentGroup, successContentGroup, progressBar, optionRadioButton,
          requestDescText, requestDescText2, requestOptionDescText, requestOptionTitleText,
          requestTitleText, successDescText, successNoteText, successTitleText);
    }
    // For example, if every view through the request title is found but successDescText is not, id
    // holds text_deleteAccount_successDesc and the message carries that resource's full name.
    // Later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
