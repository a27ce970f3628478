/*
 * Gives typed access to an ImageView and a TextView under a LinearLayout root, and exposes that
 * root a second time as container. bind looks up the two children by id and throws, naming the
 * first missing one, if either is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EquipmentInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView equipmentTitleText;

  private EquipmentInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView previewImage, @NonNull LinearLayout container,
      @NonNull TextView equipmentTitleText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.container = container;
    this.equipmentTitleText = equipmentTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentInstructionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image_equipmentInstructions_preview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than by id lookup. It therefore
      // needs no null check, and container and getRoot() return the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.text_equipmentInstructions_equipmentTitle;
      TextView equipmentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (equipmentTitleText == null) {
        break missingId;
      }

      return new EquipmentInstructionsBinding((LinearLayout) rootView, previewImage, container,
          equipmentTitleText);
    }
    // id holds image_equipmentInstructions_preview or text_equipmentInstructions_equipmentTitle,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
