/*
 * Binds a single FormButtonPrimary found under a LinearLayout root. bind looks it up and throws a
 * NullPointerException naming the id if it is absent; otherwise it pairs the button with the root
 * cast to LinearLayout. With no inflate method, callers pass in an existing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.ViewIds;

public final class UserGuideActionBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final FormButtonPrimary bttnUserGuideAction;

  private UserGuideActionBinding(@NonNull LinearLayout rootView,
      @NonNull FormButtonPrimary bttnUserGuideAction) {
    this.rootView = rootView;
    this.bttnUserGuideAction = bttnUserGuideAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideActionBinding bind(@NonNull View rootView) {
    int id = ViewIds.bttn_userGuide_action;
    FormButtonPrimary bttnUserGuideAction = ViewBindings.findChildViewById(rootView, id);
    if (bttnUserGuideAction == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens only after the button is found, so a root of the wrong class raises
    // ClassCastException rather than the missing-view error.
    return new UserGuideActionBinding((LinearLayout) rootView, bttnUserGuideAction);
  }
}
