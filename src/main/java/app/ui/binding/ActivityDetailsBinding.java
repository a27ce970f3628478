/*
 * Holds typed references to the progress bar and recycler view of the activity details layout,
 * under a ConstraintLayout root. inflate creates the layout and passes it to bind, and bind can
 * also wrap a view inflated elsewhere. bind looks up each child by id and throws as soon as one is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ProgressBar progressBarActivityDetails;

    @NonNull
    public final RecyclerView recyclerViewActivityDetails;

    private ActivityDetailsBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout layout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.layout = layout;
        this.progressBarActivityDetails = progressBar;
        this.recyclerViewActivityDetails = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so parent only supplies layout parameters. The view is added
        // afterwards only on request, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_activity_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // layout is the same object as root. This cast runs before any lookup, so a root that
            // is not a ConstraintLayout fails with ClassCastException, not the missing-id error.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = ViewIds.progressBar_activityDetails;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.recyclerView_activityDetails;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivityDetailsBinding((ConstraintLayout) rootView, layout, progressBar,
                    recyclerView);
        }
        // id still holds the last id tried, which is the first one not found. For example, if the
        // progress bar exists but the recycler view does not, the message names the recycler
        // view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
