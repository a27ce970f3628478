/*
 * Binds fragment_maf_welcome_bottom_sheet, including two nested MafPlanBinding sections built from
 * child views of this tree. Either inflate overload creates the tree and calls bind. bind looks up
 * each view in a fixed order, wraps the two section views with MafPlanBinding.bind, and builds the
 * binding once all are present. The first missing id ends the search with a NullPointerException
 * naming it. root and layout are the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.CustomSpinner;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for {@code fragment_maf_welcome_bottom_sheet}.
 */
public final class MafWelcomeBottomSheetBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final FormButtonPrimary buttonMafWelcomeContinue;

  public final ImageView imageMafWelcomeIcon;
  public final ImageView imageSupportInfoIcon;

  public final ConstraintLayout layout;

  /**
   * Nested bindings for the two section views; their own child views are resolved by
   * MafPlanBinding, not here.
   */
  public final MafPlanBinding layoutMafWelcomeFirst;
  public final MafPlanBinding layoutMafWelcomeSecond;

  public final ProgressBar progressBarMafWelcome;

  public final CustomSpinner spinnerMafWelcomeCurrency;

  public final TextView textMafWelcomeDescription;
  public final TextView textMafWelcomeSupportText;
  public final TextView titleText;

  private MafWelcomeBottomSheetBinding(
      ConstraintLayout root,

      FormButtonPrimary primaryButton,

      ImageView welcomeIcon,
      ImageView supportIcon,

      ConstraintLayout layout,

      MafPlanBinding firstSection,
      MafPlanBinding secondSection,

      ProgressBar progressBar,

      CustomSpinner currencySpinner,

      TextView descriptionText,
      TextView supportText,
      TextView titleText
  ) {
    this.root = root;

    this.buttonMafWelcomeContinue = primaryButton;

    this.imageMafWelcomeIcon = welcomeIcon;
    this.imageSupportInfoIcon = supportIcon;

    this.layout = layout;

    this.layoutMafWelcomeFirst = firstSection;
    this.layoutMafWelcomeSecond = secondSection;

    this.progressBarMafWelcome = progressBar;

    this.spinnerMafWelcomeCurrency = currencySpinner;

    this.textMafWelcomeDescription = descriptionText;
    this.textMafWelcomeSupportText = supportText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Overload with no parent. The inflater gets null, so the root gets no parent-generated layout
   * params and nothing is attached.
   */
  public static MafWelcomeBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MafWelcomeBottomSheetBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Attaching is never left to the inflater. addView below does it when asked, and then parent
    // must be non-null.
    final View root = inflater.inflate(LayoutIds.fragment_maf_welcome_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MafWelcomeBottomSheetBinding bind(View rootView) {
    int id;
    // id is written before every lookup, so the throw below can name the view that broke out of
    // this block.
    missingId: {
      id = ViewIds.button_mafWelcome_continue;
      final FormButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.image_mafWelcome_icon;
      final ImageView welcomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIcon == null) {
        break missingId;
      }

      id = ViewIds.image_support_info_icon;
      final ImageView supportIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException after
      // the first three lookups have passed.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.layout_mafWelcome_first;
      // Found as a plain View first, so its absence is reported here with this layout's id before
      // MafPlanBinding.bind sees its contents.
      final View firstSectionView = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionView == null) {
        break missingId;
      }
      // Builds the nested binding from the found view before the remaining lookups run. If this
      // call throws, that exception surfaces ahead of any later missing-view error.
      final MafPlanBinding firstSection = MafPlanBinding.bind(firstSectionView);

      id = ViewIds.layout_mafWelcome_second;
      final View secondSectionView = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionView == null) {
        break missingId;
      }
      // Same pattern for the second section, reached only after the first section has been bound.
      final MafPlanBinding secondSection = MafPlanBinding.bind(secondSectionView);

      id = ViewIds.progressBar_mafWelcome;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.spinner_mafWelcome_currency;
      final CustomSpinner currencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySpinner == null) {
        break missingId;
      }

      id = ViewIds.text_mafWelcome_description;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_mafWelcome_support_text;
      final TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = ViewIds.text_mafWelcome_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // layout is passed for both root and layout, so the two fields hold the same view.
      return new MafWelcomeBottomSheetBinding(
          layout,

          primaryButton,

          welcomeIcon,
          supportIcon,

          layout,

          firstSection,
          secondSection,

          progressBar,

          currencySpinner,

          descriptionText,
          supportText,
          titleText
      );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
