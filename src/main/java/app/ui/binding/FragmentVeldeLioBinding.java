/*
 * Binds a layout whose root is itself a RecyclerView with no named children, so the binding holds
 * only that root. inflate uses LayoutIds.fragment_heart_rate_education, and bind just type-checks
 * the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class FragmentVeldeLioBinding implements ViewBinding {
  private final RecyclerView rootView;

  private FragmentVeldeLioBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentVeldeLioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_heart_rate_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVeldeLioBinding bind(View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentVeldeLioBinding((RecyclerView) rootView);
  }
}
