/*
 * Binds an existing view made of an info image, a recycler view, a title and a subtitle under a
 * ConstraintLayout root. Only bind is offered, so the view must come from elsewhere. bind finds
 * the four children in order and throws on the first missing one, so a returned binding holds no
 * null fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SolteNexTopPriorityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView infoImage;

    /**
     * This binding only keeps the reference and does not set an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private SolteNexTopPriorityBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView infoImage, @NonNull RecyclerView recyclerView,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.root = root;
        this.infoImage = infoImage;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SolteNexTopPriorityBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so at a break it names the view just found
        // missing. For example, it names the subtitle when the image and recycler view exist.
        int id;
        missingId: {
            id = ViewIds.image_solteNexTopPriority_info;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = ViewIds.recyclerView_solteNexTopPriority;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.text_solteNexTopPriority_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.text_solteNexTopPriority_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new SolteNexTopPriorityBinding((ConstraintLayout) rootView, infoImage,
                    recyclerView, subtitle, title);
        }
        // getResourceName turns the int id into its resource name so that the NullPointerException
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
