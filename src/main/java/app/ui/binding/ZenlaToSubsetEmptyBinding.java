/*
 * Binds a layout whose whole tree is one TextView. bind null-checks the root and stores the same
 * TextView as both rootView and textView, with no child lookups. inflate builds
 * LayoutIds.cell_workout_builder_subset_empty and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ZenlaToSubsetEmptyBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private ZenlaToSubsetEmptyBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ZenlaToSubsetEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException for a root that is not a TextView. No resource-name
    // message applies here, since no id is looked up.
    return new ZenlaToSubsetEmptyBinding((TextView) rootView, (TextView) rootView);
  }

  public static ZenlaToSubsetEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_workout_builder_subset_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
