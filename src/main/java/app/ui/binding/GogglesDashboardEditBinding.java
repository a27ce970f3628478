/*
 * Binds fragment_goggles_dashboard_edit and exposes fifteen child views plus the root. They are
 * three constraint Groups, three images, a progress bar, a RecyclerView, five text views and two
 * plain views. inflate builds the tree unattached and passes it to bind, which resolves every
 * child in a fixed order. The binding is built only when all of them are found. The first missing
 * view ends the search and produces a NullPointerException naming its id. root and layout refer to
 * the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for {@code fragment_goggles_dashboard_edit}.
 */
public final class GogglesDashboardEditBinding implements ViewBinding {

  private final ConstraintLayout root;

  /**
   * Group handles from ConstraintLayout. A Group lets one visibility change cover all the views it
   * references, and those views are listed in the layout rather than here.
   */
  public final Group groupDashboardEditAdd;
  public final Group groupDashboardEditLoad;
  public final Group groupDashboardEditTip;

  public final ImageView imageDashboardEditAdd;
  public final ImageView imageDashboardEditDismiss;
  public final ImageView iconImage;

  /**
   * Same object as root, kept as a second public handle.
   */
  public final ConstraintLayout layout;

  public final ProgressBar loadProgress;

  public final RecyclerView recyclerDashboardEdit;

  public final TextView textDashboardEditAdd;
  public final TextView textDashboardEditCount;
  public final TextView textDashboardEditDescription;
  public final TextView loadText;
  public final TextView titleText;

  public final View bannerBg;
  public final View loadView;

  /**
   * Private. bind passes the cast root twice, as root and as layout, and every other argument has
   * already passed its null check.
   */
  private GogglesDashboardEditBinding(
      ConstraintLayout root,
      Group addGroup,
      Group loadGroup,
      Group tipGroup,

      ImageView addImage,
      ImageView dismissImage,
      ImageView iconImage,

      ConstraintLayout layout,

      ProgressBar loadProgress,

      RecyclerView recycler,

      TextView addText,
      TextView countText,
      TextView descriptionText,
      TextView loadText,
      TextView titleText,

      View bannerBg,
      View loadView
  ) {
    this.root = root;

    this.groupDashboardEditAdd = addGroup;
    this.groupDashboardEditLoad = loadGroup;
    this.groupDashboardEditTip = tipGroup;

    this.imageDashboardEditAdd = addImage;
    this.imageDashboardEditDismiss = dismissImage;
    this.iconImage = iconImage;

    this.layout = layout;

    this.loadProgress = loadProgress;

    this.recyclerDashboardEdit = recycler;

    this.textDashboardEditAdd = addText;
    this.textDashboardEditCount = countText;
    this.textDashboardEditDescription = descriptionText;
    this.loadText = loadText;
    this.titleText = titleText;

    this.bannerBg = bannerBg;
    this.loadView = loadView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static GogglesDashboardEditBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // attachToParent is not forwarded to the inflater; the view is added by hand afterwards.
    // parent must be non-null when attachToParent is true; otherwise it may be null.
    final View root = inflater.inflate(LayoutIds.fragment_goggles_dashboard_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GogglesDashboardEditBinding bind(View rootView) {
    int id;
    // Lookups follow the constructor's argument order and each writes id first. For example, if
    // the recycler is absent, the three groups, three images and progress bar were found, id is
    // recycler_dashboardEdit, and control breaks straight to the throw.
    missingId: {
      id = ViewIds.group_dashboardEdit_add;
      final Group addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = ViewIds.group_dashboardEdit_load;
      final Group loadGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadGroup == null) {
        break missingId;
      }

      id = ViewIds.group_dashboardEdit_tip;
      final Group tipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardEdit_add;
      final ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardEdit_dismiss;
      final ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardEdit_icon;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast rather than found by id. A root of another type fails here with
      // ClassCastException, after the six earlier lookups have already passed.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.progressBar_dashboardEdit_load;
      final ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = ViewIds.recycler_dashboardEdit;
      final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardEdit_add;
      final TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardEdit_count;
      final TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardEdit_description;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardEdit_load;
      final TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardEdit_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardEdit_bannerBg;
      // Typed as a plain View, so a view of any class with this id satisfies the lookup.
      final View bannerBg = ViewBindings.findChildViewById(rootView, id);
      if (bannerBg == null) {
        break missingId;
      }

      id = ViewIds.view_dashboardEdit_load;
      final View loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      return new GogglesDashboardEditBinding(
          layout,

          addGroup,
          loadGroup,
          tipGroup,

          addImage,
          dismissImage,
          iconImage,

          layout,

          loadProgress,

          recycler,

          addText,
          countText,
          descriptionText,
          loadText,
          titleText,

          bannerBg,
          loadView
      );
    }
    // Only reached through a break, so id names the first absent view; views after it in the order
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
