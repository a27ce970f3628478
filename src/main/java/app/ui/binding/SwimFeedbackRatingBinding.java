/*
 * Binds a swim feedback rating cell, rooted in a ConstraintLayout, to typed references for
 * nineteen children. These are a submit button, two constraint groups, a dismiss image, a comments
 * input, a success animation, a scroll view, eleven text views and a toolbar view. inflate creates
 * the cell from its layout resource and delegates to bind, which finds every child by id and
 * passes them to the private constructor in one call. A missing child stops binding with a
 * NullPointerException naming the first one absent in lookup order.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SwimFeedbackRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary bttnSwimFeedBackSubmit;

  /**
   * ConstraintLayout Group objects are helpers that reference other views by id. They are found
   * and cast like ordinary children, so the layout must declare them under these ids.
   */
  @NonNull
  public final Group groupSwimFeedBackFeedBackViews;

  @NonNull
  public final Group groupSwimFeedBackSuccess;

  @NonNull
  public final ImageView imageSwimFeedBackDismiss;

  @NonNull
  public final EditText inputSwimFeedBackOtherComments;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView ratingText;

  /**
   * The five numbered rating texts are declared fifth, first, fourth, second, third rather than in
   * numeric order. bind looks them up in that order and the constructor receives them the same
   * way, so code that walks them as a scale must arrange them itself.
   */
  @NonNull
  public final TextView textSwimFeedBackRatingFifth;

  @NonNull
  public final TextView textSwimFeedBackRatingFirst;

  @NonNull
  public final TextView textSwimFeedBackRatingFourth;

  @NonNull
  public final TextView ratingGreatText;

  @NonNull
  public final TextView ratingPoorText;

  @NonNull
  public final TextView textSwimFeedBackRatingSecond;

  @NonNull
  public final TextView textSwimFeedBackRatingThird;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View toolbarView;

  /**
   * Twenty parameters, many of them TextView, are copied straight into fields. A swap between two
   * text parameters here or at the call in bind compiles silently and binds the wrong view.
   */
  private SwimFeedbackRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary submitButton, @NonNull Group feedBackViewsGroup,
      @NonNull Group successGroup, @NonNull ImageView dismissImage,
      @NonNull EditText otherCommentsInput, @NonNull LottieAnimationView successAnimation,
      @NonNull ScrollView scrollView, @NonNull TextView feedbackText, @NonNull TextView ratingText,
      @NonNull TextView ratingFifthText, @NonNull TextView ratingFirstText,
      @NonNull TextView ratingFourthText, @NonNull TextView ratingGreatText,
      @NonNull TextView ratingPoorText, @NonNull TextView ratingSecondText,
      @NonNull TextView ratingThirdText, @NonNull TextView successText, @NonNull TextView titleText,
      @NonNull View toolbarView) {
    this.rootView = rootView;
    this.bttnSwimFeedBackSubmit = submitButton;
    this.groupSwimFeedBackFeedBackViews = feedBackViewsGroup;
    this.groupSwimFeedBackSuccess = successGroup;
    this.imageSwimFeedBackDismiss = dismissImage;
    this.inputSwimFeedBackOtherComments = otherCommentsInput;
    this.successAnimation = successAnimation;
    this.scrollView = scrollView;
    this.feedbackText = feedbackText;
    this.ratingText = ratingText;
    this.textSwimFeedBackRatingFifth = ratingFifthText;
    this.textSwimFeedBackRatingFirst = ratingFirstText;
    this.textSwimFeedBackRatingFourth = ratingFourthText;
    this.ratingGreatText = ratingGreatText;
    this.ratingPoorText = ratingPoorText;
    this.textSwimFeedBackRatingSecond = ratingSecondText;
    this.textSwimFeedBackRatingThird = ratingThirdText;
    this.successText = successText;
    this.titleText = titleText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false and adding the view afterwards still lets parent supply
   * layout parameters for the root. Binding then runs on the detached or newly attached view.
   */
  @NonNull
  public static SwimFeedbackRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_swim_feed_back_rating, parent, false);
    // parent is nullable, but it must be non-null when attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view. The children are searched beneath it, and the root itself is cast to
   * ConstraintLayout only after all nineteen are found.
   */
  @NonNull
  public static SwimFeedbackRatingBinding bind(@NonNull View rootView) {
    int id;
    // If the fifth and first rating texts are both missing, the message names only the fifth,
    // because it is looked up first and the break ends the search.
    missingId: {
      id = ViewIds.bttn_swimFeedBack_submit;
      FormButtonPrimary submitButton = (FormButtonPrimary) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.group_swimFeedBack_feedBackViews;
      Group feedBackViewsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (feedBackViewsGroup == null) {
        break missingId;
      }

      id = ViewIds.group_swimFeedBack_success;
      Group successGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (successGroup == null) {
        break missingId;
      }

      id = ViewIds.image_swimFeedBack_dismiss;
      ImageView dismissImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = ViewIds.input_swimFeedBack_otherComments;
      EditText otherCommentsInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otherCommentsInput == null) {
        break missingId;
      }

      id = ViewIds.lottie_swimFeedBack_successAnimation;
      // The cast to LottieAnimationView means the layout must use that view type for the success
      // animation id.
      LottieAnimationView successAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = ViewIds.scrollView_swimFeedBack;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_feedback;
      TextView feedbackText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_rating;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_rating_fifth;
      TextView ratingFifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingFifthText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_rating_first;
      TextView ratingFirstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingFirstText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_rating_fourth;
      TextView ratingFourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingFourthText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_rating_great;
      TextView ratingGreatText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingGreatText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_rating_poor;
      TextView ratingPoorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingPoorText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_rating_second;
      TextView ratingSecondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingSecondText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_rating_third;
      TextView ratingThirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingThirdText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_successText;
      TextView successText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = ViewIds.text_swimFeedBack_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_swimFeedBack_toolbar;
      // The toolbar is bound as a plain View without a cast, so any view type under this id is
      // accepted.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new SwimFeedbackRatingBinding((ConstraintLayout) rootView, submitButton,
          feedBackViewsGroup, successGroup, dismissImage, otherCommentsInput, successAnimation,
          scrollView, feedbackText, ratingText, ratingFifthText, ratingFirstText, ratingFourthText,
          ratingGreatText, ratingPoorText, ratingSecondText, ratingThirdText, successText, titleText,
          toolbarView);
    }
    // id still holds the value set just before the failing lookup, so the message reports that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name signals a layout that lacks a required
    // child. Callers see it from inflate as well as from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
