/*
 * Binds the cell_plan_loading_spinner cell, pairing a ProgressBar with a message TextView under a
 * ConstraintLayout root. inflate builds the layout and defers to bind, which looks both children
 * up and either returns a full binding or throws naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlanLoadingSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textPlanLoadingSpinner;

  @NonNull
  public final ProgressBar progressBarPlanLoadingSpinner;

  /**
   * message comes before spinner here though bind finds the spinner first; the two differ in type,
   * so swapping them would not compile.
   */
  private PlanLoadingSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.textPlanLoadingSpinner = message;
    this.progressBarPlanLoadingSpinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanLoadingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(app.resources.LayoutIds.cell_plan_loading_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanLoadingSpinnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = app.resources.ViewIds.progressBar_planLoadingSpinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_planLoadingSpinner;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new PlanLoadingSpinnerBinding((ConstraintLayout) rootView, message, spinner);
    }
    // Only reached by a break, so id names the lookup that returned null, the spinner if both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
