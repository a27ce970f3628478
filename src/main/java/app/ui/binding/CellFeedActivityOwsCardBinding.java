/*
 * Binds the activity feed card, whose CardView root contains three included sections plus a
 * constraint layout and a view pager. bind casts the root first. For each section it then finds
 * the container by id and passes it to that section's own binding class, so header, privateSection
 * and socialSection hold nested bindings rather than views. Lookups run in a fixed order, and the
 * first absent id ends binding with an exception that names it. inflate creates the tree detached
 * and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class CellFeedActivityOwsCardBinding implements ViewBinding {
  /**
   * Same object as cardView; both come from casting the inflated root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding built from the header container, not the container view itself. The header's
   * own children are reached through it.
   */
  @NonNull
  public final ActivityItemBinding header;

  @NonNull
  public final ActivityPrivateBinding privateSection;

  @NonNull
  public final ActivityFeedBinding socialSection;

  @NonNull
  public final ConstraintLayout userActivityLayout;

  @NonNull
  public final ViewPager pagerActivityFeedOws;

  private CellFeedActivityOwsCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ActivityItemBinding header, @NonNull ActivityPrivateBinding privateSection,
      @NonNull ActivityFeedBinding socialSection, @NonNull ConstraintLayout userActivityLayout,
      @NonNull ViewPager activityFeedPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.header = header;
    this.privateSection = privateSection;
    this.socialSection = socialSection;
    this.userActivityLayout = userActivityLayout;
    this.pagerActivityFeedOws = activityFeedPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFeedActivityOwsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.cell_feed_activity_ows_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFeedActivityOwsCardBinding bind(@NonNull View rootView) {
    // Bind each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails with a ClassCastException
      // before any id is checked.
      CardView cardView = (CardView) rootView;

      id = ViewIds.layout_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Each section binding is built as soon as its container is found. The header is therefore
      // bound before the private and social containers are even looked up.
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

      id = ViewIds.pager_activityFeed_ows;
      ViewPager activityFeedPager = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedPager == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same object as cardView.
      return new CellFeedActivityOwsCardBinding((CardView) rootView, cardView, binding_header,
          binding_privateSection, binding_socialSection, userActivityLayout, activityFeedPager);
    }
    // id holds whichever id was set last. For instance, if all three sections are found but the
    // user activity layout is not, layout_user_activity is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
