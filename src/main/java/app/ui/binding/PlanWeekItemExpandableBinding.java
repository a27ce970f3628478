/*
 * Binds an expandable week row in a plan. The row has a header view with title, remaining time and
 * swim count texts, an expand image, a read-more description, a nested RecyclerView for the week's
 * workouts, a skip-week image and text with a constraint Group, and a bottom divider. inflate
 * builds the row, and bind checks eleven child ids before constructing the binding. The root
 * ConstraintLayout is exposed three ways, as getRoot, layoutPlanWeekItemRoot and container, all
 * set from the same view, so a change made through any of them affects one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PlanWeekItemExpandableBinding implements androidx.viewbinding.ViewBinding {

  private final androidx.constraintlayout.widget.ConstraintLayout root;

  /** The same view as the root, under the name its readers use. */
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPlanWeekItemRoot;

  public final android.view.View dividerPlanWeekItemBottom;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references.
   */
  public final androidx.constraintlayout.widget.Group skipWeekGroup;

  public final android.widget.ImageView imagePlanWeekItemExpand;

  public final android.widget.ImageView skipWeekImage;

  /**
   * Not looked up by id. bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  /**
   * A nested list inside the row. This binding only holds the reference and sets no adapter or
   * layout manager.
   */
  public final androidx.recyclerview.widget.RecyclerView recyclerPlanWeekItemWorkouts;

  public final com.lorvitia.formandroid.widget.ReadMoreTextView textPlanWeekItemDescription;

  public final android.widget.TextView textPlanWeekItemRemainingTime;

  public final android.widget.TextView skipWeekText;

  public final android.widget.TextView textPlanWeekItemSwimCount;

  public final android.widget.TextView textPlanWeekItemTitle;

  public final android.view.View viewPlanWeekItemHeader;

  private PlanWeekItemExpandableBinding(
    androidx.constraintlayout.widget.ConstraintLayout root,
    android.view.View divider,
    androidx.constraintlayout.widget.Group skipWeekGroup,
    android.widget.ImageView expandImage,
    android.widget.ImageView skipWeekImage,
    androidx.constraintlayout.widget.ConstraintLayout container,
    androidx.recyclerview.widget.RecyclerView workoutsList,
    com.lorvitia.formandroid.widget.ReadMoreTextView descriptionText,
    android.widget.TextView remainingTimeText,
    android.widget.TextView skipWeekText,
    android.widget.TextView swimCountText,
    android.widget.TextView titleText,
    android.view.View header
  ) {
    this.root = root;
    // The same reference is stored twice, so the alias and the root can never diverge.
    this.layoutPlanWeekItemRoot = root;
    this.dividerPlanWeekItemBottom = divider;
    this.skipWeekGroup = skipWeekGroup;
    this.imagePlanWeekItemExpand = expandImage;
    this.skipWeekImage = skipWeekImage;
    this.container = container;
    this.recyclerPlanWeekItemWorkouts = workoutsList;
    this.textPlanWeekItemDescription = descriptionText;
    this.textPlanWeekItemRemainingTime = remainingTimeText;
    this.skipWeekText = skipWeekText;
    this.textPlanWeekItemSwimCount = swimCountText;
    this.textPlanWeekItemTitle = titleText;
    this.viewPlanWeekItemHeader = header;
  }

  /**
   * Looks up the eleven ids in declaration order and stops at the first null, leaving __resourceId
   * on that id. For example, a layout lacking both the description and the header reports the
   * description, since it is checked earlier.
   */
  public static PlanWeekItemExpandableBinding bind(View view) {
    int __resourceId;
    // Left early with the id of the first required view that is missing.
    __missingId: {
      __resourceId = ViewIds.divider_planWeekItem_bottom;
      android.view.View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (divider == null)
        break __missingId;
      __resourceId = ViewIds.group_planWeekItem_skipWeek;
      // The explicit cast here and the inferred type in the other lookups behave alike: a view of
      // another class under this id throws ClassCastException.
      androidx.constraintlayout.widget.Group skipWeekGroup = (androidx.constraintlayout.widget.Group) androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (skipWeekGroup == null)
        break __missingId;
      __resourceId = ViewIds.image_planWeekItem_expand;
      android.widget.ImageView expandImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (expandImage == null)
        break __missingId;
      __resourceId = ViewIds.image_planWeekItem_skipWeek;
      android.widget.ImageView skipWeekImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (skipWeekImage == null)
        break __missingId;
      // Taken from view by cast because findChildViewById searches only descendants. It needs no
      // id and no null check, and __resourceId is left unchanged.
      androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) view;
      __resourceId = ViewIds.recycler_planWeekItem_workouts;
      androidx.recyclerview.widget.RecyclerView workoutsList = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (workoutsList == null)
        break __missingId;
      __resourceId = ViewIds.text_planWeekItem_description;
      com.lorvitia.formandroid.widget.ReadMoreTextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (descriptionText == null)
        break __missingId;
      __resourceId = ViewIds.text_planWeekItem_remainingTime;
      android.widget.TextView remainingTimeText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (remainingTimeText == null)
        break __missingId;
      __resourceId = ViewIds.text_planWeekItem_skipWeek;
      android.widget.TextView skipWeekText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (skipWeekText == null)
        break __missingId;
      __resourceId = ViewIds.text_planWeekItem_swimCount;
      android.widget.TextView swimCountText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (swimCountText == null)
        break __missingId;
      __resourceId = ViewIds.text_planWeekItem_title;
      android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (titleText == null)
        break __missingId;
      __resourceId = ViewIds.view_planWeekItem_header;
      android.view.View header = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (header == null)
        break __missingId;
      // view is cast a second time for the root parameter. Both casts yield the same object that
      // container holds.
      return new PlanWeekItemExpandableBinding((androidx.constraintlayout.widget.ConstraintLayout) view, divider
        , skipWeekGroup, expandImage, skipWeekImage, container, workoutsList, descriptionText
        , remainingTimeText, skipWeekText, swimCountText, titleText, header);
    }
    // Any break lands here, and the message resolves __resourceId to its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(__resourceId)));
  }

  public static PlanWeekItemExpandableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent's layout parameters still apply, then added to parent only
    // on request before binding.
    View __root = inflater.inflate(LayoutIds.cell_plan_week_item_expandable, parent, false);
    if (attachToParent) {
      parent.addView(__root);
    }
    return bind(__root);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
