/*
 * Binds the layout cell_workout_builder_subset, exposing twenty views found by id (images, text
 * views, a RoundedLabelTextView, plain views and a constraint Group) plus the root. inflate builds
 * the layout and hands it to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id not found. The root ConstraintLayout is exposed twice,
 * through getRoot and as contentLayout.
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
import androidx.constraintlayout.widget.Group;

import com.lorvitia.formandroid.widget.RoundedLabelTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} implementation for R.layout.cell_workout_builder_subset
 */
public final class CellZenlaToSubsetBinding implements ViewBinding {
  /**
   * The same object as contentLayout, because bind casts rootView to ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under id group_zenlaToSubset_endStrokeType. As a ConstraintLayout Group, changing
   * its visibility changes that of the views it references.
   */
  @NonNull
  public final Group subsetGroup;

  @NonNull
  public final ImageView arrowEditImage;

  /**
   * The three equipment images are separate required views, each looked up on its own, so a layout
   * that lacks any one of them fails bind.
   */
  @NonNull
  public final ImageView equipment1Image;

  @NonNull
  public final ImageView equipment2Image;

  @NonNull
  public final ImageView equipment3Image;

  @NonNull
  public final ImageView reorderImage;

  /**
   * Not looked up by id: bind sets it from the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView editSubsetText;

  @NonNull
  public final TextView endStrokeTypeText;

  @NonNull
  public final TextView restAfterText;

  /**
   * Typed as RoundedLabelTextView, so the view under text_zenlaToSubset_skillMetric must be of
   * that class or a subclass; a plain TextView there causes ClassCastException in bind.
   */
  @NonNull
  public final RoundedLabelTextView skillMetricLabel;

  @NonNull
  public final TextView strokeTypeText;

  @NonNull
  public final TextView subsetNotesText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View accessibilityView;

  @NonNull
  public final View dividerBottomView;

  @NonNull
  public final View dividerNotesView;

  @NonNull
  public final View dividerTopView;

  @NonNull
  public final View endStrokeTypeView;

  @NonNull
  public final View strokeTypeView;

  @NonNull
  public final View strokeTypeDividerView;

  /**
   * Parameters follow the order of bind's lookups, with contentLayout placed where bind derives it
   * from the root, and each one is assigned to its matching field.
   */
  private CellZenlaToSubsetBinding(@NonNull ConstraintLayout root, @NonNull Group subsetGroup,
      @NonNull ImageView arrowEditImage, @NonNull ImageView equipment1Image,
      @NonNull ImageView equipment2Image, @NonNull ImageView equipment3Image,
      @NonNull ImageView reorderImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView editSubsetText, @NonNull TextView endStrokeTypeText,
      @NonNull TextView restAfterText, @NonNull RoundedLabelTextView skillMetricLabel,
      @NonNull TextView strokeTypeText, @NonNull TextView subsetNotesText,
      @NonNull TextView titleText, @NonNull View accessibilityView, @NonNull View dividerBottomView,
      @NonNull View dividerNotesView, @NonNull View dividerTopView,
      @NonNull View endStrokeTypeView, @NonNull View strokeTypeView,
      @NonNull View strokeTypeDividerView) {
    this.root = root;
    this.subsetGroup = subsetGroup;
    this.arrowEditImage = arrowEditImage;
    this.equipment1Image = equipment1Image;
    this.equipment2Image = equipment2Image;
    this.equipment3Image = equipment3Image;
    this.reorderImage = reorderImage;
    this.contentLayout = contentLayout;
    this.editSubsetText = editSubsetText;
    this.endStrokeTypeText = endStrokeTypeText;
    this.restAfterText = restAfterText;
    this.skillMetricLabel = skillMetricLabel;
    this.strokeTypeText = strokeTypeText;
    this.subsetNotesText = subsetNotesText;
    this.titleText = titleText;
    this.accessibilityView = accessibilityView;
    this.dividerBottomView = dividerBottomView;
    this.dividerNotesView = dividerNotesView;
    this.dividerTopView = dividerTopView;
    this.endStrokeTypeView = endStrokeTypeView;
    this.strokeTypeView = strokeTypeView;
    this.strokeTypeDividerView = strokeTypeDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellZenlaToSubsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_workout_builder_subset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty lookups. On success it returns a binding in which every field is non-null; on
   * failure it reports only the first missing id.
   */
  @NonNull
  public static CellZenlaToSubsetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The group is looked up first, so if this id is absent the exception names it regardless of
      // which other views are also missing.
      id = ViewIds.group_zenlaToSubset_endStrokeType;
      Group subsetGroup = ViewBindings.findChildViewById(rootView, id);
      if (subsetGroup == null) {
        break missingId;
      }

      id = ViewIds.image_zenlaToSubset_arrowEditSubset;
      ImageView arrowEditImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowEditImage == null) {
        break missingId;
      }

