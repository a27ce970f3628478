/*
 * Binds a layout with a ConstraintLayout root and exposes its views, six of which are included
 * sub-layouts wrapped in their own bindings: five HrMetricsBinding and one HeartRateConfigBinding.
 * bind looks up each id in order. For an included layout it finds the container view and
 * immediately calls the nested class's bind on it, so the nested binding checks its own children.
 * A missing top-level id ends in this class's NullPointerException, while a failure inside a
 * sub-layout surfaces from the nested bind instead.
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

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class HeartRateZoneBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FormButtonPrimary buttonHrEdit;

  /**
   * The constructor takes this parameter after the five chart bindings, even though it is declared
   * before them. Arguments are matched by position, so the call in bind must follow the
   * constructor's order, not the field order.
   */
  @NonNull public final HeartRateConfigBinding layoutHrConfig;

  @NonNull public final HrMetricsBinding layoutHrChartZ1;

  @NonNull public final HrMetricsBinding layoutHrChartZ2;

  @NonNull public final HrMetricsBinding layoutHrChartZ3;

  @NonNull public final HrMetricsBinding layoutHrChartZ4;

  @NonNull public final HrMetricsBinding layoutHrChartZ5;

  @NonNull public final TextView textHrChartName;

  @NonNull public final TextView textHrConfigReset;

  @NonNull public final TextView textHrMaxHRInput;

  @NonNull public final View viewHrInputBg;

  /**
   * Stores each reference unchecked; the fields are non-null only because bind rejects every null
   * lookup first.
   */
  private HeartRateZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary buttonHrEdit, @NonNull HrMetricsBinding layoutHrChartZ1,
      @NonNull HrMetricsBinding layoutHrChartZ2, @NonNull HrMetricsBinding layoutHrChartZ3,
      @NonNull HrMetricsBinding layoutHrChartZ4, @NonNull HrMetricsBinding layoutHrChartZ5,
      @NonNull HeartRateConfigBinding layoutHrConfig, @NonNull TextView textHrChartName,
      @NonNull TextView textHrConfigReset, @NonNull TextView textHrMaxHRInput,
      @NonNull View viewHrInputBg) {
    this.rootView = rootView;
    this.buttonHrEdit = buttonHrEdit;
    this.layoutHrConfig = layoutHrConfig;
    this.layoutHrChartZ1 = layoutHrChartZ1;
    this.layoutHrChartZ2 = layoutHrChartZ2;
    this.layoutHrChartZ3 = layoutHrChartZ3;
    this.layoutHrChartZ4 = layoutHrChartZ4;
    this.layoutHrChartZ5 = layoutHrChartZ5;
    this.textHrChartName = textHrChartName;
    this.textHrConfigReset = textHrConfigReset;
    this.textHrMaxHRInput = textHrMaxHRInput;
    this.viewHrInputBg = viewHrInputBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartRateZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is what bind receives;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_goggles_heart_rate_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateZoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.button_hr_edit;
      FormButtonPrimary buttonHrEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonHrEdit == null) {
        break missingId;
      }

      id = ViewIds.layout_hr_chart_z1;
      // Typed as plain View because only its presence is checked here; typed access to its
      // children comes from HrMetricsBinding.bind.
      View layoutHrChartZ1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHrChartZ1 == null) {
        break missingId;
      }
      // Runs right after the lookup and before the next id is set, so a failure inside the z1
      // sub-layout stops binding before z2 is examined. That failure is raised by
      // HrMetricsBinding.bind and skips the throw at the end of this method.
      HrMetricsBinding bindingLayoutHrChartZ1 = HrMetricsBinding.bind(layoutHrChartZ1);

      id = ViewIds.layout_hr_chart_z2;
      View layoutHrChartZ2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHrChartZ2 == null) {
        break missingId;
      }
      HrMetricsBinding bindingLayoutHrChartZ2 = HrMetricsBinding.bind(layoutHrChartZ2);

      id = ViewIds.layout_hr_chart_z3;
      View layoutHrChartZ3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHrChartZ3 == null) {
        break missingId;
      }
      HrMetricsBinding bindingLayoutHrChartZ3 = HrMetricsBinding.bind(layoutHrChartZ3);

      id = ViewIds.layout_hr_chart_z4;
      View layoutHrChartZ4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHrChartZ4 == null) {
        break missingId;
      }
      HrMetricsBinding bindingLayoutHrChartZ4 = HrMetricsBinding.bind(layoutHrChartZ4);

      id = ViewIds.layout_hr_chart_z5;
      View layoutHrChartZ5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHrChartZ5 == null) {
        break missingId;
      }
      HrMetricsBinding bindingLayoutHrChartZ5 = HrMetricsBinding.bind(layoutHrChartZ5);

      id = ViewIds.layout_hr_config;
      View layoutHrConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutHrConfig == null) {
        break missingId;
      }
      // Same pattern for the config sub-layout, whose container is bound as HeartRateConfigBinding
      // rather than HrMetricsBinding.
      HeartRateConfigBinding bindingLayoutHrConfig = HeartRateConfigBinding.bind(layoutHrConfig);

      id = ViewIds.text_hr_chart_name;
      TextView textHrChartName = ViewBindings.findChildViewById(rootView, id);
      if (textHrChartName == null) {
        break missingId;
      }

      id = ViewIds.text_hr_config_reset;
      TextView textHrConfigReset = ViewBindings.findChildViewById(rootView, id);
      if (textHrConfigReset == null) {
        break missingId;
      }

      id = ViewIds.text_hr_maxHR_input;
      TextView textHrMaxHRInput = ViewBindings.findChildViewById(rootView, id);
      if (textHrMaxHRInput == null) {
        break missingId;
      }

      id = ViewIds.view_hr_inputBg;
      View viewHrInputBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHrInputBg == null) {
        break missingId;
      }

      // bindingLayoutHrConfig goes in eighth position, after the five chart bindings, to match the
      // constructor's parameter list.
      return new HeartRateZoneBinding((ConstraintLayout) rootView, buttonHrEdit,
          bindingLayoutHrChartZ1, bindingLayoutHrChartZ2, bindingLayoutHrChartZ3,
          bindingLayoutHrChartZ4, bindingLayoutHrChartZ5, bindingLayoutHrConfig, textHrChartName,
          textHrConfigReset, textHrMaxHRInput, viewHrInputBg);
    }
    // id here is always one of this layout's own top-level ids, never an id inside a sub-layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
