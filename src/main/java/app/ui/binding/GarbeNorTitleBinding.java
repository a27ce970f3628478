/*
 * Wraps an existing view whose root is a ConstraintLayout and exposes its one required TextView;
 * there is no inflate method, so callers bind a hierarchy they already have.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binds the title row of the GarbeNor screen, which shows the goal progress text.
 */
public final class GarbeNorTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textGarbeNorGoalProgress;

  private GarbeNorTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textGarbeNorGoalProgress) {
    this.rootView = rootView;
    this.textGarbeNorGoalProgress = textGarbeNorGoalProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarbeNorTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.text_garbeNor_goalProgress;
      TextView textGarbeNorGoalProgress = ViewBindings.findChildViewById(rootView, id);
      if (textGarbeNorGoalProgress == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a missing text view is reported
      // before a wrong root class.
      return new GarbeNorTitleBinding((ConstraintLayout) rootView, textGarbeNorGoalProgress);
    }
    // getResourceName turns the failed id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
