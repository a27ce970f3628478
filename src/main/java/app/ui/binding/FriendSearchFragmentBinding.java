/*
 * Binds the friend search layout into typed fields: the back and decline images, the search field,
 * a nested no-results binding, a progress bar, the results list and a status bar background.
 * inflate builds the tree and calls bind. bind looks up the seven children in a fixed order and
 * wraps the no-results child in its own binding as soon as it is found. A missing child stops the
 * search and raises an exception naming its id.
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

public final class FriendSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView declineImage;

  @NonNull
  public final EditText searchEditText;

  /**
   * Holds a nested binding wrapping the no-results child rather than the raw view, so callers
   * reach that child's own fields through it.
   */
  @NonNull
  public final SearchNoResultsBinding noResultsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultsRecycler;

  @NonNull
  public final ConstraintLayout statusBarBackground;

  private FriendSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView declineImage,
      @NonNull EditText searchEditText, @NonNull SearchNoResultsBinding noResultsLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView resultsRecycler,
      @NonNull ConstraintLayout statusBarBackground) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.declineImage = declineImage;
    this.searchEditText = searchEditText;
    this.noResultsLayout = noResultsLayout;
    this.progressBar = progressBar;
    this.resultsRecycler = resultsRecycler;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_friend_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSearchFragmentBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view. For
    // example, if the back arrow and decline image exist but the search field does not, id is
    // input_search_searchEditText and the remaining lookups never run.
    missingId: {
      id = ViewIds.image_search_backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = ViewIds.image_search_declineImage;
      ImageView declineImage = ViewBindings.findChildViewById(rootView, id);
      if (declineImage == null) {
        break missingId;
      }

      id = ViewIds.input_search_searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Found as a plain View because it is handed to SearchNoResultsBinding.bind next. The null
      // check catches an absent child before that call.
      id = ViewIds.layout_search_noResults;
      View noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly, not through the
      // missing-id message below, and the later lookups are skipped.
      SearchNoResultsBinding binding_noResultsLayout = SearchNoResultsBinding.bind(noResultsLayout);

      id = ViewIds.progressBar_searchMembers_progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recycler_searchMembers_results;
      RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecycler == null) {
        break missingId;
      }

      id = ViewIds.view_search_statusBarBackground;
      // The lookup's result is typed by this assignment, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException rather than a break.
      ConstraintLayout statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout. It
      // runs only once all seven children are found.
      return new FriendSearchFragmentBinding((ConstraintLayout) rootView, backArrow, declineImage,
          searchEditText, binding_noResultsLayout, progressBar, resultsRecycler,
          statusBarBackground);
    }
    // Reached only through a break. id holds the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
