/*
 * Holds typed references to the views of one inflated filter cell: twelve filter chips, a chip
 * group, and filter and sort text views. Callers either call inflate, which creates the layout and
 * hands the new view tree to bind, or pass an existing tree to bind directly. bind looks up each
 * required view by id in a fixed order and builds the immutable binding only when all of them are
 * found. The first missing id stops construction with a NullPointerException that names that id,
 * and once built, the root is reachable through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} implementation for R.layout.cell_all_workouts_filters
 */
public final class CellAllWorkoutsFiltersBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the root view to ConstraintLayout only after every
   * lookup succeeds, so a root of another class fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Chip chipAllWorkoutsCategory;

  @NonNull
  public final Chip chipAllWorkoutsDistance;

  @NonNull
  public final Chip chipAllWorkoutsDrill;

  @NonNull
  public final Chip chipAllWorkoutsDuration;

  @NonNull
  public final Chip chipAllWorkoutsEquipment;

  @NonNull
  public final Chip chipAllWorkoutsCalvoZoSkill;

  @NonNull
  public final Chip chipAllWorkoutsIntensity;

  @NonNull
  public final Chip chipAllWorkoutsIsBookmarked;

  @NonNull
  public final Chip chipAllWorkoutsLongestInterval;

  @NonNull
  public final Chip chipAllWorkoutsPoolSize;

  @NonNull
  public final Chip chipAllWorkoutsStroke;

  @NonNull
  public final Chip chipAllWorkoutsSwumBefore;

  @NonNull
  public final ChipGroup chipGroupAllWorkoutsFilters;

  @NonNull
  public final TextView filtersText;

  @NonNull
  public final TextView sortText;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * each parameter is stored in the matching public field.
   */
  private CellAllWorkoutsFiltersBinding(@NonNull ConstraintLayout root, @NonNull Chip categoryChip,
      @NonNull Chip distanceChip, @NonNull Chip drillChip, @NonNull Chip durationChip,
      @NonNull Chip equipmentChip, @NonNull Chip calvoZoSkillChip, @NonNull Chip intensityChip,
      @NonNull Chip isBookmarkedChip, @NonNull Chip longestIntervalChip, @NonNull Chip poolSizeChip,
      @NonNull Chip strokeChip, @NonNull Chip swumBeforeChip, @NonNull ChipGroup filtersGroup,
      @NonNull TextView filtersText, @NonNull TextView sortText) {
    this.root = root;
    this.chipAllWorkoutsCategory = categoryChip;
    this.chipAllWorkoutsDistance = distanceChip;
    this.chipAllWorkoutsDrill = drillChip;
    this.chipAllWorkoutsDuration = durationChip;
    this.chipAllWorkoutsEquipment = equipmentChip;
    this.chipAllWorkoutsCalvoZoSkill = calvoZoSkillChip;
    this.chipAllWorkoutsIntensity = intensityChip;
    this.chipAllWorkoutsIsBookmarked = isBookmarkedChip;
    this.chipAllWorkoutsLongestInterval = longestIntervalChip;
    this.chipAllWorkoutsPoolSize = poolSizeChip;
    this.chipAllWorkoutsStroke = strokeChip;
    this.chipAllWorkoutsSwumBefore = swumBeforeChip;
    this.chipGroupAllWorkoutsFilters = filtersGroup;
    this.filtersText = filtersText;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters for the root,
   * then adds the root to parent itself when attachToParent is true. Because addView runs before
   * bind, a missing view still throws but leaves the root already added to parent.
   */
  @NonNull
  public static CellAllWorkoutsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_all_workouts_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout. Each lookup searches the descendants of
   * rootView, so passing a child view or a different layout fails at the first id not found
   * beneath it.
   */
  @NonNull
  public static CellAllWorkoutsFiltersBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the view that
    // was missing.
    int id;
    // Labeled block used as a shared failure path: every null check breaks out to the code after
    // the block, while success returns from inside it, so reaching the end of the block always
    // means a lookup failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure. If both the distance and
      // stroke chips were absent, the exception would name only the distance id, because it is
      // checked first.
      id = ViewIds.chip_allWorkouts_category;
      Chip categoryChip = ViewBindings.findChildViewById(rootView, id);
      if (categoryChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_distance;
      Chip distanceChip = ViewBindings.findChildViewById(rootView, id);
      if (distanceChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_drill;
      Chip drillChip = ViewBindings.findChildViewById(rootView, id);
      if (drillChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_duration;
      Chip durationChip = ViewBindings.findChildViewById(rootView, id);
      if (durationChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_equipment;
      Chip equipmentChip = ViewBindings.findChildViewById(rootView, id);
      if (equipmentChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_calvoZoSkill;
      Chip calvoZoSkillChip = ViewBindings.findChildViewById(rootView, id);
      if (calvoZoSkillChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_intensity;
      Chip intensityChip = ViewBindings.findChildViewById(rootView, id);
      if (intensityChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_isBookmarked;
      Chip isBookmarkedChip = ViewBindings.findChildViewById(rootView, id);
      if (isBookmarkedChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_longestInterval;
      Chip longestIntervalChip = ViewBindings.findChildViewById(rootView, id);
      if (longestIntervalChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_poolSize;
      Chip poolSizeChip = ViewBindings.findChildViewById(rootView, id);
      if (poolSizeChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_stroke;
      Chip strokeChip = ViewBindings.findChildViewById(rootView, id);
      if (strokeChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allWorkouts_SwumBefore;
      Chip swumBeforeChip = ViewBindings.findChildViewById(rootView, id);
      if (swumBeforeChip == null) {
        break missingId;
      }

      id = ViewIds.chipGroup_allWorkouts_filters;
      ChipGroup filtersGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersGroup == null) {
        break missingId;
      }

      id = ViewIds.text_allWorkouts_filters;
      TextView filtersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersText == null) {
        break missingId;
      }

      id = ViewIds.text_allWorkouts_sort;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      return new CellAllWorkoutsFiltersBinding((ConstraintLayout) rootView, categoryChip,
          distanceChip, drillChip, durationChip, equipmentChip, calvoZoSkillChip, intensityChip,
          isBookmarkedChip, longestIntervalChip, poolSizeChip, strokeChip, swumBeforeChip,
          filtersGroup, filtersText, sortText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
