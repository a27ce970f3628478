/*
 * Binds a plan-details header: a ConstraintLayout root with a photo, a category label, two divider
 * views and three LinearLayout blocks, each with its own label and value TextView. inflate builds
 * the header from its layout and passes it to bind; bind also works on an existing view. bind
 * searches for the thirteen children in an order unlike both the field order and the constructor
 * order. It builds the binding only if all are found, and otherwise throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.RoundedLabelTextView;

public final class PlanDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three LinearLayout blocks; each pairs with a label field and a value field whose ids
   * share its stem, here avgDistancePerSwim.
   */
  @NonNull
  public final LinearLayout avgDistancePerSwim;

  @NonNull
  public final TextView avgDistancePerSwimLabel;

  @NonNull
  public final TextView textPlanDetailsHeaderAvgDistancePerSwimValue;

  @NonNull
  public final RoundedLabelTextView textPlanDetailsHeaderCategory;

  /**
   * Declared as plain View, so any view class with this id is accepted and no type check beyond
   * View applies.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imagePlanDetailsHeaderPhoto;

  @NonNull
  public final LinearLayout swimsPerWeek;

  @NonNull
  public final TextView swimsPerWeekLabel;

  @NonNull
  public final TextView textPlanDetailsHeaderSwimsPerWeekValue;

  @NonNull
  public final LinearLayout weeks;

  @NonNull
  public final TextView weeksLabel;

  @NonNull
  public final TextView textPlanDetailsHeaderWeeksValue;

  /**
   * Parameter order differs from bind's lookup order, and six parameters are plain TextView, so an
   * argument swapped between label and value positions compiles and shows text in the wrong place.
   */
  private PlanDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout avgDistancePerSwim, @NonNull TextView avgDistancePerSwimLabel,
      @NonNull TextView avgDistancePerSwimValue, @NonNull RoundedLabelTextView category,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView photo,
      @NonNull LinearLayout swimsPerWeek, @NonNull TextView swimsPerWeekLabel,
      @NonNull TextView swimsPerWeekValue, @NonNull LinearLayout weeks,
      @NonNull TextView weeksLabel, @NonNull TextView weeksValue) {
    this.rootView = rootView;
    this.avgDistancePerSwim = avgDistancePerSwim;
    this.avgDistancePerSwimLabel = avgDistancePerSwimLabel;
    this.textPlanDetailsHeaderAvgDistancePerSwimValue = avgDistancePerSwimValue;
    this.textPlanDetailsHeaderCategory = category;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imagePlanDetailsHeaderPhoto = photo;
    this.swimsPerWeek = swimsPerWeek;
    this.swimsPerWeekLabel = swimsPerWeekLabel;
    this.textPlanDetailsHeaderSwimsPerWeekValue = swimsPerWeekValue;
    this.weeks = weeks;
    this.weeksLabel = weeksLabel;
    this.textPlanDetailsHeaderWeeksValue = weeksValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only so the root gets matching layout params, then attaches by hand when
    // asked; attachToParent true needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.cell_plan_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run photo, the three layouts, the text views, then the dividers; if weeksValue and
    // divider1 were both missing, id would hold weeksValue's id when the break happens, so that is
    // the one reported.
    missingId: {
      id = ViewIds.image_planDetailsHeader_photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.layout_planDetailsHeader_avgDistancePerSwim;
      LinearLayout avgDistancePerSwim = ViewBindings.findChildViewById(rootView, id);
      if (avgDistancePerSwim == null) {
        break missingId;
      }

      id = ViewIds.layout_planDetailsHeader_swimsPerWeek;
      LinearLayout swimsPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (swimsPerWeek == null) {
        break missingId;
      }

      id = ViewIds.layout_planDetailsHeader_weeks;
      LinearLayout weeks = ViewBindings.findChildViewById(rootView, id);
      if (weeks == null) {
        break missingId;
      }

      id = ViewIds.text_planDetailsHeader_avgDistancePerSwimLabel;
      TextView avgDistancePerSwimLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgDistancePerSwimLabel == null) {
        break missingId;
      }

      id = ViewIds.text_planDetailsHeader_avgDistancePerSwimValue;
      TextView avgDistancePerSwimValue = ViewBindings.findChildViewById(rootView, id);
      if (avgDistancePerSwimValue == null) {
        break missingId;
      }

      id = ViewIds.text_planDetailsHeader_category;
      // Cast to RoundedLabelTextView on assignment, so a plain TextView under this id throws
      // ClassCastException instead of being reported as missing.
      RoundedLabelTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = ViewIds.text_planDetailsHeader_swimsPerWeekLabel;
      TextView swimsPerWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (swimsPerWeekLabel == null) {
        break missingId;
      }

      id = ViewIds.text_planDetailsHeader_swimsPerWeekValue;
      TextView swimsPerWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (swimsPerWeekValue == null) {
        break missingId;
      }

      id = ViewIds.text_planDetailsHeader_weeksLabel;
      TextView weeksLabel = ViewBindings.findChildViewById(rootView, id);
      if (weeksLabel == null) {
        break missingId;
      }

      id = ViewIds.text_planDetailsHeader_weeksValue;
      TextView weeksValue = ViewBindings.findChildViewById(rootView, id);
      if (weeksValue == null) {
        break missingId;
      }

      id = ViewIds.view_planDetailsHeader_divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.view_planDetailsHeader_divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Arguments are reordered here from lookup order into constructor order, and the root cast
      // to ConstraintLayout happens only after every child was found.
      return new PlanDetailsHeaderBinding((ConstraintLayout) rootView, avgDistancePerSwim,
          avgDistancePerSwimLabel, avgDistancePerSwimValue, category, divider1, divider2, photo,
          swimsPerWeek, swimsPerWeekLabel, swimsPerWeekValue, weeks, weeksLabel, weeksValue);
    }
    // Turns the id of the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
