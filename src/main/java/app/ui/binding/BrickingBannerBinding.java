package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the bricking banner layout. The instance of
 * BrickingBannerBinding class contains a property for each view that has an id in the layout.
 */
public final class BrickingBannerBinding implements ViewBinding {
    /**
     * Only bind creates instances, after all three views were found. With no inflate method, it
     * only wraps an existing view tree whose root is a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.image_elvoMex_brickingBannerArrow'
     */
    @NonNull
    public final ImageView arrowImage;

    /**
     * 'R.id.text_brickingBanner_message'
     */
    @NonNull
    public final TextView textBrickingBannerMessage;

    /**
     * 'R.id.text_brickingBanner_title'
     */
    @NonNull
    public final TextView textBrickingBannerTitle;

    private BrickingBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowImage, @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.textBrickingBannerMessage = messageText;
        this.textBrickingBannerTitle = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the arrow, message and title in that order and reports the first missing one by name.
     */
    @NonNull
    public static BrickingBannerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // The arrow's id carries the elvoMex prefix, not brickingBanner. The layout must
            // use exactly this id, or bind fails on it.
            id = app.resources.ViewIds.image_elvoMex_brickingBannerArrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_brickingBanner_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_brickingBanner_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A non-ConstraintLayout root throws
            // ClassCastException.
            return new BrickingBannerBinding((ConstraintLayout) rootView, arrowImage, messageText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
