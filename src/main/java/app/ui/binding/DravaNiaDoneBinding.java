/*
 * Gives typed access to the simulation-done screen: a primary button, a background image and two
 * text views. inflate builds the layout and forwards its root to bind. bind resolves the four
 * children in a fixed order and either returns a complete binding or throws a NullPointerException
 * naming the first missing id.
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

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DravaNiaDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary button;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TextView textDoneText;

  @NonNull
  public final TextView textTitle;

  private DravaNiaDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary button, @NonNull ImageView imageBackground,
      @NonNull TextView textDoneText, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.button = button;
    this.imageBackground = imageBackground;
    this.textDoneText = textDoneText;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DravaNiaDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view so bind sees the layout root;
    // parent only sizes it.
    View root = inflater.inflate(LayoutIds.fragment_goggles_watch_simulation_done, parent, false);
    // Requires a non-null parent; with attachToParent false, parent is never touched and may be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravaNiaDoneBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its id for the error below.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, this first lookup already returns null, so
      // button_simulationDone is the id reported.
      id = ViewIds.button_simulationDone;
      FormButtonPrimary button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.image_simulationDone_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = ViewIds.text_simulationDone_doneText;
      TextView textDoneText = ViewBindings.findChildViewById(rootView, id);
      if (textDoneText == null) {
        break missingId;
      }

      id = ViewIds.text_simulationDone_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type is only noticed
      // once every child has been found.
      return new DravaNiaDoneBinding((ConstraintLayout) rootView, button, imageBackground,
          textDoneText, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
