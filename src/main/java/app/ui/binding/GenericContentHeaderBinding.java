/*
 * Binds a header layout whose root view is itself the single TextView, so root and headerText are
 * one and the same object. inflate creates that TextView from its layout, and bind wraps it with
 * no id lookup at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutIds;

public final class GenericContentHeaderBinding implements androidx.viewbinding.ViewBinding {

  private final TextView root;

  public final TextView headerText;

  private GenericContentHeaderBinding(TextView root, TextView headerText) {
    this.root = root;
    this.headerText = headerText;
  }

  public static GenericContentHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child search is needed, because the cast makes the root serve as the header text. A root
    // that is not a TextView throws ClassCastException.
    TextView textView = (TextView) rootView;
    return new GenericContentHeaderBinding((TextView) rootView, textView);
  }

  public static GenericContentHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View __root = inflater.inflate(LayoutIds.cell_generic_content_header, parent, false);
    if (attachToParent) {
      parent.addView(__root);
    }
    return bind(__root);
  }

  @Override
  public TextView getRoot() {
    return root;
  }
}
