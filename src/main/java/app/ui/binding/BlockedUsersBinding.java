/*
 * Gathers the views of the LayoutIds.fragment_blocked_users layout into typed final fields, so
 * callers do not repeat ID lookups. inflate builds the layout, attaches it to the parent only if
 * the caller asks, and hands the root to bind. bind looks up each required child and wraps the
 * empty-view child in a ListEmptyTextBinding. It then passes everything to the private
 * constructor, so the fields never change and are never null afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlockedUsersBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ListEmptyTextBinding layoutSettingsEmptyView;

    public final RecyclerView recyclerSettingsBlockedUsers;

    public final FormSwipeRefreshLayout refreshSettingsBlockedUsers;

    private BlockedUsersBinding(ConstraintLayout rootView, ListEmptyTextBinding layoutSettingsEmptyView,
            RecyclerView recyclerSettingsBlockedUsers, FormSwipeRefreshLayout refreshSettingsBlockedUsers) {
        this.rootView = rootView;
        this.layoutSettingsEmptyView = layoutSettingsEmptyView;
        this.recyclerSettingsBlockedUsers = recyclerSettingsBlockedUsers;
        this.refreshSettingsBlockedUsers = refreshSettingsBlockedUsers;
    }

    public static BlockedUsersBinding bind(View rootView) {

        // Holds the ID being looked up. Every check breaks out only after assigning it, so after
        // the labelled block it names the first view that was not found.
        int id;
        missingId: {

            id = ViewIds.layout_settings_emptyView;
            View layoutSettingsEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingsEmptyView == null) {
                break missingId;
            }

            // Only the ListEmptyTextBinding built over this child is stored, not the raw View.
            // Anything that bind call throws leaves this method directly, not through the
            // missing-ID message.
            ListEmptyTextBinding binding_layoutSettingsEmptyView = ListEmptyTextBinding.bind(layoutSettingsEmptyView);

            id = ViewIds.recycler_settings_blockedUsers;
            RecyclerView recyclerSettingsBlockedUsers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSettingsBlockedUsers == null) {
                break missingId;
            }

            id = ViewIds.refresh_settings_blockedUsers;
            FormSwipeRefreshLayout refreshSettingsBlockedUsers = ViewBindings.findChildViewById(rootView, id);
            if (refreshSettingsBlockedUsers == null) {
                break missingId;
            }

            return new BlockedUsersBinding((ConstraintLayout) rootView, binding_layoutSettingsEmptyView,
                    recyclerSettingsBlockedUsers, refreshSettingsBlockedUsers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BlockedUsersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters. The explicit addView
        // does the attaching and runs before bind, so the root is already in parent if bind
        // throws.
        View root = inflater.inflate(LayoutIds.fragment_blocked_users, parent, false);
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
