/*
 * Binds an already-inflated add-new-drill subset section: a FormButtonPrimary, a Group, and two
 * TextViews for the add-new-drill label and the max-drills text, on a ConstraintLayout root. Only
 * bind is provided. It finds each child by id in the order button, group, label, max-drills, and
 * throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.ViewIds;

public final class SubsetSectionAddNewDrillBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final FormButtonPrimary addNewDrillButton;

  public final TextView addNewDrillText;

  /**
   * Changing this Group's visibility applies to every view it references in the layout, so those
   * views are toggled as a unit.
   */
  public final Group groupSubsetSectionAddNewDrill;

  public final TextView textSubsetSectionMaxDrills;

  /**
   * addNewDrillText and maxDrillsText are both TextViews, so reversing them in the call compiles
   * but binds each field to the other's view.
   */
  private SubsetSectionAddNewDrillBinding(ConstraintLayout root,
      FormButtonPrimary addNewDrillButton, Group subsetGroup,
      TextView addNewDrillText, TextView maxDrillsText) {
    this.root = root;
    this.addNewDrillButton = addNewDrillButton;
    this.groupSubsetSectionAddNewDrill = subsetGroup;
    this.addNewDrillText = addNewDrillText;
    this.textSubsetSectionMaxDrills = maxDrillsText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SubsetSectionAddNewDrillBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int viewId;
    missingId: {
      viewId = ViewIds.button_subsetSection_addNewDrill;
      FormButtonPrimary addNewDrillButton = ViewBindings.findChildViewById(rootView, viewId);
      if (addNewDrillButton == null) {
        break missingId;
      }

      viewId = ViewIds.group_subsetSection_addNewDrill;
      Group subsetGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (subsetGroup == null) {
        break missingId;
      }

      viewId = ViewIds.text_subsetSection_addNewDrill;
      TextView addNewDrillText = ViewBindings.findChildViewById(rootView, viewId);
      if (addNewDrillText == null) {
        break missingId;
      }

      viewId = ViewIds.text_subsetSection_maxDrills;
      TextView maxDrillsText = ViewBindings.findChildViewById(rootView, viewId);
      if (maxDrillsText == null) {
        break missingId;
      }

      return new SubsetSectionAddNewDrillBinding((ConstraintLayout) rootView, addNewDrillButton,
          subsetGroup, addNewDrillText, maxDrillsText);
    }
    // Only reached after a break. viewId is the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
