/*
 * Binds a ConstraintLayout option row that holds an edit image and a text view. inflate builds it
 * from the layout resource and can add it to a parent before bind runs. bind looks up the image
 * and the text by ID and uses the root itself as the layout, so rootView, layoutSubsetOptionRoot
 * and layout all refer to one object.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SubsetOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The same view as the root view, under the name its readers use. */
  public final ConstraintLayout layoutSubsetOptionRoot;

  @NonNull
  public final ImageView imageSubsetOptionEdit;

  /**
   * Holds the root view itself, not a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textSubsetOption;

  private SubsetOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView edit,
      @NonNull ConstraintLayout layout, @NonNull TextView text) {
    this.rootView = rootView;
    this.layoutSubsetOptionRoot = rootView;
    this.imageSubsetOptionEdit = edit;
    this.layout = layout;
    this.textSubsetOption = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the inflated row, not the parent, as the
    // argument to bind.
    View root = inflater.inflate(LayoutIds.cell_subset_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsetOptionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = ViewIds.image_subsetOption_edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The layout is the root itself, not a looked-up child, so no missing-ID check applies to
      // it. This cast throws ClassCastException if the root is not a ConstraintLayout, before the
      // text lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.text_subsetOption;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SubsetOptionBinding((ConstraintLayout) rootView, edit, layout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
