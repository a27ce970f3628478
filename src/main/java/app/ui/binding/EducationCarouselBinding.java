/*
 * Gives typed, non-null access to nine named children of the education carousel layout, whose root
 * is a NestedScrollView. inflate builds LayoutIds.fragment_education_carousel, optionally adds it
 * to a parent, and passes the root to bind. bind looks up each child by ID in a fixed order and
 * stops at the first one absent. If all nine are found they go to the private constructor;
 * otherwise bind throws a NullPointerException naming the missing ID. The fields never change
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EducationCarouselBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with its concrete NestedScrollView type, so callers
     * get scroll methods without a cast.
     */
    private final NestedScrollView rootView;

    public final FormButtonPrimary bttnEducationCarouselCta;

    public final ImageView imageEducationCarouselAudio;

    public final ImageView imageEducationCarouselBackground;

    public final ImageView imageEducationCarouselDismiss;

    public final ConstraintLayout layoutEducationCarousel;

    public final TextView textEducationCarouselDescription;

    public final TextView textEducationCarouselSubTitle;

    public final TextView textEducationCarouselTitle;

    /**
     * A StyledPlayerView from ExoPlayer; this class only holds the reference and attaches no
     * player to it.
     */
    public final StyledPlayerView videoEducationCarouselBackground;

    /**
     * Reached only from bind, after every argument has passed its null check, which is why none of
     * the public fields can be null. Several parameters share a type (three ImageViews, three
     * TextViews), so swapping two arguments still compiles but wires the wrong view to a field.
     */
    private EducationCarouselBinding(NestedScrollView rootView, FormButtonPrimary bttnEducationCarouselCta,
            ImageView imageEducationCarouselAudio, ImageView imageEducationCarouselBackground,
            ImageView imageEducationCarouselDismiss, ConstraintLayout layoutEducationCarousel,
            TextView textEducationCarouselDescription, TextView textEducationCarouselSubTitle,
            TextView textEducationCarouselTitle, StyledPlayerView videoEducationCarouselBackground) {
        this.rootView = rootView;
        this.bttnEducationCarouselCta = bttnEducationCarouselCta;
        this.imageEducationCarouselAudio = imageEducationCarouselAudio;
        this.imageEducationCarouselBackground = imageEducationCarouselBackground;
        this.imageEducationCarouselDismiss = imageEducationCarouselDismiss;
        this.layoutEducationCarousel = layoutEducationCarousel;
        this.textEducationCarouselDescription = textEducationCarouselDescription;
        this.textEducationCarouselSubTitle = textEducationCarouselSubTitle;
        this.textEducationCarouselTitle = textEducationCarouselTitle;
        this.videoEducationCarouselBackground = videoEducationCarouselBackground;
    }

    public static EducationCarouselBinding bind(View rootView) {

        int id;
        // A lookup that finds nothing breaks out of this block, skipping the remaining lookups and
        // the return. Only the first missing view in this order is reported, even when several are
        // absent.
        missingId: {

            id = ViewIds.bttn_educationCarousel_cta;
            // findChildViewById is generic in its return type, so the declared type here fixes the
            // cast. A view of another class under this ID fails with ClassCastException rather
            // than reaching the null check.
            FormButtonPrimary bttnEducationCarouselCta = ViewBindings.findChildViewById(rootView, id);
            if (bttnEducationCarouselCta == null) {
                break missingId;
            }

            id = ViewIds.image_educationCarousel_audio;
            ImageView imageEducationCarouselAudio = ViewBindings.findChildViewById(rootView, id);
            if (imageEducationCarouselAudio == null) {
                break missingId;
            }

            id = ViewIds.image_educationCarousel_background;
            ImageView imageEducationCarouselBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageEducationCarouselBackground == null) {
                break missingId;
            }

            id = ViewIds.image_educationCarousel_dismiss;
            ImageView imageEducationCarouselDismiss = ViewBindings.findChildViewById(rootView, id);
            if (imageEducationCarouselDismiss == null) {
                break missingId;
            }

            id = ViewIds.layout_educationCarousel;
            ConstraintLayout layoutEducationCarousel = ViewBindings.findChildViewById(rootView, id);
            if (layoutEducationCarousel == null) {
                break missingId;
            }

            id = ViewIds.text_educationCarousel_description;
            TextView textEducationCarouselDescription = ViewBindings.findChildViewById(rootView, id);
            if (textEducationCarouselDescription == null) {
                break missingId;
            }

            id = ViewIds.text_educationCarousel_subTitle;
            TextView textEducationCarouselSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textEducationCarouselSubTitle == null) {
                break missingId;
            }

            id = ViewIds.text_educationCarousel_title;
            TextView textEducationCarouselTitle = ViewBindings.findChildViewById(rootView, id);
            if (textEducationCarouselTitle == null) {
                break missingId;
            }

            id = ViewIds.video_educationCarousel_background;
            StyledPlayerView videoEducationCarouselBackground = ViewBindings.findChildViewById(rootView, id);
            if (videoEducationCarouselBackground == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is handed a view that is not a
            // NestedScrollView, even when all nine children were found.
            return new EducationCarouselBinding((NestedScrollView) rootView, bttnEducationCarouselCta,
                    imageEducationCarouselAudio, imageEducationCarouselBackground, imageEducationCarouselDismiss,
                    layoutEducationCarousel, textEducationCarouselDescription, textEducationCarouselSubTitle,
                    textEducationCarouselTitle, videoEducationCarouselBackground);
        }
        // Example: if the layout lacks text_educationCarousel_title but has the seven views
        // checked before it, id holds ViewIds.text_educationCarousel_title here. getResourceName
        // then turns it into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EducationCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_education_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
