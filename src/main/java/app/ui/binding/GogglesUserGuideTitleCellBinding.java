package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for {@code cell_goggles_user_guide_title}.
 */
public final class GogglesUserGuideTitleCellBinding implements ViewBinding {

  private final LinearLayout root;

  public final TextView textUserGuideTitle;

  private GogglesUserGuideTitleCellBinding(
      LinearLayout root,

      TextView titleText
  ) {
    this.root = root;

    this.textUserGuideTitle = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static GogglesUserGuideTitleCellBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflates unattached and adds by hand when asked, so bind receives this layout's root instead
    // of the parent.
    final View root = inflater.inflate(LayoutIds.cell_goggles_user_guide_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing title throws a NullPointerException naming its resource. A root that is not a
   * LinearLayout throws ClassCastException.
   */
  public static GogglesUserGuideTitleCellBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.text_userGuide_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new GogglesUserGuideTitleCellBinding(
          (LinearLayout) rootView,

          titleText
      );
    }
    // Reached only through the break above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
