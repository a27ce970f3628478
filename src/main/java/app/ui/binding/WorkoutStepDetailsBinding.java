/*
 * Binds the cell_workout_step_details layout, whose root is a LinearLayout, to twenty-four views:
 * twenty-three children found by id plus the root exposed again as layoutWorkoutStepDetails.
 * inflate creates the layout with the parent's layout params, attaches it only on request, and
 * passes it to bind. bind walks the ids in a fixed order, stops at the first one with no matching
 * view and throws a NullPointerException naming it; when all are present it hands every view to
 * the private constructor in parameter order.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.RoundedLabelTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkoutStepDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both Barrier fields and the Group below are ConstraintLayout helper views; they are bound like
   * any other child, so the layout must carry their ids or bind throws.
   */
  @NonNull
  public final Barrier equipmentBottomBarrier;

  @NonNull
  public final Barrier equipmentTopBarrier;

  @NonNull
  public final CardView cardWorkoutStepDetails;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup; the same holds
   * for the other View-typed fields.
   */
  @NonNull
  public final View dividerWorkoutStepDetailsSubsetNotesShadow;

  @NonNull
  public final View dividerWorkoutStepDetailsTutorialShadow;

  @NonNull
  public final Group groupWorkoutStepDetailsEndStrokeType;

  /**
   * One of six ImageView fields; their lookups differ only by id, so each field gets whichever
   * view carries its id, whatever it shows.
   */
  @NonNull
  public final ImageView imageWorkoutStepDetailsEquipmentBand;

  @NonNull
  public final ImageView imageWorkoutStepDetailsEquipmentFins;

  @NonNull
  public final ImageView imageWorkoutStepDetailsEquipmentKickboard;

  @NonNull
  public final ImageView imageWorkoutStepDetailsEquipmentPaddles;

  @NonNull
  public final ImageView imageWorkoutStepDetailsEquipmentPullBuoy;

  @NonNull
  public final ImageView imageWorkoutStepDetailsEquipmentSnorkel;

  /**
   * Same object as rootView, which stays private behind getRoot; it is the only field not found by
   * id.
   */
  @NonNull
  public final LinearLayout layoutWorkoutStepDetails;

  /**
   * A ConstraintLayout found by id below the root; it is a different view from the LinearLayout
   * root.
   */
  @NonNull
  public final ConstraintLayout layoutWorkoutStepDetailsParent;

  @NonNull
  public final TextView textWorkoutStepDetailsEndStrokeType;

  @NonNull
  public final TextView textWorkoutStepDetailsSetDescription;

  @NonNull
  public final TextView textWorkoutStepDetailsSetTitle;

  /**
   * Typed to the rounded label class, so the view with this id must be that class or a subclass,
   * or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final RoundedLabelTextView textWorkoutStepDetailsSkillMetric;

  @NonNull
  public final TextView textWorkoutStepDetailsStrokeType;

  @NonNull
  public final TextView textWorkoutStepDetailsSubsetNotes;

  @NonNull
  public final TextView textWorkoutStepDetailsTutorialButton;

  @NonNull
  public final View viewWorkoutStepDetailsEndStrokeType;

  @NonNull
  public final View viewWorkoutStepDetailsStrokeType;

  @NonNull
  public final View strokeTypeDividerView;

  /**
   * Takes twenty-five views in a fixed order; many neighbours share a type (six ImageViews, eight
   * TextViews, several plain Views), so a swapped pair compiles yet binds fields to the wrong
   * views. Keep this list, the assignments and the call in bind in the same order.
   */
  private WorkoutStepDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier equipmentBottomBarrier, @NonNull Barrier equipmentTopBarrier,
      @NonNull CardView card, @NonNull View subsetNotesShadow, @NonNull View tutorialShadow,
      @NonNull Group endStrokeTypeGroup, @NonNull ImageView equipmentBandImage,
      @NonNull ImageView equipmentFinsImage, @NonNull ImageView equipmentKickboardImage,
      @NonNull ImageView equipmentPaddlesImage, @NonNull ImageView equipmentPullBuoyImage,
      @NonNull ImageView equipmentSnorkelImage, @NonNull LinearLayout container,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView endStrokeTypeText,
      @NonNull TextView setDescriptionText, @NonNull TextView setTitleText,
      @NonNull RoundedLabelTextView skillMetricLabel, @NonNull TextView strokeTypeText,
      @NonNull TextView subsetNotesText, @NonNull TextView tutorialButton,
      @NonNull View endStrokeTypeView, @NonNull View strokeTypeView,
      @NonNull View strokeTypeDividerView) {
    this.rootView = rootView;
    this.equipmentBottomBarrier = equipmentBottomBarrier;
    this.equipmentTopBarrier = equipmentTopBarrier;
    this.cardWorkoutStepDetails = card;
    this.dividerWorkoutStepDetailsSubsetNotesShadow = subsetNotesShadow;
    this.dividerWorkoutStepDetailsTutorialShadow = tutorialShadow;
    this.groupWorkoutStepDetailsEndStrokeType = endStrokeTypeGroup;
    this.imageWorkoutStepDetailsEquipmentBand = equipmentBandImage;
    this.imageWorkoutStepDetailsEquipmentFins = equipmentFinsImage;
    this.imageWorkoutStepDetailsEquipmentKickboard = equipmentKickboardImage;
    this.imageWorkoutStepDetailsEquipmentPaddles = equipmentPaddlesImage;
    this.imageWorkoutStepDetailsEquipmentPullBuoy = equipmentPullBuoyImage;
    this.imageWorkoutStepDetailsEquipmentSnorkel = equipmentSnorkelImage;
    this.layoutWorkoutStepDetails = container;
    this.layoutWorkoutStepDetailsParent = parentLayout;
    this.textWorkoutStepDetailsEndStrokeType = endStrokeTypeText;
    this.textWorkoutStepDetailsSetDescription = setDescriptionText;
    this.textWorkoutStepDetailsSetTitle = setTitleText;
    this.textWorkoutStepDetailsSkillMetric = skillMetricLabel;
    this.textWorkoutStepDetailsStrokeType = strokeTypeText;
    this.textWorkoutStepDetailsSubsetNotes = subsetNotesText;
    this.textWorkoutStepDetailsTutorialButton = tutorialButton;
    this.viewWorkoutStepDetailsEndStrokeType = endStrokeTypeView;
    this.viewWorkoutStepDetailsStrokeType = strokeTypeView;
    this.strokeTypeDividerView = strokeTypeDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutStepDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; the view is added by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.cell_workout_step_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing any id fails at inflation time
    // rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static WorkoutStepDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Control leaves this block either by the return at its end or by a break after a null lookup;
    // only the break reaches the throw that follows the block.
    missingId: {
      id = ViewIds.barrier_workoutStepDetails_equipmentBottom;
      // findChildViewById is generic: a view with this id but another class makes the assignment
      // throw ClassCastException instead of taking the break.
      Barrier equipmentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBottomBarrier == null) {
        break missingId;
      }

      id = ViewIds.barrier_workoutStepDetails_equipmentTop;
      Barrier equipmentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (equipmentTopBarrier == null) {
        break missingId;
      }

      id = ViewIds.card_workoutStepDetails;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.divider_workoutStepDetails_subsetNotesShadow;
      View subsetNotesShadow = ViewBindings.findChildViewById(rootView, id);
      if (subsetNotesShadow == null) {
        break missingId;
      }

      id = ViewIds.divider_workoutStepDetails_tutorialShadow;
      View tutorialShadow = ViewBindings.findChildViewById(rootView, id);
      if (tutorialShadow == null) {
        break missingId;
      }

      id = ViewIds.group_workoutStepDetails_endStrokeType;
      Group endStrokeTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (endStrokeTypeGroup == null) {
        break missingId;
      }

      // The six equipment images are looked up in the order written; if two are missing, the
      // earlier one is reported and the later is never checked.
      id = ViewIds.image_workoutStepDetails_equipmentBand;
      ImageView equipmentBandImage = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBandImage == null) {
        break missingId;
      }

      id = ViewIds.image_workoutStepDetails_equipmentFins;
      ImageView equipmentFinsImage = ViewBindings.findChildViewById(rootView, id);
      if (equipmentFinsImage == null) {
        break missingId;
      }

      id = ViewIds.image_workoutStepDetails_equipmentKickboard;
      ImageView equipmentKickboardImage = ViewBindings.findChildViewById(rootView, id);
      if (equipmentKickboardImage == null) {
        break missingId;
      }

      id = ViewIds.image_workoutStepDetails_equipmentPaddles;
      ImageView equipmentPaddlesImage = ViewBindings.findChildViewById(rootView, id);
      if (equipmentPaddlesImage == null) {
        break missingId;
      }

      id = ViewIds.image_workoutStepDetails_equipmentPullBuoy;
      ImageView equipmentPullBuoyImage = ViewBindings.findChildViewById(rootView, id);
      if (equipmentPullBuoyImage == null) {
        break missingId;
      }

      id = ViewIds.image_workoutStepDetails_equipmentSnorkel;
      ImageView equipmentSnorkelImage = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSnorkelImage == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast directly; a root of
      // another type throws ClassCastException here, after the twelve lookups above succeeded.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.layout_workoutStepDetails_parent;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepDetails_endStrokeType;
      TextView endStrokeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (endStrokeTypeText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepDetails_setDescription;
      TextView setDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (setDescriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepDetails_setTitle;
      TextView setTitleText = ViewBindings.findChildViewById(rootView, id);
      if (setTitleText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepDetails_skillMetric;
      RoundedLabelTextView skillMetricLabel = ViewBindings.findChildViewById(rootView, id);
      if (skillMetricLabel == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepDetails_strokeType;
      TextView strokeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (strokeTypeText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepDetails_subsetNotes;
      TextView subsetNotesText = ViewBindings.findChildViewById(rootView, id);
      if (subsetNotesText == null) {
        break missingId;
      }

      id = ViewIds.text_workoutStepDetails_tutorialButton;
      TextView tutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      id = ViewIds.view_workoutStepDetails_endStrokeType;
      View endStrokeTypeView = ViewBindings.findChildViewById(rootView, id);
      if (endStrokeTypeView == null) {
        break missingId;
      }

      id = ViewIds.view_workoutStepDetails_strokeType;
      View strokeTypeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeTypeView == null) {
        break missingId;
      }

      // Last of the twenty-three lookups; once it returns non-null every child exists and the
      // constructor call below runs.
      id = ViewIds.view_workoutStepDetails_strokeTypeDivider;
      View strokeTypeDividerView = ViewBindings.findChildViewById(rootView, id);
      if (strokeTypeDividerView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object as container.
      return new WorkoutStepDetailsBinding((LinearLayout) rootView, equipmentBottomBarrier,
          equipmentTopBarrier, card, subsetNotesShadow, tutorialShadow, endStrokeTypeGroup,
          equipmentBandImage, equipmentFinsImage, equipmentKickboardImage, equipmentPaddlesImage,
          equipmentPullBuoyImage, equipmentSnorkelImage, container, parentLayout, endStrokeTypeText,
          setDescriptionText, setTitleText, skillMetricLabel, strokeTypeText, subsetNotesText,
          tutorialButton, endStrokeTypeView, strokeTypeView, strokeTypeDividerView);
    }
    // Example: a layout with every view except the tutorial button passes nineteen lookups, leaves
    // id at ViewIds.text_workoutStepDetails_tutorialButton, and the three View lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
