/*
 * Binds a collection item layout with a title, a description and a nested RecyclerView. inflate
 * creates the view from its layout resource, and bind resolves the three children by ID before
 * wrapping them with the ConstraintLayout root. A missing child ends binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SolteNexCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested list; no adapter or layout manager is set on it here, so that is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerEducationCollectionItem;

  @NonNull
  public final TextView textEducationCollectionItemDescription;

  @NonNull
  public final TextView textEducationCollectionItemTitle;

  private SolteNexCollectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerEducationCollectionItem = recycler;
    this.textEducationCollectionItemDescription = description;
    this.textEducationCollectionItemTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolteNexCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the caller decides when the item joins its parent unless
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.content_smart_coach_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolteNexCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both the list and the title reports the list.
      id = ViewIds.recycler_educationCollectionItem;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewIds.text_educationCollectionItem_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_educationCollectionItem_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor order of recycler, description, then title; the two
      // TextViews could be swapped without a compile error.
      return new SolteNexCollectionItemBinding((ConstraintLayout) rootView, recycler,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
