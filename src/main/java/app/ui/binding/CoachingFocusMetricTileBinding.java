/*
 * Binds the views of a tile whose root is a ConstraintLayout. bind looks up eighteen required
 * children in a fixed order and also takes the root itself, stored a second time as
 * layoutCoachingFocusMetricRoot, then passes them all to the private constructor. The first absent
 * id stops binding and is reported by resource name. inflate creates the tree from
 * LayoutIds.cell_coaching_focus_metric_tile and calls bind, so both routes yield the same checked
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.SolteNexProgressView;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CoachingFocusMetricTileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View dividerCoachingFocusMetricTile;

  public final View dividerRecommendedFocus;

  public final Group groupCoachingFocusMetricTile;

  public final Group groupRecommendedFocus;

  public final ImageView imageCoachingFocusMetricTileFormLogo;

  public final ImageView imageCoachingFocusMetricTileInfo;

  public final ImageView imageRecommendedFocus;

  public final ImageView imageRecommendedFocusFocusRightArrow;

  public final ImageView imageSolteNexHomeModuleRightArrow;

  /**
   * This is the same object as the root returned by getRoot. Both references point at the one
   * ConstraintLayout, so changing either changes the tile root.
   */
  public final ConstraintLayout layoutCoachingFocusMetricRoot;

  /**
   * The two touch areas are kept as plain View fields. No click handling is set here, so listeners
   * must be attached by the caller.
   */
  public final View layoutRecommendedFocusTouchArea;

  public final View layoutSolteNexHomeModuleTouchArea;

  /**
   * Only the reference to this custom progress view is kept; nothing here sets its progress.
   */
  public final SolteNexProgressView progressCoachingFocusMetric;

  public final TextView textCoachingFocusMetricMetric;

  public final TextView textCoachingFocusMetricMetricLevel;

  public final TextView textCoachingFocusMetricScore;

  public final TextView textCoachingFocusMetricTopPriority;

  public final TextView textRecommendedFocusFocusName;

  public final TextView textRecommendedFocusFocusTitle;

  /**
   * The parameter named layout becomes layoutCoachingFocusMetricRoot. bind passes the same cast
   * root for it and for rootView.
   */
  private CoachingFocusMetricTileBinding(ConstraintLayout rootView,
      View dividerCoachingFocusMetricTile, View dividerRecommendedFocus,
      Group groupCoachingFocusMetricTile, Group groupRecommendedFocus,
      ImageView imageCoachingFocusMetricTileFormLogo, ImageView imageCoachingFocusMetricTileInfo,
      ImageView imageRecommendedFocus, ImageView imageRecommendedFocusFocusRightArrow,
      ImageView imageSolteNexHomeModuleRightArrow, ConstraintLayout layout,
      View layoutRecommendedFocusTouchArea, View layoutSolteNexHomeModuleTouchArea,
      SolteNexProgressView progressCoachingFocusMetric, TextView textCoachingFocusMetricMetric,
      TextView textCoachingFocusMetricMetricLevel, TextView textCoachingFocusMetricScore,
      TextView textCoachingFocusMetricTopPriority, TextView textRecommendedFocusFocusName,
      TextView textRecommendedFocusFocusTitle) {
    this.rootView = rootView;
    this.dividerCoachingFocusMetricTile = dividerCoachingFocusMetricTile;
    this.dividerRecommendedFocus = dividerRecommendedFocus;
    this.groupCoachingFocusMetricTile = groupCoachingFocusMetricTile;
    this.groupRecommendedFocus = groupRecommendedFocus;
    this.imageCoachingFocusMetricTileFormLogo = imageCoachingFocusMetricTileFormLogo;
    this.imageCoachingFocusMetricTileInfo = imageCoachingFocusMetricTileInfo;
    this.imageRecommendedFocus = imageRecommendedFocus;
    this.imageRecommendedFocusFocusRightArrow = imageRecommendedFocusFocusRightArrow;
    this.imageSolteNexHomeModuleRightArrow = imageSolteNexHomeModuleRightArrow;
    this.layoutCoachingFocusMetricRoot = layout;
    this.layoutRecommendedFocusTouchArea = layoutRecommendedFocusTouchArea;
    this.layoutSolteNexHomeModuleTouchArea = layoutSolteNexHomeModuleTouchArea;
    this.progressCoachingFocusMetric = progressCoachingFocusMetric;
    this.textCoachingFocusMetricMetric = textCoachingFocusMetricMetric;
    this.textCoachingFocusMetricMetricLevel = textCoachingFocusMetricMetricLevel;
    this.textCoachingFocusMetricScore = textCoachingFocusMetricScore;
    this.textCoachingFocusMetricTopPriority = textCoachingFocusMetricTopPriority;
    this.textRecommendedFocusFocusName = textRecommendedFocusFocusName;
    this.textRecommendedFocusFocusTitle = textRecommendedFocusFocusTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById call searches below the root, and its generic return is cast to the
   * local variable's type. A wrong widget class behind a valid id therefore surfaces as
   * ClassCastException at that line rather than as the missing-view error.
   */
  public static CoachingFocusMetricTileBinding bind(View rootView) {
    int id;
    // All failed lookups break out of this block to the shared throw. id is reassigned before each
    // lookup, so it always names the view just attempted.
    missingId: {
      id = ViewIds.divider_coachingFocusMetricTile;
      View dividerCoachingFocusMetricTile = ViewBindings.findChildViewById(rootView, id);
      if (dividerCoachingFocusMetricTile == null) {
        break missingId;
      }

      id = ViewIds.divider_recommendedFocus;
      View dividerRecommendedFocus = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecommendedFocus == null) {
        break missingId;
      }

      id = ViewIds.group_coachingFocusMetricTile;
      Group groupCoachingFocusMetricTile = ViewBindings.findChildViewById(rootView, id);
      if (groupCoachingFocusMetricTile == null) {
        break missingId;
      }

      id = ViewIds.group_recommendedFocus;
      Group groupRecommendedFocus = ViewBindings.findChildViewById(rootView, id);
      if (groupRecommendedFocus == null) {
        break missingId;
      }

      id = ViewIds.image_coachingFocusMetricTile_formLogo;
      ImageView imageCoachingFocusMetricTileFormLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageCoachingFocusMetricTileFormLogo == null) {
        break missingId;
      }

      id = ViewIds.image_coachingFocusMetricTile_info;
      ImageView imageCoachingFocusMetricTileInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageCoachingFocusMetricTileInfo == null) {
        break missingId;
      }

      id = ViewIds.image_recommendedFocus;
      ImageView imageRecommendedFocus = ViewBindings.findChildViewById(rootView, id);
      if (imageRecommendedFocus == null) {
        break missingId;
      }

      id = ViewIds.image_recommendedFocus_focusRightArrow;
      ImageView imageRecommendedFocusFocusRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageRecommendedFocusFocusRightArrow == null) {
        break missingId;
      }

      id = ViewIds.image_solteNexHomeModule_rightArrow;
      ImageView imageSolteNexHomeModuleRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageSolteNexHomeModuleRightArrow == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, instead of being searched for, because
      // findChildViewById does not return the root itself. Because of this position, a root that
      // is not a ConstraintLayout still goes through the first nine lookups, and a missing view
      // among them is reported before any ClassCastException. A missing view after this point is
      // reported only if the cast succeeds.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.layout_recommendedFocus_touchArea;
      View layoutRecommendedFocusTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendedFocusTouchArea == null) {
        break missingId;
      }

      id = ViewIds.layout_solteNexHomeModule_touchArea;
      View layoutSolteNexHomeModuleTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolteNexHomeModuleTouchArea == null) {
        break missingId;
      }

      id = ViewIds.progress_coachingFocusMetricTile;
      // The field name drops the Tile part of its id progress_coachingFocusMetricTile. The same
      // holds for the text fields below, so searching for a field name will not find its layout
      // id.
      SolteNexProgressView progressCoachingFocusMetric = ViewBindings.findChildViewById(rootView, id);
      if (progressCoachingFocusMetric == null) {
        break missingId;
      }

      id = ViewIds.text_coachingFocusMetricTile_metric;
      TextView textCoachingFocusMetricMetric = ViewBindings.findChildViewById(rootView, id);
      if (textCoachingFocusMetricMetric == null) {
        break missingId;
      }

      id = ViewIds.text_coachingFocusMetricTile_metricLevel;
      TextView textCoachingFocusMetricMetricLevel = ViewBindings.findChildViewById(rootView, id);
      if (textCoachingFocusMetricMetricLevel == null) {
        break missingId;
      }

      id = ViewIds.text_coachingFocusMetricTile_score;
      TextView textCoachingFocusMetricScore = ViewBindings.findChildViewById(rootView, id);
      if (textCoachingFocusMetricScore == null) {
        break missingId;
      }

      id = ViewIds.text_coachingFocusMetricTile_topPriority;
      TextView textCoachingFocusMetricTopPriority = ViewBindings.findChildViewById(rootView, id);
      if (textCoachingFocusMetricTopPriority == null) {
        break missingId;
      }

      id = ViewIds.text_recommendedFocus_focusName;
      TextView textRecommendedFocusFocusName = ViewBindings.findChildViewById(rootView, id);
      if (textRecommendedFocusFocusName == null) {
        break missingId;
      }

      id = ViewIds.text_recommendedFocus_focusTitle;
      TextView textRecommendedFocusFocusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRecommendedFocusFocusTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. layout and the cast rootView are the same
      // instance.
      return new CoachingFocusMetricTileBinding((ConstraintLayout) rootView,
          dividerCoachingFocusMetricTile, dividerRecommendedFocus, groupCoachingFocusMetricTile,
          groupRecommendedFocus, imageCoachingFocusMetricTileFormLogo,
          imageCoachingFocusMetricTileInfo, imageRecommendedFocus,
          imageRecommendedFocusFocusRightArrow, imageSolteNexHomeModuleRightArrow, layout,
          layoutRecommendedFocusTouchArea, layoutSolteNexHomeModuleTouchArea,
          progressCoachingFocusMetric, textCoachingFocusMetricMetric,
          textCoachingFocusMetricMetricLevel, textCoachingFocusMetricScore,
          textCoachingFocusMetricTopPriority, textRecommendedFocusFocusName,
          textRecommendedFocusFocusTitle);
    }
    // getResourceName renders the failing id as package:type/entry; for example, a missing focus
    // title is named by its text_recommendedFocus_focusTitle entry. An id unknown to the resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  public static CoachingFocusMetricTileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so inflate returns the tile root, which bind casts to
    // ConstraintLayout. parent is used only to build layout params.
    View root = inflater.inflate(LayoutIds.cell_coaching_focus_metric_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
