/*
 * Binds the views of the goggles OTA screen: two action buttons, an image, two progress
 * indicators, and top and bottom title and description texts. bind searches the inflated root for
 * each view by id. It stops at the first absent one with a NullPointerException carrying that
 * view's resource name. inflate builds the layout under an optional parent and then calls bind.
 * The root must be a ConstraintLayout, reachable through getRoot and through the main field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.HorizontalProgressView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class DashboardGogglesOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary bttnGogglesOtaCta;

  @NonNull
  public final FormButtonPrimary bttnGogglesOtaCtaCancel;

  @NonNull
  public final ImageView imageGogglesOta;

  /**
   * The same object as the root, filled by a cast rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * A HorizontalProgressView rather than an Android ProgressBar, unlike progressGogglesOta. Both
   * are required: bind throws if either is absent.
   */
  @NonNull
  public final HorizontalProgressView progressGogglesApply;

  @NonNull
  public final ProgressBar progressGogglesOta;

  @NonNull
  public final TextView textGogglesOtaDescriptionBottom;

  @NonNull
  public final TextView textGogglesOtaDescriptionTop;

  @NonNull
  public final TextView textGogglesOtaTitleBottom;

  @NonNull
  public final TextView textGogglesOtaTitleTop;

  /**
   * Private, so instances come only from bind once all nine children have been found.
   */
  private DashboardGogglesOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary bttnGogglesOtaCta,
      @NonNull FormButtonPrimary bttnGogglesOtaCtaCancel, @NonNull ImageView imageGogglesOta,
      @NonNull ConstraintLayout main, @NonNull HorizontalProgressView progressGogglesApply,
      @NonNull ProgressBar progressGogglesOta,
      @NonNull TextView textGogglesOtaDescriptionBottom,
      @NonNull TextView textGogglesOtaDescriptionTop,
      @NonNull TextView textGogglesOtaTitleBottom, @NonNull TextView textGogglesOtaTitleTop) {
    this.rootView = rootView;
    this.bttnGogglesOtaCta = bttnGogglesOtaCta;
    this.bttnGogglesOtaCtaCancel = bttnGogglesOtaCtaCancel;
    this.imageGogglesOta = imageGogglesOta;
    this.main = main;
    this.progressGogglesApply = progressGogglesApply;
    this.progressGogglesOta = progressGogglesOta;
    this.textGogglesOtaDescriptionBottom = textGogglesOtaDescriptionBottom;
    this.textGogglesOtaDescriptionTop = textGogglesOtaDescriptionTop;
    this.textGogglesOtaTitleBottom = textGogglesOtaTitleBottom;
    this.textGogglesOtaTitleTop = textGogglesOtaTitleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up nine children in field order against rootView's descendants. A null result at any
   * step skips the remaining lookups and goes straight to the exception.
   */
  @NonNull
  public static DashboardGogglesOtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a failed lookup leaves id pointing at the
      // missing view for the message below.
      id = app.resources.ViewIds.bttn_gogglesOta_cta;
      FormButtonPrimary bttnGogglesOtaCta = ViewBindings.findChildViewById(rootView, id);
      if (bttnGogglesOtaCta == null) {
        break missingId;
      }

      id = app.resources.ViewIds.bttn_gogglesOta_cta_cancel;
      FormButtonPrimary bttnGogglesOtaCtaCancel = ViewBindings.findChildViewById(rootView, id);
      if (bttnGogglesOtaCtaCancel == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_gogglesOta;
      ImageView imageGogglesOta = ViewBindings.findChildViewById(rootView, id);
      if (imageGogglesOta == null) {
        break missingId;
      }

      // Cannot fail on null, but throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.progress_gogglesApply;
      HorizontalProgressView progressGogglesApply = ViewBindings.findChildViewById(rootView, id);
      if (progressGogglesApply == null) {
        break missingId;
      }

      id = app.resources.ViewIds.progress_gogglesOta;
      ProgressBar progressGogglesOta = ViewBindings.findChildViewById(rootView, id);
      if (progressGogglesOta == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_gogglesOta_descriptionBottom;
      TextView textGogglesOtaDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (textGogglesOtaDescriptionBottom == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_gogglesOta_descriptionTop;
      TextView textGogglesOtaDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (textGogglesOtaDescriptionTop == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_gogglesOta_titleBottom;
      TextView textGogglesOtaTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (textGogglesOtaTitleBottom == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_gogglesOta_titleTop;
      TextView textGogglesOtaTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (textGogglesOtaTitleTop == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so each argument is non-null.
      return new DashboardGogglesOtaBinding((ConstraintLayout) rootView, bttnGogglesOtaCta,
          bttnGogglesOtaCtaCancel, imageGogglesOta, main, progressGogglesApply, progressGogglesOta,
          textGogglesOtaDescriptionBottom, textGogglesOtaDescriptionTop, textGogglesOtaTitleBottom,
          textGogglesOtaTitleTop);
    }
    // Resolves the failing id to its package:type/entry name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * To inflate without a container, pass a null parent with attachToParent false. Passing true
   * requires a non-null parent.
   */
  @NonNull
  public static DashboardGogglesOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. That root
    // is what bind expects.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_dashboard_goggles_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
