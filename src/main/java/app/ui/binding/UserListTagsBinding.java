/*
 * Binds a user tag row with an avatar, a pro badge image, a following text and a name text under a
 * ConstraintLayout root. bind checks the four children in that order. The first missing one stops
 * the chain and its resource name goes into a NullPointerException; on success the root is cast
 * and the binding built. inflate creates cell_activity_social_comment_user_tag unattached, adds it
 * to parent when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.UserAvatarView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class UserListTagsBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Typed as UserAvatarView, so the view found under image_userListTags_picture must be that
     * class or a subclass for the lookup result to be assigned.
     */
    public final UserAvatarView imageUserListTagsPicture;
    public final ImageView imageUserListTagsProBadge;
    public final TextView textUserListTagsFollowing;
    public final TextView textUserListTagsName;

    private UserListTagsBinding(
            ConstraintLayout root,
            UserAvatarView picture,
            ImageView proBadge,
            TextView following,
            TextView name
    ) {
        this.root = root;
        this.imageUserListTagsPicture = picture;
        this.imageUserListTagsProBadge = proBadge;
        this.textUserListTagsFollowing = following;
        this.textUserListTagsName = name;
    }

    public static UserListTagsBinding bind(View view) {
        int id = ViewIds.image_userListTags_picture;
        UserAvatarView picture = ViewBindings.findChildViewById(view, id);
        if (picture != null) {
            id = ViewIds.image_userListTags_proBadge;
            ImageView proBadge = ViewBindings.findChildViewById(view, id);
            if (proBadge != null) {
                id = ViewIds.text_userListTags_following;
                TextView following = ViewBindings.findChildViewById(view, id);
                if (following != null) {
                    id = ViewIds.text_userListTags_name;
                    TextView name = ViewBindings.findChildViewById(view, id);
                    if (name != null) {
                        return new UserListTagsBinding((ConstraintLayout) view, picture, proBadge, following, name);
                    }
                }
            }
        }
        // The message can name any of the four IDs. With the avatar and badge present but the
        // following text missing, it names text_userListTags_following.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static UserListTagsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated against parent without attaching, so parent's layout params apply while bind
        // still gets the row's own root.
        View root = inflater.inflate(LayoutIds.cell_activity_social_comment_user_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
