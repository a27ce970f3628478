/*
 * Binds the activity_search_location layout: a ConstraintLayout root with a clear button, a search
 * EditText, a location RecyclerView, a Toolbar and an included no-results block. bind resolves the
 * children in order and passes the found view for the included block to
 * SearchNoResultsBinding.bind. The nested layout is therefore exposed as its own binding rather
 * than as a bare View. Any missing id stops bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SearchLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView inputSearchClearButton;

  @NonNull
  public final EditText inputSearchSearchLocationEditText;

  /**
   * Nested binding built from the layout_search_noResults view during bind; its views are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final SearchNoResultsBinding noResults;

  @NonNull
  public final RecyclerView recyclerViewSearchLocationList;

  @NonNull
  public final Toolbar toolbarSearch;

  private SearchLocationBinding(@NonNull ConstraintLayout root, @NonNull ImageView clearButton,
      @NonNull EditText searchLocationEditText, @NonNull SearchNoResultsBinding noResults,
      @NonNull RecyclerView locationList, @NonNull Toolbar toolbar) {
    this.root = root;
    this.inputSearchClearButton = clearButton;
    this.inputSearchSearchLocationEditText = searchLocationEditText;
    this.noResults = noResults;
    this.recyclerViewSearchLocationList = locationList;
    this.toolbarSearch = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the returned root, for example as
    // activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root rather than parent, so bind receives the right
    // view.
    View root = inflater.inflate(LayoutIds.activity_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.input_search_clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.input_search_searchLocationEditText;
      EditText searchLocationEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationEditText == null) {
        break missingId;
      }

      // Only the include's container is checked here; its typed wrapper is created on the next
      // line.
      id = ViewIds.layout_search_noResults;
      View noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at this point, before the recycler and
      // toolbar are looked up.
      SearchNoResultsBinding binding_noResults = SearchNoResultsBinding.bind(noResults);

      id = ViewIds.recyclerView_search_locationList;
      RecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = ViewIds.toolbar_search;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root is only detected after every
      // child lookup succeeds.
      return new SearchLocationBinding((ConstraintLayout) rootView, clearButton,
          searchLocationEditText, binding_noResults, locationList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
