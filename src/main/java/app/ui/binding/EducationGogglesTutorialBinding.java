/*
 * Inflates or wraps the goggles tutorial screen and exposes six views as fields. The root
 * ConstraintLayout appears both as getRoot() and as layout. bind looks up five children in a fixed
 * order, casting the root once the first child is found. It returns only when every child is
 * present, otherwise it throws NullPointerException naming the missing ID. inflate only builds the
 * tree and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.fragment_education_goggles_tutorial
 */
public final class EducationGogglesTutorialBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Resolved from ViewIds.image_dismiss and typed as ImageView, so a view of another class under
     * that ID fails at the lookup's assignment.
     */
    public final ImageView dismiss;

    /**
     * Same instance as root, because bind passes the cast rootView twice.
     */
    public final ConstraintLayout layout;

    public final RecyclerView content;

    public final TextView subTitle;

    public final TextView title;

    public final View viewStatusBar;

    private EducationGogglesTutorialBinding(ConstraintLayout root, ImageView dismiss,
            ConstraintLayout layout, RecyclerView content, TextView subTitle,
            TextView title, View statusBar) {
        this.root = root;
        this.dismiss = dismiss;
        this.layout = layout;
        this.content = content;
        this.subTitle = subTitle;
        this.title = title;
        this.viewStatusBar = statusBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static EducationGogglesTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added afterwards only if attachToParent is true, which then needs
        // a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_education_goggles_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EducationGogglesTutorialBinding bind(View rootView) {
        int id;
        missingId:
        {
            // First lookup, so a missing ViewIds.image_dismiss is reported before the root is ever
            // cast.
            id = ViewIds.image_dismiss;
            ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
            if (dismiss != null) {
                // Cast only after dismiss was found. A root that is not a ConstraintLayout gets
                // through this check only if image_dismiss exists, and then fails here with
                // ClassCastException.
                ConstraintLayout layout = (ConstraintLayout) rootView;
                id = ViewIds.recycler_content;
                RecyclerView content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = ViewIds.text_subTitle;
                    TextView subTitle = ViewBindings.findChildViewById(rootView, id);
                    if (subTitle != null) {
                        id = ViewIds.text_title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // Held as a plain View, so any view class under this ID is accepted.
                            id = ViewIds.view_statusBar;
                            View statusBar = ViewBindings.findChildViewById(rootView, id);
                            if (statusBar != null) {
                                // layout fills both the root and layout parameters.
                                return new EducationGogglesTutorialBinding(layout, dismiss, layout, content, subTitle, title, statusBar);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if the title is found but ViewIds.view_statusBar is not, id still holds that
        // status bar ID, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
