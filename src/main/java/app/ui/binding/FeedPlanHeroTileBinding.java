/*
 * Wraps a layout whose root is itself the only bound view, an ImageView, so no id lookup is
 * needed: inflate creates the layout and bind casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class FeedPlanHeroTileBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private FeedPlanHeroTileBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPlanHeroTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.content_feed_plan_hero_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPlanHeroTileBinding bind(@NonNull View rootView) {
    // The explicit check fails with a NullPointerException naming rootView before any cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and image end up as the same object; a root that is not an ImageView throws
    // ClassCastException here.
    ImageView image = (ImageView) rootView;
    return new FeedPlanHeroTileBinding((ImageView) rootView, image);
  }
}
