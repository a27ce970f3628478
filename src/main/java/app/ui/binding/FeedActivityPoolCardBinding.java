/*
 * Binds the cell_feed_activity_pool_card layout, whose root is a CardView, to typed fields, four
 * of which wrap included sections in their own binding classes. bind finds each included section's
 * view by id and checks it for null. Only then does it pass the view to that class's bind, so the
 * nested fields are looked up under that section. A missing view throws, naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FeedActivityPoolCardBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView card;

  public final FeedPoolTileBinding layoutFeedPoolSwimTile;

  public final ActivityItemBinding layoutHeader;

  public final ActivityPrivateBinding layoutPrivate;

  public final ActivityFeedBinding layoutSocial;

  public final ConstraintLayout userActivityLayout;

  private FeedActivityPoolCardBinding(CardView rootView, CardView card,
      FeedPoolTileBinding tile, ActivityItemBinding header,
      ActivityPrivateBinding privateSection, ActivityFeedBinding socialSection,
      ConstraintLayout userActivityLayout) {
    this.rootView = rootView;
    this.card = card;
    this.layoutFeedPoolSwimTile = tile;
    this.layoutHeader = header;
    this.layoutPrivate = privateSection;
    this.layoutSocial = socialSection;
    this.userActivityLayout = userActivityLayout;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static FeedActivityPoolCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_feed_activity_pool_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedActivityPoolCardBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is the card itself, so card and rootView are the same object; the cast throws
      // ClassCastException when the root is another view type.
      CardView card = (CardView) rootView;

      id = ViewIds.layout_feedPoolSwim_tile;
      // Looked up as a plain View because only FeedPoolTileBinding.bind below needs its concrete
      // contents.
      View tile = ViewBindings.findChildViewById(rootView, id);
      if (tile == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind receives a real view and searches within the
      // tile rather than the whole card.
      FeedPoolTileBinding binding_tile = FeedPoolTileBinding.bind(tile);

      id = ViewIds.layout_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ActivityItemBinding binding_header = ActivityItemBinding.bind(header);

      id = ViewIds.layout_private;
      View privateSection = ViewBindings.findChildViewById(rootView, id);
      if (privateSection == null) {
        break missingId;
      }
      ActivityPrivateBinding binding_privateSection = ActivityPrivateBinding.bind(privateSection);

      id = ViewIds.layout_social;
      View socialSection = ViewBindings.findChildViewById(rootView, id);
      if (socialSection == null) {
        break missingId;
      }
      ActivityFeedBinding binding_socialSection = ActivityFeedBinding.bind(socialSection);

      id = ViewIds.layout_user_activity;
      ConstraintLayout userActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (userActivityLayout == null) {
        break missingId;
      }

      // The first and second arguments are both the root, so getRoot and card return the same
      // CardView.
      return new FeedActivityPoolCardBinding((CardView) rootView, card, binding_tile, binding_header, binding_privateSection, binding_socialSection, userActivityLayout);
    }
    // id still holds the last id tried, so the message names the section or layout whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
