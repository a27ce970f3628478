/*
 * Gives typed access to the delete and duplicate buttons of the
 * LayoutIds.cell_workout_builder_subset_footer layout. inflate creates the tree and hands it to
 * bind. bind finds both buttons by id in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class ZenlaToSubsetFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary deleteButton;

  @NonNull
  public final FormButtonPrimary duplicateButton;

  /**
   * Both buttons share the FormButtonPrimary type, so swapping the argument order in bind would
   * silently exchange deleteButton and duplicateButton.
   */
  private ZenlaToSubsetFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary deleteButton, @NonNull FormButtonPrimary duplicateButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.duplicateButton = duplicateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenlaToSubsetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. The view is added to it below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.cell_workout_builder_subset_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenlaToSubsetFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out on null leaves the missing id in place
    // for the throw after the block.
    missingId: {
      id = ViewIds.button_subsetButtons_delete;
      FormButtonPrimary deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.button_subsetButtons_duplicate;
      FormButtonPrimary duplicateButton = ViewBindings.findChildViewById(rootView, id);
      if (duplicateButton == null) {
        break missingId;
      }

      // The root is cast only once both buttons are found. A root of another type throws
      // ClassCastException here.
      return new ZenlaToSubsetFooterBinding((ConstraintLayout) rootView, deleteButton,
          duplicateButton);
    }
    // For example, if both buttons are absent, the delete lookup breaks first and the message
    // names button_subsetButtons_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
