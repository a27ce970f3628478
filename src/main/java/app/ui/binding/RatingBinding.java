/*
 * Binds the rating screen layout: a toolbar, title and dismiss icon; plan and workout cards from
 * included layouts; overall and challenge rating lists with their labels; a comments field and a
 * submit button; a success animation and text; and two Groups. inflate creates the layout and
 * hands the root to bind. bind looks up every child by id, binds the two included cards through
 * their own binding classes, and casts the root once partway through. The first missing id ends
 * the lookups with a NullPointerException naming it, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A viewbinding for the layout fragment_rating.
 */
public final class RatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary submitButton;

  @NonNull
  public final Group groupRatingRatingViews;

  @NonNull
  public final Group groupRatingSuccessRating;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final EditText commentsInput;

  /**
   * Nested binding built from the included card's root. The card's own views are reached through
   * this object rather than through fields here.
   */
  @NonNull
  public final PlanOverviewCondensedCellBinding planCard;

  /**
   * Same object as rootView; the root is exposed under both names.
   */
  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final WorkoutOverviewCondensedBinding workoutCard;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final RecyclerView challengeRecycler;

  @NonNull
  public final RecyclerView overallRecycler;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView challengeRatingText;

  @NonNull
  public final TextView overallRatingText;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewRatingToolbar;

  /**
   * Called only from bind, once every argument is non-null. The root arrives twice: as rootView
   * and as the ratingLayout parameter.
   */
  private RatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary submitButton, @NonNull Group ratingViewsGroup,
      @NonNull Group successGroup, @NonNull ImageView dismissIcon,
      @NonNull EditText commentsInput, @NonNull PlanOverviewCondensedCellBinding planCard,
      @NonNull ConstraintLayout ratingLayout, @NonNull WorkoutOverviewCondensedBinding workoutCard,
      @NonNull LottieAnimationView successAnimation, @NonNull RecyclerView challengeRecycler,
      @NonNull RecyclerView overallRecycler, @NonNull ScrollView scrollView,
      @NonNull TextView challengeRatingText, @NonNull TextView overallRatingText,
      @NonNull TextView successText, @NonNull TextView titleText, @NonNull View toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.groupRatingRatingViews = ratingViewsGroup;
    this.groupRatingSuccessRating = successGroup;
    this.dismissIcon = dismissIcon;
    this.commentsInput = commentsInput;
    this.planCard = planCard;
    this.ratingLayout = ratingLayout;
    this.workoutCard = workoutCard;
    this.successAnimation = successAnimation;
    this.challengeRecycler = challengeRecycler;
    this.overallRecycler = overallRecycler;
    this.scrollView = scrollView;
    this.challengeRatingText = challengeRatingText;
    this.overallRatingText = overallRatingText;
    this.successText = successText;
    this.titleText = titleText;
    this.viewRatingToolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. When attachToParent is true the
    // root is added below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path below can name whichever view was
    // missing.
    int id;
    missingId: {
      id = ViewIds.bttn_rating_submit;
      FormButtonPrimary submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Groups are View subclasses in ConstraintLayout, so they are found with the same lookup as
      // ordinary views.
      id = ViewIds.group_rating_ratingViews;
      Group ratingViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewsGroup == null) {
        break missingId;
      }

      id = ViewIds.group_rating_successRating;
      Group successGroup = ViewBindings.findChildViewById(rootView, id);
      if (successGroup == null) {
        break missingId;
      }

      id = ViewIds.image_rating_dismiss;
      ImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = ViewIds.input_rating_otherComments;
      EditText commentsInput = ViewBindings.findChildViewById(rootView, id);
      if (commentsInput == null) {
        break missingId;
      }

      id = ViewIds.layout_rating_planCard;
      View planCardView = ViewBindings.findChildViewById(rootView, id);
      if (planCardView == null) {
        break missingId;
      }
      // Only the presence of the include's root is checked here. The card's own children are left
      // to PlanOverviewCondensedCellBinding.bind.
      PlanOverviewCondensedCellBinding planCard = PlanOverviewCondensedCellBinding.bind(planCardView);

      // The root is cast here rather than looked up, because findChildViewById skips the root. The
      // cast sits between the two card lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before layout_rating_workoutCard or any later id is checked.
      ConstraintLayout ratingLayout = (ConstraintLayout) rootView;

      id = ViewIds.layout_rating_workoutCard;
      View workoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (workoutCardView == null) {
        break missingId;
      }
      // As with the plan card, anything thrown by the nested bind escapes this method uncaught,
      // because only a null lookup leads to the missing-id path.
      WorkoutOverviewCondensedBinding workoutCard = WorkoutOverviewCondensedBinding.bind(workoutCardView);

      id = ViewIds.lottie_rating_successAnimation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = ViewIds.recycler_rating_challengeRating;
      RecyclerView challengeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (challengeRecycler == null) {
        break missingId;
      }

      id = ViewIds.recycler_rating_overallRating;
      RecyclerView overallRecycler = ViewBindings.findChildViewById(rootView, id);
      if (overallRecycler == null) {
        break missingId;
      }

      id = ViewIds.scrollView_rating;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.text_rating_challengeRating;
      TextView challengeRatingText = ViewBindings.findChildViewById(rootView, id);
      if (challengeRatingText == null) {
        break missingId;
      }

      id = ViewIds.text_rating_overallRating;
      TextView overallRatingText = ViewBindings.findChildViewById(rootView, id);
      if (overallRatingText == null) {
        break missingId;
      }

      id = ViewIds.text_rating_successText;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = ViewIds.text_rating_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Example: if every view except view_rating_toolbar is present, all fifteen earlier lookups
      // and both card binds run. id is then left at the toolbar constant, and the break reports
      // it.
      id = ViewIds.view_rating_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ratingLayout is passed twice, first as the root and again for the ratingLayout field.
      return new RatingBinding(ratingLayout, submitButton, ratingViewsGroup,
          successGroup, dismissIcon, commentsInput, planCard, ratingLayout, workoutCard,
          successAnimation, challengeRecycler, overallRecycler, scrollView, challengeRatingText,
          overallRatingText, successText, titleText, toolbar);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
