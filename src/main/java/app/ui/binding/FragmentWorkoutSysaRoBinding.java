/*
 * Binds the fragment_workout_plan_collection layout: a CoordinatorLayout root with an
 * AppBarLayout, a collapsing toolbar, a toolbar, a header image, placeholder text, a collections
 * RecyclerView and a back FloatingActionButton. inflate creates the tree and hands it to bind,
 * which resolves seven children by id in a fixed order. bind builds the binding only when all are
 * present, and otherwise throws with the first absent id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentWorkoutSysaRoBinding implements ViewBinding {
  /**
   * A CoordinatorLayout root. bind casts to it only after all seven lookups succeed, so a root of
   * another type throws ClassCastException, not the missing-view error.
   */
  private final CoordinatorLayout root;

  public final AppBarLayout appBarLayoutCollections;

  public final FloatingActionButton fabCollectionsBack;

  public final CollapsingToolbarLayout collapsingToolbarCollections;

  public final RecyclerView recyclerCollectionsList;

  public final ImageView imageCollectionsHeader;

  public final TextView headerPlaceholderText;

  public final Toolbar toolbarCollections;

  /**
   * Arguments arrive in bind's lookup order while the fields are declared in another order, so
   * edits should follow the parameter list.
   */
  private FragmentWorkoutSysaRoBinding(CoordinatorLayout root,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      FloatingActionButton backButton, ImageView headerImage,
      RecyclerView collectionsList, TextView headerPlaceholderText, Toolbar toolbar) {
    this.root = root;
    this.appBarLayoutCollections = appBarLayout;
    this.collapsingToolbarCollections = collapsingToolbar;
    this.fabCollectionsBack = backButton;
    this.imageCollectionsHeader = headerImage;
    this.recyclerCollectionsList = collectionsList;
    this.headerPlaceholderText = headerPlaceholderText;
    this.toolbarCollections = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FragmentWorkoutSysaRoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root, which bind expects to be the
    // CoordinatorLayout. Attaching, if wanted, happens through addView and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_workout_plan_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWorkoutSysaRoBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The id variable is rewritten before each lookup so that, on break, it names the failing
    // view. The first null in this sequence ends the search, so later absent views go unreported.
    missingId: {
      id = ViewIds.appBarLayout_collections;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar_collections;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.fab_collections_back;
      FloatingActionButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.image_collections_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.recycler_collections_list;
      RecyclerView collectionsList = ViewBindings.findChildViewById(rootView, id);
      if (collectionsList == null) {
        break missingId;
      }

      id = ViewIds.text_collections_headerPlaceholder;
      TextView headerPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (headerPlaceholderText == null) {
        break missingId;
      }

      id = ViewIds.toolbar_collections;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWorkoutSysaRoBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, backButton, headerImage, collectionsList, headerPlaceholderText,
          toolbar);
    }
    // Resolves the failing numeric id to its resource name for the message. The exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
