/*
 * Wraps an inflated layout whose root is a ConstraintLayout with no child views exposed. inflate
 * creates it from the layout resource, may attach it to a parent, and passes it to bind, which
 * only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class GenericEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private GenericEmptyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the inflated view, not the parent, as the value
    // handed to bind.
    View root = inflater.inflate(LayoutIds.cell_generic_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GenericEmptyItemBinding((ConstraintLayout) rootView);
  }
}
