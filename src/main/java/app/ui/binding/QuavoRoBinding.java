/*
 * Binds one watch-checklist cell, whose views are a primary next button, a store image, a Lottie
 * animation and three text views. inflate inflates the cell detached and calls bind, which looks
 * the six children up under the root in a fixed order and wraps them with the root once all exist.
 * Binding fails fast: the first missing id becomes a NullPointerException carrying its resource
 * name, and no partial binding is ever returned.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class QuavoRoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary buttonQuavoRoNext;

  @NonNull
  public final ImageView imageQuavoRoPlayStore;

  /**
   * Holds the animation view found under text_quavoRo_checkIcon, so callers use it as a
   * LottieAnimationView rather than as a TextView.
   */
  @NonNull
  public final LottieAnimationView textQuavoRoCheckIcon;

  @NonNull
  public final TextView textQuavoRoContent;

  @NonNull
  public final TextView textQuavoRoNumberIcon;

  @NonNull
  public final TextView textQuavoRoTitle;

  private QuavoRoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary buttonQuavoRoNext,
      @NonNull ImageView imageQuavoRoPlayStore,
      @NonNull LottieAnimationView textQuavoRoCheckIcon,
      @NonNull TextView textQuavoRoContent, @NonNull TextView textQuavoRoNumberIcon,
      @NonNull TextView textQuavoRoTitle) {
    this.rootView = rootView;
    this.buttonQuavoRoNext = buttonQuavoRoNext;
    this.imageQuavoRoPlayStore = imageQuavoRoPlayStore;
    this.textQuavoRoCheckIcon = textQuavoRoCheckIcon;
    this.textQuavoRoContent = textQuavoRoContent;
    this.textQuavoRoNumberIcon = textQuavoRoNumberIcon;
    this.textQuavoRoTitle = textQuavoRoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuavoRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the cell root, which bind needs.
    View root = inflater.inflate(LayoutIds.cell_watch_checklist, parent, false);
    // A null parent is only allowed when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuavoRoBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its id for the error below.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, every lookup returns null and this first id,
      // button_quavoRo_next, is the one reported.
      id = ViewIds.button_quavoRo_next;
      FormButtonPrimary buttonQuavoRoNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuavoRoNext == null) {
        break missingId;
      }

      id = ViewIds.image_quavoRo_playStore;
      ImageView imageQuavoRoPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (imageQuavoRoPlayStore == null) {
        break missingId;
      }

      // The view under text_quavoRo_checkIcon must be a LottieAnimationView. Another
      // element type under this id throws ClassCastException here, not the missing-id error.
      id = ViewIds.text_quavoRo_checkIcon;
      LottieAnimationView textQuavoRoCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (textQuavoRoCheckIcon == null) {
        break missingId;
      }

      id = ViewIds.text_quavoRo_content;
      TextView textQuavoRoContent = ViewBindings.findChildViewById(rootView, id);
      if (textQuavoRoContent == null) {
        break missingId;
      }

      id = ViewIds.text_quavoRo_numberIcon;
      TextView textQuavoRoNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (textQuavoRoNumberIcon == null) {
        break missingId;
      }

      id = ViewIds.text_quavoRo_title;
      TextView textQuavoRoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textQuavoRoTitle == null) {
        break missingId;
      }

      // The root cast runs after all six lookups, so a non-ConstraintLayout root yields
      // ClassCastException only when every child exists.
      return new QuavoRoBinding((ConstraintLayout) rootView, buttonQuavoRoNext,
          imageQuavoRoPlayStore, textQuavoRoCheckIcon, textQuavoRoContent,
          textQuavoRoNumberIcon, textQuavoRoTitle);
    }
    // Reached only by a break, so id names the first of the six ids whose lookup was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
