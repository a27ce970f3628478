/*
 * Gives typed access to the logo image, lock image and score text of the
 * LayoutIds.cell_form_score_metric layout. inflate creates the tree and calls bind. bind resolves
 * the three ids in order before casting the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FormScoreMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView imageFocusMetricFormScoreLock;

  @NonNull
  public final TextView textFocusMetricFormScore;

  /**
   * The parameter names differ from the fields. scoreLockImage fills imageFocusMetricFormScoreLock
   * and scoreText fills textFocusMetricFormScore.
   */
  private FormScoreMetricBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView scoreLockImage, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.imageFocusMetricFormScoreLock = scoreLockImage;
    this.textFocusMetricFormScore = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScoreMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens on the next line when asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_form_score_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScoreMetricBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it naming the missing view for
    // the message after the block.
    missingId: {
      id = ViewIds.image_focusMetric_form_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.image_focusMetric_form_score_lock;
      ImageView scoreLockImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreLockImage == null) {
        break missingId;
      }

      id = ViewIds.text_focusMetric_form_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A missing child is therefore
      // reported before a wrong root type would surface as ClassCastException.
      return new FormScoreMetricBinding((ConstraintLayout) rootView, logoImage, scoreLockImage,
          scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
