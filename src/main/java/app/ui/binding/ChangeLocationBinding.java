/*
 * Wraps the change-location layout so callers reach its views through typed fields instead of
 * repeated id lookups. inflate builds the view tree and hands its root to bind. bind looks up five
 * required descendants in a fixed order, binds the nested no-results layout through its own
 * binding, and only then builds the object. The first lookup that comes back null ends binding
 * with a NullPointerException carrying that view's resource name, so a binding is either complete
 * or never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ChangeLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageChangeLocationClearButton;

  @NonNull
  public final EditText inputChangeLocationSearch;

  @NonNull
  public final SearchNoResultsBinding layoutSearchNoResults;

  @NonNull
  public final ProgressBar progressBarChangeLocationProgressBar;

  @NonNull
  public final RecyclerView recyclerChangeLocationRecyclerView;

  private ChangeLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageChangeLocationClearButton,
      @NonNull EditText inputChangeLocationSearch,
      @NonNull SearchNoResultsBinding layoutSearchNoResults,
      @NonNull ProgressBar progressBarChangeLocationProgressBar,
      @NonNull RecyclerView recyclerChangeLocationRecyclerView) {
    this.rootView = rootView;
    this.imageChangeLocationClearButton = imageChangeLocationClearButton;
    this.inputChangeLocationSearch = inputChangeLocationSearch;
    this.layoutSearchNoResults = layoutSearchNoResults;
    this.progressBarChangeLocationProgressBar = progressBarChangeLocationProgressBar;
    this.recyclerChangeLocationRecyclerView = recyclerChangeLocationRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than
    // parent, while parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.fragment_profile_change_location, parent, false);
    // parent is only dereferenced here, so it may be null when attachToParent is false but must
    // not be null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its id for the error below.
    int id;
    // findChildViewById searches only below rootView; if rootView is not a ViewGroup every lookup
    // returns null, so the clear button's id is the one reported.
    missingId: {
      id = ViewIds.image_changeLocation_clearButton;
      ImageView imageChangeLocationClearButton = ViewBindings.findChildViewById(rootView, id);
      if (imageChangeLocationClearButton == null) {
        break missingId;
      }

      id = ViewIds.input_changeLocation_search;
      EditText inputChangeLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputChangeLocationSearch == null) {
        break missingId;
      }

      id = ViewIds.layout_search_noResults;
      View layoutSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchNoResults == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, so any failure inside it
      // surfaces before the progress bar and list are checked.
      SearchNoResultsBinding binding_layoutSearchNoResults = SearchNoResultsBinding.bind(layoutSearchNoResults);

      id = ViewIds.progressBar_changeLocation_progressBar;
      ProgressBar progressBarChangeLocationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChangeLocationProgressBar == null) {
        break missingId;
      }

      id = ViewIds.recycler_changeLocation_recyclerView;
      RecyclerView recyclerChangeLocationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChangeLocationRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
      return new ChangeLocationBinding((ConstraintLayout) rootView, imageChangeLocationClearButton,
          inputChangeLocationSearch, binding_layoutSearchNoResults, progressBarChangeLocationProgressBar,
          recyclerChangeLocationRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
