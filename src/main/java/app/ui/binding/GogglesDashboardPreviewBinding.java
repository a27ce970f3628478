/*
 * Binds an already-created goggles dashboard preview whose root is a CardView. It exposes typed
 * fields for a divider, four images, two texts, three breadcrumb views, a background and a screen
 * container. It offers no inflate, so the caller must create the view and pass its root to bind.
 * bind looks up all twelve children in a fixed order, throws on the first one missing, and casts
 * the root to CardView only after all are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class GogglesDashboardPreviewBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView. A root of any other class fails at the cast
   * in bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The divider, the breadcrumbs, the background and the container are plain View fields. Any view
   * class with the matching id is accepted for them, so only their presence is checked, not their
   * type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageGogglesDashboardPreviewBottomImage;

  @NonNull
  public final ImageView imageGogglesDashboardPreviewTitleImage;

  @NonNull
  public final ImageView imageGogglesDashboardPreviewTopImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView screenDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewGogglesDashboardPreviewBreadcrumb1;

  @NonNull
  public final View viewGogglesDashboardPreviewBreadcrumb2;

  @NonNull
  public final View viewGogglesDashboardPreviewBreadcrumb3;

  @NonNull
  public final View background;

  @NonNull
  public final View screenContainer;

  private GogglesDashboardPreviewBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView bottomImage, @NonNull ImageView titleImage, @NonNull ImageView topImage,
      @NonNull ImageView arrowImage, @NonNull TextView screenDescription, @NonNull TextView title,
      @NonNull View breadcrumb1, @NonNull View breadcrumb2, @NonNull View breadcrumb3,
      @NonNull View background, @NonNull View screenContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageGogglesDashboardPreviewBottomImage = bottomImage;
    this.imageGogglesDashboardPreviewTitleImage = titleImage;
    this.imageGogglesDashboardPreviewTopImage = topImage;
    this.arrowImage = arrowImage;
    this.screenDescription = screenDescription;
    this.title = title;
    this.viewGogglesDashboardPreviewBreadcrumb1 = breadcrumb1;
    this.viewGogglesDashboardPreviewBreadcrumb2 = breadcrumb2;
    this.viewGogglesDashboardPreviewBreadcrumb3 = breadcrumb3;
    this.background = background;
    this.screenContainer = screenContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The ids come from two groups, gogglesDashboardPreview and gogglesScreenPreview, and every one
   * of them must resolve under rootView for bind to return.
   */
  @NonNull
  public static GogglesDashboardPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.divider_gogglesDashboardPreview;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesDashboardPreview_bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesDashboardPreview_titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = ViewIds.image_gogglesDashboardPreview_topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // From here on, the ids switch to the gogglesScreenPreview group while the local names stay
      // short. The next four lookups are still required, and a missing one is reported by its
      // screen-preview resource name.
      id = ViewIds.image_gogglesScreenPreview_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesScreenPreview_screenDescription;
      TextView screenDescription = ViewBindings.findChildViewById(rootView, id);
      if (screenDescription == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesScreenPreview_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Each of the three breadcrumbs is required separately. A layout variant must contain all
      // three ids, even if it shows fewer.
      id = ViewIds.view_gogglesDashboardPreview_breadcrumb1;
      View breadcrumb1 = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb1 == null) {
        break missingId;
      }

      id = ViewIds.view_gogglesDashboardPreview_breadcrumb2;
      View breadcrumb2 = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb2 == null) {
        break missingId;
      }

      id = ViewIds.view_gogglesDashboardPreview_breadcrumb3;
      View breadcrumb3 = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb3 == null) {
        break missingId;
      }

      id = ViewIds.view_gogglesScreenPreview_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.view_gogglesScreenPreview_screenContainer;
      View screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      // The constructor receives the views in lookup order. The three dashboard images and the
      // three breadcrumbs are stored under the longer image and view field names, while
      // arrowImage, title and the rest keep their short names.
      return new GogglesDashboardPreviewBinding((CardView) rootView, divider, bottomImage,
          titleImage, topImage, arrowImage, screenDescription, title, breadcrumb1, breadcrumb2,
          breadcrumb3, background, screenContainer);
    }
    // Reached only through a break, so id always identifies the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
