/*
 * Holds typed references to the views of the fragment_workout_finder layout, so callers reach them
 * through fields instead of repeated id lookups. inflate creates the layout from a LayoutInflater
 * and passes its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * finds each required child by id in a fixed order, stops at the first one absent and throws with
 * that id's resource name; otherwise it builds the instance through the private constructor. The
 * networkError child is wrapped in its own WorkoutsNetworkErrorCellBinding rather than kept as a
 * bare view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, and bind is the only caller of
 * that constructor here, so an instance always refers to a single view tree.
 */
public final class DorneTecBinding implements ViewBinding {
  /**
   * root is the rootView given to bind, cast to ConstraintLayout, so a root of any other type
   * fails with ClassCastException at the constructor call.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageDorneTecDismissButton;

  /**
   * The view found under layout_dorneTec_networkError becomes the root of this nested binding, and
   * its children are reached through it.
   */
  @NonNull
  public final WorkoutsNetworkErrorCellBinding networkError;

  @NonNull
  public final ProgressBar progressBarDorneTec;

  @NonNull
  public final RecyclerView recyclerDorneTecList;

  @NonNull
  public final HorizontalScrollView distanceScroll;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView textDorneTecDistanceExtraLong;

  @NonNull
  public final TextView textDorneTecDistanceLong;

  @NonNull
  public final TextView textDorneTecDistanceMedium;

  @NonNull
  public final TextView textDorneTecDistanceShort;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView textDorneTecRefreshButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final View distanceContainer;

  private DorneTecBinding(@NonNull final ConstraintLayout root,
      @NonNull final ImageView image, @NonNull final ImageView dismissButton,
      @NonNull final WorkoutsNetworkErrorCellBinding networkError,
      @NonNull final ProgressBar progressBar, @NonNull final RecyclerView list,
      @NonNull final HorizontalScrollView distanceScroll, @NonNull final ScrollView scroll,
      @NonNull final TextView description, @NonNull final TextView distanceExtraLong,
      @NonNull final TextView distanceLong, @NonNull final TextView distanceMedium,
      @NonNull final TextView distanceShort, @NonNull final TextView distanceTitle,
      @NonNull final TextView refreshButton, @NonNull final TextView title,
      @NonNull final View distanceContainer) {
    this.root = root;
    this.image = image;
    this.imageDorneTecDismissButton = dismissButton;
    this.networkError = networkError;
    this.progressBarDorneTec = progressBar;
    this.recyclerDorneTecList = list;
    this.distanceScroll = distanceScroll;
    this.scroll = scroll;
    this.description = description;
    this.textDorneTecDistanceExtraLong = distanceExtraLong;
    this.textDorneTecDistanceLong = distanceLong;
    this.textDorneTecDistanceMedium = distanceMedium;
    this.textDorneTecDistanceShort = distanceShort;
    this.distanceTitle = distanceTitle;
    this.textDorneTecRefreshButton = refreshButton;
    this.title = title;
    this.distanceContainer = distanceContainer;
  }

  /**
   * Returns the same ConstraintLayout on every call; the covariant return type lets callers use it
   * as a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The layout is inflated with attachToRoot false so that the call returns the new root rather
   * than parent, while parent still supplies layout params. The root is added by hand only when
   * attachToParent is true, and in that case parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static DorneTecBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(app.resources.LayoutIds.fragment_workout_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DorneTecBinding.bind(root);
  }

  /**
   * Lookups run in the order below, and only the first absent view is reported. For example, if
   * both progressBar_dorneTec and text_dorneTec_title are absent, the progress bar check breaks
   * out first, the later lookups never run, and the message names progressBar_dorneTec.
   */
  @NonNull
  public static DorneTecBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still set
    // to the failing lookup. A complete set of views returns from inside the block, so the throw
    // is never reached.
    missingId: {
      id = app.resources.ViewIds.image_dorneTec;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_dorneTec_dismissButton;
      final ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.layout_dorneTec_networkError;
      final View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups
      // run.
      final WorkoutsNetworkErrorCellBinding binding_networkError = WorkoutsNetworkErrorCellBinding.bind(networkError);

      id = app.resources.ViewIds.progressBar_dorneTec;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = app.resources.ViewIds.recycler_dorneTec_list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = app.resources.ViewIds.scrollView_dorneTec_distance;
      final HorizontalScrollView distanceScroll = ViewBindings.findChildViewById(rootView, id);
      if (distanceScroll == null) {
        break missingId;
      }

      id = app.resources.ViewIds.scroll_dorneTec;
      final ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dorneTec_description;
      final TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dorneTec_distanceExtraLong;
      final TextView distanceExtraLong = ViewBindings.findChildViewById(rootView, id);
      if (distanceExtraLong == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dorneTec_distanceLong;
      final TextView distanceLong = ViewBindings.findChildViewById(rootView, id);
      if (distanceLong == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dorneTec_distanceMedium;
      final TextView distanceMedium = ViewBindings.findChildViewById(rootView, id);
      if (distanceMedium == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dorneTec_distanceShort;
      final TextView distanceShort = ViewBindings.findChildViewById(rootView, id);
      if (distanceShort == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dorneTec_distanceTitle;
      final TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dorneTec_refreshButton;
      final TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_dorneTec_title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.resources.ViewIds.view_dorneTec_distanceContainer;
      final View distanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceContainer == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups found a view, so every argument is non-null,
      // as the constructor's annotations require.
      return new DorneTecBinding((ConstraintLayout) rootView, image, dismissButton,
          binding_networkError, progressBar, list, distanceScroll, scroll, description,
          distanceExtraLong, distanceLong, distanceMedium, distanceShort, distanceTitle,
          refreshButton, title, distanceContainer);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // the layout id rather than a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that handles this case must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
