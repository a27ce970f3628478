/*
 * Binds the interval screen of the user guide, whose only required child is a description text
 * under a LinearLayout root. bind finds it by id or throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class UserGuideIntervalBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView intervalDescription;

  private UserGuideIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView intervalDescription) {
    this.rootView = rootView;
    this.intervalDescription = intervalDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideIntervalBinding bind(@NonNull View rootView) {
    int id;

    // The lookup records its id first so a missing view can be reported by resource name.
    missingId:
    {
      id = ViewIds.text_userGuide_intervalScreenDescription;
      TextView intervalDescription = ViewBindings.findChildViewById(rootView, id);
      if (intervalDescription == null) {
        break missingId;
      }

      return new UserGuideIntervalBinding((LinearLayout) rootView, intervalDescription);
    }
    // id is the single lookup, resolved to its resource name for the message.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
