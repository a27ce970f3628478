/*
 * Binds a page made of a dismiss image and a content list inside a ConstraintLayout root. inflate
 * builds the tree detached, attaches it only when asked, and calls bind. bind finds the two
 * children in order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class GenericContentPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageGenericContentDismiss;

  @NonNull
  public final RecyclerView recyclerGenericContent;

  private GenericContentPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dismissImage, @NonNull RecyclerView contentRecycler) {
    this.rootView = rootView;
    this.imageGenericContentDismiss = dismissImage;
    this.recyclerGenericContent = contentRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attachment to the addView below, so a null parent is acceptable only
    // when attachToParent is false.
    View root = inflater.inflate(LayoutIds.fragment_generic_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericContentPageBinding bind(@NonNull View rootView) {
    // Bind each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.image_genericContent_dismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      // Reached only after the dismiss image was found. If both children are absent, only the
      // dismiss image id is reported.
      id = ViewIds.recycler_genericContent;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type fails here
      // with a ClassCastException.
      return new GenericContentPageBinding((ConstraintLayout) rootView, dismissImage,
          contentRecycler);
    }
    // id still holds the value assigned just before the failed lookup, since break skips any later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
