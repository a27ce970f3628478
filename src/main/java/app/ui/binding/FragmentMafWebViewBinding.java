/*
 * Binds the web view screen layout. inflate builds the tree, and bind resolves four children by
 * id: a refresh image, a done text, a status bar view and the WebView. The binding holds them as
 * fields for the screen to drive. The lookups stop at the first view that is absent and report its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentMafWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMafWebViewRefresh;

  @NonNull
  public final TextView textMafWebViewDone;

  /**
   * statusBar is a plain View, so a view of any type under this id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final WebView webViewMafWebView;

  private FragmentMafWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView refresh, @NonNull TextView done, @NonNull View statusBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgMafWebViewRefresh = refresh;
    this.textMafWebViewDone = done;
    this.statusBar = statusBar;
    this.webViewMafWebView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMafWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The attach happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_maf_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMafWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The lookups run in the order the fields appear. For example, if the refresh image and the
      // done text resolve but the status bar view is missing, the message names
      // view_mafWebView_statusBar and the WebView is never searched.
      id = ViewIds.img_mafWebView_refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = ViewIds.text_mafWebView_done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = ViewIds.view_mafWebView_statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ViewIds.webView_mafWebView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMafWebViewBinding((ConstraintLayout) rootView, refresh, done, statusBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
