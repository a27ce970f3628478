/*
 * Binds a layout made of a single TextView that serves both as the root and as the title, so bind
 * does no child lookups and only checks and casts the view it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for R.layout.cell_search_user_contacts_title
 */
public final class CellSearchUserContactsTitleBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView titleText;

  /** The same view as titleText, under the name its readers use. */
  public final TextView textContactsTitle;

  private CellSearchUserContactsTitleBinding(@NonNull TextView root, @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
    this.textContactsTitle = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static CellSearchUserContactsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_search_user_contacts_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchUserContactsTitleBinding bind(@NonNull View rootView) {
    // The explicit check runs despite the @NonNull annotation, since the annotation does not stop
    // a null from reaching this method at run time; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    TextView titleText = (TextView) rootView;

    return new CellSearchUserContactsTitleBinding((TextView) rootView, titleText);
  }
}
