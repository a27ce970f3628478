/*
 * Binds a video cell made of a ConstraintLayout root with a play icon, a thumbnail and a progress
 * bar. bind checks the three children in the order play, thumbnail, progress bar, and stops at the
 * first one missing by throwing with its resource name. The root is cast and the binding built
 * only when all three are found. inflate funnels into bind after creating the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class GenericContentVideoBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView play;
    public final ImageView thumbnail;
    public final ProgressBar progressBar;

    private GenericContentVideoBinding(
            ConstraintLayout root,
            ImageView play,
            ImageView thumbnail,
            ProgressBar progressBar
    ) {
        this.root = root;
        this.play = play;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
    }

    public static GenericContentVideoBinding bind(View view) {
        int id = ViewIds.image_genericContentVideo_play;
        ImageView play = ViewBindings.findChildViewById(view, id);
        if (play != null) {
            id = ViewIds.image_genericContentVideo_thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(view, id);
            if (thumbnail != null) {
                id = ViewIds.progressBar_genericContentVideo;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    // The cast comes last, so a missing child is reported before a wrong root type
                    // is detected.
                    return new GenericContentVideoBinding((ConstraintLayout) view, play, thumbnail, progressBar);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GenericContentVideoBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent while not attaching lets the inflater generate layout params for that
        // parent. The inflater still returns the layout's own root, which bind needs.
        View root = inflater.inflate(LayoutIds.cell_generic_content_video, parent, false);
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
