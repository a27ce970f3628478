/*
 * Inflates or wraps the fragment_goggles_watch_selection layout and exposes four required
 * children: a Group, an ImageView, a RecyclerView and a TextView. inflate builds the tree and
 * passes the root to bind. bind searches for the children in a fixed order and keeps each found
 * view in a local until all exist, then builds the instance. If a child is missing, bind throws
 * NullPointerException naming that child's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.fragment_goggles_watch_selection
 */
public final class GogglesCalraTixBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Typed as the ConstraintLayout Group helper, so a view of any other class under this ID fails
     * at the lookup's assignment.
     */
    public final Group groupCalraTixNoWatchesFound;

    public final ImageView noWatchesImage;

    public final RecyclerView recyclerViewCalraTixList;

    public final TextView noWatchesText;

    private GogglesCalraTixBinding(ConstraintLayout root, Group noWatchesGroup,
            ImageView noWatchesImage, RecyclerView list, TextView noWatchesText) {
        this.root = root;
        this.groupCalraTixNoWatchesFound = noWatchesGroup;
        this.noWatchesImage = noWatchesImage;
        this.recyclerViewCalraTixList = list;
        this.noWatchesText = noWatchesText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static GogglesCalraTixBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached. Attaching happens separately, only when asked, and needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_goggles_watch_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GogglesCalraTixBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run in a fixed order, and id is updated before each one so a null result can
            // be traced back to its ID.
            id = ViewIds.group_calraTix_noWatchesFound;
            Group noWatchesGroup = ViewBindings.findChildViewById(rootView, id);
            if (noWatchesGroup != null) {
                id = ViewIds.image_calraTix_noWatchesFound;
                ImageView noWatchesImage = ViewBindings.findChildViewById(rootView, id);
                if (noWatchesImage != null) {
                    id = ViewIds.recyclerView_calraTix_list;
                    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                    if (list != null) {
                        id = ViewIds.text_calraTix_noWatchesFound;
                        TextView noWatchesText = ViewBindings.findChildViewById(rootView, id);
                        if (noWatchesText != null) {
                            // The root is cast here, after all four lookups, so a missing child is
                            // reported before a wrong root type would raise ClassCastException.
                            return new GogglesCalraTixBinding((ConstraintLayout) rootView, noWatchesGroup, noWatchesImage, list, noWatchesText);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if the list view is found but ViewIds.text_calraTix_noWatchesFound is not, id
        // holds that ID and the message names its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
