/*
 * Binds a rest cell from the workout-builder layout: a ConstraintLayout root, two text labels, an
 * under-text view and five plain views for top, bottom, two dividers and a time background.
 * inflate creates it and passes it to bind, or bind runs on an existing view. bind casts the root
 * first, then finds eight children by id and throws naming the first one absent. Two children are
 * also exposed under second field names: restTimeBackground refers to the same object as
 * restTimeBg, and underText to the same object as textUnderText.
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

public final class ZenlaToRestCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final View bottomDivider;

  /**
   * Same object as rootView: bind casts the root once and passes it for both the root and this
   * field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView rest;

  @NonNull
  public final TextView restTime;

  @NonNull
  public final View restTimeBg;

  /** The same view as restTimeBg, under the name its readers use. */
  public final View restTimeBackground;

  @NonNull
  public final TextView textUnderText;

  /** The same view as textUnderText, under the name its readers use. */
  public final TextView underText;

  @NonNull
  public final View top;

  @NonNull
  public final View topDivider;

  /**
   * Takes one argument for each aliased view and fills both of its fields from it, so the pair can
   * never point at different views.
   */
  private ZenlaToRestCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottom, @NonNull View bottomDivider, @NonNull ConstraintLayout layout,
      @NonNull TextView rest, @NonNull TextView restTime, @NonNull View restTimeBg,
      @NonNull TextView textUnderText, @NonNull View top, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomDivider = bottomDivider;
    this.layout = layout;
    this.rest = rest;
    this.restTime = restTime;
    this.restTimeBg = restTimeBg;
    // The alias fields lack @NonNull, yet they receive arguments that bind has already
    // null-checked, so they are set whenever the instance exists.
    this.restTimeBackground = restTimeBg;
    this.textUnderText = textUnderText;
    this.underText = textUnderText;
    this.top = top;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenlaToRestCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, then attaches manually;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_workout_builder_set_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenlaToRestCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast precedes all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups run the three text views, then the five plain views by id order; if rest and top
      // were both absent, rest's id is the one reported.
      id = ViewIds.text_zenlaToRest_rest;
      TextView rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToRest_restTime;
      TextView restTime = ViewBindings.findChildViewById(rootView, id);
      if (restTime == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaToRest_underText;
      TextView textUnderText = ViewBindings.findChildViewById(rootView, id);
      if (textUnderText == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToRest_bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToRest_dividerBottom;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToRest_dividerTop;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToRest_restTimeBg;
      View restTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (restTimeBg == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaToRest_top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Arguments are rearranged from lookup order into constructor order, and the root is passed
      // once as rootView and again as layout.
      return new ZenlaToRestCellBinding((ConstraintLayout) rootView, bottom, bottomDivider,
          layout, rest, restTime, restTimeBg, textUnderText, top, topDivider);
    }
    // Turns the id from the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
