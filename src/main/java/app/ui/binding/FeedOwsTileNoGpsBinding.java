/*
 * Binds the content_feed_ows_tile_no_gps tile: bind finds three stacks, two dividers and eight
 * text views under the root and hands them, with the root itself, to the constructor. The root is
 * stored twice, as rootView and as container, so both point to one ConstraintLayout. Constructor
 * parameters use short names that the constructor maps onto the longer public field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedOwsTileNoGpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caloriesTitle;

  @NonNull
  public final TextView textFeedOwsCaloriesValue;

  /**
   * The root view itself, not a child; it is set from the same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView heartRateTitle;

  @NonNull
  public final TextView textFeedOwsHeartRateValue;

  /**
   * leftDivider keeps its parameter name, while the right divider's field is dividerFeedOwsRight;
   * both are plain Views.
   */
  @NonNull
  public final View leftDivider;

  @NonNull
  public final LinearLayout layoutFeedOwsLeftStack;

  @NonNull
  public final LinearLayout layoutFeedOwsMiddleStack;

  @NonNull
  public final TextView textFeedOwsNonGPSTime;

  @NonNull
  public final View dividerFeedOwsRight;

  @NonNull
  public final LinearLayout layoutFeedOwsRightStack;

  @NonNull
  public final TextView strokeRateTitle;

  @NonNull
  public final TextView textFeedOwsStrokeRateValue;

  @NonNull
  public final TextView timeTitle;

  /**
   * Arguments are positional and many share the TextView type, so swapping two in bind compiles
   * yet puts, for example, a title view in a value field.
   */
  private FeedOwsTileNoGpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caloriesTitle, @NonNull TextView caloriesValue,
      @NonNull ConstraintLayout container, @NonNull TextView heartRateTitle,
      @NonNull TextView heartRateValue, @NonNull View leftDivider, @NonNull LinearLayout leftStack,
      @NonNull LinearLayout middleStack, @NonNull TextView nonGpsTime,
      @NonNull View rightDivider, @NonNull LinearLayout rightStack,
      @NonNull TextView strokeRateTitle, @NonNull TextView strokeRateValue,
      @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.caloriesTitle = caloriesTitle;
    // Parameter and field names differ from here on: caloriesValue lands in
    // textFeedOwsCaloriesValue, and likewise for the heart rate value, the stacks, the no-GPS
    // time, the right divider and the stroke rate value.
    this.textFeedOwsCaloriesValue = caloriesValue;
    this.container = container;
    this.heartRateTitle = heartRateTitle;
    this.textFeedOwsHeartRateValue = heartRateValue;
    this.leftDivider = leftDivider;
    this.layoutFeedOwsLeftStack = leftStack;
    this.layoutFeedOwsMiddleStack = middleStack;
    this.textFeedOwsNonGPSTime = nonGpsTime;
    this.dividerFeedOwsRight = rightDivider;
    this.layoutFeedOwsRightStack = rightStack;
    this.strokeRateTitle = strokeRateTitle;
    this.textFeedOwsStrokeRateValue = strokeRateValue;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedOwsTileNoGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(app.resources.LayoutIds.content_feed_ows_tile_no_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedOwsTileNoGpsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run dividers, then stacks, then text views, which is not field order; the first
      // missing one in this order is the id reported.
      id = app.resources.ViewIds.divider_feedOws_left;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = app.resources.ViewIds.divider_feedOws_right;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = app.resources.ViewIds.layout_feedOws_leftStack;
      LinearLayout leftStack = ViewBindings.findChildViewById(rootView, id);
      if (leftStack == null) {
        break missingId;
      }

      id = app.resources.ViewIds.layout_feedOws_middleStack;
      LinearLayout middleStack = ViewBindings.findChildViewById(rootView, id);
      if (middleStack == null) {
        break missingId;
      }

      id = app.resources.ViewIds.layout_feedOws_rightStack;
      LinearLayout rightStack = ViewBindings.findChildViewById(rootView, id);
      if (rightStack == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root of another type throws ClassCastException
      // after the dividers and stacks are checked but before any text view is.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.text_feedOws_caloriesTitle;
      TextView caloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_feedOws_caloriesValue;
      TextView caloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_feedOws_heartRateTitle;
      TextView heartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_feedOws_heartRateValue;
      TextView heartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (heartRateValue == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_feedOws_nonGPS_time;
      TextView nonGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (nonGpsTime == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_feedOws_strokeRateTitle;
      TextView strokeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (strokeRateTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_feedOws_strokeRateValue;
      TextView strokeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (strokeRateValue == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_feedOws_timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // container and the first argument are the same object cast twice; the remaining arguments
      // follow the constructor's parameter order, not lookup order.
      return new FeedOwsTileNoGpsBinding((ConstraintLayout) rootView, caloriesTitle, caloriesValue,
          container, heartRateTitle, heartRateValue, leftDivider, leftStack, middleStack, nonGpsTime,
          rightDivider, rightStack, strokeRateTitle, strokeRateValue, timeTitle);
    }
    // Reached only by a break, so id is the last one assigned, the one whose lookup returned null;
    // getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
