/*
 * Binds an education collection tile that carries both a collapsed and an expanded form, each with
 * its own nested root layout, title text and chevron, plus a collapsed thumbnail, a description
 * and a linear list container. inflate turns the tile layout into a view tree and passes it to
 * bind. bind resolves all nine children by id and builds the binding only when none is absent.
 * Because both forms are bound together, code that switches between them can reach either set of
 * views from one instance without binding again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class EducationCollectionTileBinding implements androidx.viewbinding.ViewBinding {

  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public final android.widget.ImageView chevronCollapsedImage;

  public final android.widget.ImageView chevronExpandedImage;

  public final android.widget.ImageView imageEducationCollectionTileThumbnailCollapsed;

  /**
   * Typed as LinearLayout, so the lookup assignment throws ClassCastException if the view under
   * that id is another kind.
   */
  public final android.widget.LinearLayout layoutEducationCollectionTileCollectionList;

  /**
   * A nested ConstraintLayout found by id inside the tile, distinct from the tile root returned by
   * getRoot. The same holds for the expanded layout below.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootEducationCollectionTileCollapsed;

  public final androidx.constraintlayout.widget.ConstraintLayout rootEducationCollectionTileExpanded;

  public final android.widget.TextView textEducationCollectionTileDescription;

  public final android.widget.TextView textEducationCollectionTileTitleCollapsed;

  public final android.widget.TextView textEducationCollectionTileTitleExpanded;

  private EducationCollectionTileBinding(
    androidx.constraintlayout.widget.ConstraintLayout root,
    android.widget.ImageView chevronCollapsedImage,
    android.widget.ImageView chevronExpandedImage,
    android.widget.ImageView thumbnailCollapsedImage,
    android.widget.LinearLayout collectionList,
    androidx.constraintlayout.widget.ConstraintLayout collapsedLayout,
    androidx.constraintlayout.widget.ConstraintLayout expandedLayout,
    android.widget.TextView descriptionText,
    android.widget.TextView titleCollapsedText,
    android.widget.TextView titleExpandedText
  ) {
    this.root = root;
    this.chevronCollapsedImage = chevronCollapsedImage;
    this.chevronExpandedImage = chevronExpandedImage;
    this.imageEducationCollectionTileThumbnailCollapsed = thumbnailCollapsedImage;
    this.layoutEducationCollectionTileCollectionList = collectionList;
    this.rootEducationCollectionTileCollapsed = collapsedLayout;
    this.rootEducationCollectionTileExpanded = expandedLayout;
    this.textEducationCollectionTileDescription = descriptionText;
    this.textEducationCollectionTileTitleCollapsed = titleCollapsedText;
    this.textEducationCollectionTileTitleExpanded = titleExpandedText;
  }

  /**
   * Resolves the nine children in declaration order: the two chevrons, the thumbnail, the list,
   * the two nested roots, then the three texts. The first null stops the search, so a layout
   * missing both the description and the expanded title reports only the description. Each result
   * is assigned to its declared type through the generic return of findChildViewById, so a view of
   * the wrong class under a correct id throws ClassCastException rather than the missing-view
   * error.
   */
  public static EducationCollectionTileBinding bind(View view) {
    int __resourceId;
    // Left early with the id of the first required view that is missing.
    __missingId: {
      __resourceId = ViewIds.image_educationCollectionTile_chevronCollapsed;
      android.widget.ImageView chevronCollapsedImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (chevronCollapsedImage == null)
        break __missingId;
      __resourceId = ViewIds.image_educationCollectionTile_chevronExpanded;
      android.widget.ImageView chevronExpandedImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (chevronExpandedImage == null)
        break __missingId;
      __resourceId = ViewIds.image_educationCollectionTile_thumbnailCollapsed;
      android.widget.ImageView thumbnailCollapsedImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (thumbnailCollapsedImage == null)
        break __missingId;
      __resourceId = ViewIds.layout_educationCollectionTile_collectionList;
      android.widget.LinearLayout collectionList = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (collectionList == null)
        break __missingId;
      __resourceId = ViewIds.root_educationCollectionTile_collapsed;
      androidx.constraintlayout.widget.ConstraintLayout collapsedLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (collapsedLayout == null)
        break __missingId;
      __resourceId = ViewIds.root_educationCollectionTile_expanded;
      androidx.constraintlayout.widget.ConstraintLayout expandedLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (expandedLayout == null)
        break __missingId;
      __resourceId = ViewIds.text_educationCollectionTile_description;
      android.widget.TextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (descriptionText == null)
        break __missingId;
      __resourceId = ViewIds.text_educationCollectionTile_titleCollapsed;
      android.widget.TextView titleCollapsedText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (titleCollapsedText == null)
        break __missingId;
      __resourceId = ViewIds.text_educationCollectionTile_titleExpanded;
      android.widget.TextView titleExpandedText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (titleExpandedText == null)
        break __missingId;
      // Reached only when all nine lookups succeeded. The tile root itself comes from casting
      // view, since the child lookup never returns the starting view.
      return new EducationCollectionTileBinding((androidx.constraintlayout.widget.ConstraintLayout) view, chevronCollapsedImage
        , chevronExpandedImage, thumbnailCollapsedImage, collectionList, collapsedLayout
        , expandedLayout, descriptionText, titleCollapsedText, titleExpandedText);
    }
    // Every break lands here, with __resourceId still set to the id that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(__resourceId)));
  }

  public static EducationCollectionTileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tile is inflated detached so the parent's layout parameters apply, and it is added to
    // parent only when attachToParent is true. bind then runs on the new root in either case.
    View __root = inflater.inflate(LayoutIds.cell_smart_coach_education_collection_tile, parent, false);
    if (attachToParent) {
      parent.addView(__root);
    }
    return bind(__root);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the cast view given to bind, stored directly by the constructor.
    return root;
  }
}
