/*
 * Binds the cell_plan_description layout to nine typed views: chart, play and thumbnail images, a
 * video progress bar, and five texts, one of them a ReadMoreTextView. inflate creates the layout
 * without attaching it first. bind then finds each view by id in a fixed order and either returns
 * the binding or throws, naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.ReadMoreTextView;

public final class PlanDescriptionCellBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a child found under it.
   */
  private final ConstraintLayout rootView;

  public final ImageView imagePlanDescriptionChart;

  public final ImageView imagePlanDescriptionPlay;

  public final ImageView imagePlanDescriptionThumbnail;

  public final ProgressBar progressBarPlanDescriptionVideo;

  public final TextView textPlanDescriptionChartTitle;

  public final TextView textPlanDescriptionContentTips;

  public final ReadMoreTextView textPlanDescriptionContentWhy;

  public final TextView textPlanDescriptionTitleTips;

  public final TextView textPlanDescriptionTitleWhy;

  private PlanDescriptionCellBinding(ConstraintLayout rootView,
      ImageView chartImage, ImageView playImage,
      ImageView thumbnailImage, ProgressBar videoProgress,
      TextView chartTitle, TextView contentTips,
      ReadMoreTextView contentWhy, TextView titleTips,
      TextView titleWhy) {
    this.rootView = rootView;
    this.imagePlanDescriptionChart = chartImage;
    this.imagePlanDescriptionPlay = playImage;
    this.imagePlanDescriptionThumbnail = thumbnailImage;
    this.progressBarPlanDescriptionVideo = videoProgress;
    this.textPlanDescriptionChartTitle = chartTitle;
    this.textPlanDescriptionContentTips = contentTips;
    this.textPlanDescriptionContentWhy = contentWhy;
    this.textPlanDescriptionTitleTips = titleTips;
    this.textPlanDescriptionTitleWhy = titleWhy;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while leaving attachment to the explicit addView lets inflation use parent's
   * layout params; attachToParent true needs a non-null parent.
   */
  public static PlanDescriptionCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_plan_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlanDescriptionCellBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup; a break leaves the block with id holding the id that
    // failed, which the code after the block reports.
    missingId: {
      id = ViewIds.image_planDescription_chart;
      // findChildViewById infers its return type from the variable, so a view of the wrong type
      // under this id fails with ClassCastException here rather than with the missing-view
      // message.
      ImageView chartImage = ViewBindings.findChildViewById(rootView, id);
      if (chartImage == null) {
        break missingId;
      }

      id = ViewIds.image_planDescription_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = ViewIds.image_planDescription_thumbnail;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds.progressBar_planDescription_video;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = ViewIds.text_planDescription_chartTitle;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = ViewIds.text_planDescription_contentTips;
      TextView contentTips = ViewBindings.findChildViewById(rootView, id);
      if (contentTips == null) {
        break missingId;
      }

      id = ViewIds.text_planDescription_contentWhy;
      // Declared as ReadMoreTextView, so the layout must place that widget, or a subclass of it,
      // under text_planDescription_contentWhy.
      ReadMoreTextView contentWhy = ViewBindings.findChildViewById(rootView, id);
      if (contentWhy == null) {
        break missingId;
      }

      id = ViewIds.text_planDescription_titleTips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      id = ViewIds.text_planDescription_titleWhy;
      TextView titleWhy = ViewBindings.findChildViewById(rootView, id);
      if (titleWhy == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException for
      // any root that is not a ConstraintLayout.
      return new PlanDescriptionCellBinding((ConstraintLayout) rootView, chartImage, playImage,
          thumbnailImage, videoProgress, chartTitle, contentTips, contentWhy, titleTips, titleWhy);
    }
    // Resolves the numeric id to its resource name; for example, the entry
    // text_planDescription_titleWhy appears when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
