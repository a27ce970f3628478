/*
 * Binds the cell_workout_social_proof layout, which holds a comment image and count text, three
 * UserAvatarView slots, a swimmer count text and a plain View with id
 * view_workout_swimmerCountAccessibility. bind looks up these seven children by id, reuses the
 * root as container and hands all of them to the constructor; a missing child ends binding with a
 * NullPointerException naming its id.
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

public final class WorkoutCalraTorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageWorkoutComment;

  /**
   * The root view itself, assigned from the same cast as rootView rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootWorkoutCalraTor;

  @NonNull
  public final TextView textWorkoutCommentsCount;

  /**
   * The three avatar fields are filled from swimmer1, swimmer2 and swimmer3 in that order; since
   * all share a type, a swapped argument would compile unnoticed.
   */
  @NonNull
  public final UserAvatarView imageWorkoutRecentSwim1;

  @NonNull
  public final UserAvatarView imageWorkoutRecentSwim2;

  @NonNull
  public final UserAvatarView imageWorkoutRecentSwim3;

  @NonNull
  public final TextView textWorkoutSwimmerCount;

  @NonNull
  public final View viewWorkoutSwimmerCountAccessibility;

  /**
   * Parameter order (comment, three avatars, container, counts, accessibility view) differs from
   * field declaration order, so pair arguments by parameter name, not by field position.
   */
  private WorkoutCalraTorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView comment, @NonNull UserAvatarView swimmer1,
      @NonNull UserAvatarView swimmer2, @NonNull UserAvatarView swimmer3,
      @NonNull ConstraintLayout container, @NonNull TextView commentsCount,
      @NonNull TextView swimmerCount, @NonNull View swimmerAccessibility) {
    this.rootView = rootView;
    this.imageWorkoutComment = comment;
    this.imageWorkoutRecentSwim1 = swimmer1;
    this.imageWorkoutRecentSwim2 = swimmer2;
    this.imageWorkoutRecentSwim3 = swimmer3;
    this.rootWorkoutCalraTor = container;
    this.textWorkoutCommentsCount = commentsCount;
    this.textWorkoutSwimmerCount = swimmerCount;
    this.viewWorkoutSwimmerCountAccessibility = swimmerAccessibility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutCalraTorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(app.resources.LayoutIds.cell_workout_social_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutCalraTorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    // Lookups go comment image, avatars 1 to 3, comments count, swimmer count, accessibility view;
    // with the second avatar and the count both missing, recentSwim2 is the id reported.
    missingId: {
      id = app.resources.ViewIds.image_workout_comment;
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_workout_recentSwim1;
      UserAvatarView swimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (swimmer1 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_workout_recentSwim2;
      UserAvatarView swimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (swimmer2 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_workout_recentSwim3;
      UserAvatarView swimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (swimmer3 == null) {
        break missingId;
      }

      // Cast mid-sequence: a root that is not a ConstraintLayout throws ClassCastException after
      // the avatars are found but before the count texts are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.text_workout_commentsCount;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_workout_swimmerCount;
      TextView swimmerCount = ViewBindings.findChildViewById(rootView, id);
      if (swimmerCount == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_workout_swimmerCountAccessibility;
      View swimmerAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (swimmerAccessibility == null) {
        break missingId;
      }

      return new WorkoutCalraTorBinding((ConstraintLayout) rootView, comment, swimmer1, swimmer2,
          swimmer3, container, commentsCount, swimmerCount, swimmerAccessibility);
    }
    // Reachable only via break, so id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
