/*
 * Wraps a layout whose only view is a TextView root, exposed through both getRoot and the text
 * field. inflate creates it from cell_profile_location and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ProfileLocationBinding implements ViewBinding {
    private final TextView root;
    public final TextView text;

    private ProfileLocationBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public static ProfileLocationBinding bind(View root) {
        // No child lookups are needed here. A null root gets an explicit exception, and a root
        // that is not a TextView fails at the cast.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        TextView text = (TextView) root;
        return new ProfileLocationBinding(text, text);
    }

    public static ProfileLocationBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.cell_profile_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
