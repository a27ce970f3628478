package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binds an already inflated goggles setting row. There is no inflate method, so the view must come
 * from elsewhere.
 */
public final class GogglesSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView advancedIcon;

  @NonNull
  public final TextView advancedText;

  @NonNull
  public final View divider;

  private GogglesSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView advancedIcon, @NonNull TextView advancedText, @NonNull View divider) {
    this.rootView = rootView;
    this.advancedIcon = advancedIcon;
    this.advancedText = advancedText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the icon, text and divider in order. The first missing one is reported by resource
   * name.
   */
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

      id = ViewIds.view_gogglesSetting_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new GogglesSettingBinding((ConstraintLayout) rootView, advancedIcon, advancedText,
          divider);
    }
    // id holds the failed lookup here, since break skips every later assignment.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
