/*
 * Wraps one inflated layout, a ConstraintLayout root holding a horizontal bar chart, a barrier,
 * two dividers, an arrow image and many text views, and exposes each one as a final field so
 * callers need no repeated findViewById calls. inflate builds the view tree from
 * LayoutIds.cell_activity_heart_rate and hands it to bind. bind looks up every child by id in a
 * fixed order and calls the private constructor only when all of them are found. The first absent
 * id stops the search and raises a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Instances come only from bind, so every public field is non-null once an object is returned. The
 * fields are final and hold the views as they were at bind time, so a child replaced later in the
 * tree is not seen through this binding.
 */
public final class ActivityHeartRateBinding implements ViewBinding {
  /**
   * Same object as rootViewGroup; kept private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that takes its position from the views it references;
   * it is located here by ViewIds.barrier_activityDetails_heartRateZone like any other child.
   */
  @NonNull
  public final Barrier barrierActivityDetailsHeartRateZone;

  /**
   * Found under ViewIds.button_activityDetails_heartRateZone_editZones but typed as TextView, so
   * only TextView members are reachable without a cast, and any click handling is attached by
   * callers.
   */
  @NonNull
  public final TextView buttonActivityDetailsHeartRateZoneEditZones;

  /**
   * An MPAndroidChart HorizontalBarChart; the binding only locates it, and all data and styling
   * are set by whoever holds the binding.
   */
  @NonNull
  public final HorizontalBarChart chartActivityDetailsHeartRateZone;

  /**
   * Both dividers are typed as plain View, so the layout may use any view class under their ids
   * without a ClassCastException in bind.
   */
  @NonNull
  public final View dividerActivityDetailsHeartRate;

  @NonNull
  public final View dividerActivityDetailsHeartRateBottom;

  /**
   * Found under ViewIds.image_activityDetails_heartRateZone_arrow; the binding sets no drawable or
   * rotation on it.
   */
  @NonNull
  public final ImageView imageActivityDetailsHeartRateZoneArrow;

  /**
   * Same instance as rootView, cast from the bound root and exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout rootViewGroup;

  /**
   * Filled from ViewIds.text_activityDetails_avgMovingHeartRate_zones; field and id names differ
   * here and in the other EvnoTor fields, so the id lines in bind show which view each field
   * receives.
   */
  @NonNull
  public final TextView textActivityDetailsAvgMovingEvnoTor;

  @NonNull
  public final TextView textActivityDetailsHeartRateTitle;

  @NonNull
  public final TextView textActivityDetailsHeartRateZoneInfo;

  /**
   * Z1 to Z5 are five separate fields, one per id text_activityDetails_heartRateZone_z1 through
   * _z5, rather than an array, so another entry would need its own field, constructor parameter
   * and lookup.
   */
  @NonNull
  public final TextView textActivityDetailsHeartRateZoneZ1;

  @NonNull
  public final TextView textActivityDetailsHeartRateZoneZ2;

  @NonNull
  public final TextView textActivityDetailsHeartRateZoneZ3;

  @NonNull
  public final TextView textActivityDetailsHeartRateZoneZ4;

  @NonNull
  public final TextView textActivityDetailsHeartRateZoneZ5;

  /**
   * Found under ViewIds.text_activityDetails_hrTips; like every text view here, its text is left
   * to callers.
   */
  @NonNull
  public final TextView textActivityDetailsHrTips;

  @NonNull
  public final TextView textActivityDetailsMaxEvnoTor;

  @NonNull
  public final TextView textActivityDetailsTotalAvgEvnoTor;

  @NonNull
  public final TextView titleActivityDetailsAvgMovingEvnoTor;

  @NonNull
  public final TextView titleActivityDetailsMaxEvnoTor;

  @NonNull
  public final TextView titleActivityDetailsTotalAvgEvnoTor;

