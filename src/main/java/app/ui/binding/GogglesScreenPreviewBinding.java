/*
 * Binds a ScrollView layout holding three nested previews, each wrapped in its own
 * GogglesDashboardPreviewBinding, and exposes the ScrollView itself as scrollView. inflate creates
 * fragment_goggles_dashboard_screen_preview and passes its root to bind. bind finds each nested
 * root by id and hands it to GogglesDashboardPreviewBinding.bind, so the nested bindings are built
 * in the order length, rest, swim.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GogglesScreenPreviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GogglesDashboardPreviewBinding layoutGogglesScreenPreviewLength;

  @NonNull
  public final GogglesDashboardPreviewBinding layoutGogglesScreenPreviewRest;

  @NonNull
  public final GogglesDashboardPreviewBinding layoutGogglesScreenPreviewSwim;

  /**
   * The same object as the root returned by getRoot().
   */
  @NonNull
  public final ScrollView scrollView;

  private GogglesScreenPreviewBinding(@NonNull ScrollView rootView,
      @NonNull GogglesDashboardPreviewBinding lengthPreview,
      @NonNull GogglesDashboardPreviewBinding restPreview,
      @NonNull GogglesDashboardPreviewBinding swimPreview, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.layoutGogglesScreenPreviewLength = lengthPreview;
    this.layoutGogglesScreenPreviewRest = restPreview;
    this.layoutGogglesScreenPreviewSwim = swimPreview;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GogglesScreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, without attaching. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.fragment_goggles_dashboard_screen_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GogglesScreenPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.layout_gogglesScreenPreview_length;
      // Looked up as a plain View because only its id is checked here. Its children are bound by
      // the nested binding on the next line, and anything that call throws passes straight out of
      // this method before later ids are checked.
      View lengthPreview = ViewBindings.findChildViewById(rootView, id);
      if (lengthPreview == null) {
        break missingId;
      }
      GogglesDashboardPreviewBinding binding_lengthPreview = GogglesDashboardPreviewBinding.bind(lengthPreview);

      id = ViewIds.layout_gogglesScreenPreview_rest;
      View restPreview = ViewBindings.findChildViewById(rootView, id);
      if (restPreview == null) {
        break missingId;
      }
      GogglesDashboardPreviewBinding binding_restPreview = GogglesDashboardPreviewBinding.bind(restPreview);

      id = ViewIds.layout_gogglesScreenPreview_swim;
      View swimPreview = ViewBindings.findChildViewById(rootView, id);
      if (swimPreview == null) {
        break missingId;
      }
      GogglesDashboardPreviewBinding binding_swimPreview = GogglesDashboardPreviewBinding.bind(swimPreview);

      // No lookup is done here because the root is the scroll view. A root that is not a
      // ScrollView fails with a ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      return new GogglesScreenPreviewBinding((ScrollView) rootView, binding_lengthPreview, binding_restPreview, binding_swimPreview,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
