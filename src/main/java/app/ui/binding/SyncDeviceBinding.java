/*
 * Binds a screen layout rooted in a ConstraintLayout to a LottieAnimationView, a ProgressBar and
 * two TextViews. inflate builds the tree from the layout resource and may attach it, then bind
 * looks up the four children by ID in order. The first lookup that returns null ends the labelled
 * block, and the method throws a NullPointerException carrying that view's resource name.
 * Otherwise the constructor stores all four.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.airbnb.lottie.LottieAnimationView;

public final class SyncDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottiePairComplete;

  @NonNull
  public final ProgressBar progressFirstPairSync;

  @NonNull
  public final TextView firstPairText;

  @NonNull
  public final TextView firstPairDesc;

  private SyncDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView pairComplete, @NonNull ProgressBar syncProgress,
      @NonNull TextView firstPairText, @NonNull TextView firstPairDesc) {
    this.rootView = rootView;
    this.lottiePairComplete = pairComplete;
    this.progressFirstPairSync = syncProgress;
    this.firstPairText = firstPairText;
    this.firstPairDesc = firstPairDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind receives the inflated
    // view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_sync_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncDeviceBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = ViewIds.lottie_pair_complete;
      // A view under this ID whose type is not LottieAnimationView throws ClassCastException from
      // the generic lookup, not the missing-view error.
      LottieAnimationView pairComplete = ViewBindings.findChildViewById(rootView, id);
      if (pairComplete == null) {
        break missingId;
      }

      id = ViewIds.progress_firstPair_sync;
      ProgressBar syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      id = ViewIds.text_firstPair;
      TextView firstPairText = ViewBindings.findChildViewById(rootView, id);
      if (firstPairText == null) {
        break missingId;
      }

      // Suppose the animation, the progress bar and the first text are present but the description
      // is absent. Then id equals the description's ID at the break, so that name appears in the
      // message.
      id = ViewIds.text_firstPair_desc;
      TextView firstPairDesc = ViewBindings.findChildViewById(rootView, id);
      if (firstPairDesc == null) {
        break missingId;
      }

      return new SyncDeviceBinding((ConstraintLayout) rootView, pairComplete, syncProgress,
          firstPairText, firstPairDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
