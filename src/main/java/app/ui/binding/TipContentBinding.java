/*
 * Binds the tip content layout, a ConstraintLayout holding two images, a progress bar and two text
 * views, to typed final fields. inflate creates the tree from the layout and passes it to bind.
 * bind checks each of the five children by id in order and only then calls the private
 * constructor. The first missing child aborts with a NullPointerException naming its id, so an
 * existing binding always has all five fields set.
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

public final class TipContentBinding implements ViewBinding {

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    private final ConstraintLayout root;

    /**
     * Private, so only bind creates instances, and it passes every view after checking it for
     * null.
     */
    private TipContentBinding(@NonNull ConstraintLayout root, @NonNull ImageView playImage,
            @NonNull ImageView thumbnailImage, @NonNull ProgressBar progressBar, @NonNull TextView descriptionText,
            @NonNull TextView subTitleText) {
        this.root = root;
        this.playImage = playImage;
        this.thumbnailImage = thumbnailImage;
        this.progressBar = progressBar;
        this.descriptionText = descriptionText;
        this.subTitleText = subTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Uses ViewBindings.findChildViewById for each child; a null result means no view with that id
     * exists under rootView.
     */
    @NonNull
    public static TipContentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Any break skips the return and reaches the throw with id still set to the view that was
        // not found. For example, a missing progress bar leaves id equal to
        // progressBar_tipContent, and the two text views are never searched.
        missingId: {
            id = ViewIds.image_tipContent_play;
            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = ViewIds.image_tipContent_thumbnail;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = ViewIds.progressBar_tipContent;
            // The result is cast to ProgressBar, so a view with this id but another class fails
            // with ClassCastException instead of the missing-view error.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.text_tipContent_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.text_tipContent_subTitle;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout; otherwise this cast throws after all
            // five lookups passed.
            return new TipContentBinding((ConstraintLayout) rootView, playImage, thumbnailImage, progressBar,
                    descriptionText, subTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TipContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached but with parent's layout params; when attachToParent is true, parent
        // must be non-null because addView is called on it before bind runs.
        View root = inflater.inflate(LayoutIds.content_tip_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
