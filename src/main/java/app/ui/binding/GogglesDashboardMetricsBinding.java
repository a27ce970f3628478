/*
 * Holds direct references to the dashboard metrics views that carry ids, so callers reach them
 * without repeated id lookups. An instance comes either from inflate, which builds
 * LayoutIds.fragment_goggles_dashboard_metrics and then binds it, or from bind on a view tree that
 * already exists. Both paths end in the private constructor, which only stores references. bind
 * resolves each child by its ViewIds entry, reuses the root itself as the container, and wraps two
 * included sub-layouts in their own binding types. After that the views are exposed as final
 * public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Implements ViewBinding so it can be handled wherever a generic binding is expected; every field
 * is final, so an instance never changes which views it points to after construction.
 */
public final class GogglesDashboardMetricsBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot; bind casts it to ConstraintLayout,
   * so a root of any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundDashboardMetrics;

  @NonNull
  public final ImageView bttnGenericBack;

  /**
   * A child found by the id constraintLayout_dashboardMetrics, not the root; the root is held
   * separately in rootView and container.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Comes from divider_dashboardMetrics_intervalScreen; the other divider fields follow the same
   * pattern, with dividerDashboardMetricsScreen coming from divider_dashboardMetrics_screen.
   */
  @NonNull
  public final View intervalScreenDivider;

  @NonNull
  public final View dividerDashboardMetricsScreen;

  @NonNull
  public final View screenDurationDivider;

  @NonNull
  public final View screenVisibilityDivider;

  /**
   * The four Group fields are ConstraintLayout helpers; visibility set on a Group is applied to
   * every view it references in the layout, so a whole section is shown or hidden through its
   * group rather than view by view.
   */
  @NonNull
  public final Group groupDashboardMetricsAdd;

  @NonNull
  public final Group groupDashboardMetricsIntervalScreen;

  @NonNull
  public final Group groupDashboardMetricsScreenDuration;

  @NonNull
  public final Group groupDashboardMetricsScreenVisibility;

  @NonNull
  public final ImageView imageDashboardMetricsAdd;

  @NonNull
  public final ImageView imageDashboardMetricsBottomImage;

  @NonNull
  public final ImageView imageDashboardMetricsInfo;

  @NonNull
  public final ImageView imageDashboardMetricsIntervalScreenInfo;

  @NonNull
  public final ImageView screenDurationArrow;

  @NonNull
  public final ImageView imageDashboardMetricsTitleImage;

  @NonNull
  public final ImageView imageDashboardMetricsTopImage;

  /**
   * The same object as rootView; bind assigns it by casting the root, not through a child lookup,
   * so both fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerDashboardMetricsMetricsList;

  @NonNull
  public final ScrollView scrollDashboardMetrics;

  @NonNull
  public final SwitchCompat switchDashboardMetricsIntervalScreen;

  @NonNull
  public final SwitchCompat switchDashboardMetricsScreenVisibility;

  @NonNull
  public final TextView textDashboardMetricsAdd;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final TextView textDashboardMetricsDisplayHidden;

  @NonNull
  public final TextView intervalScreenText;

  @NonNull
  public final TextView screenDurationTitle;

  @NonNull
  public final TextView textDashboardMetricsScreenDurationValue;

  @NonNull
  public final TextView screenVisibilityText;

  @NonNull
  public final TextView textDashboardMetricsTitle;

  @NonNull
  public final TextView textDashboardMetricsTitleDescription;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final View breadcrumb1;

  @NonNull
  public final View breadcrumb2;

  @NonNull
  public final View breadcrumb3;

  @NonNull
  public final View intervalScreenView;

  @NonNull
  public final View viewDashboardMetricsOverlay;

  @NonNull
  public final View screenContainer;

  @NonNull
  public final View viewDashboardMetricsScreenDuration;

  @NonNull
  public final View screenVisibilityView;

  /**
   * Wraps the child found at view_dashboardMetrics_topMetric; that included layout's own children
   * are reached through this nested binding, not through fields of this class.
   */
  @NonNull
  public final GogglesDashboardMetricsCellBinding viewDashboardMetricsTopMetric;

  /**
   * Nested binding for the child at view_dashboardMetrics_topMetric_heartRate, which reaches the
   * constructor under the parameter name topMetricHeartRate.
   */
  @NonNull
  public final HeartRateMetricBinding heartRateMetric;

  /**
   * Only stores references, and is reached only from bind after every lookup has returned
   * non-null. Many parameters share a type (View, ImageView, TextView), so swapping two arguments
   * in the call at the end of bind would still compile and silently tie a field to the wrong view;
   * keep that call in step with this parameter list.
   */
  private GogglesDashboardMetricsBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView back, @NonNull ConstraintLayout contentLayout,
      @NonNull View intervalScreenDivider, @NonNull View screenDivider,
      @NonNull View screenDurationDivider, @NonNull View screenVisibilityDivider,
      @NonNull Group addGroup, @NonNull Group intervalScreenGroup,
      @NonNull Group screenDurationGroup, @NonNull Group screenVisibilityGroup,
      @NonNull ImageView addImage, @NonNull ImageView bottomImage, @NonNull ImageView infoImage,
      @NonNull ImageView intervalScreenInfoImage, @NonNull ImageView screenDurationArrow,
      @NonNull ImageView titleImage, @NonNull ImageView topImage,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recycler,
      @NonNull ScrollView scroll, @NonNull SwitchCompat intervalScreenSwitch,
      @NonNull SwitchCompat screenVisibilitySwitch, @NonNull TextView addText,
      @NonNull TextView bottomTitle, @NonNull TextView displayHiddenText,
      @NonNull TextView intervalScreenText, @NonNull TextView screenDurationTitle,
      @NonNull TextView screenDurationValue, @NonNull TextView screenVisibilityText,
      @NonNull TextView title, @NonNull TextView titleDescription, @NonNull TextView topTitle,
      @NonNull View breadcrumb1, @NonNull View breadcrumb2, @NonNull View breadcrumb3,
      @NonNull View intervalScreenView, @NonNull View overlay, @NonNull View screenContainer,
      @NonNull View screenDurationView, @NonNull View screenVisibilityView,
      @NonNull GogglesDashboardMetricsCellBinding topMetric, @NonNull HeartRateMetricBinding topMetricHeartRate) {
    this.rootView = rootView;
    this.backgroundDashboardMetrics = background;
    this.bttnGenericBack = back;
    this.contentLayout = contentLayout;
    this.intervalScreenDivider = intervalScreenDivider;
    this.dividerDashboardMetricsScreen = screenDivider;
    this.screenDurationDivider = screenDurationDivider;
    this.screenVisibilityDivider = screenVisibilityDivider;
    this.groupDashboardMetricsAdd = addGroup;
    this.groupDashboardMetricsIntervalScreen = intervalScreenGroup;
    this.groupDashboardMetricsScreenDuration = screenDurationGroup;
    this.groupDashboardMetricsScreenVisibility = screenVisibilityGroup;
    this.imageDashboardMetricsAdd = addImage;
    this.imageDashboardMetricsBottomImage = bottomImage;
    this.imageDashboardMetricsInfo = infoImage;
    this.imageDashboardMetricsIntervalScreenInfo = intervalScreenInfoImage;
    this.screenDurationArrow = screenDurationArrow;
    this.imageDashboardMetricsTitleImage = titleImage;
    this.imageDashboardMetricsTopImage = topImage;
    this.container = container;
    this.recyclerDashboardMetricsMetricsList = recycler;
    this.scrollDashboardMetrics = scroll;
    this.switchDashboardMetricsIntervalScreen = intervalScreenSwitch;
    this.switchDashboardMetricsScreenVisibility = screenVisibilitySwitch;
    this.textDashboardMetricsAdd = addText;
    this.bottomTitle = bottomTitle;
    this.textDashboardMetricsDisplayHidden = displayHiddenText;
    this.intervalScreenText = intervalScreenText;
    this.screenDurationTitle = screenDurationTitle;
    this.textDashboardMetricsScreenDurationValue = screenDurationValue;
    this.screenVisibilityText = screenVisibilityText;
    this.textDashboardMetricsTitle = title;
    this.textDashboardMetricsTitleDescription = titleDescription;
    this.topTitle = topTitle;
    this.breadcrumb1 = breadcrumb1;
    this.breadcrumb2 = breadcrumb2;
    this.breadcrumb3 = breadcrumb3;
    this.intervalScreenView = intervalScreenView;
    this.viewDashboardMetricsOverlay = overlay;
    this.screenContainer = screenContainer;
    this.viewDashboardMetricsScreenDuration = screenDurationView;
    this.screenVisibilityView = screenVisibilityView;
    this.viewDashboardMetricsTopMetric = topMetric;
    this.heartRateMetric = topMetricHeartRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that container holds.
    return rootView;
  }

  /**
   * Resolves each required child beneath rootView with ViewBindings.findChildViewById, which
   * searches the root's descendants by id. The binding is built only when every lookup succeeds.
   * The shared id variable always holds the id being looked up, so after a break the code below
   * the block knows which view was missing.
   */
  @NonNull
  public static GogglesDashboardMetricsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing aborts with its id.
    int id;
    // Finishing this block means returning, so the statements after it run only when a check
    // breaks out on a missing view.
    missingId: {
      // Example: if this first lookup returns null, id still equals
      // ViewIds.background_dashboardMetrics, and the thrown message names that resource.
      id = ViewIds.background_dashboardMetrics;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.bttn_generic_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout_dashboardMetrics;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.divider_dashboardMetrics_intervalScreen;
      View intervalScreenDivider = ViewBindings.findChildViewById(rootView, id);
      if (intervalScreenDivider == null) {
        break missingId;
      }

      id = ViewIds.divider_dashboardMetrics_screen;
      View screenDivider = ViewBindings.findChildViewById(rootView, id);
      if (screenDivider == null) {
        break missingId;
      }

      id = ViewIds.divider_dashboardMetrics_screenDuration;
      View screenDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (screenDurationDivider == null) {
        break missingId;
      }

      id = ViewIds.divider_dashboardMetrics_screenVisibility;
      View screenVisibilityDivider = ViewBindings.findChildViewById(rootView, id);
      if (screenVisibilityDivider == null) {
        break missingId;
      }

      id = ViewIds.group_dashboardMetrics_add;
      Group addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = ViewIds.group_dashboardMetrics_intervalScreen;
      Group intervalScreenGroup = ViewBindings.findChildViewById(rootView, id);
      if (intervalScreenGroup == null) {
        break missingId;
      }

      id = ViewIds.group_dashboardMetrics_screenDuration;
      Group screenDurationGroup = ViewBindings.findChildViewById(rootView, id);
      if (screenDurationGroup == null) {
        break missingId;
      }

      id = ViewIds.group_dashboardMetrics_screenVisibility;
      Group screenVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (screenVisibilityGroup == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardMetrics_add;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardMetrics_bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardMetrics_info;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardMetrics_intervalScreenInfo;
      ImageView intervalScreenInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (intervalScreenInfoImage == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardMetrics_screenDurationArrow;
      ImageView screenDurationArrow = ViewBindings.findChildViewById(rootView, id);
      if (screenDurationArrow == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardMetrics_titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardMetrics_topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The root doubles as container. This cast runs after the image lookups, so a missing
      // earlier child is still reported by its id first, while a root that is not a
      // ConstraintLayout but has all those images fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.recycler_dashboardMetrics_metricsList;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewIds.scroll_dashboardMetrics;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ViewIds.switch_dashboardMetrics_intervalScreen;
      SwitchCompat intervalScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (intervalScreenSwitch == null) {
        break missingId;
      }

      id = ViewIds.switch_dashboardMetrics_screenVisibility;
      SwitchCompat screenVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenVisibilitySwitch == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_bottomTitle;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_displayHidden;
      TextView displayHiddenText = ViewBindings.findChildViewById(rootView, id);
      if (displayHiddenText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_intervalScreen;
      TextView intervalScreenText = ViewBindings.findChildViewById(rootView, id);
      if (intervalScreenText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_screenDurationTitle;
      TextView screenDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenDurationTitle == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_screenDurationValue;
      TextView screenDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (screenDurationValue == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_screenVisibility;
      TextView screenVisibilityText = ViewBindings.findChildViewById(rootView, id);
      if (screenVisibilityText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_titleDescription;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardMetrics_topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_breadcrumb1;
      View breadcrumb1 = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb1 == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_breadcrumb2;
      View breadcrumb2 = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb2 == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_breadcrumb3;
      View breadcrumb3 = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb3 == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_intervalScreen;
      View intervalScreenView = ViewBindings.findChildViewById(rootView, id);
      if (intervalScreenView == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_screenContainer;
      View screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_screenDuration;
      View screenDurationView = ViewBindings.findChildViewById(rootView, id);
      if (screenDurationView == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_screenVisibility;
      View screenVisibilityView = ViewBindings.findChildViewById(rootView, id);
      if (screenVisibilityView == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardMetrics_topMetric;
      View topMetric = ViewBindings.findChildViewById(rootView, id);
      if (topMetric == null) {
        break missingId;
      }
      // The included layout's root carries this id. Its own children are resolved by
      // GogglesDashboardMetricsCellBinding.bind, and any exception from that call propagates
      // straight out instead of through the missing-id message below.
      GogglesDashboardMetricsCellBinding topMetricBinding = GogglesDashboardMetricsCellBinding.bind(topMetric);

      // Looked up only after the top-metric binding is built, so a failure inside that nested bind
      // is raised before this id is ever checked.
      id = ViewIds.view_dashboardMetrics_topMetric_heartRate;
      View topMetricHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (topMetricHeartRate == null) {
        break missingId;
      }
      HeartRateMetricBinding topMetricHeartRateBinding =
          HeartRateMetricBinding.bind(topMetricHeartRate);

      // Arguments must match the constructor's parameter order one for one; the root is passed
      // twice, cast as rootView and again as container.
      return new GogglesDashboardMetricsBinding((ConstraintLayout) rootView, background, back,
          contentLayout, intervalScreenDivider, screenDivider, screenDurationDivider,
          screenVisibilityDivider, addGroup, intervalScreenGroup, screenDurationGroup,
          screenVisibilityGroup, addImage, bottomImage, infoImage, intervalScreenInfoImage,
          screenDurationArrow, titleImage, topImage, container, recycler, scroll,
          intervalScreenSwitch, screenVisibilitySwitch, addText, bottomTitle, displayHiddenText,
          intervalScreenText, screenDurationTitle, screenDurationValue, screenVisibilityText,
          title, titleDescription, topTitle, breadcrumb1, breadcrumb2, breadcrumb3,
          intervalScreenView, overlay, screenContainer, screenDurationView, screenVisibilityView,
          topMetricBinding, topMetricHeartRateBinding);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry resource name and throws Resources.NotFoundException if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a view this binding requires; its
    // message carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with parent supplied, so the root gets layout parameters from it, but attachToParent
   * is always passed to the inflater as false; the root is added by hand only when requested.
   * parent must therefore be non-null whenever attachToParent is true, or parent.addView throws.
   */
  @NonNull
  public static GogglesDashboardMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_goggles_dashboard_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes straight to bind, so inflate fails in the same cases that bind does.
    return bind(root);
  }
}
