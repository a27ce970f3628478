/*
 * Binds a learn-more header: two FormButtonPrimary buttons, learn more and view trend, plus a
 * description and a title label in a ConstraintLayout root. bind alone creates an instance. It
 * looks up the four children in order and passes them to the private constructor. If one is
 * missing, it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class SolteNexLearnMoreHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Both buttons share the FormButtonPrimary type and differ only by the ID each was found under.
   */
  public final FormButtonPrimary bttnSolteNexLearnMoreHeaderLearnMore;

  public final FormButtonPrimary bttnSolteNexLearnMoreHeaderViewTrend;

  public final TextView textSolteNexLearnMoreHeaderDesc;

  public final TextView textSolteNexLearnMoreHeaderTitle;

  /**
   * Called only from bind, after every lookup returned a view, so none of the four fields is null.
   */
  private SolteNexLearnMoreHeaderBinding(ConstraintLayout rootView,
      FormButtonPrimary learnMore, FormButtonPrimary viewTrend,
      TextView descText, TextView titleText) {
    this.rootView = rootView;
    this.bttnSolteNexLearnMoreHeaderLearnMore = learnMore;
    this.bttnSolteNexLearnMoreHeaderViewTrend = viewTrend;
    this.textSolteNexLearnMoreHeaderDesc = descText;
    this.textSolteNexLearnMoreHeaderTitle = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is learn more, view trend, description, then title; only the first missing ID in
   * that order is reported.
   */
  public static SolteNexLearnMoreHeaderBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    missingId: {
      id = ViewIds.bttn_solteNexLearnMoreHeader_learnMore;
      FormButtonPrimary learnMore = (FormButtonPrimary) ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = ViewIds.bttn_solteNexLearnMoreHeader_viewTrend;
      FormButtonPrimary viewTrend = (FormButtonPrimary) ViewBindings.findChildViewById(rootView, id);
      if (viewTrend == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexLearnMoreHeader_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.text_solteNexLearnMoreHeader_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails after the
      // four lookups have succeeded.
      return new SolteNexLearnMoreHeaderBinding((ConstraintLayout) rootView, learnMore, viewTrend,
          descText, titleText);
    }
    // Example: with both buttons missing, the message names only
    // bttn_solteNexLearnMoreHeader_learnMore, because the first break ends the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
