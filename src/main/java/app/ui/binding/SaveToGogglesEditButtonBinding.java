/*
 * Binds the save-to-goggles edit button, made of an image, a text view, and a background view
 * inside a ConstraintLayout root. Only bind is offered, so the caller passes a view that is
 * already inflated. bind resolves the three children in order and returns an instance only when
 * all exist. The first missing one is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SaveToGogglesEditButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView editButton;

  public final TextView textSaveToGogglesEditButton;

  public final View editButtonBg;

  private SaveToGogglesEditButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editButton, @NonNull TextView editText, @NonNull View editButtonBg) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.textSaveToGogglesEditButton = editText;
    this.editButtonBg = editButtonBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveToGogglesEditButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets one shared report follow every failed lookup. Because each id
    // assignment comes before its check, a missing background view reports
    // view_saveToGoggles_editButtonBg even though the image and text were found.
    missingId: {
      id = ViewIds.image_saveToGoggles_editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds.text_saveToGoggles_editButton;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.view_saveToGoggles_editButtonBg;
      View editButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (editButtonBg == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of another type fails with
      // ClassCastException and not with the missing-view message.
      return new SaveToGogglesEditButtonBinding((ConstraintLayout) rootView, editButton, editText,
          editButtonBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
