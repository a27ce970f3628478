/*
 * Binds an already inflated view tree whose root is a ConstraintLayout, collecting three images, a
 * text view and two included sub-layouts into final fields. No inflate method is offered, so
 * callers inflate the layout themselves and pass its root to bind. bind looks children up in a
 * fixed order, stops at the first missing one and throws a NullPointerException naming it. Each
 * included sub-layout is located by its include id and then wrapped by that layout's own bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

/**
 * Binds the CalvoZo header of the SolteNex screen: score indicator and progress images,
     the five-swim
 * average, and the included info header and horizontal progress rows.
 */
public final class CalvoZoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCalvoZoIndicator;

  @NonNull
  public final ImageView imageCalvoZoIndicatorEmpty;

  @NonNull
  public final ImageView imageCalvoZoProgressBar;

  /**
   * Nested binding for an included layout. Its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final CalvoZoHeaderInfoBinding layoutCalvoZoHeaderInfo;

  @NonNull
  public final CalvoZoHorizontalProgressBinding layoutCalvoZoHorizontalProgressIndicator;

  @NonNull
  public final TextView textCalvoZoFiveSwimAvg;

  private CalvoZoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCalvoZoIndicator, @NonNull ImageView imageCalvoZoIndicatorEmpty,
      @NonNull ImageView imageCalvoZoProgressBar,
      @NonNull CalvoZoHeaderInfoBinding layoutCalvoZoHeaderInfo,
      @NonNull CalvoZoHorizontalProgressBinding layoutCalvoZoHorizontalProgressIndicator,
      @NonNull TextView textCalvoZoFiveSwimAvg) {
    this.rootView = rootView;
    this.imageCalvoZoIndicator = imageCalvoZoIndicator;
    this.imageCalvoZoIndicatorEmpty = imageCalvoZoIndicatorEmpty;
    this.imageCalvoZoProgressBar = imageCalvoZoProgressBar;
    this.layoutCalvoZoHeaderInfo = layoutCalvoZoHeaderInfo;
    this.layoutCalvoZoHorizontalProgressIndicator = layoutCalvoZoHorizontalProgressIndicator;
    this.textCalvoZoFiveSwimAvg = textCalvoZoFiveSwimAvg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalvoZoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the id whose search returned null.
    int id;
    missingId: {
      id = ViewIds.image_calvoZo_indicator;
      ImageView imageCalvoZoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageCalvoZoIndicator == null) {
        break missingId;
      }

      id = ViewIds.image_calvoZo_indicator_empty;
      ImageView imageCalvoZoIndicatorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageCalvoZoIndicatorEmpty == null) {
        break missingId;
      }

      id = ViewIds.image_calvoZo_progressBar;
      ImageView imageCalvoZoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalvoZoProgressBar == null) {
        break missingId;
      }

      id = ViewIds.layout_calvoZo_headerInfo;
      View layoutCalvoZoHeaderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalvoZoHeaderInfoView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If the included layout lacks one of its own
      // children, that binding's exception propagates from here and the remaining views are never
      // searched. Its message then names an id inside the included layout, not one of this class's
      // ids.
      CalvoZoHeaderInfoBinding layoutCalvoZoHeaderInfo =
          CalvoZoHeaderInfoBinding.bind(layoutCalvoZoHeaderInfoView);

      id = ViewIds.layout_calvoZo_horizontalProgressIndicator;
      View layoutCalvoZoHorizontalProgressIndicatorView = ViewBindings.findChildViewById(rootView,
          id);
      if (layoutCalvoZoHorizontalProgressIndicatorView == null) {
        break missingId;
      }
      // As with the header info, only the include's root is checked here. Its inner views are
      // checked by its own bind.
      CalvoZoHorizontalProgressBinding layoutCalvoZoHorizontalProgressIndicator =
          CalvoZoHorizontalProgressBinding.bind(layoutCalvoZoHorizontalProgressIndicatorView);

      id = ViewIds.text_calvoZo_fiveSwimAvg;
      TextView textCalvoZoFiveSwimAvg = ViewBindings.findChildViewById(rootView, id);
      if (textCalvoZoFiveSwimAvg == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CalvoZoBinding((ConstraintLayout) rootView, imageCalvoZoIndicator,
          imageCalvoZoIndicatorEmpty, imageCalvoZoProgressBar, layoutCalvoZoHeaderInfo,
          layoutCalvoZoHorizontalProgressIndicator, textCalvoZoFiveSwimAvg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
