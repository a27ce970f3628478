/*
 * Binds the goggles dashboard screen. Its root is a swipe-refresh layout holding a divider, two
 * images, an included sync section, an options list and two text views. inflate creates the tree
 * without attaching it, adds it to the parent when asked, and calls bind. bind looks up the
 * children in a fixed order, hands the sync section to GogglesBinding, and reuses the root as the
 * refresh field. The first id it cannot find is turned into its resource name and thrown in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;

@SuppressWarnings("all")
public final class DashboardGogglesBinding implements ViewBinding {
  /**
   * The inflated root. refresh refers to the same object, so a change made through one is seen
   * through the other.
   */
  @NonNull
  private final FormSwipeRefreshLayout rootView;

  @NonNull
  public final View dividerGogglesOptions;

  @NonNull
  public final ImageView imageGogglesImage;

  @NonNull
  public final ImageView imageGogglesPendingSync;

  /**
   * Holds a binding for the included sync layout rather than a view. The section's widgets are
   * reached through that binding's fields.
   */
  @NonNull
  public final GogglesBinding layoutGogglesSync;

  @NonNull
  public final RecyclerView recyclerGogglesOptions;

  @NonNull
  public final FormSwipeRefreshLayout refresh;

  @NonNull
  public final TextView textGogglesLowBatteryMessage;

  @NonNull
  public final TextView textGogglesSyncState;

  private DashboardGogglesBinding(@NonNull FormSwipeRefreshLayout rootView,
      @NonNull View divider, @NonNull ImageView goggleImage,
      @NonNull ImageView pendingSyncImage, @NonNull GogglesBinding syncStatus,
      @NonNull RecyclerView optionsRecycler, @NonNull FormSwipeRefreshLayout refresh,
      @NonNull TextView lowBatteryMessage, @NonNull TextView syncStateText) {
    this.rootView = rootView;
    this.dividerGogglesOptions = divider;
    this.imageGogglesImage = goggleImage;
    this.imageGogglesPendingSync = pendingSyncImage;
    this.layoutGogglesSync = syncStatus;
    this.recyclerGogglesOptions = optionsRecycler;
    this.refresh = refresh;
    this.textGogglesLowBatteryMessage = lowBatteryMessage;
    this.textGogglesSyncState = syncStateText;
  }

  @Override
  @NonNull
  public FormSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardGogglesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dashboard_goggles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardGogglesBinding bind(@NonNull View rootView) {
    // Bind each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.divider_goggles_options;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_goggles_image;
      ImageView goggleImage = ViewBindings.findChildViewById(rootView, id);
      if (goggleImage == null) {
        break missingId;
      }

      id = ViewIds.image_goggles_pendingSync;
      ImageView pendingSyncImage = ViewBindings.findChildViewById(rootView, id);
      if (pendingSyncImage == null) {
        break missingId;
      }

      id = ViewIds.layout_goggles_sync;
      // The sync section is an included layout, so only its container is found here. Its own
      // children are bound by GogglesBinding.
      View layoutGogglesSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutGogglesSync == null) {
        break missingId;
      }
      // GogglesBinding.bind checks its own children. A failure there throws before the recycler
      // and text ids below are looked up.
      GogglesBinding syncStatus = GogglesBinding.bind(layoutGogglesSync);

      id = ViewIds.recycler_goggles_options;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      // Not found by id: the root itself is cast. This cast can fail with a ClassCastException
      // only after the earlier lookups and the sync binding have succeeded.
      FormSwipeRefreshLayout refresh = (FormSwipeRefreshLayout) rootView;

      id = ViewIds.text_goggles_lowBatteryMessage;
      TextView lowBatteryMessage = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryMessage == null) {
        break missingId;
      }

      id = ViewIds.text_goggles_syncState;
      TextView syncStateText = ViewBindings.findChildViewById(rootView, id);
      if (syncStateText == null) {
        break missingId;
      }

      // The root is cast again here, and the result is the same object as refresh.
      return new DashboardGogglesBinding((FormSwipeRefreshLayout) rootView, divider, goggleImage,
          pendingSyncImage, syncStatus, optionsRecycler, refresh, lowBatteryMessage, syncStateText);
    }
    // break leaves id at its last assignment. If the low battery message is found but the sync
    // state text is not, text_goggles_syncState is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
