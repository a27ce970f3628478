/*
 * Binds an already-inflated search no-results layout, checking for its single required text view
 * under the root. There is no inflate method, so callers must supply a root they created
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SearchNoResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noResultsText;

  private SearchNoResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noResultsText) {
    this.rootView = rootView;
    this.noResultsText = noResultsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNoResultsBinding bind(@NonNull View rootView) {
    // With only one id, a direct null check replaces the labeled-block pattern used where several
    // lookups share one throw.
    int id = ViewIds.text_search_noSearchResultsText;
    TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
    if (noResultsText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the text view is confirmed, so a missing view is reported before a
    // wrong root type.
    return new SearchNoResultsBinding((ConstraintLayout) rootView, noResultsText);
  }
}
