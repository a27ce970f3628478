/*
 * Binds a layout with a ConstraintLayout root and exposes two of its children, a FormButtonFollow
 * and a TextView. inflate builds the tree from LayoutIds.cell_activity_featured_user_follow_prompt
 * and passes it to bind. With only two views, bind checks each directly and throws a
 * NullPointerException naming the absent id, instead of leaving a shared block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonFollow;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FeaturedUserFollowPromptBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FormButtonFollow bttnActivityFeaturedUserFollow;

  @NonNull public final TextView textActivityFeaturedUserFollow;

  private FeaturedUserFollowPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonFollow bttnActivityFeaturedUserFollow,
      @NonNull TextView textActivityFeaturedUserFollow) {
    this.rootView = rootView;
    this.bttnActivityFeaturedUserFollow = bttnActivityFeaturedUserFollow;
    this.textActivityFeaturedUserFollow = textActivityFeaturedUserFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedUserFollowPromptBinding bind(@NonNull View rootView) {
    int id = ViewIds.bttn_activity_featuredUserFollow;
    FormButtonFollow bttnActivityFeaturedUserFollow = ViewBindings.findChildViewById(rootView, id);
    if (bttnActivityFeaturedUserFollow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reuses id, so a failure here names the text view's id; the button has already been found by
    // this point.
    id = ViewIds.text_activity_featuredUserFollow;
    TextView textActivityFeaturedUserFollow = ViewBindings.findChildViewById(rootView, id);
    if (textActivityFeaturedUserFollow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes last, so a root of the wrong class raises ClassCastException only after
    // both lookups have succeeded.
    return new FeaturedUserFollowPromptBinding((ConstraintLayout) rootView,
        bttnActivityFeaturedUserFollow, textActivityFeaturedUserFollow);
  }

  @NonNull
  public static FeaturedUserFollowPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true with a null parent, the call
    // to addView fails.
    View root = inflater.inflate(LayoutIds.cell_activity_featured_user_follow_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
