/*
 * Holds typed references to a sort sheet's views: a primary apply button, an options list, and
 * title and description texts, all inside a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by ID in a fixed order and either
 * returns a filled binding or throws naming the first ID it did not find. The root is also stored
 * as the container field, so getRoot and container return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BaseSortSheetBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final FormButtonPrimary apply;
    /**
     * Same object as the root, because bind passes the one cast root view for both.
     */
    public final ConstraintLayout container;
    public final RecyclerView recyclerBaseSortSheetOptions;
    public final TextView textBaseSortSheetDescription;
    public final TextView textBaseSortSheetTitle;

    private BaseSortSheetBinding(
            ConstraintLayout root,
            FormButtonPrimary apply,
            ConstraintLayout container,
            RecyclerView options,
            TextView description,
            TextView title
    ) {
        this.root = root;
        this.apply = apply;
        this.container = container;
        this.recyclerBaseSortSheetOptions = options;
        this.textBaseSortSheetDescription = description;
        this.textBaseSortSheetTitle = title;
    }

    public static BaseSortSheetBinding bind(View view) {
        // The same id variable is reused for each lookup, so on failure it still holds the ID of
        // the view that was just not found.
        int id = ViewIds.bttn_baseSortSheet_apply;
        FormButtonPrimary apply = ViewBindings.findChildViewById(view, id);
        if (apply != null) {
            // The cast runs only after the apply button is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) view;
            id = ViewIds.recycler_baseSortSheet_options;
            RecyclerView options = ViewBindings.findChildViewById(view, id);
            if (options != null) {
                id = ViewIds.text_baseSortSheet_description;
                TextView description = ViewBindings.findChildViewById(view, id);
                if (description != null) {
                    id = ViewIds.text_baseSortSheet_title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        return new BaseSortSheetBinding(container, apply, container, options, description, title);
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if the button and the options list
        // exist but the description is missing, id is text_baseSortSheet_description and the
        // message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BaseSortSheetBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static BaseSortSheetBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching, so the returned view is the layout's own root and not
        // parent. parent still supplies layout params, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.fragment_base_sort_sheet, parent, false);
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
