/*
 * Holds typed references into a scrollable view: one divider, plus four item views that are each
 * wrapped in their own NoAccessoriesBinding. bind finds the divider first. For each item it finds
 * the container by id and passes it to NoAccessoriesBinding.bind, so the nested bindings are built
 * in the order buy, dashboard, mount, pair. A missing container ends the search and throws with
 * that container's resource name. The object is built only after all five lookups and the four
 * nested binds succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * View binding that holds references to the views declared in the
 * fragment_goggles_polar_management layout.
 */
public final class GogglesPolarManagementBinding implements ViewBinding {
  /**
   * Scrollable container view.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final View noAccessoriesDivider;

  /**
   * Nested binding built from the container found under layout_noAccessories_buy. The other three
   * item fields follow the same pattern with their own ids.
   */
  @NonNull
  public final NoAccessoriesBinding buyItem;

  @NonNull
  public final NoAccessoriesBinding dashboardItem;

  @NonNull
  public final NoAccessoriesBinding mountItem;

  @NonNull
  public final NoAccessoriesBinding pairItem;

  private GogglesPolarManagementBinding(@NonNull ScrollView root,
      @NonNull View noAccessoriesDivider, @NonNull NoAccessoriesBinding buyItem,
      @NonNull NoAccessoriesBinding dashboardItem, @NonNull NoAccessoriesBinding mountItem,
      @NonNull NoAccessoriesBinding pairItem) {
    this.root = root;
    this.noAccessoriesDivider = noAccessoriesDivider;
    this.buyItem = buyItem;
    this.dashboardItem = dashboardItem;
    this.mountItem = mountItem;
    this.pairItem = pairItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static GogglesPolarManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The root is added by hand
    // below, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_goggles_polar_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GogglesPolarManagementBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.divider_noAccessories;
      View noAccessoriesDivider = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoriesDivider == null) {
        break missingId;
      }

      id = ViewIds.layout_noAccessories_buy;
      View buyView = ViewBindings.findChildViewById(rootView, id);
      if (buyView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is always handed a real view.
      // Any exception it throws leaves this method directly and is not reported through the id
      // message.
      NoAccessoriesBinding buyItem = NoAccessoriesBinding.bind(buyView);

      id = ViewIds.layout_noAccessories_dashboard;
      View dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }
      NoAccessoriesBinding dashboardItem = NoAccessoriesBinding.bind(dashboardView);

      id = ViewIds.layout_noAccessories_mount;
      View mountView = ViewBindings.findChildViewById(rootView, id);
      if (mountView == null) {
        break missingId;
      }
      NoAccessoriesBinding mountItem = NoAccessoriesBinding.bind(mountView);

      id = ViewIds.layout_noAccessories_pair;
      View pairView = ViewBindings.findChildViewById(rootView, id);
      if (pairView == null) {
        break missingId;
      }
      NoAccessoriesBinding pairItem = NoAccessoriesBinding.bind(pairView);

      // Fails with ClassCastException when the root is not a ScrollView, the type getRoot returns.
      return new GogglesPolarManagementBinding((ScrollView) rootView, noAccessoriesDivider,
          buyItem, dashboardItem, mountItem, pairItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
