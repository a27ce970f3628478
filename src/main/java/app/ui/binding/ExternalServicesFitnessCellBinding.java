/*
 * Binds the fitness row of the external-services cell: two image views, a connection label and the
 * root ConstraintLayout. The root is exposed both as the root and as fitnessContainer. inflate
 * builds the cell layout and hands it to bind. bind looks up the children by id, casts the root
 * partway through, and throws a NullPointerException naming the first id it could not find.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A viewbinding for the layout cell_external_services_fitness.
 */
public final class ExternalServicesFitnessCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageExternalServicesFitnessArrow;

  @NonNull
  public final ImageView imageExternalServicesFitnessIcon;

  /**
   * Same object as rootView. findChildViewById never matches the root, so bind fills this field by
   * casting instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout fitnessContainer;

  @NonNull
  public final TextView textExternalServicesFitnessConnection;

  private ExternalServicesFitnessCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fitnessArrow, @NonNull ImageView fitnessIcon,
      @NonNull ConstraintLayout fitnessContainer, @NonNull TextView connectionText) {
    this.rootView = rootView;
    this.imageExternalServicesFitnessArrow = fitnessArrow;
    this.imageExternalServicesFitnessIcon = fitnessIcon;
    this.fitnessContainer = fitnessContainer;
    this.textExternalServicesFitnessConnection = connectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalServicesFitnessCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. A true attachToParent adds the cell below and then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cell_external_services_fitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalServicesFitnessCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image_externalServices_fitnessArrow;
      ImageView fitnessArrow = ViewBindings.findChildViewById(rootView, id);
      if (fitnessArrow == null) {
        break missingId;
      }

      id = ViewIds.image_externalServices_fitnessIcon;
      ImageView fitnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (fitnessIcon == null) {
        break missingId;
      }

      // The cast runs after the two image lookups and before the text lookup. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, and a missing connection label
      // would then not be reached.
      ConstraintLayout fitnessContainer = (ConstraintLayout) rootView;

      id = ViewIds.text_externalServices_fitnessConnection;
      TextView connectionText = ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      // fitnessContainer is passed twice, once as the root and once for the container field.
      return new ExternalServicesFitnessCellBinding(fitnessContainer, fitnessArrow,
          fitnessIcon, fitnessContainer, connectionText);
    }
    // id still holds the constant of the failed lookup, for example
    // text_externalServices_fitnessConnection when only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
