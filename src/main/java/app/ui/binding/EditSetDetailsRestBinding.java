/*
 * Binds the rest-time cell of the set-details editor. bind casts the root to ConstraintLayout,
 * finds three text views and a background view beneath it, and stores them with the root. inflate
 * is the usual entry point and ends in the same bind call. Failure to find a child ends in a
 * NullPointerException naming that id; a root of the wrong type ends earlier, in a
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class EditSetDetailsRestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; it is the root cast once more, not a separate child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textEditSetDetailsRest;

  @NonNull
  public final TextView textEditSetDetailsRestTime;

  @NonNull
  public final TextView textEditSetDetailsRestUnderText;

  @NonNull
  public final View viewEditSetDetailsRestTimeBg;

  private EditSetDetailsRestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textEditSetDetailsRest,
      @NonNull TextView textEditSetDetailsRestTime,
      @NonNull TextView textEditSetDetailsRestUnderText,
      @NonNull View viewEditSetDetailsRestTimeBg) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.textEditSetDetailsRest = textEditSetDetailsRest;
    this.textEditSetDetailsRestTime = textEditSetDetailsRestTime;
    this.textEditSetDetailsRestUnderText = textEditSetDetailsRestUnderText;
    this.viewEditSetDetailsRestTimeBg = viewEditSetDetailsRestTimeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSetDetailsRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root; attaching, if asked,
    // follows.
    View root = inflater.inflate(LayoutIds.cell_edit_set_details_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSetDetailsRestBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here even
      // when every child id is present.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.text_editSetDetails_rest;
      TextView textEditSetDetailsRest = ViewBindings.findChildViewById(rootView, id);
      if (textEditSetDetailsRest == null) {
        break missingId;
      }

      id = ViewIds.text_editSetDetails_restTime;
      TextView textEditSetDetailsRestTime = ViewBindings.findChildViewById(rootView, id);
      if (textEditSetDetailsRestTime == null) {
        break missingId;
      }

      id = ViewIds.text_editSetDetails_restUnderText;
      TextView textEditSetDetailsRestUnderText = ViewBindings.findChildViewById(rootView, id);
      if (textEditSetDetailsRestUnderText == null) {
        break missingId;
      }

      // Typed as plain View, so any element class under this id is accepted.
      id = ViewIds.view_editSetDetails_restTimeBg;
      View viewEditSetDetailsRestTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSetDetailsRestTimeBg == null) {
        break missingId;
      }

      // Passing rootView and constraintLayout gives the binding two references to one view; the
      // cast cannot fail since it already succeeded above.
      return new EditSetDetailsRestBinding((ConstraintLayout) rootView, constraintLayout,
          textEditSetDetailsRest, textEditSetDetailsRestTime, textEditSetDetailsRestUnderText,
          viewEditSetDetailsRestTimeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
