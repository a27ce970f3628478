/*
 * Binds a footer cell whose root is a LinearLayout holding two FormButtonPrimary views, exposed as
 * the replacement-parts and support-site buttons. inflate builds the layout and defers to bind.
 * bind looks up the replacement-parts button before the support-site button and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} implementation for R.layout.cell_goggles_user_guide_footer
 */
public final class CellGogglesUserGuideFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FormButtonPrimary buttonUserGuideReplacementParts;

  @NonNull
  public final FormButtonPrimary buttonUserGuideSupportSite;

  /**
   * Only bind calls this, so both buttons are known to be present whenever a binding exists.
   */
  private CellGogglesUserGuideFooterBinding(@NonNull LinearLayout root,
      @NonNull FormButtonPrimary replacementPartsButton,
      @NonNull FormButtonPrimary supportSiteButton) {
    this.root = root;
    this.buttonUserGuideReplacementParts = replacementPartsButton;
    this.buttonUserGuideSupportSite = supportSiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellGogglesUserGuideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_goggles_user_guide_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGogglesUserGuideFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.button_userGuide_replacementParts;
      // Assigning to a FormButtonPrimary variable fixes the generic return type of
      // findChildViewById. A view of another class under this id would therefore fail here with
      // ClassCastException, not with the missing-id exception.
      FormButtonPrimary replacementPartsButton = ViewBindings.findChildViewById(rootView, id);
      if (replacementPartsButton == null) {
        break missingId;
      }

      id = ViewIds.button_userGuide_supportSite;
      FormButtonPrimary supportSiteButton = ViewBindings.findChildViewById(rootView, id);
      if (supportSiteButton == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new CellGogglesUserGuideFooterBinding((LinearLayout) rootView, replacementPartsButton,
          supportSiteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
