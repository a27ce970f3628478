/*
 * Binds an already inflated empty-state view, made of a title and a description under a
 * ConstraintLayout root. There is no inflate method, so the layout must be created elsewhere and
 * passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class PersonalizedEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView title;

    private PersonalizedEmptyBinding(@NonNull ConstraintLayout root, @NonNull TextView desc,
            @NonNull TextView title) {
        this.root = root;
        this.desc = desc;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PersonalizedEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The description is looked up before the title, so if both are missing the error
            // names the description id.
            id = ViewIds.text_personalizedEmpty_desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = ViewIds.text_personalizedEmpty_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after both texts are found. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new PersonalizedEmptyBinding((ConstraintLayout) rootView, desc, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
