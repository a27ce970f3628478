/*
 * Gives typed access to the challenge list LinearLayout and title text of the
 * LayoutIds.cell_smart_coach_challenge_tile layout. inflate creates the tree and hands it to bind.
 * bind checks both ids in order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SolteNexChallengeTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEducationChallengeList;

  @NonNull
  public final TextView titleText;

  private SolteNexChallengeTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout listLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layoutEducationChallengeList = listLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolteNexChallengeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The view is attached to it below when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(LayoutIds.cell_smart_coach_challenge_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolteNexChallengeTileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that breaking out on null leaves the missing id in
    // place for the message.
    missingId: {
      id = ViewIds.layout_educationChallenge_list;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.text_educationChallenge_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found. A root of another
      // type throws ClassCastException at this point.
      return new SolteNexChallengeTileBinding((ConstraintLayout) rootView, listLayout, titleText);
    }
    // For example, if the list layout is missing, the title is never looked up and the message
    // names layout_educationChallenge_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
