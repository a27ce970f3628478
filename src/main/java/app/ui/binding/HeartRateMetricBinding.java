/*
 * Binds a heart rate metric row: a ConstraintLayout root with a top divider, an info icon, a
 * switch, and name and description texts, all exposed as typed fields. Only bind is offered, so
 * the caller must supply a view inflated elsewhere. bind checks the five ids in a fixed order and
 * stops at the first one not found, throwing a NullPointerException that names it; otherwise it
 * returns a binding that holds all five views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the heart rate metric layout. The instance of
 * HeartRateMetricBinding class contains a property for each view that has an id in the layout.
 */
public final class HeartRateMetricBinding implements ViewBinding {
    /**
     * Root of the row; the five public fields are views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.divider_heartRateMetric_top'
     */
    @NonNull
    public final View dividerView;

    /**
     * 'R.id.image_heartRateMetric_info'
     */
    @NonNull
    public final ImageView imageHeartRateMetricInfo;

    /**
     * 'R.id.switch_heartRateMetric'
     */
    @NonNull
    public final SwitchCompat switchHeartRateMetric;

    /**
     * 'R.id.text_heartRateMetric_desc'
     */
    @NonNull
    public final TextView textHeartRateMetricDesc;

    /**
     * 'R.id.text_heartRateMetric_name'
     */
    @NonNull
    public final TextView nameText;

    /**
     * Private, so a binding exists only after bind has found all five views.
     */
    private HeartRateMetricBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerView, @NonNull ImageView infoImage,
            @NonNull SwitchCompat switchView, @NonNull TextView descText,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.imageHeartRateMetricInfo = infoImage;
        this.switchHeartRateMetric = switchView;
        this.textHeartRateMetricDesc = descText;
        this.nameText = nameText;
    }

    /**
     * Narrows the View type declared by ViewBinding to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeartRateMetricBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The lookups run in declaration order and the first null breaks out; for example, if the
        // divider, icon and switch are found but the description is not, id holds
        // text_heartRateMetric_desc and the name text is never looked up.
        missingId: {
            id = app.resources.ViewIds.divider_heartRateMetric_top;
            // The divider is only asked for as a plain View, so any view type under this id is
            // accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.image_heartRateMetric_info;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = app.resources.ViewIds.switch_heartRateMetric;
            // The generic lookup casts its result on assignment, so the view under this id must be
            // a SwitchCompat or a subclass; a platform Switch is not one and would throw
            // ClassCastException.
            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_heartRateMetric_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_heartRateMetric_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new HeartRateMetricBinding((ConstraintLayout) rootView, dividerView, infoImage,
                    switchView, descText, nameText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
