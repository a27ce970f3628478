/*
 * Gives typed access to the views of the cell_goggles_dashboard_name layout. inflate builds the
 * layout and passes its root to bind, which looks up eight children in a fixed order and throws
 * with the resource name of the first one absent. The content field is not looked up by id: it is
 * the root itself, so content and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and are filled only by the private constructor, which bind calls once all
 * lookups succeed.
 */
public final class GogglesDashboardNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Both dividers are typed as plain View, so any view class under their ids passes the lookup,
   * and callers need a cast to use subtype methods.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View dividerDashboardListTop;

  @NonNull
  public final ImageView imageDashboardListOptions;

  @NonNull
  public final ImageView imageDashboardListReorder;

  /**
   * content is the same object as root, so padding, background or listeners set on content apply
   * to the whole cell, not to a child view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView textDashboardListDefault;

  @NonNull
  public final TextView textDashboardListName;

  @NonNull
  public final TextView textDashboardListNew;

  @NonNull
  public final TextView textDashboardListNumber;

  private GogglesDashboardNameBinding(@NonNull final ConstraintLayout root,
      @NonNull final View bottomDivider, @NonNull final View topDivider,
      @NonNull final ImageView optionsIcon, @NonNull final ImageView reorderIcon,
      @NonNull final ConstraintLayout content, @NonNull final TextView defaultLabel,
      @NonNull final TextView name, @NonNull final TextView newLabel,
      @NonNull final TextView number) {
    this.root = root;
    this.bottomDivider = bottomDivider;
    this.dividerDashboardListTop = topDivider;
    this.imageDashboardListOptions = optionsIcon;
    this.imageDashboardListReorder = reorderIcon;
    this.content = content;
    this.textDashboardListDefault = defaultLabel;
    this.textDashboardListName = name;
    this.textDashboardListNew = newLabel;
    this.textDashboardListNumber = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The layout is inflated with attachToRoot false so that the returned view is the cell root and
   * not parent. When attachToParent is true, parent must be non-null because the root is added
   * with parent.addView.
   */
  @NonNull
  public static GogglesDashboardNameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(app.resources.LayoutIds.cell_goggles_dashboard_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GogglesDashboardNameBinding.bind(root);
  }

  @NonNull
  public static GogglesDashboardNameBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, and the first null result breaks to the throw, so the
    // message names exactly the view that was absent.
    missingId: {
      id = app.resources.ViewIds.divider_dashboardList_bottom;
      final View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = app.resources.ViewIds.divider_dashboardList_top;
      final View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_dashboardList_options;
      final ImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionsIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_dashboardList_reorder;
      final ImageView reorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reorderIcon == null) {
        break missingId;
      }

      // The root is cast here, after four lookups. With a root that is not a ConstraintLayout, the
      // call therefore fails with NullPointerException if one of the first four children is
      // absent, and with ClassCastException otherwise.
      final ConstraintLayout content = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.text_dashboardList_default;
      final TextView defaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultLabel == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dashboardList_name;
      final TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dashboardList_new;
      final TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dashboardList_number;
      final TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // rootView is cast again for root. Both casts yield the same object, so content == getRoot()
      // holds for every instance.
      return new GogglesDashboardNameBinding((ConstraintLayout) rootView, bottomDivider, topDivider,
          optionsIcon, reorderIcon, content, defaultLabel, name, newLabel, number);
    }
    // The resource name of the failing id becomes the exception message, for example the entry
    // text_dashboardList_new if that lookup returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
