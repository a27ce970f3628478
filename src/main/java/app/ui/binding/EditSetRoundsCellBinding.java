/*
 * Binds the cell_edit_set_details_rounds layout: inflate builds and optionally attaches the tree,
 * and bind finds a TextView and a NumberPicker by id under the ConstraintLayout root, returning an
 * instance only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class EditSetRoundsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textEditSetDetailsRounds;

  @NonNull
  public final NumberPicker wheelEditSetDetailsRounds;

  private EditSetRoundsCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView roundsText, @NonNull NumberPicker roundsPicker) {
    this.rootView = rootView;
    this.textEditSetDetailsRounds = roundsText;
    this.wheelEditSetDetailsRounds = roundsPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSetRoundsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below while still letting parent shape the
    // root's layout parameters; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.cell_edit_set_details_rounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSetRoundsCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // A failed lookup breaks here with id set to that lookup's id; if the text is absent, the
    // picker is never looked up and text_editSetDetails_rounds is the name in the message.
    missingId: {
      id = ViewIds.text_editSetDetails_rounds;
      TextView roundsText = ViewBindings.findChildViewById(rootView, id);
      if (roundsText == null) {
        break missingId;
      }

      id = ViewIds.wheel_editSetDetails_rounds;
      NumberPicker roundsPicker = ViewBindings.findChildViewById(rootView, id);
      if (roundsPicker == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children are present.
      return new EditSetRoundsCellBinding((ConstraintLayout) rootView, roundsText, roundsPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
