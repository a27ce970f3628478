/*
 * inflate builds the card's social layout and passes its root to bind. bind looks up eight
 * required children in a fixed order and calls the private constructor only when all of them are
 * found. The constructor copies the references into final fields, so a binding never changes once
 * made, and getRoot returns the very view bind received. The first absent child ends bind with a
 * NullPointerException that names that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.UserAvatarView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binds the social row of an activity card: comment and share icons, the like animation, the
 * like and comment counts and the two most recent likers.
 */
public final class ActivityFeedBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the root to this type, so the layout's
   * top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActivityFeedShare;

  @NonNull
  public final ImageView imageFeedActivityComment;

  @NonNull
  public final UserAvatarView imageRecentLikes1;

  @NonNull
  public final UserAvatarView imageRecentLikes2;

  @NonNull
  public final LottieAnimationView lottieActivityLikes;

  @NonNull
  public final TextView textActivityComments;

  @NonNull
  public final TextView textActivityLikes;

  @NonNull
  public final TextView textRecentLikes;

  /**
   * Only bind calls this, and it passes views already found to be non-null, in the same order as
   * these parameters.
   */
  private ActivityFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActivityFeedShare, @NonNull ImageView imageFeedActivityComment,
      @NonNull UserAvatarView imageRecentLikes1, @NonNull UserAvatarView imageRecentLikes2,
      @NonNull LottieAnimationView lottieActivityLikes, @NonNull TextView textActivityComments,
      @NonNull TextView textActivityLikes, @NonNull TextView textRecentLikes) {
    this.rootView = rootView;
    this.imageActivityFeedShare = imageActivityFeedShare;
    this.imageFeedActivityComment = imageFeedActivityComment;
    this.imageRecentLikes1 = imageRecentLikes1;
    this.imageRecentLikes2 = imageRecentLikes2;
    this.lottieActivityLikes = lottieActivityLikes;
    this.textActivityComments = textActivityComments;
    this.textActivityLikes = textActivityLikes;
    this.textRecentLikes = textRecentLikes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root take layout params from it. Attachment stays false so that
    // inflate returns the root itself rather than parent.
    View root = inflater.inflate(LayoutIds.content_activity_card_social, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, so a null parent with attachToParent true fails here with a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind fails the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the code after the block knows which
    // view was missing.
    int id;
    // A break jumps past the return to the throw below. The block ends in a return, so leaving it
    // without a break is impossible.
    missingId: {
      id = ViewIds.image_activityFeed_share;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another class under this id throws ClassCastException and never reaches the null check.
      ImageView imageActivityFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityFeedShare == null) {
        break missingId;
      }

      id = ViewIds.image_feedActivity_comment;
      ImageView imageFeedActivityComment = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedActivityComment == null) {
        break missingId;
      }

      id = ViewIds.image_recentLikes_1;
      UserAvatarView imageRecentLikes1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRecentLikes1 == null) {
        break missingId;
      }

      id = ViewIds.image_recentLikes_2;
      UserAvatarView imageRecentLikes2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRecentLikes2 == null) {
        break missingId;
      }

      id = ViewIds.lottie_activityLikes;
      LottieAnimationView lottieActivityLikes = ViewBindings.findChildViewById(rootView, id);
      if (lottieActivityLikes == null) {
        break missingId;
      }

      id = ViewIds.text_activityComments;
      TextView textActivityComments = ViewBindings.findChildViewById(rootView, id);
      if (textActivityComments == null) {
        break missingId;
      }

      id = ViewIds.text_activityLikes;
      TextView textActivityLikes = ViewBindings.findChildViewById(rootView, id);
      if (textActivityLikes == null) {
        break missingId;
      }

      id = ViewIds.text_recentLikes;
      TextView textRecentLikes = ViewBindings.findChildViewById(rootView, id);
      if (textRecentLikes == null) {
        break missingId;
      }

      // This is reached only when every lookup above found a view. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityFeedBinding((ConstraintLayout) rootView, imageActivityFeedShare,
          imageFeedActivityComment, imageRecentLikes1, imageRecentLikes2, lottieActivityLikes,
          textActivityComments, textActivityLikes, textRecentLikes);
    }
    // getResourceName turns the numeric id into a resource name for the message. It throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
