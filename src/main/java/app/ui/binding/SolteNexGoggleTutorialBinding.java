/*
 * Binds a tutorial tile made of a header, a card, a thumbnail image and three text labels. inflate
 * creates the tile from its layout and hands the root to bind. bind finds each required child in
 * order and builds the instance only when all six are present. Otherwise it throws, naming the
 * first absent ID. The fields are final and set once in the private constructor, so callers can
 * use them without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SolteNexGoggleTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textEducationGoggleTutorialHeader;

  /**
   * The card is held as its own field alongside the views listed after it, so callers can reach
   * the card container as well as its contents.
   */
  @NonNull
  public final CardView cardEducationGoggleTutorial;

  @NonNull
  public final ImageView imageEducationGoggleTutorialThumbnail;

  @NonNull
  public final TextView textEducationGoggleTutorialTitle;

  @NonNull
  public final TextView textEducationGoggleTutorialDesc;

  @NonNull
  public final TextView textEducationGoggleTutorialTutorialMetric;

  /**
   * Only bind calls this, after every argument has been found, so the constructor stores the
   * values without checking them.
   */
  private SolteNexGoggleTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textEducationGoggleTutorialHeader, @NonNull CardView cardEducationGoggleTutorial, @NonNull ImageView imageEducationGoggleTutorialThumbnail, @NonNull TextView textEducationGoggleTutorialTitle, @NonNull TextView textEducationGoggleTutorialDesc, @NonNull TextView textEducationGoggleTutorialTutorialMetric) {
    this.rootView = rootView;
    this.textEducationGoggleTutorialHeader = textEducationGoggleTutorialHeader;
    this.cardEducationGoggleTutorial = cardEducationGoggleTutorial;
    this.imageEducationGoggleTutorialThumbnail = imageEducationGoggleTutorialThumbnail;
    this.textEducationGoggleTutorialTitle = textEducationGoggleTutorialTitle;
    this.textEducationGoggleTutorialDesc = textEducationGoggleTutorialDesc;
    this.textEducationGoggleTutorialTutorialMetric = textEducationGoggleTutorialTutorialMetric;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolteNexGoggleTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only for layout parameters. Attaching is decided by the flag below,
    // and a true flag needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.cell_smart_coach_goggle_tutorial_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolteNexGoggleTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a check breaks out of the block it still holds
    // the ID that could not be found.
    missingId: {
      id = ViewIds.text_educationGoggleTutorialHeader;
      TextView textEducationGoggleTutorialHeader = ViewBindings.findChildViewById(rootView, id);
      if (textEducationGoggleTutorialHeader == null) {
        break missingId;
      }

      id = ViewIds.card_educationGoggleTutorial;
      CardView cardEducationGoggleTutorial = ViewBindings.findChildViewById(rootView, id);
      if (cardEducationGoggleTutorial == null) {
        break missingId;
      }

      id = ViewIds.image_educationGoggleTutorialThumbnail;
      ImageView imageEducationGoggleTutorialThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageEducationGoggleTutorialThumbnail == null) {
        break missingId;
      }

      id = ViewIds.text_educationGoggleTutorialTitle;
      TextView textEducationGoggleTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEducationGoggleTutorialTitle == null) {
        break missingId;
      }

      id = ViewIds.text_educationGoggleTutorialDesc;
      TextView textEducationGoggleTutorialDesc = ViewBindings.findChildViewById(rootView, id);
      if (textEducationGoggleTutorialDesc == null) {
        break missingId;
      }

      id = ViewIds.text_educationGoggleTutorialTutorialMetric;
      TextView textEducationGoggleTutorialTutorialMetric = ViewBindings.findChildViewById(rootView, id);
      if (textEducationGoggleTutorialTutorialMetric == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed. A root of another
      // type therefore gives a ClassCastException instead of a missing-view report.
      return new SolteNexGoggleTutorialBinding((ConstraintLayout) rootView, textEducationGoggleTutorialHeader, cardEducationGoggleTutorial, imageEducationGoggleTutorialThumbnail, textEducationGoggleTutorialTitle, textEducationGoggleTutorialDesc, textEducationGoggleTutorialTutorialMetric);
    }
    // The ID is turned into its resource name so the exception message says which view was
    // missing, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
