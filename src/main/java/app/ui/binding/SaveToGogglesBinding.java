/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes eight typed
 * references, one of them a nested SaveToGogglesEditButtonBinding for an included sub-layout.
 * There is no inflate method, so callers must supply a view tree and call bind. bind looks up each
 * id in order and either builds the binding or throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.RoundedLabelTextView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.ViewIds;

public final class SaveToGogglesBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FormButtonPrimary bttnSaveToGogglesSaveRemoveButton;

  /**
   * The field name differs from its id, divider_saveToGoggles_top; lookup uses only the ViewIds
   * constant, so the field name has no effect on which view is found.
   */
  @NonNull public final View divSaveToGogglesTop;

  @NonNull public final ImageView imageSaveToGogglesStatus;

  /**
   * Holds a binding rather than a view; the root of that binding is the view found under
   * layout_saveToGoggles_editButton.
   */
  @NonNull public final SaveToGogglesEditButtonBinding layoutSaveToGogglesEditButton;

  @NonNull public final LinearLayout layoutSaveToGogglesStatusLayout;

  /**
   * The layout must declare a LottieAnimationView, or a subclass, under this id, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull public final LottieAnimationView lottieSaveToGogglesSyncing;

  @NonNull public final RoundedLabelTextView textSaveToGogglesNotAvailable;

  @NonNull public final TextView textSaveToGogglesStatus;

  private SaveToGogglesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary bttnSaveToGogglesSaveRemoveButton,
      @NonNull View divSaveToGogglesTop, @NonNull ImageView imageSaveToGogglesStatus,
      @NonNull SaveToGogglesEditButtonBinding layoutSaveToGogglesEditButton,
      @NonNull LinearLayout layoutSaveToGogglesStatusLayout,
      @NonNull LottieAnimationView lottieSaveToGogglesSyncing,
      @NonNull RoundedLabelTextView textSaveToGogglesNotAvailable,
      @NonNull TextView textSaveToGogglesStatus) {
    this.rootView = rootView;
    this.bttnSaveToGogglesSaveRemoveButton = bttnSaveToGogglesSaveRemoveButton;
    this.divSaveToGogglesTop = divSaveToGogglesTop;
    this.imageSaveToGogglesStatus = imageSaveToGogglesStatus;
    this.layoutSaveToGogglesEditButton = layoutSaveToGogglesEditButton;
    this.layoutSaveToGogglesStatusLayout = layoutSaveToGogglesStatusLayout;
    this.lottieSaveToGogglesSyncing = lottieSaveToGogglesSyncing;
    this.textSaveToGogglesNotAvailable = textSaveToGogglesNotAvailable;
    this.textSaveToGogglesStatus = textSaveToGogglesStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveToGogglesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.bttn_saveToGoggles_saveRemoveButton;
      FormButtonPrimary bttnSaveToGogglesSaveRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (bttnSaveToGogglesSaveRemoveButton == null) {
        break missingId;
      }

      id = ViewIds.divider_saveToGoggles_top;
      View divSaveToGogglesTop = ViewBindings.findChildViewById(rootView, id);
      if (divSaveToGogglesTop == null) {
        break missingId;
      }

      id = ViewIds.image_saveToGoggles_status;
      ImageView imageSaveToGogglesStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageSaveToGogglesStatus == null) {
        break missingId;
      }

      id = ViewIds.layout_saveToGoggles_editButton;
      View layoutSaveToGogglesEditButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveToGogglesEditButton == null) {
        break missingId;
      }
      // Nested bind runs before the next lookup, so a failure inside the edit-button sub-layout is
      // raised by SaveToGogglesEditButtonBinding.bind and bypasses this method's own throw.
      SaveToGogglesEditButtonBinding bindingLayoutSaveToGogglesEditButton = SaveToGogglesEditButtonBinding.bind(layoutSaveToGogglesEditButton);

      id = ViewIds.layout_saveToGoggles_statusLayout;
      LinearLayout layoutSaveToGogglesStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveToGogglesStatusLayout == null) {
        break missingId;
      }

      id = ViewIds.lottie_saveToGoggles_syncing;
      LottieAnimationView lottieSaveToGogglesSyncing = ViewBindings.findChildViewById(rootView, id);
      if (lottieSaveToGogglesSyncing == null) {
        break missingId;
      }

      id = ViewIds.text_saveToGoggles_notAvailable;
      RoundedLabelTextView textSaveToGogglesNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textSaveToGogglesNotAvailable == null) {
        break missingId;
      }

      id = ViewIds.text_saveToGoggles_status;
      TextView textSaveToGogglesStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSaveToGogglesStatus == null) {
        break missingId;
      }

      // The argument order follows the constructor, which here also matches the field order; the
      // root cast happens only after every lookup has succeeded.
      return new SaveToGogglesBinding((ConstraintLayout) rootView, bttnSaveToGogglesSaveRemoveButton, divSaveToGogglesTop, imageSaveToGogglesStatus, bindingLayoutSaveToGogglesEditButton, layoutSaveToGogglesStatusLayout, lottieSaveToGogglesSyncing, textSaveToGogglesNotAvailable, textSaveToGogglesStatus);
    }
    // Reached only through a break, so id names a top-level view of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
