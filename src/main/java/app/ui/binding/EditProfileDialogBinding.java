/*
 * Gives typed access to the three child views of an edit-profile dialog layout whose root is a
 * ConstraintLayout. bind looks each child up by its id in a fixed order and throws a
 * NullPointerException naming the id's resource on the first one it cannot find. Only then does it
 * cast the root and build the instance, and getRoot hands that root back. The class has no inflate
 * method, so the caller inflates the layout and passes its root view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class EditProfileDialogBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView arrowImage;
    public final TextView textEditProfileDialogHint;
    public final TextView textEditProfileDialogSelection;

    private EditProfileDialogBinding(
        ConstraintLayout root,
        ImageView arrowImage,
        TextView hintText,
        TextView selectionText
    ) {
        this.root = root;
        this.arrowImage = arrowImage;
        this.textEditProfileDialogHint = hintText;
        this.textEditProfileDialogSelection = selectionText;
    }

    public static EditProfileDialogBinding bind(View rootView) {
        int id;

        id = ViewIds.image_editProfile_dialogArrow;
        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
        // getResourceName turns the integer id into its readable resource name, so the exception
        // says which view the layout lacks.
        if (arrowImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_editProfile_dialogHint;
        TextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_editProfile_dialogSelection;
        TextView selectionText = ViewBindings.findChildViewById(rootView, id);
        if (selectionText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast runs only after all lookups succeed, so a root of another type fails here with
        // a ClassCastException.
        return new EditProfileDialogBinding(
            (ConstraintLayout) rootView,
            arrowImage,
            hintText,
            selectionText
        );
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
