/*
 * Binds the subset section of the workout builder. It holds an info icon, title, description and
 * two rest texts, a split switch, a RecyclerView, and four included sub-layouts for custom drills,
 * distance, split carousel and stroke drill type. inflate builds the layout and passes its root to
 * bind, which finds each child by id in a fixed order. Each include is first found as a plain View
 * and then handed to its own binding class, whose result is stored in place of the view. The first
 * child missing at this level stops binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ZenlaToSubsetSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView labelIcon;

  /**
   * This field and the three after it are bindings over included layouts rather than views. Their
   * own fields reach the views inside each include.
   */
  @NonNull
  public final SubsetSectionAddNewDrillBinding customDrills;

  @NonNull
  public final SubsetSectionBinding distance;

  @NonNull
  public final SplitCarouselBinding split;

  @NonNull
  public final StrokeDrillTypeSectionBinding strokeDrillType;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as SwitchCompat, so the view under switch_subsetSection_split must be that class or a
   * subclass. Otherwise, assigning the result of findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat splitSwitch;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView rest;

  @NonNull
  public final TextView restUnderText;

  @NonNull
  public final TextView title;

  private ZenlaToSubsetSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView labelIcon,
      @NonNull SubsetSectionAddNewDrillBinding customDrills,
      @NonNull SubsetSectionBinding distance, @NonNull SplitCarouselBinding split,
      @NonNull StrokeDrillTypeSectionBinding strokeDrillType, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout container, @NonNull SwitchCompat splitSwitch,
      @NonNull TextView description, @NonNull TextView rest, @NonNull TextView restUnderText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.customDrills = customDrills;
    this.distance = distance;
    this.split = split;
    this.strokeDrillType = strokeDrillType;
    this.recycler = recycler;
    this.container = container;
    this.splitSwitch = splitSwitch;
    this.description = description;
    this.rest = rest;
    this.restUnderText = restUnderText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenlaToSubsetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but attached only by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_workout_builder_subset_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenlaToSubsetSectionBinding bind(@NonNull View rootView) {
    int id;

    // Each lookup records its id first so a missing view can be reported by resource name.
    missingId:
    {
      // Lookups stop at the first null, so if the icon and the custom-drills include are both
      // missing, only the icon's id is reported.
      id = ViewIds.image_subsetSection_labelInfo;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_subsetSection_custom_drills;
      // The null check covers only the include itself. The views inside it are left to
      // SubsetSectionAddNewDrillBinding.bind.
      View layout_subsetSection_custom_drills = ViewBindings.findChildViewById(rootView, id);
      if (layout_subsetSection_custom_drills == null) {
        break missingId;
      }
      // Runs before the distance lookup, so anything thrown here surfaces before later ids are
      // checked.
      SubsetSectionAddNewDrillBinding customDrills = SubsetSectionAddNewDrillBinding.bind(layout_subsetSection_custom_drills);

      id = ViewIds.layout_subsetSection_distance;
      View layout_subsetSection_distance = ViewBindings.findChildViewById(rootView, id);
      if (layout_subsetSection_distance == null) {
        break missingId;
      }
      SubsetSectionBinding distance = SubsetSectionBinding.bind(layout_subsetSection_distance);

      id = ViewIds.layout_subsetSection_split;
      View layout_subsetSection_split = ViewBindings.findChildViewById(rootView, id);
      if (layout_subsetSection_split == null) {
        break missingId;
      }
      SplitCarouselBinding split = SplitCarouselBinding.bind(layout_subsetSection_split);

      id = ViewIds.layout_subsetSection_strokeDrillType;
      View layout_subsetSection_strokeDrillType = ViewBindings.findChildViewById(rootView, id);
      if (layout_subsetSection_strokeDrillType == null) {
        break missingId;
      }
      StrokeDrillTypeSectionBinding strokeDrillType = StrokeDrillTypeSectionBinding.bind(layout_subsetSection_strokeDrillType);

      id = ViewIds.recycler_subsetSection;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it records no id and fails with
      // ClassCastException on a root that is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.switch_subsetSection_split;
      SwitchCompat splitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (splitSwitch == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_rest;
      TextView rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_restUnderText;
      TextView restUnderText = ViewBindings.findChildViewById(rootView, id);
      if (restUnderText == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed and all four nested bindings return.
      return new ZenlaToSubsetSectionBinding((ConstraintLayout) rootView, labelIcon, customDrills, distance,
          split, strokeDrillType, recycler, container, splitSwitch, description, rest, restUnderText,
          title);
    }
    // id holds the lookup that returned null, and getResourceName turns it into a resource name
    // for the message.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
