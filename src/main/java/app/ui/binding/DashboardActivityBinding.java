/*
 * Gives typed access to the dashboard screen's views: a frame, a logo image, and a toolbar holding
 * a title, a description, a done button, a done text and a spinner. bind looks up each child by id
 * and throws a NullPointerException naming the first one that is absent. inflate creates the
 * layout and then passes its root to bind. The root must be a ConstraintLayout, and it is exposed
 * both by getRoot and by the main2 field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class DashboardActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dashboardFrame;

  @NonNull
  public final ImageView dashboardLogoImage;

  /**
   * The same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout main2;

  @NonNull
  public final Toolbar toolbarDashboard;

  @NonNull
  public final TextView toolbarDashboardDescription;

  /**
   * Typed as FormButtonPrimary. If the view under the doneButton id is of another class, assigning
   * the lookup result throws ClassCastException.
   */
  @NonNull
  public final FormButtonPrimary toolbarDashboardDoneButton;

  @NonNull
  public final TextView toolbarDashboardDoneText;

  @NonNull
  public final ProgressBar toolbarDashboardSpinner;

  @NonNull
  public final TextView toolbarDashboardTitle;

  /**
   * Called only by bind, after every child has been checked for null.
   */
  private DashboardActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout dashboardFrame,
      @NonNull ImageView dashboardLogoImage, @NonNull ConstraintLayout main2,
      @NonNull Toolbar toolbarDashboard, @NonNull TextView toolbarDashboardDescription,
      @NonNull FormButtonPrimary toolbarDashboardDoneButton,
      @NonNull TextView toolbarDashboardDoneText, @NonNull ProgressBar toolbarDashboardSpinner,
      @NonNull TextView toolbarDashboardTitle) {
    this.rootView = rootView;
    this.dashboardFrame = dashboardFrame;
    this.dashboardLogoImage = dashboardLogoImage;
    this.main2 = main2;
    this.toolbarDashboard = toolbarDashboard;
    this.toolbarDashboardDescription = toolbarDashboardDescription;
    this.toolbarDashboardDoneButton = toolbarDashboardDoneButton;
    this.toolbarDashboardDoneText = toolbarDashboardDoneText;
    this.toolbarDashboardSpinner = toolbarDashboardSpinner;
    this.toolbarDashboardTitle = toolbarDashboardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs eight child lookups in field order, stopping at the first null one. A root that is
   * not a ConstraintLayout fails the cast below with ClassCastException.
   */
  @NonNull
  public static DashboardActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it still identifies the view that
      // was not found.
      id = app.resources.ViewIds.dashboardFrame;
      FrameLayout dashboardFrame = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFrame == null) {
        break missingId;
      }

      // The field dashboardLogoImage is filled from the image_dashboard_icon id. Field names and
      // ids are paired here by position, not by spelling.
      id = app.resources.ViewIds.image_dashboard_icon;
      ImageView dashboardLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLogoImage == null) {
        break missingId;
      }

      // Needs no lookup: main2 is simply the root viewed as a ConstraintLayout.
      ConstraintLayout main2 = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.toolbar_dashboard;
      Toolbar toolbarDashboard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboard == null) {
        break missingId;
      }

      id = app.resources.ViewIds.toolbar_dashboard_description;
      TextView toolbarDashboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboardDescription == null) {
        break missingId;
      }

      id = app.resources.ViewIds.toolbar_dashboard_doneButton;
      FormButtonPrimary toolbarDashboardDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboardDoneButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.toolbar_dashboard_doneText;
      TextView toolbarDashboardDoneText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboardDoneText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.toolbar_dashboard_spinner;
      ProgressBar toolbarDashboardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboardSpinner == null) {
        break missingId;
      }

      id = app.resources.ViewIds.toolbar_dashboard_title;
      TextView toolbarDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboardTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView and main2 end up holding the same
      // object.
      return new DashboardActivityBinding((ConstraintLayout) rootView, dashboardFrame,
          dashboardLogoImage, main2, toolbarDashboard, toolbarDashboardDescription,
          toolbarDashboardDoneButton, toolbarDashboardDoneText, toolbarDashboardSpinner,
          toolbarDashboardTitle);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not parent, which
    // is what bind needs. Attaching to parent is handled by the check below.
    View root = inflater.inflate(app.resources.LayoutIds.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
