/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding's only view field and its
 * root are the same view, and bind performs no id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class GenericRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private GenericRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericRecyclerViewBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView here, instead of letting the cast
    // below pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a RecyclerView. The same object fills both
    // rootView and recyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new GenericRecyclerViewBinding((RecyclerView) rootView, recyclerView);
  }

  @NonNull
  public static GenericRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the RecyclerView itself, which is what bind casts.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_generic_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
