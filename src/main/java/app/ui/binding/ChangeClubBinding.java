/*
 * Binds the club search screen: a ConstraintLayout root with a clear button, a progress bar, a
 * results list, a search input and an empty-result text. inflate creates the tree and defers to
 * bind. bind resolves the five children by id and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ChangeClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageChangeClubClearButton;

  @NonNull
  public final TextView textChangeClubEmptyResult;

  @NonNull
  public final ProgressBar progressBarChangeClub;

  @NonNull
  public final RecyclerView recyclerSearchClubResults;

  @NonNull
  public final EditText searchFieldChangeClubInput;

  /**
   * bind must follow this argument order, not the field order; the two orders differ here.
   */
  private ChangeClubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView resultsRecycler,
      @NonNull EditText searchInput, @NonNull TextView emptyResultText) {
    this.rootView = rootView;
    this.imageChangeClubClearButton = clearButton;
    this.progressBarChangeClub = progressBar;
    this.recyclerSearchClubResults = resultsRecycler;
    this.searchFieldChangeClubInput = searchInput;
    this.textChangeClubEmptyResult = emptyResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind sees the layout root itself. parent only
    // supplies layout params unless attachToParent asks for addView, in which case parent must not
    // be null.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_edit_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeClubBinding bind(@NonNull View rootView) {
    int id;
    // This is the break target for every failed lookup, and id then holds the id searched last,
    // which is the missing one. For example, if the input field is absent, clearButton,
    // progressBar and resultsRecycler were found and id equals searchField_changeClub_input.
    missingId: {
      id = app.resources.ViewIds.image_changeClub_clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.progressBar_changeClub;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = app.resources.ViewIds.recycler_searchClub_results;
      RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecycler == null) {
        break missingId;
      }

      id = app.resources.ViewIds.searchField_changeClub_input;
      // The lookup does not check the view's class. A view with this id but of another class fails
      // on this assignment with ClassCastException, not with the missing-view message.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_changeClub_emptyResult;
      TextView emptyResultText = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultText == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type is reported only after every child
      // was found.
      return new ChangeClubBinding((ConstraintLayout) rootView, clearButton, progressBar,
          resultsRecycler, searchInput, emptyResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
