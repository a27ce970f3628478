/*
 * Holds typed references to every view of the share bottom sheet layout, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which finds each
 * required child by id. If any child is absent, bind throws a NullPointerException naming the
 * first id it could not find. Once built, a binding does not change: every view field is final and
 * set only by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityShareBottomSheetBinding implements ViewBinding {
  /**
   * The view that bind was given. It is reachable only through getRoot and is the same object as
   * main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActivityShareDismiss;

  @NonNull
  public final ImageView imageActivityShareError;

  @NonNull
  public final ImageView imageActivityShareOption1;

  @NonNull
  public final ImageView imageActivityShareOption2;

  @NonNull
  public final ImageView imageActivityShareOption3;

  @NonNull
  public final ImageView imageActivityShareOption4;

  @NonNull
  public final ImageView imageActivitySharePreview;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so main and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBarActivitySharePreview;

  @NonNull
  public final TextView textActivityShareError;

  @NonNull
  public final TextView textActivityShareOption1;

  @NonNull
  public final TextView textActivityShareOption2;

  @NonNull
  public final TextView textActivityShareOption3;

  @NonNull
  public final TextView textActivityShareOption4;

  @NonNull
  public final TextView textActivityShareOptionsTitle;

  @NonNull
  public final TextView textActivityShareToolbarText;

  @NonNull
  public final View viewActivityShareToolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * child argument for null. The preview image and progress bar parameters carry an extra Share in
   * their names but fill imageActivitySharePreview and progressBarActivitySharePreview.
   */
  private ActivityShareBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActivityShareDismiss, @NonNull ImageView imageActivityShareError,
      @NonNull ImageView imageActivityShareOption1, @NonNull ImageView imageActivityShareOption2,
      @NonNull ImageView imageActivityShareOption3, @NonNull ImageView imageActivityShareOption4,
      @NonNull ImageView imageActivityShareSharePreview, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressBarActivityShareSharePreview,
      @NonNull TextView textActivityShareError, @NonNull TextView textActivityShareOption1,
      @NonNull TextView textActivityShareOption2, @NonNull TextView textActivityShareOption3,
      @NonNull TextView textActivityShareOption4,
      @NonNull TextView textActivityShareOptionsTitle,
      @NonNull TextView textActivityShareToolbarText,
      @NonNull View viewActivityShareToolbar) {
    this.rootView = rootView;
    this.imageActivityShareDismiss = imageActivityShareDismiss;
    this.imageActivityShareError = imageActivityShareError;
    this.imageActivityShareOption1 = imageActivityShareOption1;
    this.imageActivityShareOption2 = imageActivityShareOption2;
    this.imageActivityShareOption3 = imageActivityShareOption3;
    this.imageActivityShareOption4 = imageActivityShareOption4;
    this.imageActivitySharePreview = imageActivityShareSharePreview;
    this.main = main;
    this.progressBarActivitySharePreview = progressBarActivityShareSharePreview;
    this.textActivityShareError = textActivityShareError;
    this.textActivityShareOption1 = textActivityShareOption1;
    this.textActivityShareOption2 = textActivityShareOption2;
    this.textActivityShareOption3 = textActivityShareOption3;
    this.textActivityShareOption4 = textActivityShareOption4;
    this.textActivityShareOptionsTitle = textActivityShareOptionsTitle;
    this.textActivityShareToolbarText = textActivityShareToolbarText;
    this.viewActivityShareToolbar = viewActivityShareToolbar;
  }

  /**
   * Meets the ViewBinding contract by returning the root this binding was built from, narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds to a view that already holds the inflated layout. Each child is searched for among
   * rootView's descendants by id, in a fixed order. The first miss ends the search and becomes an
   * exception, so no binding is ever returned with only some views set. The root must itself be a
   * ConstraintLayout, or the casts for main and for the constructor argument throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityShareBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id is stored before each lookup so that, when a lookup fails and control leaves the
      // block, id still holds the id of the missing view. Assigning it after the null check would
      // make the message name the previous view instead.
      id = app.resources.ViewIds.image_activityShare_dismiss;
      ImageView imageActivityShareDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityShareDismiss == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_activityShare_error;
      ImageView imageActivityShareError = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityShareError == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_activityShare_option1;
      ImageView imageActivityShareOption1 = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityShareOption1 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_activityShare_option2;
      ImageView imageActivityShareOption2 = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityShareOption2 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_activityShare_option3;
      ImageView imageActivityShareOption3 = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityShareOption3 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_activityShare_option4;
      ImageView imageActivityShareOption4 = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityShareOption4 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_activityShare_preview;
      ImageView imageActivityShareSharePreview = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityShareSharePreview == null) {
        break missingId;
      }

      // main needs no lookup and cannot be missing, because it is the root cast to
      // ConstraintLayout. It sits here only to follow field order.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.progressBar_activityShare_preview;
      ProgressBar progressBarActivityShareSharePreview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarActivityShareSharePreview == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_activityShare_error;
      TextView textActivityShareError = ViewBindings.findChildViewById(rootView, id);
      if (textActivityShareError == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_activityShare_option1;
      TextView textActivityShareOption1 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityShareOption1 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_activityShare_option2;
      TextView textActivityShareOption2 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityShareOption2 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_activityShare_option3;
      TextView textActivityShareOption3 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityShareOption3 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_activityShare_option4;
      TextView textActivityShareOption4 = ViewBindings.findChildViewById(rootView, id);
      if (textActivityShareOption4 == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_activityShare_optionsTitle;
      TextView textActivityShareOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActivityShareOptionsTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_activityShare_toolbar;
      TextView textActivityShareToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (textActivityShareToolbarText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_activityShare_toolbar;
      View viewActivityShareToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityShareToolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups returned non-null views. The root is cast
      // again for rootView, so rootView and main are one object.
      return new ActivityShareBottomSheetBinding((ConstraintLayout) rootView,
          imageActivityShareDismiss, imageActivityShareError, imageActivityShareOption1,
          imageActivityShareOption2, imageActivityShareOption3, imageActivityShareOption4,
          imageActivityShareSharePreview, main, progressBarActivityShareSharePreview,
          textActivityShareError, textActivityShareOption1, textActivityShareOption2,
          textActivityShareOption3, textActivityShareOption4, textActivityShareOptionsTitle,
          textActivityShareToolbarText, viewActivityShareToolbar);
    }
    // Turns the numeric id of the failed lookup into its full resource name, in the form
    // package:type/entry. The exception message therefore says which view the layout lacks rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout with no parent, so the root gets no layout parameters from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent. bind needs that root, and attaching it is done separately below.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_activity_share_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before bind runs, so
    // if a child is missing the exception is thrown after the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
