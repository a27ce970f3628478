/*
 * Binds a header ConstraintLayout that the caller has already inflated to twelve typed children: a
 * FormButtonPrimary, two ImageViews, a SolteNexProgressView and eight TextViews. bind looks up
 * each child by ID in a fixed sequence and assigns id before each lookup, so a null result jumps
 * out of the labelled block with that ID still set. The fall-through path turns that ID into its
 * resource name and throws a NullPointerException, so a header layout lacking any of the twelve
 * views fails at bind time. The constructor only stores what bind found, and the binding keeps no
 * other state.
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
import com.lorvitia.formandroid.widget.SolteNexProgressView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class SolteNexHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named scoreButton, but bind fills it from the scoreLength button ID, so a layout
   * change must keep that ID for this field to bind.
   */
  @NonNull
  public final FormButtonPrimary scoreButton;

  @NonNull
  public final ImageView imageSolteNexHeaderScoreArrow;

  @NonNull
  public final ImageView imageSolteNexHeaderTitle;

  @NonNull
  public final SolteNexProgressView progressSolteNexHeader;

  @NonNull
  public final TextView fiveSwimAverage;

  @NonNull
  public final TextView textSolteNexHeaderLastFiveSwim;

  @NonNull
  public final TextView textSolteNexHeaderLevel;

  @NonNull
  public final TextView textSolteNexHeaderLevelText;

  @NonNull
  public final TextView textSolteNexHeaderNextLevel;

  @NonNull
  public final TextView textSolteNexHeaderNextLevelValue;

  @NonNull
  public final TextView textSolteNexHeaderScore;

  @NonNull
  public final TextView textSolteNexHeaderScoreDiff;

  private SolteNexHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary scoreButton, @NonNull ImageView scoreArrow,
      @NonNull ImageView titleImage, @NonNull SolteNexProgressView progress,
      @NonNull TextView fiveSwimAverage, @NonNull TextView lastFiveSwim, @NonNull TextView level,
      @NonNull TextView levelText, @NonNull TextView nextLevel, @NonNull TextView nextLevelValue,
      @NonNull TextView score, @NonNull TextView scoreDiff) {
    this.rootView = rootView;
    this.scoreButton = scoreButton;
    this.imageSolteNexHeaderScoreArrow = scoreArrow;
    this.imageSolteNexHeaderTitle = titleImage;
    this.progressSolteNexHeader = progress;
    this.fiveSwimAverage = fiveSwimAverage;
    this.textSolteNexHeaderLastFiveSwim = lastFiveSwim;
    this.textSolteNexHeaderLevel = level;
    this.textSolteNexHeaderLevelText = levelText;
    this.textSolteNexHeaderNextLevel = nextLevel;
    this.textSolteNexHeaderNextLevelValue = nextLevelValue;
    this.textSolteNexHeaderScore = score;
    this.textSolteNexHeaderScoreDiff = scoreDiff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method is offered, so callers pass a root they inflated or found themselves, and
   * that root must be a ConstraintLayout.
   */
  @NonNull
  public static SolteNexHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = ViewIds.button_solteNexHeader_scoreLength;
      FormButtonPrimary scoreButton = ViewBindings.findChildViewById(rootView, id);
      if (scoreButton == null) {
        break missingId;
      }

      id = ViewIds.image_solteNexHeader_scoreArrow;
      ImageView scoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (scoreArrow == null) {
        break missingId;
      }

      id = ViewIds.image_solteNexHeader_title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = ViewIds.progress_solteNexHeader;
      // A view under this ID that is not a SolteNexProgressView throws ClassCastException here
      // rather than the missing-view error.
      SolteNexProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Eight TextView lookups follow in the same pattern. Adding a view means adding its lookup
      // here, a constructor parameter and a field, and passing it in the matching position in the
      // constructor call below.
      id = ViewIds.text_solteNexHeader_fiveSwimAvg;
      TextView fiveSwimAverage = ViewBindings.findChildViewById(rootView, id);
      if (fiveSwimAverage == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexHeader_lastFiveSwim;
      TextView lastFiveSwim = ViewBindings.findChildViewById(rootView, id);
      if (lastFiveSwim == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexHeader_level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexHeader_levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexHeader_nextLevel;
      TextView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexHeader_nextLevelValue;
      TextView nextLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelValue == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexHeader_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexHeader_scoreDiff;
      TextView scoreDiff = ViewBindings.findChildViewById(rootView, id);
      if (scoreDiff == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a wrong root type shows up as
      // ClassCastException here, while a missing child surfaces first as the NullPointerException
      // below.
      return new SolteNexHeaderBinding((ConstraintLayout) rootView, scoreButton, scoreArrow,
          titleImage, progress, fiveSwimAverage, lastFiveSwim, level, levelText, nextLevel,
          nextLevelValue, score, scoreDiff);
    }
    // getResourceName returns the package:type/entry form, so if the score-difference text is
    // missing, the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
