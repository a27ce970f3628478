/*
 * Binds the LayoutIds.fragment_user_guide_native layout, whose root is a ConstraintLayout, to
 * typed fields. bind looks up the dismiss image, scroll container, view stub and status-bar view
 * by ID. It exposes the root itself twice, through getRoot and as layoutUserGuideNative. inflate
 * creates the layout, optionally attaches it, and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserGuideNativeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageUserGuideNativeDismiss;

    /**
     * Same object as rootView. bind assigns the cast root here instead of searching for it,
     * because findChildViewById searches only below the root.
     */
    public final ConstraintLayout layoutUserGuideNative;

    public final ScrollView scrollUserGuideNativeContainer;

    /**
     * Holds the stub as found at bind time. ViewStub removes itself from its parent when inflated,
     * so bind must run before the stub is inflated or this lookup fails. Afterwards the field
     * keeps pointing at the detached stub.
     */
    public final ViewStub viewStubUserGuideNativeGuide;

    public final View viewUserGuideNativeStatusBar;

    private UserGuideNativeBinding(ConstraintLayout rootView, ImageView imageUserGuideNativeDismiss,
            ConstraintLayout layoutUserGuideNative, ScrollView scrollUserGuideNativeContainer,
            ViewStub viewStubUserGuideNativeGuide, View viewUserGuideNativeStatusBar) {
        this.rootView = rootView;
        this.imageUserGuideNativeDismiss = imageUserGuideNativeDismiss;
        this.layoutUserGuideNative = layoutUserGuideNative;
        this.scrollUserGuideNativeContainer = scrollUserGuideNativeContainer;
        this.viewStubUserGuideNativeGuide = viewStubUserGuideNativeGuide;
        this.viewUserGuideNativeStatusBar = viewUserGuideNativeStatusBar;
    }

    public static UserGuideNativeBinding bind(View rootView) {

        int id;
        missingId: {

            id = ViewIds.image_userGuideNative_dismiss;
            ImageView imageUserGuideNativeDismiss = ViewBindings.findChildViewById(rootView, id);
            if (imageUserGuideNativeDismiss == null) {
                break missingId;
            }

            // The root cast happens after the dismiss lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException only once that child has been found.
            ConstraintLayout layoutUserGuideNative = (ConstraintLayout) rootView;

            id = ViewIds.scroll_userGuideNative_container;
            ScrollView scrollUserGuideNativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollUserGuideNativeContainer == null) {
                break missingId;
            }

            id = ViewIds.viewStub_userGuideNative_guide;
            ViewStub viewStubUserGuideNativeGuide = ViewBindings.findChildViewById(rootView, id);
            if (viewStubUserGuideNativeGuide == null) {
                break missingId;
            }

            id = ViewIds.view_userGuideNative_statusBar;
            View viewUserGuideNativeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewUserGuideNativeStatusBar == null) {
                break missingId;
            }

            return new UserGuideNativeBinding((ConstraintLayout) rootView, imageUserGuideNativeDismiss,
                    layoutUserGuideNative, scrollUserGuideNativeContainer, viewStubUserGuideNativeGuide,
                    viewUserGuideNativeStatusBar);
        }
        // Example: if only view_userGuideNative_statusBar is absent, the three lookups before it
        // pass and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static UserGuideNativeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_user_guide_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
