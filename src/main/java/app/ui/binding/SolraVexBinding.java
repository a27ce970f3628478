/*
 * Holds typed references to the views of one export layout: two groups, several text labels, an
 * animation, a progress bar, a button and two nested option bindings. inflate builds the view tree
 * and passes it to bind, and bind can also wrap a tree that was inflated elsewhere. bind looks up
 * every required child in a fixed order and fails on the first one it cannot find. All fields are
 * final and set once by the private constructor, so an instance only exists when every view was
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SolraVexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupSolraVexSelect;

  @NonNull
  public final TextView textSolraVexDescription1;

  @NonNull
  public final TextView textSolraVexDescription2;

  /**
   * Unlike the plain view fields, this is a nested binding built from an included layout, so its
   * own children are reached through this object rather than directly from the root.
   */
  @NonNull
  public final SwimExportOptionBinding fitOption;

  /**
   * Built the same way as fitOption but from a different child ID, so the two options share one
   * binding type.
   */
  @NonNull
  public final SwimExportOptionBinding csvOption;

  @NonNull
  public final Group groupSolraVexDone;

  @NonNull
  public final LottieAnimationView lottieSolraVexDone;

  @NonNull
  public final TextView textSolraVexDoneDescription;

  @NonNull
  public final ProgressBar progressSolraVex;

  @NonNull
  public final FormButtonPrimary buttonSolraVex;

  /**
   * Private and without checks of its own: bind is the only caller and has already confirmed every
   * argument is non-null.
   */
  private SolraVexBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupSolraVexSelect, @NonNull TextView textSolraVexDescription1, @NonNull TextView textSolraVexDescription2, @NonNull SwimExportOptionBinding fitOption, @NonNull SwimExportOptionBinding csvOption, @NonNull Group groupSolraVexDone, @NonNull LottieAnimationView lottieSolraVexDone, @NonNull TextView textSolraVexDoneDescription, @NonNull ProgressBar progressSolraVex, @NonNull FormButtonPrimary buttonSolraVex) {
    this.rootView = rootView;
    this.groupSolraVexSelect = groupSolraVexSelect;
    this.textSolraVexDescription1 = textSolraVexDescription1;
    this.textSolraVexDescription2 = textSolraVexDescription2;
    this.fitOption = fitOption;
    this.csvOption = csvOption;
    this.groupSolraVexDone = groupSolraVexDone;
    this.lottieSolraVexDone = lottieSolraVexDone;
    this.textSolraVexDoneDescription = textSolraVexDoneDescription;
    this.progressSolraVex = progressSolraVex;
    this.buttonSolraVex = buttonSolraVex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolraVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters while
    // leaving the attach step to the flag below. A true flag with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_export_swim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolraVexBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. Only a pass with all views found reaches the return.
    missingId: {
      id = ViewIds.group_solraVexSelect;
      Group groupSolraVexSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupSolraVexSelect == null) {
        break missingId;
      }

      id = ViewIds.text_solraVexDescription1;
      TextView textSolraVexDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textSolraVexDescription1 == null) {
        break missingId;
      }

      id = ViewIds.text_solraVexDescription2;
      TextView textSolraVexDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textSolraVexDescription2 == null) {
        break missingId;
      }

      id = ViewIds.fit_option;
      View fitOptionView = ViewBindings.findChildViewById(rootView, id);
      if (fitOptionView == null) {
        break missingId;
      }
      // Wrapping happens straight away, so anything thrown while binding the included option
      // surfaces before the later views are looked up.
      SwimExportOptionBinding fitOption = SwimExportOptionBinding.bind(fitOptionView);

      id = ViewIds.csv_option;
      View csvOptionView = ViewBindings.findChildViewById(rootView, id);
      if (csvOptionView == null) {
        break missingId;
      }
      SwimExportOptionBinding csvOption = SwimExportOptionBinding.bind(csvOptionView);

      id = ViewIds.group_solraVexDone;
      Group groupSolraVexDone = ViewBindings.findChildViewById(rootView, id);
      if (groupSolraVexDone == null) {
        break missingId;
      }

      id = ViewIds.lottie_solraVexDone;
      LottieAnimationView lottieSolraVexDone = ViewBindings.findChildViewById(rootView, id);
      if (lottieSolraVexDone == null) {
        break missingId;
      }

      id = ViewIds.text_solraVexDoneDescription;
      TextView textSolraVexDoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSolraVexDoneDescription == null) {
        break missingId;
      }

      id = ViewIds.progress_solraVex;
      ProgressBar progressSolraVex = ViewBindings.findChildViewById(rootView, id);
      if (progressSolraVex == null) {
        break missingId;
      }

      id = ViewIds.button_solraVex;
      FormButtonPrimary buttonSolraVex = ViewBindings.findChildViewById(rootView, id);
      if (buttonSolraVex == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found, so a root of another
      // type gives a ClassCastException rather than the missing-view message.
      return new SolraVexBinding((ConstraintLayout) rootView, groupSolraVexSelect, textSolraVexDescription1, textSolraVexDescription2, fitOption, csvOption, groupSolraVexDone, lottieSolraVexDone, textSolraVexDoneDescription, progressSolraVex, buttonSolraVex);
    }
    // Example: if lottie_solraVexDone is the first absent view, id still holds
    // ViewIds.lottie_solraVexDone. Its resource name, in package:type/entry form, is then appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
