/*
 * Inflates or wraps the user guide web view screen, exposing an ImageView, a plain View and a
 * WebView. The root ConstraintLayout appears both as getRoot() and as layout. bind finds the
 * ImageView, casts the root, then finds the other two. It either returns a complete instance or
 * throws NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.fragment_user_guide_webview
 */
public final class UserGuideWebViewBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView imageUserGuideWebViewCross;

    /**
     * Same instance as root, because bind passes the cast rootView for both.
     */
    public final ConstraintLayout layout;

    public final View viewUserGuideWebViewStatusBar;

    public final WebView webViewUserGuideWebViewWebView;

    private UserGuideWebViewBinding(ConstraintLayout root, ImageView cross,
            ConstraintLayout layout, View statusBar, WebView webView) {
        this.root = root;
        this.imageUserGuideWebViewCross = cross;
        this.layout = layout;
        this.viewUserGuideWebViewStatusBar = statusBar;
        this.webViewUserGuideWebViewWebView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static UserGuideWebViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. addView runs only when attachToParent is true and then needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_user_guide_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserGuideWebViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Set before the lookup, as with each later ID, so a null result can be reported by
            // name.
            id = ViewIds.image_userGuideWebView_cross;
            ImageView cross = ViewBindings.findChildViewById(rootView, id);
            if (cross != null) {
                // Cast only after the cross image was found. A missing cross is therefore reported
                // as a missing ID even when the root is the wrong type.
                ConstraintLayout layout = (ConstraintLayout) rootView;
                id = ViewIds.view_userGuideWebView_statusBar;
                View statusBar = ViewBindings.findChildViewById(rootView, id);
                if (statusBar != null) {
                    id = ViewIds.webView_userGuideWebView_webView;
                    // The WebView is found last, so it is reported only after the cross image and
                    // status bar exist.
                    WebView webView = ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        return new UserGuideWebViewBinding(layout, cross, layout, statusBar, webView);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if the status bar is found but ViewIds.webView_userGuideWebView_webView is not,
        // id holds that ID and the message names its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
