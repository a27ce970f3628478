/*
 * Binds the first-pairing device search layout. inflate builds the tree, either with no parent or
 * with a given parent, and then calls bind. bind resolves eleven children by id and keeps them as
 * public final fields: a barrier, a primary button, an animation, three images, a searching
 * progress bar, the device list and three texts. The lookups run in one fixed order. A single view
 * that is absent aborts the binding with that view's resource name, so callers can rely on every
 * field being non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions other children relative to the views it
   * references. bind requires it here like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FormButtonPrimary bttnFirstPairButton;

  /**
   * Despite the image prefix, the view under image_firstPair must be a LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView imageFirstPair;

  @NonNull
  public final ImageView imageFirstPairArrow;

  @NonNull
  public final ImageView imageFirstPairFound;

  @NonNull
  public final ImageView imageFirstPairSkip;

  @NonNull
  public final ProgressBar progressFirstPairSearching;

  @NonNull
  public final RecyclerView recyclerFirstPairDeviceList;

  @NonNull
  public final TextView textFirstPairCustomerSupport;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * There are three ImageView and three TextView parameters next to each other. A reordered call
   * in bind would still compile but would put views in the wrong fields.
   */
  private FragmentSearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull FormButtonPrimary button,
      @NonNull LottieAnimationView animation, @NonNull ImageView arrow, @NonNull ImageView found,
      @NonNull ImageView skip, @NonNull ProgressBar searchingProgress,
      @NonNull RecyclerView deviceList, @NonNull TextView customerSupport,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bttnFirstPairButton = button;
    this.imageFirstPair = animation;
    this.imageFirstPairArrow = arrow;
    this.imageFirstPairFound = found;
    this.imageFirstPairSkip = skip;
    this.progressFirstPairSearching = searchingProgress;
    this.recyclerFirstPairDeviceList = deviceList;
    this.textFirstPairCustomerSupport = customerSupport;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // barrier_firstPair is checked first. If a layout is missing both the barrier and the title,
      // only the barrier is reported.
      id = ViewIds.barrier_firstPair;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast happens at this assignment. A view of another
      // type under this id throws ClassCastException instead of taking the missing-view path.
      id = ViewIds.bttn_firstPair_button;
      FormButtonPrimary button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.image_firstPair;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ViewIds.image_firstPair_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.image_firstPair_found;
      ImageView found = ViewBindings.findChildViewById(rootView, id);
      if (found == null) {
        break missingId;
      }

      id = ViewIds.image_firstPair_skip;
      ImageView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = ViewIds.progress_firstPair_searching;
      ProgressBar searchingProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchingProgress == null) {
        break missingId;
      }

      id = ViewIds.recycler_firstPair_deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = ViewIds.text_firstPair_customerSupport;
      TextView customerSupport = ViewBindings.findChildViewById(rootView, id);
      if (customerSupport == null) {
        break missingId;
      }

      id = ViewIds.text_firstPair_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.text_firstPair_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This point is reached after all eleven lookups succeed. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentSearchDeviceBinding((ConstraintLayout) rootView, barrier, button,
          animation, arrow, found, skip, searchingProgress, deviceList, customerSupport,
          description, title);
    }
    // The int id is turned into its full resource name so that the message names the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