      id = ViewIds.image_zenlaToSubset_equipment1;
      ImageView equipment1Image = ViewBindings.findChildViewById(rootView, id);
      if (equipment1Image == null) {
        break missingId;
      }

      id = ViewIds.image_zenlaToSubset_equipment2;
      ImageView equipment2Image = ViewBindings.findChildViewById(rootView, id);
      if (equipment2Image == null) {
        break missingId;
      }

      id = ViewIds.image_zenlaToSubset_equipment3;
      ImageView equipment3Image = ViewBindings.findChildViewById(rootView, id);
      if (equipment3Image == null) {
        break missingId;
      }

      id = ViewIds.image_zenlaToSubset_reorder;
      ImageView reorderImage = ViewBindings.findChildViewById(rootView, id);
      if (reorderImage == null) {
        break missingId;
      }

      // Needs no id check because it is the root itself; a root that is not a ConstraintLayout
      // fails here with ClassCastException before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.text_zenlaToSubset_editSubset;
      TextView editSubsetText = ViewBindings.findChildViewById(rootView, id);
      if (editSubsetText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToSubset_endStrokeType;
      TextView endStrokeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (endStrokeTypeText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToSubset_restAfter;
      TextView restAfterText = ViewBindings.findChildViewById(rootView, id);
      if (restAfterText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToSubset_skillMetric;
      RoundedLabelTextView skillMetricLabel = ViewBindings.findChildViewById(rootView, id);
      if (skillMetricLabel == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToSubset_strokeType;
      TextView strokeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (strokeTypeText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToSubset_subsetNotes;
      TextView subsetNotesText = ViewBindings.findChildViewById(rootView, id);
      if (subsetNotesText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToSubset_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // From here on the lookups are typed as plain View, so only the presence of each id is
      // checked, not the class of the view.
      id = ViewIds.view_zenlaToSubset_accessibility;
      View accessibilityView = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityView == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToSubset_dividerBottom;
      View dividerBottomView = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomView == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToSubset_dividerNotes;
      View dividerNotesView = ViewBindings.findChildViewById(rootView, id);
      if (dividerNotesView == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToSubset_dividerTop;
      View dividerTopView = ViewBindings.findChildViewById(rootView, id);
      if (dividerTopView == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToSubset_endStrokeType;
      View endStrokeTypeView = ViewBindings.findChildViewById(rootView, id);
      if (endStrokeTypeView == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToSubset_strokeType;
      View strokeTypeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeTypeView == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToSubset_strokeTypeDivider;
      View strokeTypeDividerView = ViewBindings.findChildViewById(rootView, id);
      if (strokeTypeDividerView == null) {
        break missingId;
      }

      // The root is cast again here; together with the earlier cast for contentLayout, this puts
      // the same object in root and contentLayout.
      return new CellZenlaToSubsetBinding((ConstraintLayout) rootView, subsetGroup,
          arrowEditImage, equipment1Image, equipment2Image, equipment3Image, reorderImage,
          contentLayout, editSubsetText, endStrokeTypeText, restAfterText, skillMetricLabel,
          strokeTypeText, subsetNotesText, titleText, accessibilityView, dividerBottomView,
          dividerNotesView, dividerTopView, endStrokeTypeView, strokeTypeView,
          strokeTypeDividerView);
    }
    // Reached only through a break; id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
