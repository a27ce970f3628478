/*
 * Gives typed access to the seven child views of a goggles metrics category cell whose root is a
 * ConstraintLayout. inflate builds the tree from the cell layout and passes its root to bind. bind
 * resolves each child by id in declaration order and throws a NullPointerException naming the
 * first id it cannot find. It then casts the root and fills the final fields through the private
 * constructor, and getRoot returns the same root view.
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

// View binding for the cell_goggles_metrics_category layout.
public final class GoggleMetricsCategoryBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * The dividers are typed as plain View, so any view class under those ids satisfies the
     * lookup.
     */
    public final View dividerMetricsCategoryBottom;
    public final View dividerMetricsCategoryTop;
    public final ImageView imageMetricsCategoryCheck;
    public final ImageView imageMetricsCategoryExpand;
    public final TextView textMetricsCategoryNewLabel;
    public final TextView textMetricsCategoryNote;
    public final TextView textMetricsCategoryTitle;

    /**
     * Parameter names differ from the public field names, and the assignments below are the only
     * mapping between them; for example, bottomDivider becomes dividerMetricsCategoryBottom.
     */
    private GoggleMetricsCategoryBinding(
        ConstraintLayout root,
        View bottomDivider,
        View topDivider,
        ImageView checkImage,
        ImageView expandImage,
        TextView newLabelText,
        TextView noteText,
        TextView titleText
    ) {
        this.root = root;
        this.dividerMetricsCategoryBottom = bottomDivider;
        this.dividerMetricsCategoryTop = topDivider;
        this.imageMetricsCategoryCheck = checkImage;
        this.imageMetricsCategoryExpand = expandImage;
        this.textMetricsCategoryNewLabel = newLabelText;
        this.textMetricsCategoryNote = noteText;
        this.textMetricsCategoryTitle = titleText;
    }

    /**
     * No lookup is optional: with all seven ids present the binding is returned, and with one
     * absent none is and the caller gets the exception instead.
     */
    public static GoggleMetricsCategoryBinding bind(View rootView) {
        int id;

        id = ViewIds.divider_metricsCategory_bottom;
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.divider_metricsCategory_top;
        View topDivider = ViewBindings.findChildViewById(rootView, id);
        if (topDivider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_metricsCategory_check;
        ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
        if (checkImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_metricsCategory_expand;
        ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
        if (expandImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_metricsCategory_newLabel;
        TextView newLabelText = ViewBindings.findChildViewById(rootView, id);
        if (newLabelText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_metricsCategory_note;
        TextView noteText = ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_metricsCategory_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Arguments are positional and several share a type, so two TextViews swapped here would
        // compile and bind the wrong text view to each field.
        return new GoggleMetricsCategoryBinding(
            (ConstraintLayout) rootView,
            bottomDivider,
            topDivider,
            checkImage,
            expandImage,
            newLabelText,
            noteText,
            titleText
        );
    }

    /**
     * The layout is inflated unattached, so the returned view is the cell root itself. addView
     * then attaches it when asked, and a null parent with attachToParent true throws at that call.
     */
    public static GoggleMetricsCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(LayoutIds.cell_goggles_metrics_category, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
