/*
 * Holds direct references to the seven views of the fragment_all_workouts layout and its
 * CoordinatorLayout root, so callers reach them without repeated id searches. inflate creates the
 * layout and hands the new view to bind, which looks each child up by id and builds the object
 * only when every lookup succeeded. The first absent child stops the lookups and throws a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AllWorkoutsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutAllWorkouts;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarAllWorkouts;

  @NonNull
  public final FloatingActionButton fabAllWorkoutsBack;

  @NonNull
  public final ImageView imageAllWorkoutsHeader;

  @NonNull
  public final RecyclerView recyclerAllWorkoutsList;

  @NonNull
  public final TextView headerPlaceholderText;

  @NonNull
  public final Toolbar toolbarAllWorkouts;

  private AllWorkoutsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton backButton, @NonNull ImageView headerImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView headerPlaceholderText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayoutAllWorkouts = appBarLayout;
    this.collapsingToolbarAllWorkouts = collapsingToolbar;
    this.fabAllWorkoutsBack = backButton;
    this.imageAllWorkoutsHeader = headerImage;
    this.recyclerAllWorkoutsList = recyclerView;
    this.headerPlaceholderText = headerPlaceholderText;
    this.toolbarAllWorkouts = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view; the add is done by hand below, so attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_all_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllWorkoutsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The labelled block is left by break at the first missing view; the return at its end is the
    // only exit on success, so the code after the block runs only for a miss.
    missingId: {
      id = ViewIds.appBarLayout_allWorkouts;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when no view has the id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar_allWorkouts;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.fab_allWorkouts_back;
      FloatingActionButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.image_allWorkouts_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.recycler_allWorkouts_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.text_allWorkouts_headerPlaceholder;
      TextView headerPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (headerPlaceholderText == null) {
        break missingId;
      }

      id = ViewIds.toolbar_allWorkouts;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root of another type throws
      // ClassCastException here.
      return new AllWorkoutsBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar,
          backButton, headerImage, recyclerView, headerPlaceholderText, toolbar);
    }
    // id still holds the value set before the failed lookup, e.g. ViewIds.toolbar_allWorkouts when
    // only the toolbar is absent, and getResourceName turns it into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
