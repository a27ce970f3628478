/*
 * Binds an already-inflated heart-rate configuration view: two DeselectableRadioButton options,
 * automatic and manual, each with a label TextView, plus a heading TextView, on a ConstraintLayout
 * root. It offers only bind, so the caller must supply a view created elsewhere. bind looks up the
 * five children by id and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.DeselectableRadioButton;

import app.resources.ViewIds;

public final class HeartRateConfigBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView automaticText;

  public final DeselectableRadioButton automaticRadioButton;

  public final TextView configText;

  public final TextView manualText;

  public final DeselectableRadioButton manualRadioButton;

  /**
   * The two radio buttons share a type, as do the three TextViews, so the compiler cannot catch a
   * swapped argument. bind passes automatic before manual in both pairs.
   */
  private HeartRateConfigBinding(ConstraintLayout root,
      DeselectableRadioButton automaticRadioButton, DeselectableRadioButton manualRadioButton,
      TextView configText, TextView automaticText, TextView manualText) {
    this.root = root;
    this.automaticRadioButton = automaticRadioButton;
    this.manualRadioButton = manualRadioButton;
    this.configText = configText;
    this.automaticText = automaticText;
    this.manualText = manualText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static HeartRateConfigBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int viewId;
    // Lookups go radio buttons first, then texts. For example, a view lacking both the manual
    // radio button and the heading text reports only the manual radio button's id.
    missingId: {
      viewId = ViewIds.radioButton_heartRateConfig_automatic;
      DeselectableRadioButton automaticRadioButton = ViewBindings.findChildViewById(rootView, viewId);
      if (automaticRadioButton == null) {
        break missingId;
      }

      viewId = ViewIds.radioButton_heartRateConfig_manual;
      DeselectableRadioButton manualRadioButton = ViewBindings.findChildViewById(rootView, viewId);
      if (manualRadioButton == null) {
        break missingId;
      }

      viewId = ViewIds.text_heartRateConfig;
      TextView configText = ViewBindings.findChildViewById(rootView, viewId);
      if (configText == null) {
        break missingId;
      }

      viewId = ViewIds.text_heartRateConfig_automatic;
      TextView automaticText = ViewBindings.findChildViewById(rootView, viewId);
      if (automaticText == null) {
        break missingId;
      }

      viewId = ViewIds.text_heartRateConfig_manual;
      TextView manualText = ViewBindings.findChildViewById(rootView, viewId);
      if (manualText == null) {
        break missingId;
      }

      // rootView is cast only once every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new HeartRateConfigBinding((ConstraintLayout) rootView, automaticRadioButton,
          manualRadioButton, configText, automaticText, manualText);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
