/*
 * Binds a content cell that pairs a title and an expandable description with a media area made of
 * a thumbnail, a play image and a progress bar, all under a ConstraintLayout root. inflate creates
 * the cell and passes its root to bind. bind finds the five children by id in a fixed order and
 * calls the private constructor, or it throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.ReadMoreTextView;

public final class TextWithMediaBinding implements ViewBinding {
    /**
     * Typed as ReadMoreTextView, so the view under text_textWithMedia_desc must be that class or a
     * subclass. Otherwise, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ReadMoreTextView descriptionText;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, and each is stored once in a final field.
     */
    private TextWithMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playImage,
            @NonNull ImageView thumbnail, @NonNull ProgressBar progressBar,
            @NonNull ReadMoreTextView descriptionText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.playImage = playImage;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Setting attachToParent to true requires a non-null parent, because addView is called on it.
     * With false, a null parent is accepted and the cell is returned detached.
     */
    @NonNull
    public static TextWithMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the cell root rather than the parent, which is the
        // view bind needs.
        View root = inflater.inflate(LayoutIds.cell_generic_content_text_with_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextWithMediaBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If the thumbnail and progress bar are both missing, id is image_textWithMedia_thumbnail
        // when the block exits, so only that one appears in the message.
        missingId: {
            id = ViewIds.image_textWithMedia_play;
            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = ViewIds.image_textWithMedia_thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = ViewIds.progressBar_textWithMedia;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.text_textWithMedia_desc;
            ReadMoreTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.text_textWithMedia_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for a root that is not a ConstraintLayout,
            // and only after all five children were found.
            return new TextWithMediaBinding((ConstraintLayout) rootView, playImage, thumbnail, progressBar,
                    descriptionText, titleText);
        }
        // id holds the missing view's id, because each step writes it before the lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
