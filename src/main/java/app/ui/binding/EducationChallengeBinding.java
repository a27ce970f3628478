/*
 * Binds the smart-coach education challenge layout. inflate creates it from
 * LayoutIds.content_smart_coach_education_challenge and passes the root to bind, which finds the
 * chevron, thumbnail and title and builds the binding. The root ConstraintLayout is exposed twice:
 * privately as rootView for getRoot and publicly as layout, both holding the same object.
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

public final class EducationChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView imageEducationChallengeThumbnail;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textEducationChallengeTitle;

  private EducationChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevron, @NonNull ImageView thumbnail, @NonNull ConstraintLayout layout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.imageEducationChallengeThumbnail = thumbnail;
    this.layout = layout;
    this.textEducationChallengeTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and, when attachToParent is true, for addView. It must
    // therefore be non-null in that case.
    View root = inflater.inflate(LayoutIds.content_smart_coach_education_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the chevron, then the thumbnail, then the title. The first null ends the block with id
   * set to that view's identifier, and the code after the block turns it into the exception
   * message.
   */
  @NonNull
  public static EducationChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.image_educationChallenge_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = ViewIds.image_educationChallenge_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // layout is the root itself, not a child looked up by id, so it can never be missing. The
      // cast sits between lookups, so a root of another class throws ClassCastException before the
      // title is even checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.text_educationChallenge_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EducationChallengeBinding((ConstraintLayout) rootView, chevron, thumbnail, layout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
