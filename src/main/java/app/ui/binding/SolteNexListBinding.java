/*
 * Wraps a list layout and exposes its progress bar, list view and title as final fields. inflate
 * creates the tree and passes it to bind, which finds the three children in order and throws on
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binds the list part of the SolteNex screen: its title, a progress bar and the list.
 */
public final class SolteNexListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarSolteNexList;

  @NonNull
  public final RecyclerView recyclerViewSolteNexList;

  @NonNull
  public final TextView textSolteNexListTitle;

  /**
   * Private, so every instance comes from bind with all three views already confirmed present.
   */
  private SolteNexListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarSolteNexList, @NonNull RecyclerView recyclerViewSolteNexList,
      @NonNull TextView textSolteNexListTitle) {
    this.rootView = rootView;
    this.progressBarSolteNexList = progressBarSolteNexList;
    this.recyclerViewSolteNexList = recyclerViewSolteNexList;
    this.textSolteNexListTitle = textSolteNexListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolteNexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only. If attachToParent is true, the parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.content_smart_coach_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolteNexListBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the view whose ID is currently in id was not found. Later
    // lookups are skipped.
    missingId: {
      id = ViewIds.progressBar_solteNexList;
      ProgressBar progressBarSolteNexList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSolteNexList == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_solteNexList;
      RecyclerView recyclerViewSolteNexList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSolteNexList == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexList_title;
      TextView textSolteNexListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSolteNexListTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all three children are found, so a root of
      // the wrong type fails with ClassCastException here.
      return new SolteNexListBinding((ConstraintLayout) rootView, progressBarSolteNexList,
          recyclerViewSolteNexList, textSolteNexListTitle);
    }
    // Example: if the title view is the only one absent, id holds ViewIds.text_solteNexList_title,
    // and that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
