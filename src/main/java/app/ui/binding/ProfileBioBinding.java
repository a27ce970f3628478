/*
 * Wraps a profile bio cell whose ConstraintLayout root holds an avatar, a follow button, a badge
 * image and seven text views. inflate creates the layout and passes its root to bind. bind finds
 * all ten children by id in a fixed order and passes them to the private constructor, or it throws
 * a NullPointerException naming the first missing id. Every child is published under two field
 * names, both set from one argument, so either name reaches the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.UserAvatarView;
import com.lorvitia.formandroid.widget.button.FormButtonFollow;

public final class ProfileBioBinding implements ViewBinding {
    @NonNull
    public final UserAvatarView avatarBioUser;

    /** The same view as avatarBioUser, under the name some screens read. */
    public final UserAvatarView avatar;

    @NonNull
    public final TextView textBioBlurb;

    /** The same view as textBioBlurb, under the name some screens read. */
    public final TextView blurbText;

    @NonNull
    public final FormButtonFollow btnProfileFollow;

    /** The same view as btnProfileFollow, under the name some screens read. */
    public final FormButtonFollow followButton;

    @NonNull
    public final TextView textFollowersNumber;

    /** The same view as textFollowersNumber, under the name some screens read. */
    public final TextView followersNumberText;

    @NonNull
    public final TextView textFollowersTitle;

    /** The same view as textFollowersTitle, under the name some screens read. */
    public final TextView followersTitleText;

    @NonNull
    public final TextView textFollowingNumber;

    /** The same view as textFollowingNumber, under the name some screens read. */
    public final TextView followingNumberText;

    @NonNull
    public final TextView textFollowingTitle;

    /** The same view as textFollowingTitle, under the name some screens read. */
    public final TextView followingTitleText;

    @NonNull
    public final TextView textBioLocationClub;

    /** The same view as textBioLocationClub, under the name some screens read. */
    public final TextView locationClubText;

    @NonNull
    public final TextView textBioName;

    /** The same view as textBioName, under the name some screens read. */
    public final TextView nameText;

    @NonNull
    public final ImageView imageBioProBadge;

    /** The same view as imageBioProBadge, under the name some screens read. */
    public final ImageView proBadge;

    /**
     * The root view given to bind, cast to ConstraintLayout, and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Twenty public fields are filled from ten arguments, two per view. Because all of them are
     * final, a pair cannot drift apart after construction.
     */
    private ProfileBioBinding(@NonNull ConstraintLayout rootView, @NonNull UserAvatarView avatar,
            @NonNull FormButtonFollow followButton, @NonNull ImageView proBadge, @NonNull TextView blurbText,
            @NonNull TextView locationClubText, @NonNull TextView nameText, @NonNull TextView followersNumberText,
            @NonNull TextView followersTitleText, @NonNull TextView followingNumberText,
            @NonNull TextView followingTitleText) {
        this.rootView = rootView;
        this.avatarBioUser = avatar;
        this.avatar = avatar;
        this.btnProfileFollow = followButton;
        this.followButton = followButton;
        this.imageBioProBadge = proBadge;
        this.proBadge = proBadge;
        this.textBioBlurb = blurbText;
        this.blurbText = blurbText;
        this.textBioLocationClub = locationClubText;
        this.locationClubText = locationClubText;
        this.textBioName = nameText;
        this.nameText = nameText;
        this.textFollowersNumber = followersNumberText;
        this.followersNumberText = followersNumberText;
        this.textFollowersTitle = followersTitleText;
        this.followersTitleText = followersTitleText;
        this.textFollowingNumber = followingNumberText;
        this.followingNumberText = followingNumberText;
        this.textFollowingTitle = followingTitleText;
        this.followingTitleText = followingTitleText;
    }

    /**
     * Returns the root passed to bind. When the binding was made by inflate, this is the inflated
     * cell and not the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it
     * directly. When it is false, parent may be null, and the cell is returned unattached.
     */
    @NonNull
    public static ProfileBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the cell's root instead of parent, so bind receives
        // the layout root. Attachment happens separately, on request.
        View root = inflater.inflate(LayoutIds.cell_profile_bio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBioBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups stop at the first miss. For example, if the follow button is absent, the block
        // exits at the second lookup with id set to btn_profile_follow, and views later in the
        // order, such as the name text, are never searched.
        missingId: {
            id = ViewIds.avatar_bio_user;
            // The lookup result is cast to UserAvatarView on assignment, so a view with this id of
            // another class throws ClassCastException rather than causing a break.
            UserAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.btn_profile_follow;
            FormButtonFollow followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = ViewIds.image_bio_proBadge;
            ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
            if (proBadge == null) {
                break missingId;
            }

            id = ViewIds.text_bio_blurb;
            TextView blurbText = ViewBindings.findChildViewById(rootView, id);
            if (blurbText == null) {
                break missingId;
            }

            id = ViewIds.text_bio_locationClub;
            TextView locationClubText = ViewBindings.findChildViewById(rootView, id);
            if (locationClubText == null) {
                break missingId;
            }

            id = ViewIds.text_bio_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.text_followers_number;
            TextView followersNumberText = ViewBindings.findChildViewById(rootView, id);
            if (followersNumberText == null) {
                break missingId;
            }

            id = ViewIds.text_followers_title;
            TextView followersTitleText = ViewBindings.findChildViewById(rootView, id);
            if (followersTitleText == null) {
                break missingId;
            }

            id = ViewIds.text_following_number;
            TextView followingNumberText = ViewBindings.findChildViewById(rootView, id);
            if (followingNumberText == null) {
                break missingId;
            }

            id = ViewIds.text_following_title;
            TextView followingTitleText = ViewBindings.findChildViewById(rootView, id);
            if (followingTitleText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the cell root is not a ConstraintLayout,
            // and only after all ten children were found.
            return new ProfileBioBinding((ConstraintLayout) rootView, avatar, followButton, proBadge, blurbText,
                    locationClubText, nameText, followersNumberText, followersTitleText, followingNumberText,
                    followingTitleText);
        }
        // Reached only by a break, with id holding the missing view's id, which getResourceName
        // expands to its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
