/*
 * Binds the layout LayoutIds.fragment_auto_sync_info_sheet: a ConstraintLayout root and three text
 * views for content, done and title. Either inflate overload builds the tree and passes it to
 * bind, which finds each text view by id in turn and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AutoSyncInfoSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast rather than looked up, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout autoSyncInfoLayout;

  @NonNull
  public final TextView textAutoSyncInfoContent;

  @NonNull
  public final TextView textAutoSyncInfoDone;

  @NonNull
  public final TextView textAutoSyncInfoTitle;

  private AutoSyncInfoSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoSyncInfoLayout, @NonNull TextView textAutoSyncInfoContent,
      @NonNull TextView textAutoSyncInfoDone, @NonNull TextView textAutoSyncInfoTitle) {
    this.rootView = rootView;
    this.autoSyncInfoLayout = autoSyncInfoLayout;
    this.textAutoSyncInfoContent = textAutoSyncInfoContent;
    this.textAutoSyncInfoDone = textAutoSyncInfoDone;
    this.textAutoSyncInfoTitle = textAutoSyncInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoSyncInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters are built from the root's layout attributes
    // and nothing is attached; the caller places the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSyncInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root comes back for bind; attaching, when asked,
    // is done by addView below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_auto_sync_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSyncInfoSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // rather than a missing-id message.
      ConstraintLayout autoSyncInfoLayout = (ConstraintLayout) rootView;

      // Lookups run content, done, title. If content and done exist but title does not, id holds
      // ViewIds.text_autoSyncInfo_title at the break and the message names it.
      id = ViewIds.text_autoSyncInfo_content;
      TextView textAutoSyncInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (textAutoSyncInfoContent == null) {
        break missingId;
      }

      id = ViewIds.text_autoSyncInfo_done;
      TextView textAutoSyncInfoDone = ViewBindings.findChildViewById(rootView, id);
      if (textAutoSyncInfoDone == null) {
        break missingId;
      }

      id = ViewIds.text_autoSyncInfo_title;
      TextView textAutoSyncInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAutoSyncInfoTitle == null) {
        break missingId;
      }

      return new AutoSyncInfoSheetBinding((ConstraintLayout) rootView, autoSyncInfoLayout,
          textAutoSyncInfoContent, textAutoSyncInfoDone, textAutoSyncInfoTitle);
    }
    // Reached only through a break, when id holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
