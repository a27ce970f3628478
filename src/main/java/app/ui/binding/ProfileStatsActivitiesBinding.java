/*
 * Inflates or wraps the profile stats cell, which contains two included views that are each
 * wrapped by BioButtonBinding.bind. bind finds and wraps the first before looking for the second.
 * It returns only when both exist, and otherwise throws NullPointerException naming the missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.cell_profile_stats_activities
 */
public final class ProfileStatsActivitiesBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Both fields share BioButtonBinding, each built from its own included view.
     */
    public final BioButtonBinding bioStats;

    public final BioButtonBinding viewAllActivities;

    private ProfileStatsActivitiesBinding(ConstraintLayout root,
            BioButtonBinding bioStats, BioButtonBinding viewAllActivities) {
        this.root = root;
        this.bioStats = bioStats;
        this.viewAllActivities = viewAllActivities;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProfileStatsActivitiesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added to parent only when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.cell_profile_stats_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileStatsActivitiesBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.layout_bioStats_constraintLayout;
            View bioStats = ViewBindings.findChildViewById(rootView, id);
            if (bioStats != null) {
                // Wrapped before the second lookup, so an exception from BioButtonBinding.bind on
                // this view surfaces even if the second view is also missing.
                BioButtonBinding binding1 = BioButtonBinding.bind(bioStats);
                id = ViewIds.layout_bioViewAllActivities_constraintLayout;
                View viewAllActivities = ViewBindings.findChildViewById(rootView, id);
                if (viewAllActivities != null) {
                    BioButtonBinding binding2 = BioButtonBinding.bind(viewAllActivities);
                    // The root is cast only after both nested binds succeed. A root of another
                    // type then fails with ClassCastException.
                    return new ProfileStatsActivitiesBinding((ConstraintLayout) rootView, binding1, binding2);
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if the first view exists but
        // ViewIds.layout_bioViewAllActivities_constraintLayout does not, id holds that ID and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
