/*
 * Binds the fragment_maf_completed_bottom_sheet layout. Its ConstraintLayout root holds an okay
 * button, three Groups, three images, a progress bar, seven TextViews and a plain toolbar view.
 * Callers use the one-argument inflate for a detached tree or the three-argument form to control
 * the parent. Both reach bind, which resolves sixteen required children by id and throws on the
 * first one missing. The root is exposed twice, through getRoot and through the container field,
 * and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MafCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FormButtonPrimary buttonMafCompletedOkay;

  @NonNull
  public final Group groupMafCompletedActivateFailContent;

  @NonNull
  public final Group groupMafCompletedShareContent;

  @NonNull
  public final Group groupMafCompletedSuccessContent;

  @NonNull
  public final ImageView imageDismissOops;

  @NonNull
  public final ImageView activateFailHeaderImage;

  @NonNull
  public final ImageView successImage;

  /**
   * Same object as root, because bind casts rootView for both. This is not a separate child
   * layout, and changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBarMafCompleted;

  @NonNull
  public final TextView activateFailDescription;

  @NonNull
  public final TextView activateFailNote;

  @NonNull
  public final TextView activateFailTitle;

  @NonNull
  public final TextView textMafCompletedSuccessNote;

  @NonNull
  public final TextView successTitle1;

  @NonNull
  public final TextView successTitle2;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View toolbarView;

  private MafCompletedBinding(@NonNull ConstraintLayout root,
      @NonNull FormButtonPrimary okayButton, @NonNull Group activateFailContent,
      @NonNull Group shareContent, @NonNull Group successContent, @NonNull ImageView dismissImage,
      @NonNull ImageView activateFailHeaderImage, @NonNull ImageView successImage,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar,
      @NonNull TextView activateFailDescription, @NonNull TextView activateFailNote,
      @NonNull TextView activateFailTitle, @NonNull TextView successNote,
      @NonNull TextView successTitle1, @NonNull TextView successTitle2,
      @NonNull TextView toolbarTitle, @NonNull View toolbarView) {
    this.root = root;
    this.buttonMafCompletedOkay = okayButton;
    this.groupMafCompletedActivateFailContent = activateFailContent;
    this.groupMafCompletedShareContent = shareContent;
    this.groupMafCompletedSuccessContent = successContent;
    this.imageDismissOops = dismissImage;
    this.activateFailHeaderImage = activateFailHeaderImage;
    this.successImage = successImage;
    this.container = container;
    this.progressBarMafCompleted = progressBar;
    this.activateFailDescription = activateFailDescription;
    this.activateFailNote = activateFailNote;
    this.activateFailTitle = activateFailTitle;
    this.textMafCompletedSuccessNote = successNote;
    this.successTitle1 = successTitle1;
    this.successTitle2 = successTitle2;
    this.toolbarTitle = toolbarTitle;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent: the root is inflated with no parent to take layout params from, and
   * it is never attached, leaving placement to the caller.
   */
  @NonNull
  public static MafCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MafCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind expects.
    // Attaching is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_maf_completed_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MafCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id and breaks on null, so leaving the block early
    // always carries the id of the first missing view. Lookups run in the order the fields are
    // declared, for example a missing okay button is reported even if later views are missing too.
    missingId: {
      id = ViewIds.button_mafCompleted_okay;
      FormButtonPrimary okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = ViewIds.group_mafCompleted_activateFail_content;
      Group activateFailContent = ViewBindings.findChildViewById(rootView, id);
      if (activateFailContent == null) {
        break missingId;
      }

      id = ViewIds.group_mafCompleted_shareContent;
      Group shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = ViewIds.group_mafCompletedSuccess_content;
      Group successContent = ViewBindings.findChildViewById(rootView, id);
      if (successContent == null) {
        break missingId;
      }

      id = ViewIds.image_dismiss_oops;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = ViewIds.image_mafCompleted_activateFail_header;
      ImageView activateFailHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (activateFailHeaderImage == null) {
        break missingId;
      }

      id = ViewIds.image_mafCompletedSuccess;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, so it cannot fail through the missing-id
      // path. It throws ClassCastException if the root is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.progressBar_mafCompleted;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.text_mafCompleted_activateFail_description;
      TextView activateFailDescription = ViewBindings.findChildViewById(rootView, id);
      if (activateFailDescription == null) {
        break missingId;
      }

      id = ViewIds.text_mafCompleted_activateFail_note;
      TextView activateFailNote = ViewBindings.findChildViewById(rootView, id);
      if (activateFailNote == null) {
        break missingId;
      }

      id = ViewIds.text_mafCompleted_activateFail_title;
      TextView activateFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (activateFailTitle == null) {
        break missingId;
      }

      id = ViewIds.text_mafCompletedSuccess_note;
      TextView successNote = ViewBindings.findChildViewById(rootView, id);
      if (successNote == null) {
        break missingId;
      }

      id = ViewIds.text_mafCompletedSuccess_title1;
      TextView successTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (successTitle1 == null) {
        break missingId;
      }

      id = ViewIds.text_mafCompletedSuccess_title2;
      TextView successTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (successTitle2 == null) {
        break missingId;
      }

      id = ViewIds.text_mafCompleted_toolbar;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ViewIds.view_mafCompleted_toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Several share a type (three
      // Groups, three ImageViews, seven TextViews), so swapping two of the same type would compile
      // and assign the wrong views to those fields. rootView is passed both as root and as
      // container.
      return new MafCompletedBinding((ConstraintLayout) rootView, okayButton, activateFailContent,
          shareContent, successContent, dismissImage, activateFailHeaderImage, successImage,
          container, progressBar, activateFailDescription, activateFailNote, activateFailTitle,
          successNote, successTitle1, successTitle2, toolbarTitle, toolbarView);
    }
    // The numeric id is turned into its resource name so the message identifies which view is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
