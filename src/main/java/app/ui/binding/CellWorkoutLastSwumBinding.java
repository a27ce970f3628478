/*
 * Wraps the cell_workout_last_swum card layout, exposing its image, chevron image and text as
 * final fields. inflate produces the card, optionally attaches it, and calls bind. bind looks up
 * the three children and either builds the binding or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CellWorkoutLastSwumBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns that type, and bind casts the inflated view to it
   * after the children are found.
   */
  private final CardView root;

  public final ImageView lastSwumChevron;

  public final ImageView lastSwumImage;

  public final TextView textWorkoutLastSwum;

  /**
   * Both ImageView parameters share a type. bind passes the image before the chevron, and
   * reversing them would compile yet swap the two fields.
   */
  private CellWorkoutLastSwumBinding(CardView root, ImageView lastSwumImage,
      ImageView lastSwumChevron, TextView lastSwumText) {
    this.root = root;
    this.lastSwumImage = lastSwumImage;
    this.lastSwumChevron = lastSwumChevron;
    this.textWorkoutLastSwum = lastSwumText;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static CellWorkoutLastSwumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_workout_last_swum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellWorkoutLastSwumBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int viewId;
    // The lookups run image, chevron, text, which fixes which id is reported when more than one is
    // absent.
    missingId: {
      viewId = ViewIds.image_workout_lastSwum;
      ImageView lastSwumImage = ViewBindings.findChildViewById(rootView, viewId);
      if (lastSwumImage == null) {
        break missingId;
      }

      viewId = ViewIds.image_workout_lastSwum_chervon;
      ImageView lastSwumChevron = ViewBindings.findChildViewById(rootView, viewId);
      if (lastSwumChevron == null) {
        break missingId;
      }

      viewId = ViewIds.text_workout_lastSwum;
      TextView lastSwumText = ViewBindings.findChildViewById(rootView, viewId);
      if (lastSwumText == null) {
        break missingId;
      }

      return new CellWorkoutLastSwumBinding((CardView) rootView, lastSwumImage, lastSwumChevron,
          lastSwumText);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
