/*
 * Wraps the generic content image cell, a ConstraintLayout root holding one required ImageView.
 * inflate builds the tree from the layout resource and passes it to bind, which finds the image by
 * ID; the root cast assumes the layout's top element is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class GenericContentImageBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageGenericContentImage;

    private GenericContentImageBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.imageGenericContentImage = imageView;
    }

    public static GenericContentImageBinding bind(View view) {
        int i = ViewIds.image_genericContentImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            return new GenericContentImageBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static GenericContentImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can produce matching layout params; attaching
        // waits for the z check, so viewGroup must be non-null whenever z is true.
        View inflate = layoutInflater.inflate(LayoutIds.cell_generic_content_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
