/*
 * Wraps an inflated layout rooted in a ConstraintLayout and exposes four of its children as typed
 * final fields. inflate builds the tree detached, adds it to the parent only on request, and hands
 * the root to bind. bind resolves each child by id among the root's descendants. It either returns
 * a fully populated instance or throws naming the first absent view. The constructor is private
 * and is called only from bind, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binds the auto-sync row of the goggles settings: icon, title, subtitle and state.
 */
public final class AutoSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView textGogglesSettingAutoSyncSubTitle;

  @NonNull
  public final TextView title;

  private AutoSyncBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView stateText, @NonNull TextView textGogglesSettingAutoSyncSubTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.stateText = stateText;
    this.textGogglesSettingAutoSyncSubTitle = textGogglesSettingAutoSyncSubTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned view the layout root
    // itself, which bind needs. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(LayoutIds.content_goggles_auto_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSyncBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id at the view that was not found. For
    // example, if the subtitle lookup returns null, the message names the
    // text_gogglesSetting_autoSyncSubTitle resource and title is never searched.
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesSetting_autoSyncSubTitle;
      TextView textGogglesSettingAutoSyncSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGogglesSettingAutoSyncSubTitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AutoSyncBinding((ConstraintLayout) rootView, icon, stateText,
          textGogglesSettingAutoSyncSubTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
