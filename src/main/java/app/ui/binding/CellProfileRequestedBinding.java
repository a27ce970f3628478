/*
 * Binds the profile-requested cell: accept and decline buttons plus a message label inside a
 * ConstraintLayout root. inflate builds the view and calls bind. bind finds the three children in
 * order, and the constructor stores each in two fields, a long name and a short name. If any child
 * is missing, bind throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CellProfileRequestedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FormButtonPrimary btnProfileRequestedAccept;


  /** The same view as btnProfileRequestedAccept, under the name some screens read. */

  public final FormButtonPrimary accept;

  public final FormButtonPrimary btnProfileRequestedDecline;


  /** The same view as btnProfileRequestedDecline, under the name some screens read. */

  public final FormButtonPrimary decline;

  public final TextView tvProfileRequestedMsg;


  /** The same view as tvProfileRequestedMsg, under the name some screens read. */

  public final TextView message;

  /**
   * Each parameter goes into both of its fields, so the long and short names always read the same
   * view.
   */
  private CellProfileRequestedBinding(ConstraintLayout rootView,
      FormButtonPrimary accept, FormButtonPrimary decline,
      TextView message) {
    this.rootView = rootView;
    this.btnProfileRequestedAccept = accept;
    this.accept = accept;
    this.btnProfileRequestedDecline = decline;
    this.decline = decline;
    this.tvProfileRequestedMsg = message;
    this.message = message;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellProfileRequestedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the cell root that bind expects;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_profile_requested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both buttons must be FormButtonPrimary and the message a TextView; a view of another class
   * under one of these IDs fails its cast with ClassCastException instead of reaching the error
   * path.
   */
  public static CellProfileRequestedBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      id = ViewIds.btn_profile_requested_accept;
      FormButtonPrimary accept = (FormButtonPrimary) ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = ViewIds.btn_profile_requested_decline;
      FormButtonPrimary decline = (FormButtonPrimary) ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = ViewIds.tv_profile_requested_msg;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root is cast here.
      return new CellProfileRequestedBinding((ConstraintLayout) rootView, accept, decline, message);
    }
    // Example: with decline missing, accept was found, id holds btn_profile_requested_decline, and
    // the message is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
