/*
 * Binds an already inflated effort-selection section rooted at a ConstraintLayout: a nested
 * SubsetEffortOptionBinding for the pickers, six text views, and background and container views.
 * With no inflate method, callers supply the view to bind. bind binds the picker section first,
 * casts the root, then looks up the remaining children in a fixed order, throwing with the first
 * missing ID's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubsetSectionEffortSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubsetEffortOptionBinding layoutSubsetSectionEffortPickers;

  /**
   * Same object as the root; bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textSubsetSectionEffortPace;

  @NonNull
  public final TextView textSubsetSectionEffortPercentage;

  @NonNull
  public final TextView textSubsetSectionEffortRPE;

  @NonNull
  public final TextView textSubsetSectionEffortTerm;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textSubsetSectionEffortZone;

  /**
   * Typed as plain View, so background and container may be any View class in the layout.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View container;

  private SubsetSectionEffortSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubsetEffortOptionBinding effortPickers, @NonNull ConstraintLayout layout,
      @NonNull TextView paceText, @NonNull TextView percentageText, @NonNull TextView rpeText,
      @NonNull TextView termText, @NonNull TextView titleText, @NonNull TextView zoneText,
      @NonNull View background, @NonNull View container) {
    this.rootView = rootView;
    this.layoutSubsetSectionEffortPickers = effortPickers;
    this.layout = layout;
    this.textSubsetSectionEffortPace = paceText;
    this.textSubsetSectionEffortPercentage = percentageText;
    this.textSubsetSectionEffortRPE = rpeText;
    this.textSubsetSectionEffortTerm = termText;
    this.titleText = titleText;
    this.textSubsetSectionEffortZone = zoneText;
    this.background = background;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsetSectionEffortSelectionBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // The picker section is checked and bound before anything else, so a missing picker view or
      // an exception from its own bind is reported ahead of any missing text or view.
      id = ViewIds.layout_subsetSection_effort_pickers;
      View effortPickers = ViewBindings.findChildViewById(rootView, id);
      if (effortPickers == null) {
        break missingId;
      }
      SubsetEffortOptionBinding bindingEffortPickers = SubsetEffortOptionBinding.bind(effortPickers);

      // This cast runs after the pickers are bound but before the text lookups; a root of another
      // type with the pickers present fails here with a ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // From here the order of checks decides which ID is reported: with both the RPE and zone
      // texts missing, the RPE text's ID appears in the message.
      id = ViewIds.text_subsetSection_effort_Pace;
      TextView paceText = ViewBindings.findChildViewById(rootView, id);
      if (paceText == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_effort_Percentage;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_effort_RPE;
      TextView rpeText = ViewBindings.findChildViewById(rootView, id);
      if (rpeText == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_effort_Term;
      TextView termText = ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_effort_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.text_subsetSection_effort_Zone;
      TextView zoneText = ViewBindings.findChildViewById(rootView, id);
      if (zoneText == null) {
        break missingId;
      }

      id = ViewIds.view_subsetSection_effort_Background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.view_subsetSection_effort_Container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // All eight children are confirmed before this constructor call; the root and layout
      // arguments refer to the same view.
      return new SubsetSectionEffortSelectionBinding((ConstraintLayout) rootView, bindingEffortPickers,
          layout, paceText, percentageText, rpeText, termText, titleText, zoneText, background,
          container);
    }
    // id still holds the ID of the lookup that returned null when a break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
