/*
 * Binds one option of a segmented goggles selection: a radio button with a title and description.
 * bind finds the three children by id in order and builds the binding, with the root also exposed
 * as container. A missing child ends in a NullPointerException naming its id. There is no inflate
 * method, so the row must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SegmentedGogglesSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton selectionButton;

  @NonNull
  public final TextView selectionDescription;

  @NonNull
  public final TextView selectionTitle;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  private SegmentedGogglesSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton selectionButton, @NonNull TextView selectionDescription,
      @NonNull TextView selectionTitle, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.selectionButton = selectionButton;
    this.selectionDescription = selectionDescription;
    this.selectionTitle = selectionTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedGogglesSelectionBinding bind(@NonNull View rootView) {
    int id;

    // Each lookup records its id first so a missing view can be reported by resource name.
    missingId:
    {
      // If the radio button and the description are both missing, only the radio button's id is
      // reported, since lookups stop at the first null.
      id = ViewIds.radio_segmentedGoggles_selection;
      RadioButton selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      id = ViewIds.text_segmentedGoggles_selectionDesc;
      TextView selectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectionDescription == null) {
        break missingId;
      }

      id = ViewIds.text_segmentedGoggles_selectionTitle;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it fails with ClassCastException when the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SegmentedGogglesSelectionBinding((ConstraintLayout) rootView, selectionButton,
          selectionDescription, selectionTitle, container);
    }
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
