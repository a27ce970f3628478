/*
 * Gives typed access to the views of one week row in the LayoutIds.cell_plan_week_item layout.
 * These include its skip-week group and image, a workouts RecyclerView, a ReadMoreTextView
 * description and several text views. inflate creates the tree and delegates to bind. bind
 * resolves eight child ids in a fixed order, takes the root as the content layout and builds the
 * binding. If a child is missing, it throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.ReadMoreTextView;

public final class PlanWeekItemBinding implements ViewBinding {
  /**
   * Three names reach the same root ConstraintLayout: rootView (through getRoot),
   * layoutPlanWeekItemRoot, and contentLayout, which bind casts from the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The same view as the root view, under the name its readers use. */
  public final ConstraintLayout layoutPlanWeekItemRoot;

  @NonNull
  public final Group groupPlanWeekItemSkipWeek;

  @NonNull
  public final ImageView skipWeekImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerPlanWeekItemWorkouts;

  @NonNull
  public final TextView textPlanWeekItemAllSwimsComplete;

  @NonNull
  public final ReadMoreTextView textPlanWeekItemDescription;

  @NonNull
  public final TextView textPlanWeekItemRemainingTime;

  @NonNull
  public final TextView textPlanWeekItemSkipWeek;

  @NonNull
  public final TextView textPlanWeekItemSwimCount;

  @NonNull
  public final TextView textPlanWeekItemTitle;

  /**
   * Every argument is positional and several share the type TextView. Reordering the parameters
   * here without matching bind's call would silently swap which text view each field holds.
   */
  private PlanWeekItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group skipWeekGroup,
      @NonNull ImageView skipWeekImage, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView workoutsRecycler, @NonNull TextView allSwimsCompleteText,
      @NonNull ReadMoreTextView descriptionText, @NonNull TextView remainingTimeText,
      @NonNull TextView skipWeekText, @NonNull TextView swimCountText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layoutPlanWeekItemRoot = rootView;
    this.groupPlanWeekItemSkipWeek = skipWeekGroup;
    this.skipWeekImage = skipWeekImage;
    this.contentLayout = contentLayout;
    this.recyclerPlanWeekItemWorkouts = workoutsRecycler;
    this.textPlanWeekItemAllSwimsComplete = allSwimsCompleteText;
    this.textPlanWeekItemDescription = descriptionText;
    this.textPlanWeekItemRemainingTime = remainingTimeText;
    this.textPlanWeekItemSkipWeek = skipWeekText;
    this.textPlanWeekItemSwimCount = swimCountText;
    this.textPlanWeekItemTitle = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The view is added to parent below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_plan_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanWeekItemBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break jumps past the return with id still set to that lookup's id. The
    // throw after the block relies on this.
    missingId: {
      id = ViewIds.group_planWeekItem_skipWeek;
      Group skipWeekGroup = ViewBindings.findChildViewById(rootView, id);
      if (skipWeekGroup == null) {
        break missingId;
      }

      id = ViewIds.image_planWeekItem_skipWeek;
      ImageView skipWeekImage = ViewBindings.findChildViewById(rootView, id);
      if (skipWeekImage == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child. The cast sits between the image and
      // recycler checks, so a non-ConstraintLayout root throws ClassCastException only if the
      // group and image were both found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.recycler_planWeekItem_workouts;
      RecyclerView workoutsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (workoutsRecycler == null) {
        break missingId;
      }

      id = ViewIds.text_planWeekItem_allSwimsComplete;
      TextView allSwimsCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (allSwimsCompleteText == null) {
        break missingId;
      }

      id = ViewIds.text_planWeekItem_description;
      // The lookup's result type is taken from this local. A view with this id that is not a
      // ReadMoreTextView makes the assignment throw ClassCastException instead of reaching the
      // null check.
      ReadMoreTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_planWeekItem_remainingTime;
      TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      id = ViewIds.text_planWeekItem_skipWeek;
      TextView skipWeekText = ViewBindings.findChildViewById(rootView, id);
      if (skipWeekText == null) {
        break missingId;
      }

      id = ViewIds.text_planWeekItem_swimCount;
      TextView swimCountText = ViewBindings.findChildViewById(rootView, id);
      if (swimCountText == null) {
        break missingId;
      }

      id = ViewIds.text_planWeekItem_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast a second time here for the first argument. This is the same object
      // already held as contentLayout.
      return new PlanWeekItemBinding((ConstraintLayout) rootView, skipWeekGroup, skipWeekImage,
          contentLayout, workoutsRecycler, allSwimsCompleteText, descriptionText,
          remainingTimeText, skipWeekText, swimCountText, titleText);
    }
    // This is reached only through a break, so id always names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
