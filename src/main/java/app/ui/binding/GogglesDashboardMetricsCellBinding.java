/*
 * Binds a dashboard list cell: a ConstraintLayout with top and bottom dividers, option and reorder
 * images and a name label. inflate creates the cell under an optional parent and passes it to
 * bind. bind resolves the five children in a fixed order and stops at the first absent one with an
 * exception that names its id.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class GogglesDashboardMetricsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both dividers are kept as plain Views, so any view type with the matching id is accepted.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerDashboardListTop;

  @NonNull
  public final ImageView imageDashboardListOptions;

  @NonNull
  public final ImageView imageDashboardListReorder;

  @NonNull
  public final TextView textDashboardListName;

  private GogglesDashboardMetricsCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ImageView optionsImage,
      @NonNull ImageView reorderImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerDashboardListTop = dividerTop;
    this.imageDashboardListOptions = optionsImage;
    this.imageDashboardListReorder = reorderImage;
    this.textDashboardListName = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GogglesDashboardMetricsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent provide layout params. The add below
    // runs only on request, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.cell_goggles_dashboard_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GogglesDashboardMetricsCellBinding bind(@NonNull View rootView) {
    // Breaking out reports the id of the first missing child view.
    int id;
    // The checks run bottom divider, top divider, options, reorder, name. If both dividers are
    // absent, the message names divider_dashboardList_bottom, because that check fails first and
    // nothing after it runs.
    missingId: {
      id = ViewIds.divider_dashboardList_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.divider_dashboardList_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardList_options;
      ImageView optionsImage = ViewBindings.findChildViewById(rootView, id);
      if (optionsImage == null) {
        break missingId;
      }

      id = ViewIds.image_dashboardList_reorder;
      ImageView reorderImage = ViewBindings.findChildViewById(rootView, id);
      if (reorderImage == null) {
        break missingId;
      }

      id = ViewIds.text_dashboardList_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The constructor argument order differs from the lookup order only in naming; each found
      // view goes to the field of the same role.
      return new GogglesDashboardMetricsCellBinding((ConstraintLayout) rootView, dividerBottom,
          dividerTop, optionsImage, reorderImage, nameText);
    }
    // Only a break reaches here, since the block returns on success. id is the first id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
