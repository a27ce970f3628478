/*
 * Binds the goggles settings row in two shapes that share one class. bind resolves an
 * advanced-settings icon and label. bindDisplayOrientation resolves a display-orientation label,
 * left and right eye labels, and a toggle background and container. Both look up the divider by
 * the same id. Each factory fills only its own fields and leaves the other shape's fields null, so
 * a caller must read only the fields that match the factory it used. With no inflate method here,
 * both factories bind a view tree that already exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class GogglesSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView advancedIcon;

  @NonNull
  public final TextView advancedText;

  @NonNull
  public final View divider;

  /**
   * Constructor for bind. Every final field must be assigned, so the five display-orientation
   * fields are set to null here.
   */
  private GogglesSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView advancedIcon, @NonNull TextView advancedText, @NonNull View divider) {
    this.rootView = rootView;
    this.advancedIcon = advancedIcon;
    this.advancedText = advancedText;
    this.divider = divider;
    this.displayOrientation = null;
    this.leftEye = null;
    this.rightEye = null;
    this.orientationToggleBackground = null;
    this.orientationToggleContainer = null;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GogglesSettingBinding bind(@NonNull View rootView) {
    int id;

    // Each lookup records its id first so a missing view can be reported by resource name.
    missingId:
    {
      id = ViewIds.image_gogglesSetting_advancedSettings;
      ImageView advancedIcon = ViewBindings.findChildViewById(rootView, id);
      if (advancedIcon == null) {
        break missingId;
      }

      id = ViewIds.text_gogglesSetting_advancedSettings;
      TextView advancedText = ViewBindings.findChildViewById(rootView, id);
      if (advancedText == null) {
        break missingId;
      }

      // bindDisplayOrientation looks up the same divider id, so both shapes expose a divider.
      id = ViewIds.view_gogglesSetting_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new GogglesSettingBinding((ConstraintLayout) rootView, advancedIcon, advancedText,
          divider);
    }
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

    /**
     * Filled only by bindDisplayOrientation, and null in a binding produced by bind.
     */
    public final TextView displayOrientation;
    public final TextView leftEye;
    public final TextView rightEye;
    public final View orientationToggleBackground;
    public final View orientationToggleContainer;

    /**
     * Constructor for bindDisplayOrientation. advancedIcon and advancedText are set to null, so
     * reading them from such a binding gives null.
     */
    private GogglesSettingBinding(
            ConstraintLayout root,
            TextView displayOrientation,
            TextView leftEye,
            TextView rightEye,
            View divider,
            View orientationToggleBackground,
            View orientationToggleContainer
    ) {
        this.rootView = root;
        this.advancedIcon = null;
        this.advancedText = null;
        this.displayOrientation = displayOrientation;
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.divider = divider;
        this.orientationToggleBackground = orientationToggleBackground;
        this.orientationToggleContainer = orientationToggleContainer;
    }

    /**
     * Uses nested checks instead of a labeled block, with the same outcome: id holds the lookup in
     * progress, and the first null falls through to the throw. For example, when leftEye is
     * missing, rightEye and the later views are never looked up, and the message names the
     * left-eye id.
     */
    public static GogglesSettingBinding bindDisplayOrientation(View view) {
        int id = ViewIds.text_gogglesSetting_displayOrientation;
        TextView displayOrientation = ViewBindings.findChildViewById(view, id);
        if (displayOrientation != null) {
            id = ViewIds.text_gogglesSetting_leftEye;
            TextView leftEye = ViewBindings.findChildViewById(view, id);
            if (leftEye != null) {
                id = ViewIds.text_gogglesSetting_rightEye;
                TextView rightEye = ViewBindings.findChildViewById(view, id);
                if (rightEye != null) {
                    id = ViewIds.view_gogglesSetting_divider;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = ViewIds.view_gogglesSetting_orientationToggleBackground;
                        View orientationToggleBackground = ViewBindings.findChildViewById(view, id);
                        if (orientationToggleBackground != null) {
                            id = ViewIds.view_gogglesSetting_orientationToggleContainer;
                            View orientationToggleContainer = ViewBindings.findChildViewById(view, id);
                            if (orientationToggleContainer != null) {
                                // Reached only when all six views were found. The root is cast to
                                // ConstraintLayout here, so a different root type throws
                                // ClassCastException.
                                return new GogglesSettingBinding((ConstraintLayout) view, displayOrientation, leftEye, rightEye, divider, orientationToggleBackground, orientationToggleContainer);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
