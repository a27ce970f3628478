/*
 * Binds a workouts filter section: a ConstraintLayout root with expand and info images, an
 * embedded longest-interval block, an options RecyclerView, and description, selection and title
 * texts. inflate creates it from LayoutIds.cell_workouts_filter_section and calls bind. bind looks
 * up each child in a fixed order, builds a nested LongestIntervalBinding from the interval block,
 * and throws NullPointerException naming the first missing id. The root object is passed to the
 * constructor twice, filling both the private rootView and the public layout field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutsFilterSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final ImageView infoImage;

  /**
   * A nested binding over the interval block. Whatever LongestIntervalBinding.bind does with that
   * block's contents runs inside this class's bind.
   */
  @NonNull
  public final LongestIntervalBinding layoutWorkoutFilterSectionLongestInterval;

  /**
   * Holds the same object that getRoot returns, because bind passes the cast root for both
   * constructor parameters.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView selection;

  @NonNull
  public final TextView title;

  private WorkoutsFilterSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expandImage, @NonNull ImageView infoImage,
      @NonNull LongestIntervalBinding longestInterval, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView optionsRecycler, @NonNull TextView description,
      @NonNull TextView selection, @NonNull TextView title) {
    this.rootView = rootView;
    this.expandImage = expandImage;
    this.infoImage = infoImage;
    this.layoutWorkoutFilterSectionLongestInterval = longestInterval;
    this.layout = layout;
    this.optionsRecycler = optionsRecycler;
    this.description = description;
    this.selection = selection;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutsFilterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_workouts_filter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes seven lookups in order: expand, info, interval block, options, description, selection,
   * title. Each sets id first, so a null result leaves id naming the view that was not found.
   */
  @NonNull
  public static WorkoutsFilterSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.image_workoutFilterSection_expand;
      ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      id = ViewIds.image_workoutFilterSection_info;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = ViewIds.layout_workoutFilterSection_longestInterval;
      // Only the presence of the interval block's root is checked here. It is kept as plain View
      // and handed to the nested bind below.
      View longestInterval = ViewBindings.findChildViewById(rootView, id);
      if (longestInterval == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by LongestIntervalBinding.bind
      // propagates unchanged. It is raised before the options recycler and the three texts are
      // looked up.
      LongestIntervalBinding binding_longestInterval = LongestIntervalBinding.bind(longestInterval);

      id = ViewIds.recycler_workoutFilterSection_options;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = ViewIds.text_workoutFilterSection_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_workoutFilterSection_selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = ViewIds.text_workoutFilterSection_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is written twice but applies to one object. A root of another class throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new WorkoutsFilterSectionBinding((ConstraintLayout) rootView, expandImage, infoImage,
          binding_longestInterval, (ConstraintLayout) rootView, optionsRecycler, description,
          selection, title);
    }
    // Reached only through a break, so id always holds the identifier of the first lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
