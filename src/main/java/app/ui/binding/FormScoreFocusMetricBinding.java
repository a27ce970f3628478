/*
 * Binds a small ConstraintLayout cell holding one ImageView and two TextViews. bind looks them up
 * in order (lock image, score, title) and throws with the resource name of the first one missing;
 * otherwise it wraps them with the cast root. inflate builds
 * LayoutIds.cell_form_score_focus_metric and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FormScoreFocusMetricBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageFocusMetricLock;

  public final TextView textFocusMetricScore;

  public final TextView textFocusMetricTitle;

  private FormScoreFocusMetricBinding(ConstraintLayout rootView, ImageView imageFocusMetricLock,
      TextView textFocusMetricScore, TextView textFocusMetricTitle) {
    this.rootView = rootView;
    this.imageFocusMetricLock = imageFocusMetricLock;
    this.textFocusMetricScore = textFocusMetricScore;
    this.textFocusMetricTitle = textFocusMetricTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormScoreFocusMetricBinding bind(View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. When the throw runs, id still holds
    // the id of the view that was not found.
    missingId: {
      id = ViewIds.image_focusMetric_lock;
      ImageView imageFocusMetricLock = ViewBindings.findChildViewById(rootView, id);
      if (imageFocusMetricLock == null) {
        break missingId;
      }

      id = ViewIds.text_focusMetric_score;
      TextView textFocusMetricScore = ViewBindings.findChildViewById(rootView, id);
      if (textFocusMetricScore == null) {
        break missingId;
      }

      id = ViewIds.text_focusMetric_title;
      TextView textFocusMetricTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFocusMetricTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups, so a wrong root type is reported
      // only when every child exists.
      return new FormScoreFocusMetricBinding((ConstraintLayout) rootView, imageFocusMetricLock,
          textFocusMetricScore, textFocusMetricTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FormScoreFocusMetricBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The root is added after inflation rather
    // than by the inflater.
    View root = inflater.inflate(LayoutIds.cell_form_score_focus_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
