/*
 * Wraps a pairing-device layout whose root is itself a FrameLayout, exposing that one view through
 * getRoot and through the public layout field. Callers either inflate it through one of the two
 * inflate overloads, which both end in bind, or pass an existing view to bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ActivityPairingDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  private ActivityPairingDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached leaves attachment to attachToParent alone; a true flag requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.activity_pairing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingDeviceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, so rootView and layout end up as the same object, and a root that
    // is not a FrameLayout fails this cast.
    FrameLayout layout = (FrameLayout) rootView;

    return new ActivityPairingDeviceBinding((FrameLayout) rootView, layout);
  }
}
