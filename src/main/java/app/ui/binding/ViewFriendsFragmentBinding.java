/*
 * Binds the friends screen layout, whose root is a RelativeLayout rather than a ConstraintLayout,
 * to four typed children: a swipe-refresh container, an empty-list title, a RecyclerView and a
 * Material TabLayout. inflate builds the tree and calls bind. bind looks up the four children by
 * id in order and throws a NullPointerException naming the first missing one. getRoot returns the
 * root under its RelativeLayout type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewFriendsFragmentBinding implements ViewBinding {

    @NonNull
    public final FormSwipeRefreshLayout layoutViewFriendsRefresh;

    @NonNull
    public final TextView textViewFriendsEmptyListTitle;

    @NonNull
    public final RecyclerView viewFriendsRecyclerView;

    @NonNull
    public final TabLayout viewFriendsTabLayout;

    /**
     * Same object as the rootView given to bind, kept as RelativeLayout so getRoot can return that
     * type.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Private; bind is the only caller and passes each view only after a non-null lookup.
     */
    private ViewFriendsFragmentBinding(@NonNull RelativeLayout root,
            @NonNull FormSwipeRefreshLayout refreshLayout, @NonNull TextView emptyListTitleText,
            @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout) {
        this.root = root;
        this.layoutViewFriendsRefresh = refreshLayout;
        this.textViewFriendsEmptyListTitle = emptyListTitleText;
        this.viewFriendsRecyclerView = recyclerView;
        this.viewFriendsTabLayout = tabLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewFriendsFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // A break from any lookup jumps to the throw with id naming the view just searched. For
        // example, a missing RecyclerView leaves id equal to view_friends_recycler_view, and the
        // TabLayout is not searched.
        missingId: {
            id = ViewIds.layout_viewFriends_refresh;
            FormSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.text_viewFriends_emptyListTitle;
            TextView emptyListTitleText = ViewBindings.findChildViewById(rootView, id);
            if (emptyListTitleText == null) {
                break missingId;
            }

            id = ViewIds.view_friends_recycler_view;
            // Cast to RecyclerView on assignment, so a view with this id of another class fails
            // with ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.view_friends_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; any other root type throws ClassCastException
            // here after all four lookups succeed.
            return new ViewFriendsFragmentBinding((RelativeLayout) rootView, refreshLayout, emptyListTitleText,
                    recyclerView, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached with parent's layout params; if attachToParent is true, parent must be
        // non-null for addView, and the view is added before bind can throw.
        View root = inflater.inflate(LayoutIds.fragment_dashboard_view_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
