/*
 * Wraps the completed-plan summary layout and exposes its button, six icons and six
 * description/value text pairs as typed fields. Callers use inflate to create the view tree from
 * LayoutIds.cell_completed_plan_summary, or call bind directly when the view already exists. Both
 * paths end in bind, which looks up every required child by id and only then calls the private
 * constructor. A missing child makes bind throw instead of returning a partly filled binding, so
 * every field of a returned object refers to a view found in the tree. Each value TextView is
 * stored under two field names.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class CompletedPlanSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout only at the very end, so a
   * root of another class fails with ClassCastException after all twenty child lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if it is absent it is reported ahead of any other missing view.
   */
  @NonNull
  public final FormButtonPrimary findNextPlanButton;

  @NonNull
  public final ImageView fastestPaceIcon;

  @NonNull
  public final ImageView longestWorkoutIcon;

  @NonNull
  public final ImageView totalDistanceIcon;

  @NonNull
  public final ImageView totalSwimTimeIcon;

  @NonNull
  public final ImageView workoutCompletedIcon;

  @NonNull
  public final ImageView workoutWeekIcon;

  @NonNull
  public final TextView fastestPaceDescription;

  @NonNull
  public final TextView textCompletedPlanFastestPaceValue;

  /** The same view as textCompletedPlanFastestPaceValue, under the name some screens read. */
  public final TextView fastestPaceValue;

  @NonNull
  public final TextView longestWorkoutDescription;

  @NonNull
  public final TextView textCompletedPlanLongestWorkoutValue;

  /** The same view as textCompletedPlanLongestWorkoutValue, under the name some screens read. */
  public final TextView longestWorkoutValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDistanceDescription;

  @NonNull
  public final TextView textCompletedPlanTotalDistanceValue;

  /** The same view as textCompletedPlanTotalDistanceValue, under the name some screens read. */
  public final TextView totalDistanceValue;

  @NonNull
  public final TextView totalSwimTimeDescription;

  @NonNull
  public final TextView textCompletedPlanTotalSwimTimeValue;

  /** The same view as textCompletedPlanTotalSwimTimeValue, under the name some screens read. */
  public final TextView totalSwimTimeValue;

  @NonNull
  public final TextView workoutCompletedDescription;

  @NonNull
  public final TextView textCompletedPlanWorkoutCompletedValue;

  /** The same view as textCompletedPlanWorkoutCompletedValue, under the name some screens read. */
  public final TextView workoutCompletedValue;

  @NonNull
  public final TextView workoutWeekDescription;

  @NonNull
  public final TextView textCompletedPlanWorkoutWeekValue;

  /** The same view as textCompletedPlanWorkoutWeekValue, under the name some screens read. */
  public final TextView workoutWeekValue;

  private CompletedPlanSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary findNextPlanButton, @NonNull ImageView fastestPaceIcon,
      @NonNull ImageView longestWorkoutIcon, @NonNull ImageView totalDistanceIcon,
      @NonNull ImageView totalSwimTimeIcon, @NonNull ImageView workoutCompletedIcon,
      @NonNull ImageView workoutWeekIcon, @NonNull TextView fastestPaceDescription,
      @NonNull TextView fastestPaceValue, @NonNull TextView longestWorkoutDescription,
      @NonNull TextView longestWorkoutValue, @NonNull TextView title,
      @NonNull TextView totalDistanceDescription, @NonNull TextView totalDistanceValue,
      @NonNull TextView totalSwimTimeDescription, @NonNull TextView totalSwimTimeValue,
      @NonNull TextView workoutCompletedDescription, @NonNull TextView workoutCompletedValue,
      @NonNull TextView workoutWeekDescription, @NonNull TextView workoutWeekValue) {
    this.rootView = rootView;
    this.findNextPlanButton = findNextPlanButton;
    this.fastestPaceIcon = fastestPaceIcon;
    this.longestWorkoutIcon = longestWorkoutIcon;
    this.totalDistanceIcon = totalDistanceIcon;
    this.totalSwimTimeIcon = totalSwimTimeIcon;
    this.workoutCompletedIcon = workoutCompletedIcon;
    this.workoutWeekIcon = workoutWeekIcon;
    this.fastestPaceDescription = fastestPaceDescription;
    // Both fields get the same reference. If only one of these two assignments were changed, the
    // two names would point to different views.
    this.textCompletedPlanFastestPaceValue = fastestPaceValue;
    this.fastestPaceValue = fastestPaceValue;
    this.longestWorkoutDescription = longestWorkoutDescription;
    this.textCompletedPlanLongestWorkoutValue = longestWorkoutValue;
    this.longestWorkoutValue = longestWorkoutValue;
    this.title = title;
    this.totalDistanceDescription = totalDistanceDescription;
    this.textCompletedPlanTotalDistanceValue = totalDistanceValue;
    this.totalDistanceValue = totalDistanceValue;
    this.totalSwimTimeDescription = totalSwimTimeDescription;
    this.textCompletedPlanTotalSwimTimeValue = totalSwimTimeValue;
    this.totalSwimTimeValue = totalSwimTimeValue;
    this.workoutCompletedDescription = workoutCompletedDescription;
    this.textCompletedPlanWorkoutCompletedValue = workoutCompletedValue;
    this.workoutCompletedValue = workoutCompletedValue;
    this.workoutWeekDescription = workoutWeekDescription;
    this.textCompletedPlanWorkoutWeekValue = workoutWeekValue;
    this.workoutWeekValue = workoutWeekValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself when attachToParent is true.
   * This way the binding is always built from the layout's own root rather than from parent.
   * parent may be null only when attachToParent is false, because addView is called on it directly
   * otherwise.
   */
  @NonNull
  public static CompletedPlanSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even though attachToRoot is false lets the inflater create layout params for
    // the root that match parent's type.
    View root = inflater.inflate(LayoutIds.cell_completed_plan_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind. If a required child is missing, the root stays added to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Performs twenty lookups in a fixed order. Each id is written to id before its lookup, so when
   * a lookup returns null the break leaves id naming that view. Only the first missing view is
   * reported, even when several are absent.
   */
  @NonNull
  public static CompletedPlanSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.button_completedPlan_findNextPlan;
      // findChildViewById is generic, so a view with the right id but a different class fails here
      // with ClassCastException rather than taking the missing-id path.
      FormButtonPrimary findNextPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (findNextPlanButton == null) {
        break missingId;
      }

      id = ViewIds.image_completedPlan_fastestPaceIcon;
      ImageView fastestPaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastestPaceIcon == null) {
        break missingId;
      }

      id = ViewIds.image_completedPlan_longestWorkoutIcon;
      ImageView longestWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (longestWorkoutIcon == null) {
        break missingId;
      }

      id = ViewIds.image_completedPlan_totalDistanceIcon;
      ImageView totalDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceIcon == null) {
        break missingId;
      }

      id = ViewIds.image_completedPlan_totalSwimTimeIcon;
      ImageView totalSwimTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalSwimTimeIcon == null) {
        break missingId;
      }

      id = ViewIds.image_completedPlan_workoutCompletedIcon;
      ImageView workoutCompletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (workoutCompletedIcon == null) {
        break missingId;
      }

      id = ViewIds.image_completedPlan_workoutWeekIcon;
      ImageView workoutWeekIcon = ViewBindings.findChildViewById(rootView, id);
      if (workoutWeekIcon == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_fastestPaceDescription;
      TextView fastestPaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (fastestPaceDescription == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_fastestPaceValue;
      TextView fastestPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (fastestPaceValue == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_longestWorkoutDescription;
      TextView longestWorkoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (longestWorkoutDescription == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_longestWorkoutValue;
      TextView longestWorkoutValue = ViewBindings.findChildViewById(rootView, id);
      if (longestWorkoutValue == null) {
        break missingId;
      }

      // Example: if only this title view is absent, the eleven earlier lookups succeed, id is set
      // to text_completedPlan_title, and the break skips the constructor, so the exception names
      // that id.
      id = ViewIds.text_completedPlan_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_totalDistanceDescription;
      TextView totalDistanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceDescription == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_totalDistanceValue;
      TextView totalDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceValue == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_totalSwimTimeDescription;
      TextView totalSwimTimeDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalSwimTimeDescription == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_totalSwimTimeValue;
      TextView totalSwimTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalSwimTimeValue == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_workoutCompletedDescription;
      TextView workoutCompletedDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutCompletedDescription == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_workoutCompletedValue;
      TextView workoutCompletedValue = ViewBindings.findChildViewById(rootView, id);
      if (workoutCompletedValue == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_workoutWeekDescription;
      TextView workoutWeekDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutWeekDescription == null) {
        break missingId;
      }

      id = ViewIds.text_completedPlan_workoutWeekValue;
      TextView workoutWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (workoutWeekValue == null) {
        break missingId;
      }

      return new CompletedPlanSummaryBinding((ConstraintLayout) rootView, findNextPlanButton,
          fastestPaceIcon, longestWorkoutIcon, totalDistanceIcon, totalSwimTimeIcon,
          workoutCompletedIcon, workoutWeekIcon, fastestPaceDescription, fastestPaceValue,
          longestWorkoutDescription, longestWorkoutValue, title, totalDistanceDescription,
          totalDistanceValue, totalSwimTimeDescription, totalSwimTimeValue,
          workoutCompletedDescription, workoutCompletedValue, workoutWeekDescription,
          workoutWeekValue);
    }
    // Reached only through a break, so id always holds the identifier of a lookup that returned
    // null. getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that wants to handle a layout
    // lacking a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
