/*
 * Binds a ConstraintLayout screen that contains two nested sections, each wrapped in its own
 * GogglesDashboardCategoryBinding. inflate builds the tree from the layout resource and may add it
 * to a parent. bind finds each section's root view by ID and hands it to
 * GogglesDashboardCategoryBinding.bind for its children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TalreVexSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. Its own fields reach the children inside this section.
   */
  @NonNull
  public final GogglesDashboardCategoryBinding generic;

  @NonNull
  public final GogglesDashboardCategoryBinding partner;

  private TalreVexSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GogglesDashboardCategoryBinding generic,
      @NonNull GogglesDashboardCategoryBinding partner) {
    this.rootView = rootView;
    this.generic = generic;
    this.partner = partner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalreVexSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_goggles_swim_spa_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalreVexSelectionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = ViewIds.layout_talreVexSelection_generic;
      View generic = ViewBindings.findChildViewById(rootView, id);
      if (generic == null) {
        break missingId;
      }
      // The nested bind runs before the partner lookup, so any exception it throws propagates from
      // here before the partner section is looked up.
      GogglesDashboardCategoryBinding binding_generic = GogglesDashboardCategoryBinding.bind(generic);

      id = ViewIds.layout_talreVexSelection_partner;
      View partner = ViewBindings.findChildViewById(rootView, id);
      if (partner == null) {
        break missingId;
      }
      GogglesDashboardCategoryBinding binding_partner = GogglesDashboardCategoryBinding.bind(partner);

      return new TalreVexSelectionBinding((ConstraintLayout) rootView, binding_generic,
          binding_partner);
    }
    // Only a section root absent from this layout reaches this message. The checks inside a
    // section belong to the nested bind call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
