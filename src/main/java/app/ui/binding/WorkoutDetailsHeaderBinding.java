/*
 * Binds a workout details header cell, rooted in a ConstraintLayout, to nineteen child views. They
 * are three images, three linear layouts for the distance, duration and intensity blocks, a label
 * text and a value text for each block, a main label text, two rounded label texts and four plain
 * views. inflate builds the cell from its layout resource and hands the root to bind. bind
 * searches for each child by id, passes them all to the private constructor, and throws a
 * NullPointerException naming the first id it misses. After binding, the public final fields give
 * direct access to every child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvitia.formandroid.widget.RoundedLabelTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageWorkoutDetailsHeaderLabelInfo;

  @NonNull
  public final ImageView imageWorkoutDetailsHeaderOriginLogo;

  @NonNull
  public final ImageView imageWorkoutDetailsHeaderShortCourse;

  /**
   * The three LinearLayout containers are separate from the label and value TextViews inside the
   * blocks. The layout must give each container its own id and use the LinearLayout type, or bind
   * fails.
   */
  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final LinearLayout intensityLayout;

  /**
   * Each metric has a label field and a value field, and the constructor maps its parameters to
   * them by position rather than by name.
   */
  @NonNull
  public final TextView distanceLabelText;

  @NonNull
  public final TextView textWorkoutDetailsHeaderDistanceValue;

  @NonNull
  public final TextView durationLabelText;

  @NonNull
  public final TextView textWorkoutDetailsHeaderDurationValue;

  @NonNull
  public final TextView intensityLabelText;

  @NonNull
  public final TextView textWorkoutDetailsHeaderIntensityValue;

  @NonNull
  public final TextView textWorkoutDetailsHeaderLabel;

  /**
   * RoundedLabelTextView is a custom type, so the views under the scheduled-at and type ids must
   * be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedLabelTextView textWorkoutDetailsHeaderScheduledAt;

  @NonNull
  public final RoundedLabelTextView textWorkoutDetailsHeaderType;

  /**
   * Four fields are plain View references with no cast in bind, so any view type under their ids
   * satisfies binding.
   */
  @NonNull
  public final View viewWorkoutDetailsHeaderAccessibility;

  @NonNull
  public final View divider1View;

  @NonNull
  public final View divider2View;

  @NonNull
  public final View viewWorkoutDetailsHeaderDividerLabel;

  /**
   * Twenty parameters, eleven of them plain TextView or View, are assigned by position. bind must
   * pass arguments in exactly this order, for example distanceValueText before durationLabelText,
   * since mixing two same-typed arguments compiles and misbinds.
   */
  private WorkoutDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView labelInfoIcon, @NonNull ImageView originLogoImage,
      @NonNull ImageView shortCourseImage, @NonNull LinearLayout distanceLayout,
      @NonNull LinearLayout durationLayout, @NonNull LinearLayout intensityLayout,
      @NonNull TextView distanceLabelText, @NonNull TextView distanceValueText,
      @NonNull TextView durationLabelText, @NonNull TextView durationValueText,
      @NonNull TextView intensityLabelText, @NonNull TextView intensityValueText,
      @NonNull TextView labelText, @NonNull RoundedLabelTextView scheduledAtLabel,
      @NonNull RoundedLabelTextView typeLabel, @NonNull View accessibilityView,
      @NonNull View divider1View, @NonNull View divider2View, @NonNull View dividerLabelView) {
    this.rootView = rootView;
    this.imageWorkoutDetailsHeaderLabelInfo = labelInfoIcon;
    this.imageWorkoutDetailsHeaderOriginLogo = originLogoImage;
    this.imageWorkoutDetailsHeaderShortCourse = shortCourseImage;
    this.distanceLayout = distanceLayout;
    this.durationLayout = durationLayout;
    this.intensityLayout = intensityLayout;
    this.distanceLabelText = distanceLabelText;
    this.textWorkoutDetailsHeaderDistanceValue = distanceValueText;
    this.durationLabelText = durationLabelText;
    this.textWorkoutDetailsHeaderDurationValue = durationValueText;
    this.intensityLabelText = intensityLabelText;
    this.textWorkoutDetailsHeaderIntensityValue = intensityValueText;
    this.textWorkoutDetailsHeaderLabel = labelText;
    this.textWorkoutDetailsHeaderScheduledAt = scheduledAtLabel;
    this.textWorkoutDetailsHeaderType = typeLabel;
    this.viewWorkoutDetailsHeaderAccessibility = accessibilityView;
    this.divider1View = divider1View;
    this.divider2View = divider2View;
    this.viewWorkoutDetailsHeaderDividerLabel = dividerLabelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent.
   */
  @NonNull
  public static WorkoutDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the view is added by the explicit addView below. Passing
    // parent still lets the inflater build layout parameters for the root from it.
    View root = inflater.inflate(LayoutIds.cell_workout_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static WorkoutDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The search runs images, layouts, label and value texts, rounded labels, then plain views.
    // With durationLayout and dividerLabelView both missing, the error names durationLayout's id,
    // because the break happens at the first null.
    missingId: {
      id = ViewIds.image_workoutDetailsHeader_labelInfo;
      ImageView labelInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (labelInfoIcon == null) {
        break missingId;
      }

      id = ViewIds.image_workoutDetailsHeader_originLogo;
      ImageView originLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (originLogoImage == null) {
        break missingId;
      }

      id = ViewIds.image_workoutDetailsHeader_shortCourse;
      ImageView shortCourseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shortCourseImage == null) {
        break missingId;
      }

      id = ViewIds.layout_workoutDetailsHeader_distance;
      LinearLayout distanceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_workoutDetailsHeader_duration;
      LinearLayout durationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_workoutDetailsHeader_intensity;
      LinearLayout intensityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (intensityLayout == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_distanceLabel;
      TextView distanceLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_distanceValue;
      TextView distanceValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceValueText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_durationLabel;
      TextView durationLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationLabelText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_durationValue;
      TextView durationValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationValueText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_intensityLabel;
      TextView intensityLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (intensityLabelText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_intensityValue;
      TextView intensityValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (intensityValueText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_scheduledAt;
      RoundedLabelTextView scheduledAtLabel = (RoundedLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduledAtLabel == null) {
        break missingId;
      }

      id = ViewIds.text_workoutDetailsHeader_type;
      RoundedLabelTextView typeLabel = (RoundedLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = ViewIds.view_workoutDetailsHeader_accessibility;
      // Plain View lookups skip the cast, so only presence is checked for the accessibility and
      // divider ids.
      View accessibilityView = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityView == null) {
        break missingId;
      }

      id = ViewIds.view_workoutDetailsHeader_divider1;
      View divider1View = ViewBindings.findChildViewById(rootView, id);
      if (divider1View == null) {
        break missingId;
      }

      id = ViewIds.view_workoutDetailsHeader_divider2;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      id = ViewIds.view_workoutDetailsHeader_dividerLabel;
      View dividerLabelView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabelView == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout comes last. A root of another type passes every
      // child lookup and then fails here with ClassCastException instead of the missing-view
      // error.
      return new WorkoutDetailsHeaderBinding((ConstraintLayout) rootView, labelInfoIcon,
          originLogoImage, shortCourseImage, distanceLayout, durationLayout, intensityLayout,
          distanceLabelText, distanceValueText, durationLabelText, durationValueText,
          intensityLabelText, intensityValueText, labelText, scheduledAtLabel, typeLabel,
          accessibilityView, divider1View, divider2View, dividerLabelView);
    }
    // This line is reached only through a break, with id naming the child that was null;
    // getResourceName gives that resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not a null return, so callers of inflate and bind get
    // either a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
