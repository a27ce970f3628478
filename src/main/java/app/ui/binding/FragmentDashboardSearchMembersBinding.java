/*
 * Binds the member search screen layout: inflate builds the tree and bind resolves eleven child
 * views by id, holding them as public final fields for the screen code to read. The fields cover a
 * back button, an icon, a search input, a pager with its tabs, a progress bar, a result list
 * inside its container, an empty-state text, a title and a background view. bind checks the views
 * one at a time in a fixed order. The first one that is absent aborts the whole binding, so no
 * partial binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentDashboardSearchMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSearchMembersBackButton;

  @NonNull
  public final ImageView imageSearchMembersIcon;

  /**
   * The field is typed as TextView, so callers get only TextView methods for the search input,
   * whatever TextView subclass the layout declares.
   */
  @NonNull
  public final TextView inputViewSearchMembersSearch;

  @NonNull
  public final ViewPager2 pagerSearchMembers;

  @NonNull
  public final ProgressBar progressBarSearchMembers;

  @NonNull
  public final RecyclerView recyclerSearchMembersResults;

  @NonNull
  public final LinearLayout searchMembersResultsContainer;

  @NonNull
  public final TabLayout tabSearchMembers;

  @NonNull
  public final TextView textSearchMembersEmpty;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View background;

  /**
   * Several parameters share a type: two ImageViews and three TextViews. A swapped argument in
   * bind would still compile but would store the wrong view, so keep bind's argument order
   * matching this list.
   */
  private FragmentDashboardSearchMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView icon, @NonNull TextView searchInput,
      @NonNull ViewPager2 pager, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView resultsList, @NonNull LinearLayout resultsContainer,
      @NonNull TabLayout tabs, @NonNull TextView emptyText, @NonNull TextView titleText,
      @NonNull View background) {
    this.rootView = rootView;
    this.imageSearchMembersBackButton = backButton;
    this.imageSearchMembersIcon = icon;
    this.inputViewSearchMembersSearch = searchInput;
    this.pagerSearchMembers = pager;
    this.progressBarSearchMembers = progressBar;
    this.recyclerSearchMembersResults = resultsList;
    this.searchMembersResultsContainer = resultsContainer;
    this.tabSearchMembers = tabs;
    this.textSearchMembersEmpty = emptyText;
    this.titleText = titleText;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardSearchMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-derived layout params without
    // attaching it. addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dashboard_search_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardSearchMembersBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The lookups run in this order and the first null leaves the block with id still set. For
      // example, if the back button, icon and search input resolve but pager_searchMembers is
      // missing, the message names pager_searchMembers and no later view is searched.
      id = ViewIds.image_searchMembers_backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.image_searchMembers_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.inputView_searchMembers_search;
      TextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.pager_searchMembers;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.progressBar_searchMembers;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recycler_searchMembers_results;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = ViewIds.searchMembers_results_container;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = ViewIds.tab_searchMembers;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewIds.text_searchMembers_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.text_searchMembers_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // background is held as a plain View, so a view of any type with this id satisfies the
      // lookup.
      id = ViewIds.view_searchMembers_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This point is reached only after all eleven lookups are non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDashboardSearchMembersBinding((ConstraintLayout) rootView, backButton,
          icon, searchInput, pager, progressBar, resultsList, resultsContainer, tabs, emptyText,
          titleText, background);
    }
    // The int id is turned into its full resource name so that the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
