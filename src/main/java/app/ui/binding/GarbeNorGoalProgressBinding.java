/*
 * Holds typed references to the three children of a goal progress view: an image, a circular
 * progress view and a goal value text. It is created only through bind, from a view tree the
 * caller has already built, whose root must be a ConstraintLayout. bind either fills all three
 * fields or throws, so a constructed binding never holds a null child.
 */
package app.ui.binding;

import android.view.View;

import app.resources.ViewIds;

public final class GarbeNorGoalProgressBinding implements androidx.viewbinding.ViewBinding {

  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public final android.widget.ImageView imageGarbeNor;

  public final com.lorvitia.formandroid.widget.CircularProgressView progressGarbeNor;

  public final android.widget.TextView textGarbeNorGoalValue;

  private GarbeNorGoalProgressBinding(
    androidx.constraintlayout.widget.ConstraintLayout root,
    android.widget.ImageView goalImage,
    com.lorvitia.formandroid.widget.CircularProgressView progressView,
    android.widget.TextView goalValueText
  ) {
    this.root = root;
    this.imageGarbeNor = goalImage;
    this.progressGarbeNor = progressView;
    this.textGarbeNorGoalValue = goalValueText;
  }

  /**
   * Checks the image, then the progress view, then the value text. When more than one is missing,
   * the exception names the earliest in that order, so the progress view is reported if it and the
   * text are both absent.
   */
  public static GarbeNorGoalProgressBinding bind(View view) {
    int __resourceId;
    // Left early with the id of the first required view that is missing.
    __missingId: {
      __resourceId = ViewIds.image_garbeNor;
      android.widget.ImageView goalImage = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (goalImage == null)
        break __missingId;
      __resourceId = ViewIds.progress_garbeNor;
      com.lorvitia.formandroid.widget.CircularProgressView progressView = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (progressView == null)
        break __missingId;
      __resourceId = ViewIds.text_garbeNor_goalValue;
      android.widget.TextView goalValueText = androidx.viewbinding.ViewBindings.findChildViewById(view, __resourceId);
      if (goalValueText == null)
        break __missingId;
      // The ConstraintLayout cast of view becomes the root. A root of a different class throws
      // ClassCastException here.
      return new GarbeNorGoalProgressBinding((androidx.constraintlayout.widget.ConstraintLayout) view, goalImage
        , progressView, goalValueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(__resourceId)));
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
