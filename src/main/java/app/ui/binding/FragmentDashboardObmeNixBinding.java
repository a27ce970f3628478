/*
 * Turns the no-goggles dashboard layout into a typed binding with a ConstraintLayout root. inflate
 * always inflates fragment_dashboard_no_goggles detached and then runs bind. bind resolves five
 * children in a fixed order and wraps the first-pair section in a nested binding as soon as its
 * view is found. It stops at the first absent ID with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the no-goggles dashboard layout: a pair button, a constraint Group, an included first-pair
 * layout bound through ObmeNixBinding, a progress bar and a support text.
 */
public final class FragmentDashboardObmeNixBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FormButtonPrimary button;

    @NonNull
    public final Group groupObmeNix;

    @NonNull
    public final ObmeNixBinding firstPair;

    @NonNull
    public final ProgressBar progressBarObmeNix;

    @NonNull
    public final TextView customerSupport;

    private FragmentDashboardObmeNixBinding(@NonNull ConstraintLayout rootView,
            @NonNull FormButtonPrimary button, @NonNull Group group, @NonNull ObmeNixBinding firstPair,
            @NonNull ProgressBar progressBar, @NonNull TextView customerSupport) {
        this.rootView = rootView;
        this.button = button;
        this.groupObmeNix = group;
        this.firstPair = firstPair;
        this.progressBarObmeNix = progressBar;
        this.customerSupport = customerSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardObmeNixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; attachment then happens only through
        // addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_dashboard_no_goggles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardObmeNixBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view so its ID can be reported.
        int id;
        missingId: {
            // The order of these checks fixes which ID is reported: with both the group and the
            // support text missing, the group's ID is named.
            id = ViewIds.bttn_obmeNix_pair;
            FormButtonPrimary button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.group_obmeNix;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ViewIds.layout_firstPair;
            View firstPair = ViewBindings.findChildViewById(rootView, id);
            if (firstPair == null) {
                break missingId;
            }
            // The nested bind runs before the progress bar and support text are looked up, so an
            // exception from it hides any later missing ID.
            ObmeNixBinding bindingFirstPair = ObmeNixBinding.bind(firstPair);

            id = ViewIds.progressBar_obmeNix;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.text_obmeNix_customerSupport;
            TextView customerSupport = ViewBindings.findChildViewById(rootView, id);
            if (customerSupport == null) {
                break missingId;
            }

            // The root cast is deferred to this point, after all five children are confirmed.
            return new FragmentDashboardObmeNixBinding((ConstraintLayout) rootView, button, group,
                    bindingFirstPair, progressBar, customerSupport);
        }
        // id keeps the value set just before the failing lookup, and getResourceName turns it into
        // the readable resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
