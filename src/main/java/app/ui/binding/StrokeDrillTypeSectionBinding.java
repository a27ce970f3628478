/*
 * Binds an already inflated stroke and drill type section. It offers only bind, so the caller must
 * inflate the layout or include it elsewhere. The root is taken as the layout field, and four
 * children are then resolved by id, the two text views first. Resolution stops at the first child
 * that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class StrokeDrillTypeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textSubsetSectionStrokeDrillTypeDrills;

  @NonNull
  public final TextView textSubsetSectionStrokeDrillTypeStrokes;

  /**
   * background and container are plain Views, so a view of any type under their ids is accepted.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View container;

  private StrokeDrillTypeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView drills, @NonNull TextView strokes,
      @NonNull View background, @NonNull View container) {
    this.rootView = rootView;
    this.layout = layout;
    this.textSubsetSectionStrokeDrillTypeDrills = drills;
    this.textSubsetSectionStrokeDrillTypeStrokes = strokes;
    this.background = background;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrokeDrillTypeSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // If both text views resolve but the background view is missing, id still holds
      // view_subsetSection_strokeDrillTypeBackground when the block breaks, and the container is
      // never looked up.
      id = ViewIds.text_subsetSection_strokeDrillTypeDrills;
      TextView drills = ViewBindings.findChildViewById(rootView, id);
      if (drills == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_strokeDrillTypeStrokes;
      TextView strokes = ViewBindings.findChildViewById(rootView, id);
      if (strokes == null) {
        break missingId;
      }

      id = ViewIds.view_subsetSection_strokeDrillTypeBackground;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.view_subsetSection_strokeDrillTypeContainer;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new StrokeDrillTypeSectionBinding((ConstraintLayout) rootView, layout, drills, strokes,
          background, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
