/*
 * Gives typed access to an onboarding screen with a ConstraintLayout root, holding next and
 * proceed buttons, a ViewPager2, a TabLayout and a background view. inflate builds the view and
 * hands it to bind. bind finds the five children by ID in a fixed order, and either builds the
 * binding from all of them or throws for the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDashboardOnboardingBinding implements ViewBinding
{
    private final ConstraintLayout rootLayout;

    public final FormButtonPrimary buttonDashboardOnboardingNext;

    public final FormButtonPrimary buttonDashboardOnboardingProceed;

    public final ViewPager2 pagerDashboardOnboarding;

    public final TabLayout tabDashboardOnboarding;

    public final View backgroundView;

    /**
     * Constructor parameters follow the lookup order in bind: next, proceed, pager, tab,
     * background.
     */
    private FragmentDashboardOnboardingBinding(
        ConstraintLayout rootLayout,
        FormButtonPrimary nextButton,
        FormButtonPrimary proceedButton,
        ViewPager2 pager,
        TabLayout tabLayout,
        View backgroundView
    ) {
        this.rootLayout = rootLayout;
        this.buttonDashboardOnboardingNext = nextButton;
        this.buttonDashboardOnboardingProceed = proceedButton;
        this.pagerDashboardOnboarding = pager;
        this.tabDashboardOnboarding = tabLayout;
        this.backgroundView = backgroundView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentDashboardOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Inflating without attaching keeps the return value as the new screen root. The parent is
        // used only for layout params until it is added by hand below.
        View root = inflater.inflate(LayoutIds.fragment_dashboard_onboarding, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * id is updated before each lookup, so when the chain falls through it names the view that was
     * not found. For example, a layout with both buttons but no pager reports
     * pager_dashboardOnboarding.
     */
    public static FragmentDashboardOnboardingBinding bind(View rootView) {
        int id;
        id = ViewIds.button_dashboardOnboarding_next;

        // Cast to FormButtonPrimary: a view of another type under this ID fails with
        // ClassCastException rather than reaching the missing-view message.
        FormButtonPrimary nextButton = (FormButtonPrimary)ViewBindings.findChildViewById(rootView, id);
        if (nextButton != null) {
            id = ViewIds.button_dashboardOnboarding_proceed;

            FormButtonPrimary proceedButton = (FormButtonPrimary)ViewBindings.findChildViewById(rootView, id);
            if (proceedButton != null) {
                id = ViewIds.pager_dashboardOnboarding;

                ViewPager2 pager = (ViewPager2)ViewBindings.findChildViewById(rootView, id);

                if (pager != null) {
                    id = ViewIds.tab_dashboardOnboarding;

                    TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = ViewIds.view_dashboardOnboarding_background;

                        // Kept as a plain View, so any view type under this ID is accepted.
                        View backgroundView = ViewBindings.findChildViewById(rootView, id);
                        if (backgroundView != null) {
                            // The root is cast, not looked up, so the layout root must be a
                            // ConstraintLayout.
                            return new FragmentDashboardOnboardingBinding((ConstraintLayout)rootView, nextButton, proceedButton, pager, tabLayout, backgroundView
                            );
                        }
                    }
                }
            }
        }

        // Runs only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
