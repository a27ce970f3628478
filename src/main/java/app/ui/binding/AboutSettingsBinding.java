/*
 * Wraps the inflated about-settings layout and gives typed references to its children, so callers
 * never search the tree themselves. inflate builds the view tree from
 * LayoutIds.fragment_about_settings and passes the new root to bind. bind looks up each required
 * child by id, wraps five of them in ArrowTitleBinding or SummaryTitleBinding, and stores the
 * results in final fields through the private constructor. The first child it cannot find stops
 * binding with a NullPointerException naming that id, so a binding either has every field set or
 * is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AboutSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutLabel;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final TextView legalLabel;

  /**
   * Holds the binding returned by ArrowTitleBinding.bind for the child found by id, so that row's
   * inner views are reached through this object.
   */
  @NonNull
  public final ArrowTitleBinding openSourceLicenses;

  @NonNull
  public final ArrowTitleBinding privacyPolicy;

  @NonNull
  public final ArrowTitleBinding termsOfService;

  @NonNull
  public final SummaryTitleBinding version;

  @NonNull
  public final SummaryTitleBinding webEnvironment;

  @NonNull
  public final TextView webEnvironmentLabel;

  /**
   * ConstraintLayout Group found by the id webApi; setting a Group's visibility applies it to
   * every view the Group references in the layout.
   */
  @NonNull
  public final Group webApi;

  /**
   * Private, so bind is the only creator; the argument order differs from the order bind looks
   * views up, so match arguments by name when adding a view.
   */
  private AboutSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
      @NonNull View divider8, @NonNull ArrowTitleBinding openSourceLicenses,
      @NonNull ArrowTitleBinding privacyPolicy, @NonNull ArrowTitleBinding termsOfService,
      @NonNull SummaryTitleBinding version, @NonNull SummaryTitleBinding webEnvironment,
      @NonNull TextView aboutLabel, @NonNull TextView legalLabel,
      @NonNull TextView webEnvironmentLabel, @NonNull Group webApiGroup) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.openSourceLicenses = openSourceLicenses;
    this.privacyPolicy = privacyPolicy;
    this.termsOfService = termsOfService;
    this.version = version;
    this.webEnvironment = webEnvironment;
    this.aboutLabel = aboutLabel;
    this.legalLabel = legalLabel;
    this.webEnvironmentLabel = webEnvironmentLabel;
    this.webApi = webApiGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false, which still lets the inflater use parent to build
   * layout params, then adds the root by hand; parent must be non-null when attachToParent is true
   * or addView throws NullPointerException.
   */
  @NonNull
  public static AboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_about_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root that holds all seventeen children; for example, if the first two
   * dividers are found but divider_about_3 is not, the block is left with id equal to
   * ViewIds.divider_about_3 and the message ends with that resource name.
   */
  @NonNull
  public static AboutSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = ViewIds.divider_about_1;
      // A null result means no view below rootView has this id; lookups stop at the first miss, so
      // only one missing id is reported even if several are absent.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.divider_about_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.divider_about_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ViewIds.divider_about_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = ViewIds.divider_about_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = ViewIds.divider_about_6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = ViewIds.divider_about_7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = ViewIds.divider_about_8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = ViewIds.settings_about_openSourceLicenses;
      View viewOpenSourceLicenses = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenSourceLicenses == null) {
        break missingId;
      }
      ArrowTitleBinding binding_openSourceLicenses = ArrowTitleBinding.bind(viewOpenSourceLicenses);

      id = ViewIds.settings_about_privacyPolicy;
      View viewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyPolicy == null) {
        break missingId;
      }
      ArrowTitleBinding binding_privacyPolicy = ArrowTitleBinding.bind(viewPrivacyPolicy);

      id = ViewIds.settings_about_termsOfService;
      View viewTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (viewTermsOfService == null) {
        break missingId;
      }
      ArrowTitleBinding binding_termsOfService = ArrowTitleBinding.bind(viewTermsOfService);

      id = ViewIds.settings_about_version;
      View viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }
      SummaryTitleBinding binding_version = SummaryTitleBinding.bind(viewVersion);

      id = ViewIds.settings_about_webEnvironment;
      View viewWebEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (viewWebEnvironment == null) {
        break missingId;
      }
      SummaryTitleBinding binding_webEnvironment = SummaryTitleBinding.bind(viewWebEnvironment);

      id = ViewIds.text_settingsLabel_about;
      // The generic lookup result is cast to TextView on assignment, so a view of another class
      // with this id throws ClassCastException instead of the missing-view error.
      TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabel == null) {
        break missingId;
      }

      id = ViewIds.text_settingsLabel_legal;
      TextView legalLabel = ViewBindings.findChildViewById(rootView, id);
      if (legalLabel == null) {
        break missingId;
      }

      id = ViewIds.text_settingsLabel_webEnvironment;
      TextView webEnvironmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (webEnvironmentLabel == null) {
        break missingId;
      }

      id = ViewIds.webApi;
      Group webApiGroup = ViewBindings.findChildViewById(rootView, id);
      if (webApiGroup == null) {
        break missingId;
      }

      return new AboutSettingsBinding((ConstraintLayout) rootView, divider1, divider2, divider3,
          divider4, divider5, divider6, divider7, divider8, binding_openSourceLicenses,
          binding_privacyPolicy, binding_termsOfService, binding_version, binding_webEnvironment,
          aboutLabel, legalLabel, webEnvironmentLabel, webApiGroup);
    }
    // id still holds the failed lookup; getResourceName turns it into the package:type/entry form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
