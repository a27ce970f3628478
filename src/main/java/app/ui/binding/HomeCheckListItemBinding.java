/*
 * Gives typed access to the four image views and one text view of a home checklist row whose root
 * is a ConstraintLayout. bind resolves each by id and throws a NullPointerException naming the
 * first id not found. It then casts the root and stores everything in final fields, and getRoot
 * returns that root. No inflate method is provided, so callers inflate the layout and pass its
 * root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class HomeCheckListItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * check and checkBox are found under separate ids and are distinct ImageViews, so callers set
     * each one independently.
     */
    public final ImageView check;
    public final ImageView checkBox;
    public final ImageView chevron;
    public final ImageView info;
    public final TextView itemText;

    private HomeCheckListItemBinding(
        ConstraintLayout root,
        ImageView check,
        ImageView checkBox,
        ImageView chevron,
        ImageView info,
        TextView itemText
    ) {
        this.root = root;
        this.check = check;
        this.checkBox = checkBox;
        this.chevron = chevron;
        this.info = info;
        this.itemText = itemText;
    }

    /**
     * Lookups run in field order and stop at the first absent id, so a layout lacking several
     * views reports only the first; for example, image_homeCheckList_check is reported before the
     * rest.
     */
    public static HomeCheckListItemBinding bind(View rootView) {
        int id;

        id = ViewIds.image_homeCheckList_check;
        ImageView check = ViewBindings.findChildViewById(rootView, id);
        if (check == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_homeCheckList_checkBox;
        ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_homeCheckList_chevron;
        ImageView chevron = ViewBindings.findChildViewById(rootView, id);
        if (chevron == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_homeCheckList_info;
        ImageView info = ViewBindings.findChildViewById(rootView, id);
        if (info == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_homeCheckList_item;
        TextView itemText = ViewBindings.findChildViewById(rootView, id);
        if (itemText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // A root that is not a ConstraintLayout passes every lookup and only fails at this cast.
        return new HomeCheckListItemBinding(
            (ConstraintLayout) rootView,
            check,
            checkBox,
            chevron,
            info,
            itemText
        );
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
