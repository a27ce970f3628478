/*
 * Bundles the views of LayoutIds.fragment_goggles_watch_management, under one ConstraintLayout
 * root, into final fields. inflate creates the layout and hands it to bind. bind resolves ten
 * children by ID in declaration order, wraps two of them in AccessoryInfoBinding instances, and
 * only then calls the private constructor. Either every field gets a non-null value or bind throws
 * a NullPointerException naming the first ID not found, so a partly filled binding is never
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatchManagementBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both Group fields have the same type, as do the two AccessoryInfoBinding fields; their roles
     * follow only from the IDs used in bind.
     */
    public final Group groupWatchManagementConnected;

    public final Group groupWatchManagementSearching;

    public final ImageView imageWatchManagementLogo;

    public final ImageView imageWatchManagementPlus;

    public final ImageView imageWatchManagementWatch;

    public final AccessoryInfoBinding layoutWatchManagementAppInfo;

    public final AccessoryInfoBinding layoutWatchManagementNameInfo;

    public final ProgressBar progressWatchManagement;

    public final TextView textWatchManagementSearching;

    public final View viewWatchManagementDivider;

    /**
     * Parameters follow field order. Some share a type (the two Groups, the three ImageViews, the
     * two AccessoryInfoBinding values), so swapping those arguments still compiles.
     */
    private WatchManagementBinding(ConstraintLayout rootView, Group groupWatchManagementConnected,
            Group groupWatchManagementSearching, ImageView imageWatchManagementLogo,
            ImageView imageWatchManagementPlus, ImageView imageWatchManagementWatch,
            AccessoryInfoBinding layoutWatchManagementAppInfo,
            AccessoryInfoBinding layoutWatchManagementNameInfo, ProgressBar progressWatchManagement,
            TextView textWatchManagementSearching, View viewWatchManagementDivider) {
        this.rootView = rootView;
        this.groupWatchManagementConnected = groupWatchManagementConnected;
        this.groupWatchManagementSearching = groupWatchManagementSearching;
        this.imageWatchManagementLogo = imageWatchManagementLogo;
        this.imageWatchManagementPlus = imageWatchManagementPlus;
        this.imageWatchManagementWatch = imageWatchManagementWatch;
        this.layoutWatchManagementAppInfo = layoutWatchManagementAppInfo;
        this.layoutWatchManagementNameInfo = layoutWatchManagementNameInfo;
        this.progressWatchManagement = progressWatchManagement;
        this.textWatchManagementSearching = textWatchManagementSearching;
        this.viewWatchManagementDivider = viewWatchManagementDivider;
    }

    public static WatchManagementBinding bind(View rootView) {

        int id;
        missingId: {

            id = ViewIds.group_watchManagement_connected;
            // findChildViewById returns its generic type, so the cast to Group happens on this
            // assignment. A view of another class under this ID fails with ClassCastException.
            Group groupWatchManagementConnected = ViewBindings.findChildViewById(rootView, id);
            if (groupWatchManagementConnected == null) {
                break missingId;
            }

            id = ViewIds.group_watchManagement_searching;
            Group groupWatchManagementSearching = ViewBindings.findChildViewById(rootView, id);
            if (groupWatchManagementSearching == null) {
                break missingId;
            }

            id = ViewIds.image_watchManagement_logo;
            ImageView imageWatchManagementLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchManagementLogo == null) {
                break missingId;
            }

            id = ViewIds.image_watchManagement_plus;
            ImageView imageWatchManagementPlus = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchManagementPlus == null) {
                break missingId;
            }

            id = ViewIds.image_watchManagement_watch;
            ImageView imageWatchManagementWatch = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchManagementWatch == null) {
                break missingId;
            }

            id = ViewIds.layout_watchManagement_appInfo;
            View layoutWatchManagementAppInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutWatchManagementAppInfo == null) {
                break missingId;
            }

            // The AccessoryInfoBinding is built as soon as its container is found, before the
            // nameInfo lookup. Anything AccessoryInfoBinding.bind throws is not turned into the
            // missing-ID message.
            AccessoryInfoBinding binding_layoutWatchManagementAppInfo = AccessoryInfoBinding.bind(layoutWatchManagementAppInfo);

            id = ViewIds.layout_watchManagement_nameInfo;
            View layoutWatchManagementNameInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutWatchManagementNameInfo == null) {
                break missingId;
            }

            // A second, separate AccessoryInfoBinding over a different container; the two
            // instances are not shared.
            AccessoryInfoBinding binding_layoutWatchManagementNameInfo = AccessoryInfoBinding.bind(layoutWatchManagementNameInfo);

            id = ViewIds.progress_watchManagement;
            ProgressBar progressWatchManagement = ViewBindings.findChildViewById(rootView, id);
            if (progressWatchManagement == null) {
                break missingId;
            }

            id = ViewIds.text_watchManagement_searching;
            TextView textWatchManagementSearching = ViewBindings.findChildViewById(rootView, id);
            if (textWatchManagementSearching == null) {
                break missingId;
            }

            id = ViewIds.view_watchManagement_divider;
            View viewWatchManagementDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewWatchManagementDivider == null) {
                break missingId;
            }

            // The cast assumes the root passed to bind is a ConstraintLayout. Any other class
            // throws ClassCastException after all ten lookups succeed.
            return new WatchManagementBinding((ConstraintLayout) rootView, groupWatchManagementConnected,
                    groupWatchManagementSearching, imageWatchManagementLogo, imageWatchManagementPlus,
                    imageWatchManagementWatch, binding_layoutWatchManagementAppInfo,
                    binding_layoutWatchManagementNameInfo, progressWatchManagement,
                    textWatchManagementSearching, viewWatchManagementDivider);
        }
        // Worked case: with progress_watchManagement absent, the seven lookups before it succeed
        // and both nested bindings are built. The break then leaves id at
        // ViewIds.progress_watchManagement, and the searching-text and divider lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WatchManagementBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters during inflation, and attachment happens only through
        // addView under the caller's flag. addView runs before bind, so the root stays in parent
        // if bind throws.
        View root = inflater.inflate(LayoutIds.fragment_goggles_watch_management, parent, false);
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
