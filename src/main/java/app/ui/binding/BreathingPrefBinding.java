/*
 * Holds references to the views of the breathing preference layout so callers can read them as
 * fields instead of searching for them. inflate builds the layout and passes its root to bind.
 * bind looks up thirteen required child views by id, in a fixed order, and hands them with the
 * root to the private constructor. Each lookup that returns null ends in a NullPointerException
 * naming that id, so a binding that is returned always has every field set. The class only stores
 * references and never changes the views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BreathingPrefBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts it to that type and getRoot returns it
   * as that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView bilateralArrow;

  @NonNull
  public final TextView bilateralText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View leftSideDivider;

  @NonNull
  public final ImageView leftSideArrow;

  @NonNull
  public final TextView leftSideText;

  @NonNull
  public final View rightSideDivider;

  @NonNull
  public final ImageView rightSideArrow;

  @NonNull
  public final TextView rightSideText;

  @NonNull
  public final View topDivider;

  /**
   * A Guideline is a ConstraintLayout helper that only positions other children, yet bind still
   * requires it like any other view.
   */
  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final TextView titleText;

  private BreathingPrefBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView bilateralArrow, @NonNull TextView bilateralText,
      @NonNull TextView contentText, @NonNull View leftSideDivider, @NonNull ImageView leftSideArrow,
      @NonNull TextView leftSideText, @NonNull View rightSideDivider,
      @NonNull ImageView rightSideArrow, @NonNull TextView rightSideText, @NonNull View topDivider,
      @NonNull Guideline titleGuideline, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bilateralArrow = bilateralArrow;
    this.bilateralText = bilateralText;
    this.contentText = contentText;
    this.leftSideDivider = leftSideDivider;
    this.leftSideArrow = leftSideArrow;
    this.leftSideText = leftSideText;
    this.rightSideDivider = rightSideDivider;
    this.rightSideArrow = rightSideArrow;
    this.rightSideText = rightSideText;
    this.topDivider = topDivider;
    this.titleGuideline = titleGuideline;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static BreathingPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only so the inflater can build layout params from it, and false keeps
    // the inflater from adding the view. When attachToParent is true, the add happens on the next
    // line, so parent must not be null in that case.
    View root = inflater.inflate(LayoutIds.fragment_goggles_watch_simulation_breathing_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BreathingPrefBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run through the four dividers, then the guideline, the three arrows and the
    // texts, and a missing id is reported in that order. For example, if only
    // text_breathingPref_content is absent, the nine lookups before it succeed and the message
    // names that id.
    missingId: {
      id = ViewIds.divider_breathingPref_bottom;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.divider_breathingPref_leftSide;
      View leftSideDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftSideDivider == null) {
        break missingId;
      }

      id = ViewIds.divider_breathingPref_rightSide;
      View rightSideDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightSideDivider == null) {
        break missingId;
      }

      id = ViewIds.divider_breathingPref_top;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.guideline_dravaNia_title;
      // findChildViewById is generic and takes its return type from the assignment. A view of some
      // other class under this id therefore fails with a ClassCastException, not with the
      // missing-view exception.
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      id = ViewIds.image_breathingPref_arrowBilateral;
      ImageView bilateralArrow = ViewBindings.findChildViewById(rootView, id);
      if (bilateralArrow == null) {
        break missingId;
      }

      id = ViewIds.image_breathingPref_arrowLeftSide;
      ImageView leftSideArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftSideArrow == null) {
        break missingId;
      }

      id = ViewIds.image_breathingPref_arrowRightSide;
      ImageView rightSideArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightSideArrow == null) {
        break missingId;
      }

      id = ViewIds.text_breathingPref_bilateral;
      TextView bilateralText = ViewBindings.findChildViewById(rootView, id);
      if (bilateralText == null) {
        break missingId;
      }

      id = ViewIds.text_breathingPref_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.text_breathingPref_leftSide;
      TextView leftSideText = ViewBindings.findChildViewById(rootView, id);
      if (leftSideText == null) {
        break missingId;
      }

      id = ViewIds.text_breathingPref_rightSide;
      TextView rightSideText = ViewBindings.findChildViewById(rootView, id);
      if (rightSideText == null) {
        break missingId;
      }

      id = ViewIds.text_breathingPref_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Each local is non-null at this point because every null check above leaves the block. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BreathingPrefBinding((ConstraintLayout) rootView, bottomDivider, bilateralArrow,
          bilateralText, contentText, leftSideDivider, leftSideArrow, leftSideText,
          rightSideDivider, rightSideArrow, rightSideText, topDivider, titleGuideline, titleText);
    }
    // getResourceName returns the full package:type/entry name of the id. It throws
    // Resources.NotFoundException if the id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
