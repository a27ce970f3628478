/*
 * Shows a three-page swipeable dashboard onboarding and tells the host when the user finishes it.
 * onAttach requires the host to implement DashboardOnboardingFragmentInteractor, onCreateView
 * binds the buttons and pager, and onViewCreated builds the pages, adapter, tab indicator and page
 * callback. DashboardPageChangeListener keeps currentPage in step with the pager, swaps Next for
 * Proceed the first time the last page is selected, and moves the running animation to the
 * selected page. Proceed writes the preference flags and then calls onOnboardingFinished.
 */
package app.dashboard.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.adapter.OnboardingAdapter
import app.adapter.OnboardingAdapter.OnboardingPage
import app.base.BaseFragment
import app.base.ProfileEditFragmentDefaults
import app.resources.DrawableIds
import app.resources.RawIds
import app.resources.StringResourceIds
import app.ui.binding.FragmentDashboardOnboardingBinding
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Onboarding flow for the dashboard.
 */
class DashboardOnboardingFragment :
    ProfileEditFragmentDefaults(),
    BaseFragment.BackPressListener {
    private lateinit var binding: FragmentDashboardOnboardingBinding

    private lateinit var nextButton: FormButtonPrimary
    private lateinit var proceedButton: FormButtonPrimary
    private lateinit var dashboardOnboardingFragmentInteractor: DashboardOnboardingFragmentInteractor
    private lateinit var dashboardViewPager: ViewPager2
    private lateinit var dashboardTab: TabLayout

    /**
     * True after user reached the last page of the dashboard onboarding pages
     */
    private var isLastPageReached: Boolean = false

    private fun onNextClicked(v: View?) {
        goToNextPage()
    }

    private fun onProceedClicked(v: View?) {
        proceed()
    }

    private fun goToNextPage() {
        // ViewPager2 clamps the index to the adapter's range, and Next is hidden on the last page
        // anyway; for example, from page 1 this moves to page 2.
        dashboardViewPager.setCurrentItem(currentPage + 1)
    }

    private fun proceed() {
        completeOnboarding()
    }

    private fun onTabConfigured(
        tab: TabLayout.Tab,
        position: Int,
    ) {
    }

    private fun restoreCurrentPage(onboardingAdapter2: OnboardingAdapter) {
        onboardingAdapter2.playAnimation(currentPage)
    }

    private fun completeOnboarding() {
        // The preferences are written before the host is notified, so they are already stored when
        // onOnboardingFinished runs.
        UserPreferences.getInstance().putBoolean("shouldShowDashboardIntro", false)
        UserPreferences.getInstance().putBoolean("shouldShowPoolSwimNewLabel", true)
        UserPreferences.getInstance().putBoolean("shouldShowGogglesDashboardsNewLabel", true)
        dashboardOnboardingFragmentInteractor.onOnboardingFinished()
    }

    /**
     * The current page being viewed by the user
     */
    private var currentPage = 0

    /**
     * Answers true for every back press, regardless of the page shown.
     */
    override fun consumeBackPress(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that is not the interactor fails here, before a view exists, rather than
        // later when Proceed is tapped.
        if (context is DashboardOnboardingFragmentInteractor) {
            dashboardOnboardingFragmentInteractor = context
        } else {
            throw RuntimeException("Fragment does not implement DashboardOnboardingFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentDashboardOnboardingBinding.inflate(inflater, container, false)
        nextButton = binding.buttonDashboardOnboardingNext
        proceedButton = binding.buttonDashboardOnboardingProceed
        dashboardViewPager = binding.pagerDashboardOnboarding
        dashboardTab = binding.tabDashboardOnboarding

        nextButton.setOnClickListener { v -> onNextClicked(v) }
        proceedButton.setOnClickListener { v -> onProceedClicked(v) }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val headerText1 = OnboardingPage(
            StringResourceIds.dashboardOnboarding_title_existing1,
            StringResourceIds.dashboardOnboarding_description_existing1,
            imageRes = DrawableIds.img_dashboard_onboarding_e1,
        )

        val headerText2 = OnboardingPage(
            StringResourceIds.dashboardOnboarding_title_existing2,
            StringResourceIds.dashboardOnboarding_description_existing2,
            RawIds.anim_dashboard_e2,
        )

        val headerText3 = OnboardingPage(
            StringResourceIds.dashboardOnboarding_title_existing3,
            StringResourceIds.dashboardOnboarding_description_existing3,
            RawIds.anim_dashboard_e3,
        )
        val pages = listOf(headerText1, headerText2, headerText3)

        // Proceed starts hidden and is shown only by DashboardPageChangeListener once the last
        // page is reached.
        hideView(proceedButton)

        // The coach mark id is stored on every view creation, whether or not onboarding is later
        // finished.
        UserPreferences.getInstance().putInt(
            "displayDashboardCoachMarkId",
            StringResourceIds.gogglesDashboard_coachMark1_existingUser,
        )

        val onboardingAdapter2 = OnboardingAdapter(pages)
        dashboardViewPager.setAdapter(onboardingAdapter2)
        // A limit of 3 for 3 pages keeps all pages attached, rather than only the selected page
        // and its neighbours.
        dashboardViewPager.setOffscreenPageLimit(pages.size)
        dashboardViewPager.registerOnPageChangeCallback(
            DashboardPageChangeListener(
                pages,
                this,
                onboardingAdapter2,
            ),
        )
        // autoRefresh true rebuilds the tabs when the adapter changes, and smoothScroll false
        // makes tab taps jump straight to the page.
        TabLayoutMediator(
            dashboardTab,
            dashboardViewPager,
            true,
            false,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                onTabConfigured(tab, position)
            },
        ).attach()

        view.post { ->
            // Plays the animation of the current page once the view has been laid out
            restoreCurrentPage(onboardingAdapter2)
        }
    }

    interface DashboardOnboardingFragmentInteractor : DashboardNavigator {
        /**
         * Called when the user finished the onboarding.
         */
        fun onOnboardingFinished()
    }

    /**
     * As a nested class it can read and write the fragment's private fields. It holds a strong
     * reference to the fragment for as long as the pager keeps the callback registered.
     */
    private class DashboardPageChangeListener(
        private val pages: List<OnboardingPage>,
        private val dashboardOnboardingFragment: DashboardOnboardingFragment,
        private val onboardingAdapter: OnboardingAdapter,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // The flag makes the button swap happen only once, so swiping back afterwards leaves
            // Proceed visible and Next hidden. With three pages, lastIndex is 2.
            if (position == pages.lastIndex && !dashboardOnboardingFragment.isLastPageReached) {
                dashboardOnboardingFragment.isLastPageReached = true
                val nextButton = dashboardOnboardingFragment.nextButton
                dashboardOnboardingFragment.hideView(nextButton)

                val proceedButton = dashboardOnboardingFragment.proceedButton
                dashboardOnboardingFragment.showView(proceedButton)
            }

            // Stop the animation of the previous page and play the one of the selected page
            onboardingAdapter.stopAnimation(dashboardOnboardingFragment.currentPage)
            onboardingAdapter.playAnimation(position)
            // currentPage is updated only after stopAnimation has used the old value; for example,
            // moving from 0 to 1 stops page 0, plays page 1, then stores 1.
            dashboardOnboardingFragment.currentPage = position
        }
    }

    companion object {
        private val TAG: String = DashboardOnboardingFragment::class.java.getSimpleName()
    }
}
