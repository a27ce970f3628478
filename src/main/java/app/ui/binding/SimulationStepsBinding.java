/*
 * Binds the simulation-steps layout to typed references: one button, a guideline, three icon text
 * views, three step text views and a title. inflate inflates the layout resource without attaching
 * it, optionally adds it to the given parent, then calls bind. bind resolves the nine children in
 * the order button, guideline, icons 1 to 3, steps 1 to 3, then title. It either returns a binding
 * holding all of them or throws with the resource name of the first one it could not find. Only
 * bind calls the private constructor, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class SimulationStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary button;

  /**
   * Resolved through the ID guideline_dravaNia_title rather than one prefixed with simulationSteps
   * like the other views here.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textSimulationStepsIcon1;

  @NonNull
  public final TextView textSimulationStepsIcon2;

  @NonNull
  public final TextView textSimulationStepsIcon3;

  @NonNull
  public final TextView textSimulationStepsStep1;

  @NonNull
  public final TextView textSimulationStepsStep2;

  @NonNull
  public final TextView textSimulationStepsStep3;

  @NonNull
  public final TextView textSimulationStepsTitle;

  /**
   * The arguments arrive in the same order bind looks them up. bind is the only caller, so each
   * argument is non-null by the time it gets here.
   */
  private SimulationStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary button, @NonNull Guideline guideline,
      @NonNull TextView textSimulationStepsIcon1, @NonNull TextView textSimulationStepsIcon2,
      @NonNull TextView textSimulationStepsIcon3, @NonNull TextView textSimulationStepsStep1,
      @NonNull TextView textSimulationStepsStep2, @NonNull TextView textSimulationStepsStep3,
      @NonNull TextView textSimulationStepsTitle) {
    this.rootView = rootView;
    this.button = button;
    this.guideline = guideline;
    this.textSimulationStepsIcon1 = textSimulationStepsIcon1;
    this.textSimulationStepsIcon2 = textSimulationStepsIcon2;
    this.textSimulationStepsIcon3 = textSimulationStepsIcon3;
    this.textSimulationStepsStep1 = textSimulationStepsStep1;
    this.textSimulationStepsStep2 = textSimulationStepsStep2;
    this.textSimulationStepsStep3 = textSimulationStepsStep3;
    this.textSimulationStepsTitle = textSimulationStepsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimulationStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which bind
    // needs. Attaching is left to addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_goggles_watch_simulation_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimulationStepsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    // Any null result breaks here with id still set to the failed lookup. For example, with the
    // button present but the guideline missing, the message names the guideline's ID and none of
    // the seven later lookups run.
    missingId: {
      id = app.resources.ViewIds.button_simulationSteps;
      FormButtonPrimary button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = app.resources.ViewIds.guideline_dravaNia_title;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_simulationSteps_icon1;
      TextView textSimulationStepsIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (textSimulationStepsIcon1 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_simulationSteps_icon2;
      TextView textSimulationStepsIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (textSimulationStepsIcon2 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_simulationSteps_icon3;
      TextView textSimulationStepsIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (textSimulationStepsIcon3 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_simulationSteps_step1;
      TextView textSimulationStepsStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textSimulationStepsStep1 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_simulationSteps_step2;
      TextView textSimulationStepsStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textSimulationStepsStep2 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_simulationSteps_step3;
      TextView textSimulationStepsStep3 = ViewBindings.findChildViewById(rootView, id);
      if (textSimulationStepsStep3 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_simulationSteps_title;
      TextView textSimulationStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSimulationStepsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is some view type other than
      // ConstraintLayout.
      return new SimulationStepsBinding((ConstraintLayout) rootView, button, guideline,
          textSimulationStepsIcon1, textSimulationStepsIcon2, textSimulationStepsIcon3,
          textSimulationStepsStep1, textSimulationStepsStep2, textSimulationStepsStep3,
          textSimulationStepsTitle);
    }
    // getResourceName converts the remembered ID to its package:type/name form for the message. A
    // NullPointerException is thrown because a required view came back null from the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
