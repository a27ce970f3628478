/*
 * Binds the workout "how to read" card, a CardView root holding an icon image and a
 * TopAlignedIconTextView. The root is also exposed as cardWorkoutDetailsHowToRead. inflate builds
 * the card under an optional parent and calls bind. bind casts the root, looks up the two children
 * and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.TopAlignedIconTextView;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutHowToReadCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root itself, so this field and getRoot() return the same CardView.
   */
  @NonNull
  public final CardView cardWorkoutDetailsHowToRead;

  @NonNull
  public final ImageView imageWorkoutDetailsHowToRead;

  @NonNull
  public final TopAlignedIconTextView howToReadText;

  private WorkoutHowToReadCellBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView iconImage, @NonNull TopAlignedIconTextView howToReadText) {
    this.rootView = rootView;
    this.cardWorkoutDetailsHowToRead = cardView;
    this.imageWorkoutDetailsHowToRead = iconImage;
    this.howToReadText = howToReadText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutHowToReadCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below on request, and then
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.cell_workout_how_to_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutHowToReadCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    missingId: {
      // The card is the root, cast before any lookup. A non-CardView root throws
      // ClassCastException here, outside the missing-id path, before id is ever assigned.
      CardView cardView = (CardView) rootView;

      // If the icon is found but the text is not, id is text_workoutDetails_howToRead at the
      // break, and the message names that id.
      id = ViewIds.image_workoutDetails_howToRead;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetails_howToRead;
      TopAlignedIconTextView howToReadText = ViewBindings.findChildViewById(rootView, id);
      if (howToReadText == null) {
        break missingId;
      }

      // The same root is passed as rootView and as cardView.
      return new WorkoutHowToReadCellBinding((CardView) rootView, cardView, iconImage, howToReadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, since the block otherwise returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
