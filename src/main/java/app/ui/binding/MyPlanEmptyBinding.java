/*
 * Binds the cell_my_plan_empty cell, which holds an icon, a title, a description and a
 * FormButtonPrimary under a ConstraintLayout root. inflate builds the cell, and bind finds the
 * four views by id in a fixed order. Callers then read them from public final fields. The first
 * view found missing is named in a NullPointerException, and no binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MyPlanEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button is looked up first, so when several views are missing the message names
   * button_myPlan_findPlan.
   */
  @NonNull
  public final FormButtonPrimary findPlanButton;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final TextView emptyTitle;

  private MyPlanEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary findPlanButton, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyDescription, @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.findPlanButton = findPlanButton;
    this.emptyIcon = emptyIcon;
    this.emptyDescription = emptyDescription;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlanEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView below does, and only when
    // asked.
    View root = inflater.inflate(LayoutIds.cell_my_plan_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlanEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is button, icon, description, title. For example, a layout lacking both
      // the icon and the title reports image_myPlan_emptyIcon, because the block is left at the
      // first null.
      id = ViewIds.button_myPlan_findPlan;
      FormButtonPrimary findPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (findPlanButton == null) {
        break missingId;
      }

      id = ViewIds.image_myPlan_emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ViewIds.text_myPlan_emptyDescription;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = ViewIds.text_myPlan_emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // All four views are non-null here. The cast requires the root to be a ConstraintLayout.
      return new MyPlanEmptyBinding((ConstraintLayout) rootView, findPlanButton, emptyIcon,
          emptyDescription, emptyTitle);
    }
    // id still holds the last value assigned before the break, which is the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
