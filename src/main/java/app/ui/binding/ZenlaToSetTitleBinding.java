/*
 * Binds the cell_workout_builder_set_title layout: an edit arrow image, four text views for
 * distance, edit set, rounds and type, and a top divider under a ConstraintLayout root. Each image
 * and text view is published under two fields that hold the same reference, and the root is also
 * stored as container. bind looks the children up in order and throws a NullPointerException
 * naming the first id it cannot find.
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

public final class ZenlaToSetTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageZenlaToSetArrowEditSet;

  /** The same view as imageZenlaToSetArrowEditSet, under the name its readers use. */
  public final ImageView arrowEdit;

  /**
   * The root itself, cast in bind, so container and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textZenlaToDistance;

  /** The same view as textZenlaToDistance, under the name its readers use. */
  public final TextView distance;

  @NonNull
  public final TextView textZenlaToSetEditSet;

  /** The same view as textZenlaToSetEditSet, under the name its readers use. */
  public final TextView editSet;

  @NonNull
  public final TextView textZenlaToSetRounds;

  /** The same view as textZenlaToSetRounds, under the name its readers use. */
  public final TextView rounds;

  @NonNull
  public final TextView textZenlaToSetType;

  /** The same view as textZenlaToSetType, under the name its readers use. */
  public final TextView type;

  /**
   * The divider has no alias field, unlike the image and text views.
   */
  @NonNull
  public final View viewZenlaToSetDividerTop;

  /**
   * Aliases are not parameters; each is set from the same argument as its long-named twin, and
   * both are final, so the pair can never diverge after construction.
   */
  private ZenlaToSetTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageZenlaToSetArrowEditSet,
      @NonNull ConstraintLayout container, @NonNull TextView textZenlaToDistance,
      @NonNull TextView textZenlaToSetEditSet,
      @NonNull TextView textZenlaToSetRounds, @NonNull TextView textZenlaToSetType,
      @NonNull View viewZenlaToSetDividerTop) {
    this.rootView = rootView;
    this.imageZenlaToSetArrowEditSet = imageZenlaToSetArrowEditSet;
    // arrowEdit lacks @NonNull but holds the same reference as the checked field, so it is
    // non-null whenever bind built the binding.
    this.arrowEdit = imageZenlaToSetArrowEditSet;
    this.container = container;
    this.textZenlaToDistance = textZenlaToDistance;
    this.distance = textZenlaToDistance;
    this.textZenlaToSetEditSet = textZenlaToSetEditSet;
    this.editSet = textZenlaToSetEditSet;
    this.textZenlaToSetRounds = textZenlaToSetRounds;
    this.rounds = textZenlaToSetRounds;
    this.textZenlaToSetType = textZenlaToSetType;
    this.type = textZenlaToSetType;
    this.viewZenlaToSetDividerTop = viewZenlaToSetDividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenlaToSetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.LayoutIds.cell_workout_builder_set_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenlaToSetTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    missingId: {
      // The arrow is checked before the root cast below, so a missing arrow is reported even if
      // the root has the wrong type.
      id = app.resources.ViewIds.image_zenlaToSet_arrowEditSet;
      ImageView imageZenlaToSetArrowEditSet = ViewBindings.findChildViewById(rootView, id);
      if (imageZenlaToSetArrowEditSet == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before the four text views and the
      // divider are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.text_zenlaTo_distance;
      TextView textZenlaToDistance = ViewBindings.findChildViewById(rootView, id);
      if (textZenlaToDistance == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_zenlaToSet_editSet;
      TextView textZenlaToSetEditSet = ViewBindings.findChildViewById(rootView, id);
      if (textZenlaToSetEditSet == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_zenlaToSet_rounds;
      TextView textZenlaToSetRounds = ViewBindings.findChildViewById(rootView, id);
      if (textZenlaToSetRounds == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_zenlaToSet_type;
      TextView textZenlaToSetType = ViewBindings.findChildViewById(rootView, id);
      if (textZenlaToSetType == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_zenlaToSet_dividerTop;
      View viewZenlaToSetDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewZenlaToSetDividerTop == null) {
        break missingId;
      }

      // Casting rootView again yields the reference already in container, so both fields share one
      // view.
      return new ZenlaToSetTitleBinding((ConstraintLayout) rootView,
          imageZenlaToSetArrowEditSet, container, textZenlaToDistance,
          textZenlaToSetEditSet, textZenlaToSetRounds, textZenlaToSetType,
          viewZenlaToSetDividerTop);
    }
    // id holds the failed lookup, for example text_zenlaToSet_rounds when rounds is the first
    // missing child after distance and edit set were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
