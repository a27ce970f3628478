/*
 * Collects the children of a module header view that is already inflated; there is no inflate
 * method, so a caller passes the header view to bind. bind checks each id in a fixed order, stops
 * at the first one it cannot find, and throws a NullPointerException with that id's resource name.
 * Only when every lookup succeeds does it call the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Header binding with seven required children under a ConstraintLayout root. Field names differ
 * from the resource ids (avgText comes from text_solteNexModuleHeader_avg), so renaming an id
 * only changes its lookup line.
 */
public final class SolteNexModuleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView imageSolteNexModuleHeaderAvgArrow;

  /**
   * The lookup assigns the generic result to ProgressBar, so a view of another class with this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar progressSolteNexModuleHeader;

  @NonNull
  public final TextView textSolteNexModuleHeaderAvg;

  @NonNull
  public final TextView textSolteNexModuleHeaderScore;

  @NonNull
  public final TextView textSolteNexModuleHeaderSubtitle;

  @NonNull
  public final TextView textSolteNexModuleHeaderTitle;

  /**
   * Private, so bind is the only creator; arguments are passed in the same order that bind looks
   * them up.
   */
  private SolteNexModuleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView avgArrow, @NonNull ProgressBar progressBar,
      @NonNull TextView avgText, @NonNull TextView scoreText, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageSolteNexModuleHeaderAvgArrow = avgArrow;
    this.progressSolteNexModuleHeader = progressBar;
    this.textSolteNexModuleHeaderAvg = avgText;
    this.textSolteNexModuleHeaderScore = scoreText;
    this.textSolteNexModuleHeaderSubtitle = subtitle;
    this.textSolteNexModuleHeaderTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolteNexModuleHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Example: if both arrows and the progress bar are found but text_solteNexModuleHeader_avg is
    // not, the break leaves id set to that value, so the error names it and the score, subtitle
    // and title lookups never run.
    missingId: {
      id = ViewIds.image_solteNexModuleHeader_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.image_solteNexModuleHeader_avgArrow;
      ImageView avgArrow = ViewBindings.findChildViewById(rootView, id);
      if (avgArrow == null) {
        break missingId;
      }

      id = ViewIds.progress_solteNexModuleHeader;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexModuleHeader_avg;
      TextView avgText = ViewBindings.findChildViewById(rootView, id);
      if (avgText == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexModuleHeader_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexModuleHeader_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexModuleHeader_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SolteNexModuleHeaderBinding((ConstraintLayout) rootView, arrow, avgArrow,
          progressBar, avgText, scoreText, subtitle, title);
    }
    // getResourceName returns the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
