/*
 * Inflates or wraps the drill collection cell and exposes its RecyclerView and three TextViews as
 * fields. The root ConstraintLayout is exposed twice: as getRoot() and as the public layout field.
 * inflate creates the tree and defers to bind. bind casts the root first, then finds the four
 * children in order, and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.cell_drill_collection
 */
public final class DrillCollectionBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Always the same object as root, because bind passes the cast rootView for both.
     */
    public final ConstraintLayout layout;

    public final RecyclerView recyclerDrillCollection;

    public final TextView textDrillCollectionDescription;

    public final TextView textDrillCollectionHeader;

    public final TextView textDrillCollectionTitle;

    private DrillCollectionBinding(ConstraintLayout root, ConstraintLayout layout,
            RecyclerView drillCollection, TextView description,
            TextView header, TextView title) {
        this.root = root;
        this.layout = layout;
        this.recyclerDrillCollection = drillCollection;
        this.textDrillCollectionDescription = description;
        this.textDrillCollectionHeader = header;
        this.textDrillCollectionTitle = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DrillCollectionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added by hand only when asked. A true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(LayoutIds.cell_drill_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DrillCollectionBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root serves as the layout field, so it is cast without a lookup. A root of any
            // other type fails here with ClassCastException before any child is searched.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            // id is updated before every lookup, so whichever lookup returns null leaves its own
            // ID for the message built after the block.
            id = ViewIds.recycler_drillCollection;
            RecyclerView drillCollection = ViewBindings.findChildViewById(rootView, id);
            if (drillCollection != null) {
                id = ViewIds.text_drillCollection_description;
                TextView description = ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = ViewIds.text_drillCollection_header;
                    TextView header = ViewBindings.findChildViewById(rootView, id);
                    if (header != null) {
                        id = ViewIds.text_drillCollection_title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // layout is passed for both the root and layout parameters.
                            return new DrillCollectionBinding(layout, layout, drillCollection, description, header, title);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if the description is found but the header is not, id holds
        // ViewIds.text_drillCollection_header and that resource's name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
