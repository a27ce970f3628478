/*
 * Binds the fragment_recharge_web_view layout, giving final access to a WebView, a refresh image,
 * a done text and a status-bar view on a ConstraintLayout root. inflate builds and optionally
 * attaches the tree. bind then finds the four children by id and throws naming the first it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentRechargeWebViewBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView doneText;

  public final ImageView refreshImage;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  public final View statusBar;

  public final WebView webView;

  /**
   * bind supplies the views in lookup order: refresh image, done text, status bar, web view. The
   * field declarations follow a different order, so changes must track the parameters, not the
   * fields.
   */
  private FragmentRechargeWebViewBinding(ConstraintLayout root,
      ImageView refreshImage, TextView doneText, View statusBar,
      WebView webView) {
    this.root = root;
    this.refreshImage = refreshImage;
    this.doneText = doneText;
    this.statusBar = statusBar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentRechargeWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_recharge_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRechargeWebViewBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int viewId;
    missingId: {
      viewId = ViewIds.img_gifting_refresh;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, viewId);
      if (refreshImage == null) {
        break missingId;
      }

      viewId = ViewIds.text_gifting_done;
      TextView doneText = ViewBindings.findChildViewById(rootView, viewId);
      if (doneText == null) {
        break missingId;
      }

      viewId = ViewIds.view_rechargeWebView_statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, viewId);
      if (statusBar == null) {
        break missingId;
      }

      viewId = ViewIds.webView_gifting_webView;
      WebView webView = ViewBindings.findChildViewById(rootView, viewId);
      if (webView == null) {
        break missingId;
      }

      // The cast waits until all four children are found, so a non-ConstraintLayout root fails
      // with ClassCastException only when every id is present.
      return new FragmentRechargeWebViewBinding((ConstraintLayout) rootView, refreshImage,
          doneText, statusBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
