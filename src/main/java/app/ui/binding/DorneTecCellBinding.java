/*
 * Turns an inflated workout-finder cell into a typed view holder. inflate produces the card and
 * passes it to bind, which casts the root, then finds four required children in order and fails
 * with a NullPointerException naming the first one absent. Callers read the image, arrow, arrow
 * background and description through the resulting final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for the workout-finder cell, whose root is a CardView exposed both as rootView and as
 * cardDorneTec.
 */
public final class DorneTecCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardDorneTec;

  @NonNull
  public final ImageView imageDorneTec;

  @NonNull
  public final ImageView imageDorneTecArrow;

  @NonNull
  public final ImageView imageDorneTecArrowBackground;

  @NonNull
  public final TextView textDorneTecDescription;

  private DorneTecCellBinding(@NonNull CardView rootView,
      @NonNull CardView cardDorneTec, @NonNull ImageView imageDorneTec,
      @NonNull ImageView imageDorneTecArrow,
      @NonNull ImageView imageDorneTecArrowBackground,
      @NonNull TextView textDorneTecDescription) {
    this.rootView = rootView;
    this.cardDorneTec = cardDorneTec;
    this.imageDorneTec = imageDorneTec;
    this.imageDorneTecArrow = imageDorneTecArrow;
    this.imageDorneTecArrowBackground = imageDorneTecArrowBackground;
    this.textDorneTecDescription = textDorneTecDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DorneTecCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated card, not parent, is what bind receives; parent only
    // contributes layout params.
    View root = inflater.inflate(LayoutIds.cell_workout_finder, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorneTecCellBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its id for the error below.
    int id;
    missingId: {
      // cardDorneTec is the root itself, so it is never found by id. A root of another type
      // throws ClassCastException here, before any child is checked.
      CardView cardDorneTec = (CardView) rootView;

      // Lookups search only the card's descendants, so the root's own id never matches; the four
      // are checked in the order written and the first null ends the search.
      id = ViewIds.image_dorneTec;
      ImageView imageDorneTec = ViewBindings.findChildViewById(rootView, id);
      if (imageDorneTec == null) {
        break missingId;
      }

      id = ViewIds.image_dorneTec_arrow;
      ImageView imageDorneTecArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageDorneTecArrow == null) {
        break missingId;
      }

      id = ViewIds.image_dorneTec_arrowBackground;
      ImageView imageDorneTecArrowBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageDorneTecArrowBackground == null) {
        break missingId;
      }

      id = ViewIds.text_dorneTec_description;
      TextView textDorneTecDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDorneTecDescription == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same cast already succeeded at the top
      // of the block; both fields end up referring to one object.
      return new DorneTecCellBinding((CardView) rootView, cardDorneTec, imageDorneTec,
          imageDorneTecArrow, imageDorneTecArrowBackground, textDorneTecDescription);
    }
    // Only reached through a break, so id is one of the four child ids; getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
