package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Typed handles to the views of the all-plans filters cell. All fields are non-null after bind
 * returns.
 */
public final class AllPlansFiltersCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Chip chipAllPlansCategory;


  /** The same view as chipAllPlansCategory, under the name some screens read. */

  public final Chip categoryChip;

  public final Chip chipAllPlansLength;


  /** The same view as chipAllPlansLength, under the name some screens read. */

  public final Chip lengthChip;

  public final Chip chipAllPlansVolume;


  /** The same view as chipAllPlansVolume, under the name some screens read. */

  public final Chip volumeChip;

  public final ChipGroup chipGroupAllPlansFilters;


  /** The same view as chipGroupAllPlansFilters, under the name some screens read. */

  public final ChipGroup filtersGroup;

  public final TextView textAllPlansFilters;


  /** The same view as textAllPlansFilters, under the name some screens read. */

  public final TextView filtersText;

  public final TextView textAllPlansSort;


  /** The same view as textAllPlansSort, under the name some screens read. */

  public final TextView sortText;

  private AllPlansFiltersCellBinding(ConstraintLayout rootView,
      Chip categoryChip, Chip lengthChip, Chip volumeChip,
      ChipGroup filtersGroup, TextView filtersText, TextView sortText) {
    this.rootView = rootView;
    this.chipAllPlansCategory = categoryChip;
    this.categoryChip = categoryChip;
    this.chipAllPlansLength = lengthChip;
    this.lengthChip = lengthChip;
    this.chipAllPlansVolume = volumeChip;
    this.volumeChip = volumeChip;
    this.chipGroupAllPlansFilters = filtersGroup;
    this.filtersGroup = filtersGroup;
    this.textAllPlansFilters = filtersText;
    this.filtersText = filtersText;
    this.textAllPlansSort = sortText;
    this.sortText = sortText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AllPlansFiltersCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is a separate step below and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_all_plans_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the three chips first, then the chip group and the texts. The exception names only the
   * first absent id in that order. A root other than a ConstraintLayout throws ClassCastException
   * when the binding is built.
   */
  public static AllPlansFiltersCellBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.chip_allPlans_category;
      Chip categoryChip = ViewBindings.findChildViewById(rootView, id);
      if (categoryChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allPlans_length;
      Chip lengthChip = ViewBindings.findChildViewById(rootView, id);
      if (lengthChip == null) {
        break missingId;
      }

      id = ViewIds.chip_allPlans_volume;
      Chip volumeChip = ViewBindings.findChildViewById(rootView, id);
      if (volumeChip == null) {
        break missingId;
      }

      id = ViewIds.chipGroup_allPlans_filters;
      ChipGroup filtersGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersGroup == null) {
        break missingId;
      }

      id = ViewIds.text_allPlans_filters;
      TextView filtersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersText == null) {
        break missingId;
      }

      id = ViewIds.text_allPlans_sort;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      return new AllPlansFiltersCellBinding((ConstraintLayout) rootView, categoryChip, lengthChip,
          volumeChip, filtersGroup, filtersText, sortText);
    }
    // Resolves the id to its resource name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
