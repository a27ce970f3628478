/*
 * Holds direct references to the child views of an activity list item whose root is a
 * ConstraintLayout, so callers read fields instead of searching the view tree themselves. The
 * static bind method is the only way to build one. It looks up fourteen children by resource ID in
 * a fixed order, wraps the workout plan tag child in its own WorkoutPlanTagBinding, and hands
 * everything to the private constructor. If any lookup returns null, bind stops at that point and
 * throws a NullPointerException naming that ID. getRoot returns the view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lorvitia.formandroid.widget.UserAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class ActivityItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout Group, so despite its name it is a helper whose visibility is
   * applied to the views it references.
   */
  public final Group bttnActivityLocation;

  public final ImageView bttnActivityPostOption;

  public final Group groupActivityFeaturedSwim;

  public final ImageView imageActivityDismissFeaturedSwim;

  public final ImageView featuredSwimImage;

  public final ImageView imageActivityLocation;

  public final ImageView imageActivityProBadge;

  public final UserAvatarView imageActivityProfileIcon;

  /**
   * A nested binding rather than a view; the child found under layout_activity_workoutPlanTag is
   * reached through its getRoot.
   */
  public final WorkoutPlanTagBinding layoutActivityWorkoutPlanTag;

  public final TextView featuredSwimText;

  public final TextView textActivityLocation;

  public final TextView textActivityName;

  public final TextView textActivityTimePast;

  public final TextView textActivityUserFullName;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field of a built binding is
   * null.
   */
  private ActivityItemBinding(ConstraintLayout rootView, Group locationGroup,
      ImageView postOption, Group featuredSwimGroup,
      ImageView dismissFeaturedSwim, ImageView featuredSwimImage,
      ImageView locationImage, ImageView proBadge,
      UserAvatarView profileIcon, WorkoutPlanTagBinding workoutPlanTag,
      TextView featuredSwimText, TextView locationText,
      TextView nameText, TextView timePastText,
      TextView userFullNameText) {
    this.rootView = rootView;
    this.bttnActivityLocation = locationGroup;
    this.bttnActivityPostOption = postOption;
    this.groupActivityFeaturedSwim = featuredSwimGroup;
    this.imageActivityDismissFeaturedSwim = dismissFeaturedSwim;
    this.featuredSwimImage = featuredSwimImage;
    this.imageActivityLocation = locationImage;
    this.imageActivityProBadge = proBadge;
    this.imageActivityProfileIcon = profileIcon;
    this.layoutActivityWorkoutPlanTag = workoutPlanTag;
    this.featuredSwimText = featuredSwimText;
    this.textActivityLocation = locationText;
    this.textActivityName = nameText;
    this.textActivityTimePast = timePastText;
    this.textActivityUserFullName = userFullNameText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each found child is cast to its declared type, so a view of another class under one of these
   * IDs throws ClassCastException; a null result passes the cast and is caught by the null check
   * after it.
   */
  public static ActivityItemBinding bind(View rootView) {
    // On the first required child that is missing, report its resource name.
    int id;
    // A break leaves this block and skips the return, landing on the error path below; the block
    // can only end by a break or by the return.
    missingId: {
      id = ViewIds.bttn_activity_location;
      Group locationGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (locationGroup == null) {
        break missingId;
      }

      id = ViewIds.bttn_activityPost_option;
      ImageView postOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (postOption == null) {
        break missingId;
      }

      id = ViewIds.group_activity_featuredSwim;
      Group featuredSwimGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (featuredSwimGroup == null) {
        break missingId;
      }

      id = ViewIds.image_activity_dismissFeaturedSwim;
      ImageView dismissFeaturedSwim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismissFeaturedSwim == null) {
        break missingId;
      }

      id = ViewIds.image_activity_featuredSwim;
      ImageView featuredSwimImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (featuredSwimImage == null) {
        break missingId;
      }

      id = ViewIds.image_activity_location;
      ImageView locationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = ViewIds.image_activity_proBadge;
      ImageView proBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = ViewIds.image_activity_profileIcon;
      UserAvatarView profileIcon = (UserAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_activity_workoutPlanTag;
      View workoutPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (workoutPlanTag == null) {
        break missingId;
      }
      // Built only after the null check, so WorkoutPlanTagBinding.bind is never handed null; it
      // runs before the remaining lookups, so anything it throws comes before their checks.
      WorkoutPlanTagBinding binding_workoutPlanTag = WorkoutPlanTagBinding.bind(workoutPlanTag);

      id = ViewIds.text_activity_featuredSwim;
      TextView featuredSwimText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featuredSwimText == null) {
        break missingId;
      }

      id = ViewIds.text_activity_location;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = ViewIds.text_activity_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.text_activity_timePast;
      TextView timePastText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timePastText == null) {
        break missingId;
      }

      id = ViewIds.text_activity_userFullName;
      TextView userFullNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userFullNameText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root is cast here, so a root that
      // is not a ConstraintLayout fails only at this point.
      return new ActivityItemBinding((ConstraintLayout) rootView, locationGroup, postOption,
          featuredSwimGroup, dismissFeaturedSwim, featuredSwimImage, locationImage, proBadge,
          profileIcon, binding_workoutPlanTag, featuredSwimText, locationText, nameText,
          timePastText, userFullNameText);
    }
    // getResourceName gives the package:type/entry form, so a missing name label yields a message
    // ending in id/text_activity_name, even if later IDs such as text_activity_timePast are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
