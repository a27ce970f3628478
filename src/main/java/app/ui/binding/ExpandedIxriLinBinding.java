/*
 * Binds the fragment_expanded_live_tile layout, whose root is a ScrollView rather than a
 * ConstraintLayout. inflate loads the layout, adds it to the parent when asked, and calls bind.
 * bind looks up ten required children by ID and returns an instance holding them. bind throws on
 * the first missing child, naming it, so every public field of an instance is non-null. getRoot
 * returns the root with the narrower ScrollView type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandedIxriLinBinding implements ViewBinding {
    /**
     * Typed as ScrollView to match the cast in bind, and returned with this type by getRoot.
     */
    private final ScrollView rootView;
    public final FormButtonPrimary btnIxriLinCta;
    public final ImageView imageIxriLinAudioIcon;
    public final ImageView imageIxriLinPlayButton;
    public final ImageView imageIxriLinPrimaryMedia;
    public final ImageView imageIxriLinProfileIcon;
    /**
     * Despite the image prefix, this field holds a StyledPlayerView, the ExoPlayer UI view that
     * shows video from a player set on it.
     */
    public final StyledPlayerView imageIxriLinVideo;
    /**
     * Found by the ID layout_ixriLin_root among the ScrollView's descendants, so it is a child
     * container, not the root.
     */
    public final ConstraintLayout contentContainer;
    public final TextView textIxriLinContent;
    public final TextView textIxriLinHeading;
    public final TextView textIxriLinProfileName;

    private ExpandedIxriLinBinding(ScrollView rootView, FormButtonPrimary primaryButton,
            ImageView audioIcon, ImageView playButtonImage, ImageView primaryMediaImage,
            ImageView profileIcon, StyledPlayerView videoPlayer, ConstraintLayout contentContainer,
            TextView contentText, TextView headingText, TextView profileNameText) {
        this.rootView = rootView;
        this.btnIxriLinCta = primaryButton;
        this.imageIxriLinAudioIcon = audioIcon;
        this.imageIxriLinPlayButton = playButtonImage;
        this.imageIxriLinPrimaryMedia = primaryMediaImage;
        this.imageIxriLinProfileIcon = profileIcon;
        this.imageIxriLinVideo = videoPlayer;
        this.contentContainer = contentContainer;
        this.textIxriLinContent = contentText;
        this.textIxriLinHeading = headingText;
        this.textIxriLinProfileName = profileNameText;
    }

    /**
     * The ten lookups run in field order. id is updated before each call, so when one returns
     * null, the code falls through to the throw with that ID. Children are checked before the root
     * is cast, so a missing child is reported even when the root is not a ScrollView.
     */
    public static ExpandedIxriLinBinding bind(View view) {
        int id = ViewIds.btn_ixriLin_cta;
        FormButtonPrimary primaryButton = (FormButtonPrimary) ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = ViewIds.image_ixriLin_audioIcon;
            ImageView audioIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (audioIcon != null) {
                id = ViewIds.image_ixriLin_playButton;
                ImageView playButtonImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (playButtonImage != null) {
                    id = ViewIds.image_ixriLin_primaryMedia;
                    ImageView primaryMediaImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (primaryMediaImage != null) {
                        id = ViewIds.image_ixriLin_profileIcon;
                        ImageView profileIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (profileIcon != null) {
                            id = ViewIds.image_ixriLin_video;
                            // The cast requires the view with this ID to be a StyledPlayerView; a
                            // plain ImageView at this ID would throw ClassCastException.
                            StyledPlayerView videoPlayer = (StyledPlayerView) ViewBindings.findChildViewById(view, id);
                            if (videoPlayer != null) {
                                id = ViewIds.layout_ixriLin_root;
                                ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (contentContainer != null) {
                                    id = ViewIds.text_ixriLin_content;
                                    TextView contentText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (contentText != null) {
                                        id = ViewIds.text_ixriLin_heading;
                                        TextView headingText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (headingText != null) {
                                            id = ViewIds.text_ixriLin_profileName;
                                            TextView profileNameText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (profileNameText != null) {
                                                // Reached only when all ten lookups returned views;
                                                // the cast here then requires the root to be a
                                                // ScrollView.
                                                return new ExpandedIxriLinBinding((ScrollView) view,
                                                        primaryButton, audioIcon, playButtonImage, primaryMediaImage, profileIcon,
                                                        videoPlayer, contentContainer, contentText, headingText, profileNameText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first five views are found but image_ixriLin_video is not, id holds that
        // value. The message then reads "Missing required view with ID: " followed by its full
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ExpandedIxriLinBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the ScrollView itself is returned; a non-null
        // parent only supplies its layout params.
        View view = inflater.inflate(LayoutIds.fragment_expanded_live_tile, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null or
            // addView throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }
}
