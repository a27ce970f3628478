/*
 * Binds the fragment_workout_builder layout. inflate builds the tree and defers to bind, which
 * finds each child by id, binds one nested layout through ZenlaToBinding, and constructs an
 * instance only when every lookup succeeds. The instance holds final references into that one
 * tree, and descriptionBinding holds a separate binding object for the nested part. Lookups run in
 * a fixed order, so when several ids are absent only the first one reached is reported.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binds the workout builder layout, including an included description layout that is bound through
 * ZenlaToBinding. contentLayout and getRoot() return the same object.
 */
public final class ZenlaToFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary buttonZenlaToSave;

  @NonNull
  public final ImageView imageZenlaToLabelInfo;

  @NonNull
  public final ImageView shortCourseImage;

  /**
   * Not a view but the binding returned by ZenlaToBinding.bind for the view found under
   * layout_zenlaTo_description; that layout's children are reached through it.
   */
  @NonNull
  public final ZenlaToBinding descriptionBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group poolLengthZenlaToGroup;

  @NonNull
  public final RecyclerView recyclerZenlaToList;

  @NonNull
  public final TextView textZenlaToDistance;

  @NonNull
  public final TextView textZenlaToDuration;

  @NonNull
  public final TextView textZenlaToIntensity;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView textZenlaToUnderText;

  /**
   * The three dividers map to view_zenlaTo_divider, view_zenlaTo_divider1 and
   * view_zenlaTo_divider2 in that order, so dividerSecond is the divider1 id.
   */
  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  /**
   * Parameter names differ from field names (saveButton becomes buttonZenlaToSave, list becomes
   * recyclerZenlaToList), and the assignments below pair them by position.
   */
  private ZenlaToFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary saveButton, @NonNull ImageView labelInfoImage,
      @NonNull ImageView shortCourseImage, @NonNull ZenlaToBinding descriptionBinding,
      @NonNull ConstraintLayout contentLayout, @NonNull Group poolLengthGroup,
      @NonNull RecyclerView list, @NonNull TextView distanceText, @NonNull TextView durationText,
      @NonNull TextView intensityText, @NonNull TextView labelText, @NonNull TextView underText,
      @NonNull View dividerFirst, @NonNull View dividerSecond, @NonNull View dividerThird) {
    this.rootView = rootView;
    this.buttonZenlaToSave = saveButton;
    this.imageZenlaToLabelInfo = labelInfoImage;
    this.shortCourseImage = shortCourseImage;
    this.descriptionBinding = descriptionBinding;
    this.contentLayout = contentLayout;
    this.poolLengthZenlaToGroup = poolLengthGroup;
    this.recyclerZenlaToList = list;
    this.textZenlaToDistance = distanceText;
    this.textZenlaToDuration = durationText;
    this.textZenlaToIntensity = intensityText;
    this.labelText = labelText;
    this.textZenlaToUnderText = underText;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenlaToFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means parent only supplies layout parameters; the root is attached by the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_workout_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenlaToFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.button_zenlaTo_save;
      FormButtonPrimary saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.image_zenlaTo_labelInfo;
      ImageView labelInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (labelInfoImage == null) {
        break missingId;
      }

      id = ViewIds.image_zenlaTo_shortCourse;
      ImageView shortCourseImage = ViewBindings.findChildViewById(rootView, id);
      if (shortCourseImage == null) {
        break missingId;
      }

      id = ViewIds.layout_zenlaTo_description;
      // Found as a plain View because it is handed whole to ZenlaToBinding.bind instead of being
      // stored directly.
      View descriptionBinding = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBinding == null) {
        break missingId;
      }
      // Runs before the remaining lookups and without any catch, so whatever ZenlaToBinding.bind
      // throws for the nested layout leaves this method at once, ahead of any missing-id report
      // for later children.
      ZenlaToBinding binding_descriptionBinding = ZenlaToBinding.bind(descriptionBinding);

      // Taken from the root by cast rather than by id, so it cannot cause the missing-id break; a
      // root that is not a ConstraintLayout throws ClassCastException here, before the Group and
      // later lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.poolLength_zenlaTo_group;
      Group poolLengthGroup = ViewBindings.findChildViewById(rootView, id);
      if (poolLengthGroup == null) {
        break missingId;
      }

      id = ViewIds.recycler_zenlaTo_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaTo_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaTo_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaTo_intensity;
      TextView intensityText = ViewBindings.findChildViewById(rootView, id);
      if (intensityText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaTo_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.text_zenlaTo_underText;
      TextView underText = ViewBindings.findChildViewById(rootView, id);
      if (underText == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaTo_divider;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaTo_divider1;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = ViewIds.view_zenlaTo_divider2;
      View dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeeded.
      return new ZenlaToFragmentBinding((ConstraintLayout) rootView, saveButton, labelInfoImage,
          shortCourseImage, binding_descriptionBinding, contentLayout, poolLengthGroup, list,
          distanceText, durationText, intensityText, labelText, underText, dividerFirst,
          dividerSecond, dividerThird);
    }
    // Reached only by a break, so id names the first child found absent in this layout itself;
    // absences inside the nested layout never arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