  /**
   * Private, so bind is the only way to build an instance; it stores references without checking
   * them and relies on bind having rejected every null.
   */
  private ActivityHeartRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierActivityDetailsHeartRateZone,
      @NonNull TextView buttonActivityDetailsHeartRateZoneEditZones,
      @NonNull HorizontalBarChart chartActivityDetailsHeartRateZone,
      @NonNull View dividerActivityDetailsHeartRate,
      @NonNull View dividerActivityDetailsHeartRateBottom,
      @NonNull ImageView imageActivityDetailsHeartRateZoneArrow,
      @NonNull ConstraintLayout rootViewGroup,
      @NonNull TextView textActivityDetailsAvgMovingEvnoTor,
      @NonNull TextView textActivityDetailsHeartRateTitle,
      @NonNull TextView textActivityDetailsHeartRateZoneInfo,
      @NonNull TextView textActivityDetailsHeartRateZoneZ1,
      @NonNull TextView textActivityDetailsHeartRateZoneZ2,
      @NonNull TextView textActivityDetailsHeartRateZoneZ3,
      @NonNull TextView textActivityDetailsHeartRateZoneZ4,
      @NonNull TextView textActivityDetailsHeartRateZoneZ5,
      @NonNull TextView textActivityDetailsHrTips,
      @NonNull TextView textActivityDetailsMaxEvnoTor,
      @NonNull TextView textActivityDetailsTotalAvgEvnoTor,
      @NonNull TextView titleActivityDetailsAvgMovingEvnoTor,
      @NonNull TextView titleActivityDetailsMaxEvnoTor,
      @NonNull TextView titleActivityDetailsTotalAvgEvnoTor) {
    this.rootView = rootView;
    this.barrierActivityDetailsHeartRateZone = barrierActivityDetailsHeartRateZone;
    this.buttonActivityDetailsHeartRateZoneEditZones = buttonActivityDetailsHeartRateZoneEditZones;
    this.chartActivityDetailsHeartRateZone = chartActivityDetailsHeartRateZone;
    this.dividerActivityDetailsHeartRate = dividerActivityDetailsHeartRate;
    this.dividerActivityDetailsHeartRateBottom = dividerActivityDetailsHeartRateBottom;
    this.imageActivityDetailsHeartRateZoneArrow = imageActivityDetailsHeartRateZoneArrow;
    this.rootViewGroup = rootViewGroup;
    this.textActivityDetailsAvgMovingEvnoTor = textActivityDetailsAvgMovingEvnoTor;
    this.textActivityDetailsHeartRateTitle = textActivityDetailsHeartRateTitle;
    this.textActivityDetailsHeartRateZoneInfo = textActivityDetailsHeartRateZoneInfo;
    this.textActivityDetailsHeartRateZoneZ1 = textActivityDetailsHeartRateZoneZ1;
    this.textActivityDetailsHeartRateZoneZ2 = textActivityDetailsHeartRateZoneZ2;
    this.textActivityDetailsHeartRateZoneZ3 = textActivityDetailsHeartRateZoneZ3;
    this.textActivityDetailsHeartRateZoneZ4 = textActivityDetailsHeartRateZoneZ4;
    this.textActivityDetailsHeartRateZoneZ5 = textActivityDetailsHeartRateZoneZ5;
    this.textActivityDetailsHrTips = textActivityDetailsHrTips;
    this.textActivityDetailsMaxEvnoTor = textActivityDetailsMaxEvnoTor;
    this.textActivityDetailsTotalAvgEvnoTor = textActivityDetailsTotalAvgEvnoTor;
    this.titleActivityDetailsAvgMovingEvnoTor = titleActivityDetailsAvgMovingEvnoTor;
    this.titleActivityDetailsMaxEvnoTor = titleActivityDetailsMaxEvnoTor;
    this.titleActivityDetailsTotalAvgEvnoTor = titleActivityDetailsTotalAvgEvnoTor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in declaration order and the search stops at the first null, so only one
   * missing view is reported per call even when several are absent. rootView must be the root of
   * this layout, because only its descendants are searched.
   */
  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Labeled block: each failed check breaks out of it, skipping the return and landing on the
    // error path after it, while a full pass always ends in the return inside the block.
    missingId: {
      // Worked case: if the barrier and button are found but the chart is not, id still holds
      // ViewIds.chart_activityDetails_heartRateZone when the break runs, so the message names the
      // chart and later views are never searched.
      id = ViewIds.barrier_activityDetails_heartRateZone;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup and otherwise
      // searches the root's descendants, so the root's own id never matches. Its generic result is
      // cast at assignment, so a view of the wrong class throws ClassCastException instead of
      // taking the missing-id path.
      Barrier barrierActivityDetailsHeartRateZone = ViewBindings.findChildViewById(rootView, id);
      if (barrierActivityDetailsHeartRateZone == null) {
        break missingId;
      }

      id = ViewIds.button_activityDetails_heartRateZone_editZones;
      TextView buttonActivityDetailsHeartRateZoneEditZones = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivityDetailsHeartRateZoneEditZones == null) {
        break missingId;
      }

      id = ViewIds.chart_activityDetails_heartRateZone;
      HorizontalBarChart chartActivityDetailsHeartRateZone = ViewBindings.findChildViewById(rootView, id);
      if (chartActivityDetailsHeartRateZone == null) {
        break missingId;
      }

      id = ViewIds.divider_activityDetails_heartRate;
      View dividerActivityDetailsHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (dividerActivityDetailsHeartRate == null) {
        break missingId;
      }

      id = ViewIds.divider_activityDetails_heartRate_bottom;
      View dividerActivityDetailsHeartRateBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerActivityDetailsHeartRateBottom == null) {
        break missingId;
      }

      id = ViewIds.image_activityDetails_heartRateZone_arrow;
      ImageView imageActivityDetailsHeartRateZoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityDetailsHeartRateZoneArrow == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a ViewGroup root that is not a ConstraintLayout passes
      // the first six lookups and then fails here with ClassCastException, bypassing the
      // missing-id message.
      ConstraintLayout rootViewGroup = (ConstraintLayout) rootView;

      id = ViewIds.text_activityDetails_avgMovingHeartRate_zones;
      TextView textActivityDetailsAvgMovingEvnoTor = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsAvgMovingEvnoTor == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_heartRateTitle;
      TextView textActivityDetailsHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsHeartRateTitle == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_heartRateZoneInfo;
      TextView textActivityDetailsHeartRateZoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsHeartRateZoneInfo == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_heartRateZone_z1;
      TextView textActivityDetailsHeartRateZoneZ1 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsHeartRateZoneZ1 == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_heartRateZone_z2;
      TextView textActivityDetailsHeartRateZoneZ2 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsHeartRateZoneZ2 == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_heartRateZone_z3;
      TextView textActivityDetailsHeartRateZoneZ3 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsHeartRateZoneZ3 == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_heartRateZone_z4;
      TextView textActivityDetailsHeartRateZoneZ4 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsHeartRateZoneZ4 == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_heartRateZone_z5;
      TextView textActivityDetailsHeartRateZoneZ5 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsHeartRateZoneZ5 == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_hrTips;
      TextView textActivityDetailsHrTips = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsHrTips == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_maxHeartRate_zones;
      TextView textActivityDetailsMaxEvnoTor = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsMaxEvnoTor == null) {
        break missingId;
      }

      id = ViewIds.text_activityDetails_totalAvgHeartRate_zones;
      TextView textActivityDetailsTotalAvgEvnoTor = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDetailsTotalAvgEvnoTor == null) {
        break missingId;
      }

      id = ViewIds.title_activityDetails_avgMovingHeartRate_zones;
      TextView titleActivityDetailsAvgMovingEvnoTor = ViewBindings.findChildViewById(rootView, id);
      if (titleActivityDetailsAvgMovingEvnoTor == null) {
        break missingId;
      }

      id = ViewIds.title_activityDetails_maxHeartRate_zones;
      TextView titleActivityDetailsMaxEvnoTor = ViewBindings.findChildViewById(rootView, id);
      if (titleActivityDetailsMaxEvnoTor == null) {
        break missingId;
      }

      id = ViewIds.title_activityDetails_totalAvgHeartRate_zones;
      TextView titleActivityDetailsTotalAvgEvnoTor = ViewBindings.findChildViewById(rootView, id);
      if (titleActivityDetailsTotalAvgEvnoTor == null) {
        break missingId;
      }

      // Both rootView arguments are the same object. Argument order must match the constructor
      // exactly, because most parameters share the TextView type and a swap would still compile.
      return new ActivityHeartRateBinding((ConstraintLayout) rootView,
          barrierActivityDetailsHeartRateZone, buttonActivityDetailsHeartRateZoneEditZones,
          chartActivityDetailsHeartRateZone, dividerActivityDetailsHeartRate,
          dividerActivityDetailsHeartRateBottom, imageActivityDetailsHeartRateZoneArrow,
          rootViewGroup, textActivityDetailsAvgMovingEvnoTor,
          textActivityDetailsHeartRateTitle, textActivityDetailsHeartRateZoneInfo,
          textActivityDetailsHeartRateZoneZ1, textActivityDetailsHeartRateZoneZ2,
          textActivityDetailsHeartRateZoneZ3, textActivityDetailsHeartRateZoneZ4,
          textActivityDetailsHeartRateZoneZ5, textActivityDetailsHrTips,
          textActivityDetailsMaxEvnoTor, textActivityDetailsTotalAvgEvnoTor,
          titleActivityDetailsAvgMovingEvnoTor, titleActivityDetailsMaxEvnoTor,
          titleActivityDetailsTotalAvgEvnoTor);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child produces this same exception type, so callers can tell which view failed
    // only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs; a
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(LayoutIds.cell_activity_heart_rate, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    // The view is added before bind runs, so a failing bind leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
