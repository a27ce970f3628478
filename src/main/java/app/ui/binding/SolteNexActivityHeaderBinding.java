/*
 * Gives typed access to the fourteen child views of an activity header. These are a score button,
 * a card, a progress group and bar, indicator, logo and swim chart images, a background layout and
 * view, a swim chart legend, and score, min, max and title texts. There is no inflate here, so
 * callers bind a view tree they already hold by passing its root to bind. bind resolves the
 * children in a fixed order and jumps out of a labeled block at the first null. It either returns
 * a complete binding or throws with the name of the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.SVGImageView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

/**
 * View binding that holds references to the smart coach activity header views.
 */
public final class SolteNexActivityHeaderBinding implements ViewBinding {
  /**
   * Container layout
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Background layout of the header
   */
  @NonNull
  public final ConstraintLayout layoutBaseSolteNexActivityHeaderBg;

  /**
   * Background view of the header.
   */
  @NonNull
  public final View viewSolteNexActivityHeaderBg;

  /**
   * Score length button of the header.
   */
  @NonNull
  public final FormButtonPrimary buttonSolteNexActivityHeaderScoreLength;

  /**
   * The card view of the header.
   */
  @NonNull
  public final CardView cardSolteNexActivityHeader;

  /**
   * Progress group of the header.
   */
  @NonNull
  public final Group groupSolteNexActivityHeaderProgress;

  @NonNull
  public final ImageView imageSolteNexActivityHeaderIndicator;

  @NonNull
  public final ImageView imageSolteNexActivityHeaderLogo;

  @NonNull
  public final SVGImageView imageSolteNexActivityHeaderSwimChart;

  /**
   * Linear layout that contains the swim chart legend.
   */
  @NonNull
  public final LinearLayout layoutSolteNexActivityHeaderSwimChartLegend;

  @NonNull
  public final ProgressBar progressSolteNexActivityHeader;

  @NonNull
  public final TextView maxScoreText;

  @NonNull
  public final TextView minScoreText;

  @NonNull
  public final TextView textSolteNexActivityHeaderScore;

  /**
   * Title text of the header.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The parameters follow the lookup order in bind rather than the field declaration order. A new
   * view must be added at the same position in both this list and the call in bind. Views of the
   * same type, such as the four TextViews, would be swapped silently if the positions drifted.
   */
  private SolteNexActivityHeaderBinding(@NonNull ConstraintLayout root, @NonNull FormButtonPrimary primaryButton,
      @NonNull CardView cardView, @NonNull Group progressGroup, @NonNull ImageView indicatorImage,
      @NonNull ImageView logoImage, @NonNull SVGImageView swimChartImage,
      @NonNull ConstraintLayout backgroundLayout, @NonNull LinearLayout swimChartLegend,
      @NonNull ProgressBar progressBar, @NonNull TextView maxScoreText, @NonNull TextView minScoreText,
      @NonNull TextView scoreText, @NonNull TextView titleText, @NonNull View backgroundView) {
    this.root = root;
    // Each short parameter name maps onto a longer field name; for example, primaryButton becomes
    // buttonSolteNexActivityHeaderScoreLength.
    this.buttonSolteNexActivityHeaderScoreLength = primaryButton;
    this.cardSolteNexActivityHeader = cardView;
    this.groupSolteNexActivityHeaderProgress = progressGroup;
    this.imageSolteNexActivityHeaderIndicator = indicatorImage;
    this.imageSolteNexActivityHeaderLogo = logoImage;
    this.imageSolteNexActivityHeaderSwimChart = swimChartImage;
    this.layoutBaseSolteNexActivityHeaderBg = backgroundLayout;
    this.layoutSolteNexActivityHeaderSwimChartLegend = swimChartLegend;
    this.progressSolteNexActivityHeader = progressBar;
    this.maxScoreText = maxScoreText;
    this.minScoreText = minScoreText;
    this.textSolteNexActivityHeaderScore = scoreText;
    this.titleText = titleText;
    this.viewSolteNexActivityHeaderBg = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The view passed in has to be a ConstraintLayout with every id below as a descendant, since
   * this class offers no way to create the tree itself.
   */
  @NonNull
  public static SolteNexActivityHeaderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Checks run in the order the constructor takes its arguments. If both the logo and the title
    // were absent, only the logo's name would appear in the message, because its lookup comes
    // first.
    missingId: {
      id = ViewIds.button_solteNexActivityHeader_scoreLength;
      FormButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.card_solteNexActivityHeader;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.group_solteNexActivityHeader_progress;
      // Group is a ConstraintLayout helper that is still a View, so it is found by id like any
      // other child.
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = ViewIds.image_solteNexActivityHeader_indicator;
      ImageView indicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = ViewIds.image_solteNexActivityHeader_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.image_solteNexActivityHeader_swimChart;
      SVGImageView swimChartImage = ViewBindings.findChildViewById(rootView, id);
      if (swimChartImage == null) {
        break missingId;
      }

      // This background ConstraintLayout is a child distinct from the root. findChildViewById
      // never matches the root itself, so the root's own id could not be used here.
      id = ViewIds.layout_baseSolteNex_activityHeader_bg;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_solteNexActivityHeader_swimChartLegend;
      LinearLayout swimChartLegend = ViewBindings.findChildViewById(rootView, id);
      if (swimChartLegend == null) {
        break missingId;
      }

      id = ViewIds.progress_solteNexActivityHeader;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexActivityHeader_maxScore;
      TextView maxScoreText = ViewBindings.findChildViewById(rootView, id);
      if (maxScoreText == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexActivityHeader_minScore;
      TextView minScoreText = ViewBindings.findChildViewById(rootView, id);
      if (minScoreText == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexActivityHeader_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexActivityHeader_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_solteNexActivityHeader_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      // The cast happens only after every lookup has succeeded.
      return new SolteNexActivityHeaderBinding((ConstraintLayout) rootView, primaryButton,
          cardView, progressGroup, indicatorImage, logoImage, swimChartImage, backgroundLayout,
          swimChartLegend, progressBar, maxScoreText, minScoreText, scoreText, titleText,
          backgroundView);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
