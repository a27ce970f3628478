/*
 * Binds an equipment option cell: an image, a text and a plain view inside a ConstraintLayout
 * root. inflate builds cell_subset_equipment_option and hands it to bind. bind resolves the image,
 * then the text, then the view, and throws naming the first missing ID. The constructor takes the
 * view last even though its field is declared first, so calls must pass root, image, text, view in
 * that order.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SubsetEquipmentOptionBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final View viewSubsetEquipmentOption;
    public final ImageView imageSubsetEquipmentOption;
    public final TextView textSubsetEquipmentOption;

    private SubsetEquipmentOptionBinding(
            ConstraintLayout root,
            ImageView image,
            TextView text,
            View divider
    ) {
        this.root = root;
        this.imageSubsetEquipmentOption = image;
        this.textSubsetEquipmentOption = text;
        // Receives the argument named divider, which is the view found under
        // view_subsetEquipmentOption.
        this.viewSubsetEquipmentOption = divider;
    }

    public static SubsetEquipmentOptionBinding bind(View view) {
        int id = ViewIds.image_subsetEquipmentOption;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ViewIds.text_subsetEquipmentOption;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                id = ViewIds.view_subsetEquipmentOption;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    return new SubsetEquipmentOptionBinding((ConstraintLayout) view, image, text, divider);
                }
            }
        }
        // For example, if the image and text are found but the third lookup returns null, id still
        // holds view_subsetEquipmentOption and that name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SubsetEquipmentOptionBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.cell_subset_equipment_option, parent, false);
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
