/*
 * Binds the twelve child views of the cell_profile_swim_stats layout: four dividers, four title
 * texts and four unit texts. inflate builds the tree and hands the root to bind. bind looks each
 * child up by id in a fixed order and throws at the first absent one, naming its resource. When
 * all are present, the constructor stores each unit text under two public fields at once. Either
 * name reaches the same TextView, so setting text through one is visible through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProfileSwimStatsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four dividers are looked up first, in order from stroke1 to stroke4. One of them missing
   * stops bind before any text view is searched for.
   */
  @NonNull
  public final View stroke1Divider;

  @NonNull
  public final View stroke2Divider;

  @NonNull
  public final View stroke3Divider;

  @NonNull
  public final View stroke4Divider;

  @NonNull
  public final TextView distanceTitleText;

  @NonNull
  public final TextView movingTimeTitleText;

  @NonNull
  public final TextView strokeTitleText;

  @NonNull
  public final TextView swimTitleText;

  @NonNull
  public final TextView textViewStatsUnitsDistance;

  /** The same view as textViewStatsUnitsDistance, under the name some screens read. */
  public final TextView distanceUnitsText;

  @NonNull
  public final TextView textViewStatsUnitsMovingTime;

  /** The same view as textViewStatsUnitsMovingTime, under the name some screens read. */
  public final TextView movingTimeUnitsText;

  @NonNull
  public final TextView textViewStatsUnitsStroke;

  /** The same view as textViewStatsUnitsStroke, under the name some screens read. */
  public final TextView strokeUnitsText;

  @NonNull
  public final TextView textViewStatsUnitsSwim;

  /** The same view as textViewStatsUnitsSwim, under the name some screens read. */
  public final TextView swimUnitsText;

  /**
   * Each units parameter fans out to two fields, so the two names of a pair cannot point to
   * different views.
   */
  private ProfileSwimStatsCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View stroke1Divider, @NonNull View stroke2Divider, @NonNull View stroke3Divider,
      @NonNull View stroke4Divider, @NonNull TextView distanceTitleText,
      @NonNull TextView movingTimeTitleText, @NonNull TextView strokeTitleText,
      @NonNull TextView swimTitleText, @NonNull TextView distanceUnitsText,
      @NonNull TextView movingTimeUnitsText, @NonNull TextView strokeUnitsText,
      @NonNull TextView swimUnitsText) {
    this.rootView = rootView;
    this.stroke1Divider = stroke1Divider;
    this.stroke2Divider = stroke2Divider;
    this.stroke3Divider = stroke3Divider;
    this.stroke4Divider = stroke4Divider;
    this.distanceTitleText = distanceTitleText;
    this.movingTimeTitleText = movingTimeTitleText;
    this.strokeTitleText = strokeTitleText;
    this.swimTitleText = swimTitleText;
    // Both assignments use the same argument, and this holds for all four pairs.
    this.textViewStatsUnitsDistance = distanceUnitsText;
    this.distanceUnitsText = distanceUnitsText;
    this.textViewStatsUnitsMovingTime = movingTimeUnitsText;
    this.movingTimeUnitsText = movingTimeUnitsText;
    this.textViewStatsUnitsStroke = strokeUnitsText;
    this.strokeUnitsText = strokeUnitsText;
    this.textViewStatsUnitsSwim = swimUnitsText;
    this.swimUnitsText = swimUnitsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSwimStatsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, while parent
    // still supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_profile_swim_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSwimStatsCellBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break from this block leaves it on the id that
    // failed.
    missingId: {
      id = ViewIds.divider_stroke1;
      // The lookup result is cast to the variable's type. A plain View accepts any class, so only
      // presence is checked for the dividers.
      View stroke1Divider = ViewBindings.findChildViewById(rootView, id);
      if (stroke1Divider == null) {
        break missingId;
      }

      id = ViewIds.divider_stroke2;
      View stroke2Divider = ViewBindings.findChildViewById(rootView, id);
      if (stroke2Divider == null) {
        break missingId;
      }

      id = ViewIds.divider_stroke3;
      View stroke3Divider = ViewBindings.findChildViewById(rootView, id);
      if (stroke3Divider == null) {
        break missingId;
      }

      id = ViewIds.divider_stroke4;
      View stroke4Divider = ViewBindings.findChildViewById(rootView, id);
      if (stroke4Divider == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_titleDistance;
      TextView distanceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_titleMovingTime;
      TextView movingTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (movingTimeTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_titleStroke;
      TextView strokeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (strokeTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_titleSwim;
      TextView swimTitleText = ViewBindings.findChildViewById(rootView, id);
      if (swimTitleText == null) {
        break missingId;
      }

      // The unit texts are looked up last. Any title or divider that is absent is reported before
      // these are tried.
      id = ViewIds.text_viewStats_unitsDistance;
      TextView distanceUnitsText = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitsText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_unitsMovingTime;
      TextView movingTimeUnitsText = ViewBindings.findChildViewById(rootView, id);
      if (movingTimeUnitsText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_unitsStroke;
      TextView strokeUnitsText = ViewBindings.findChildViewById(rootView, id);
      if (strokeUnitsText == null) {
        break missingId;
      }

      id = ViewIds.text_viewStats_unitsSwim;
      TextView swimUnitsText = ViewBindings.findChildViewById(rootView, id);
      if (swimUnitsText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed. Otherwise
      // ClassCastException is raised here.
      return new ProfileSwimStatsCellBinding((ConstraintLayout) rootView, stroke1Divider,
          stroke2Divider, stroke3Divider, stroke4Divider, distanceTitleText, movingTimeTitleText,
          strokeTitleText, swimTitleText, distanceUnitsText, movingTimeUnitsText, strokeUnitsText,
          swimUnitsText);
    }
    // Example: with all dividers and titles found but text_viewStats_unitsMoving Time absent, id
    // equals text_viewStats_unitsMovingTime. The stroke and swim unit lookups never run, and the
    // message names the moving-time units resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
