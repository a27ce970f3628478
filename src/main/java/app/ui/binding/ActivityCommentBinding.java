/*
 * Wraps an inflated comment-cell layout whose root is a ConstraintLayout, holding typed references
 * to its badge, avatar and three text views. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id and either constructs the binding or throws, naming the
 * first id it could not find.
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

import com.lorvitia.formandroid.widget.UserAvatarView;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments; it is
   * not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textUserActivityCommentComment;

  @NonNull
  public final TextView textUserActivityCommentName;

  @NonNull
  public final ImageView imageUserActivityCommentProBadge;

  @NonNull
  public final UserAvatarView imageUserActivityCommentProfilePicture;

  @NonNull
  public final TextView textUserActivityCommentTimePast;

  /**
   * The parameter order differs from the field order, so bind must pass arguments in exactly this
   * order. Three parameters share the type TextView, and a swap among them would compile silently.
   */
  private ActivityCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView proBadgeImage,
      @NonNull UserAvatarView profilePicture, @NonNull TextView commentText,
      @NonNull TextView nameText, @NonNull TextView timePastText) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageUserActivityCommentProBadge = proBadgeImage;
    this.imageUserActivityCommentProfilePicture = profilePicture;
    this.textUserActivityCommentComment = commentText;
    this.textUserActivityCommentName = nameText;
    this.textUserActivityCommentTimePast = timePastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from the
    // parent without adding the view. This keeps the returned view the layout's own root, which is
    // what bind expects.
    View root = inflater.inflate(app.resources.LayoutIds.cell_activity_social_comment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view. For example, if the badge is found but the avatar is not, the
    // message names the profile picture id.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.image_userActivityComment_proBadge;
      // findChildViewById searches the root's descendants, never the root itself, and returns null
      // when nothing matches.
      ImageView proBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (proBadgeImage == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_userActivityComment_profilePicture;
      UserAvatarView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_userActivityComment_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_userActivityComment_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_userActivityComment_timePast;
      TextView timePastText = ViewBindings.findChildViewById(rootView, id);
      if (timePastText == null) {
        break missingId;
      }

      return new ActivityCommentBinding((ConstraintLayout) rootView, layout, proBadgeImage,
          profilePicture, commentText, nameText, timePastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
