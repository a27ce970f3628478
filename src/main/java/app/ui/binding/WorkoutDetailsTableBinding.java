/*
 * Binds the fragment_activity_table_view layout. It holds two TableViews for lengths and sets, a
 * barrier and top border, and a toggle made of a Group, two labels and three plain views. inflate
 * builds the tree detached and hands it to bind, which looks up ten children by id and casts the
 * root to ConstraintLayout. The constructor's parameter order differs from the field declaration
 * order, so new arguments must follow the constructor signature, not the field list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutDetailsTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier tableBarrier;

  /**
   * Same object as root, because bind casts rootView for both, so it is not a separately looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View tableViewTop;

  @NonNull
  public final TableView tableViewLengths;

  @NonNull
  public final TableView tableViewSets;

  @NonNull
  public final Group toggleGroup;

  @NonNull
  public final TextView toggleLengthsLabel;

  @NonNull
  public final TextView toggleSetsLabel;

  @NonNull
  public final View toggleBackground;

  @NonNull
  public final View toggleButtons;

  @NonNull
  public final View toggleContainer;

  /**
   * Parameters run barrier, top border, toggle group, container, tables, labels, then the three
   * toggle views, matching the argument list in bind rather than the field order above.
   */
  private WorkoutDetailsTableBinding(@NonNull ConstraintLayout root, @NonNull Barrier tableBarrier,
      @NonNull View tableViewTop, @NonNull Group toggleGroup,
      @NonNull ConstraintLayout container, @NonNull TableView tableViewLengths,
      @NonNull TableView tableViewSets, @NonNull TextView toggleLengthsLabel,
      @NonNull TextView toggleSetsLabel, @NonNull View toggleBackground,
      @NonNull View toggleButtons, @NonNull View toggleContainer) {
    this.root = root;
    this.tableBarrier = tableBarrier;
    this.tableViewTop = tableViewTop;
    this.toggleGroup = toggleGroup;
    this.container = container;
    this.tableViewLengths = tableViewLengths;
    this.tableViewSets = tableViewSets;
    this.toggleLengthsLabel = toggleLengthsLabel;
    this.toggleSetsLabel = toggleSetsLabel;
    this.toggleBackground = toggleBackground;
    this.toggleButtons = toggleButtons;
    this.toggleContainer = toggleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkoutDetailsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs; a null
    // parent must come with attachToParent false.
    View root = inflater.inflate(LayoutIds.fragment_activity_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutDetailsTableBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups, so on a break it names the first absent
    // child. For example, a missing sets table is reported even when the later toggle views are
    // also absent.
    missingId: {
      id = ViewIds.barrier_workoutDetails_tableView;
      Barrier tableBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tableBarrier == null) {
        break missingId;
      }

      id = ViewIds.border_activityDetails_tableViewTop;
      View tableViewTop = ViewBindings.findChildViewById(rootView, id);
      if (tableViewTop == null) {
        break missingId;
      }

      id = ViewIds.group_activityWorkoutDetails_toggle;
      Group toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // The cast sits between the toggle group and the table lookups, so a non-ConstraintLayout
      // root throws ClassCastException before either table is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.table_activityDetails_tableViewLengths;
      TableView tableViewLengths = ViewBindings.findChildViewById(rootView, id);
      if (tableViewLengths == null) {
        break missingId;
      }

      id = ViewIds.table_activityDetails_tableViewSets;
      TableView tableViewSets = ViewBindings.findChildViewById(rootView, id);
      if (tableViewSets == null) {
        break missingId;
      }

      id = ViewIds.text_activityWorkoutDetails_toggleLengths;
      TextView toggleLengthsLabel = ViewBindings.findChildViewById(rootView, id);
      if (toggleLengthsLabel == null) {
        break missingId;
      }

      id = ViewIds.text_activityWorkoutDetails_toggleSets;
      TextView toggleSetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (toggleSetsLabel == null) {
        break missingId;
      }

      id = ViewIds.view_activityWorkoutDetails_toggleBackground;
      View toggleBackground = ViewBindings.findChildViewById(rootView, id);
      if (toggleBackground == null) {
        break missingId;
      }

      id = ViewIds.view_activityWorkoutDetails_toggleButtons;
      View toggleButtons = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtons == null) {
        break missingId;
      }

      id = ViewIds.view_activityWorkoutDetails_toggleContainer;
      View toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      // Four arguments are plain Views (top border and three toggle views), and there are two
      // TableViews and two TextViews. Swapping two of the same type would compile and assign the
      // wrong views to those fields, so keep this order in step with the constructor.
      return new WorkoutDetailsTableBinding((ConstraintLayout) rootView, tableBarrier, tableViewTop,
          toggleGroup, container, tableViewLengths, tableViewSets, toggleLengthsLabel,
          toggleSetsLabel, toggleBackground, toggleButtons, toggleContainer);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
