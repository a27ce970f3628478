/*
 * Binds the views of one interval cell of an activity table: top and bottom dividers, a data line
 * and text, a row separator, and a ConstraintLayout Group. inflate builds the cell layout and
 * hands its root to bind, and bind can also wrap a view inflated elsewhere. Lookups run in a fixed
 * order, and the first missing id stops binding with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityTableViewDataIntervalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View dividerTableViewRowIntervalBottom;

    @NonNull
    public final View topDivider;

    @NonNull
    public final Group groupTableViewRowIntervalSeparator;

    @NonNull
    public final View lineTableViewData;

    @NonNull
    public final View rowIntervalSeparator;

    @NonNull
    public final TextView textTableViewData;

    private ActivityTableViewDataIntervalBinding(@NonNull ConstraintLayout root,
            @NonNull View bottomDivider, @NonNull View topDivider, @NonNull Group separatorGroup,
            @NonNull View dataLine, @NonNull View rowIntervalSeparator,
            @NonNull TextView dataText) {
        this.root = root;
        this.dividerTableViewRowIntervalBottom = bottomDivider;
        this.topDivider = topDivider;
        this.groupTableViewRowIntervalSeparator = separatorGroup;
        this.lineTableViewData = dataLine;
        this.rowIntervalSeparator = rowIntervalSeparator;
        this.textTableViewData = dataText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityTableViewDataIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so the inflater only uses parent for layout parameters.
        // Adding the view is left to the attachToParent branch, which calls parent.addView and
        // therefore needs a non-null parent.
        View root = inflater.inflate(LayoutIds.cell_activity_table_view_data_interval, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTableViewDataIntervalBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that the throw after it can read whichever
        // id was being looked up when a break occurred.
        int id;
        missingId: {
            id = ViewIds.divider_tableView_rowIntervalBottom;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ViewIds.divider_tableView_rowIntervalTop;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // A Group is a ConstraintLayout helper, so changing its visibility affects the views
            // it references rather than a view of its own.
            id = ViewIds.group_tableView_rowIntervalSeparator;
            Group separatorGroup = ViewBindings.findChildViewById(rootView, id);
            if (separatorGroup == null) {
                break missingId;
            }

            id = ViewIds.line_tableView_data;
            View dataLine = ViewBindings.findChildViewById(rootView, id);
            if (dataLine == null) {
                break missingId;
            }

            id = ViewIds.separator_tableView_rowInterval;
            View rowIntervalSeparator = ViewBindings.findChildViewById(rootView, id);
            if (rowIntervalSeparator == null) {
                break missingId;
            }

            id = ViewIds.text_tableView_data;
            TextView dataText = ViewBindings.findChildViewById(rootView, id);
            if (dataText == null) {
                break missingId;
            }

            // The root cast happens only here, after every child was found. A root of another type
            // therefore passes all lookups first and then fails with ClassCastException.
            return new ActivityTableViewDataIntervalBinding((ConstraintLayout) rootView,
                    bottomDivider, topDivider, separatorGroup, dataLine, rowIntervalSeparator,
                    dataText);
        }
        // Example: if the first five views exist but the data text is missing, id is
        // text_tableView_data at the break. getResourceName turns it into the package-qualified
        // resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
