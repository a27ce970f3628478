/*
 * Shows one user-guide help article inside a web view, picked by a cell id passed in when the
 * fragment is created. In onCreate the id is mapped to a start URL and an analytics screen name,
 * and the menu provider is registered; onCreateView then wires up the views, and configureWebView
 * hands the web view to the base class. The hosting activity must implement the interactor
 * interface: it is cast in onAttach and later used to hide the keyboard and navigation and to
 * navigate back on destroy. Each resume logs the chosen screen name.
 */
package app.userguide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseWebFragment
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.resources.DimenIds
import app.resources.ViewIds
import app.ui.binding.UserGuideWebViewBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * Full-screen guide page that also takes carousel indicator callbacks, so the web view can make
 * room for the indicator.
 */
class UserGuideWebViewFragment : BaseWebFragment(), CarouselCallbacks, CarouselActionListener {

    /**
     * Only assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: UserGuideWebViewBinding

    /**
     * Never reassigned, so isLoadingEnabled always reports true.
     */
    private var showsNavBar = true

    /**
     * Starts at the first lesson's name and is overwritten by openSubsectionFromArguments;
     * onResume logs whatever value it holds then.
     */
    private var analyticsScreen = "guide_setup_open"

    /**
     * Runs from onCreate, before any view exists, so the start URL and screen name are ready
     * before the view is created. For example, userGuide_cell_poolSwim2 sets
     * "guide_short_rest_open", which onResume then logs.
     */
    private fun openSubsectionFromArguments() {

        // With null arguments the safe call gives null, which matches no branch and falls to else.
        when (arguments?.getInt(ARG_USER_GUIDE_SUB_SECTION)) {
            ViewIds.userGuide_cell_lesson1 -> {
                analyticsScreen = "guide_setup_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360038493474")
            }
            ViewIds.userGuide_cell_lesson2 -> {
                analyticsScreen = "guide_fit_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360038493634")
            }
            ViewIds.userGuide_cell_lesson3 -> {
                analyticsScreen = "guide_first_swim_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360038494294")
            }
            ViewIds.userGuide_cell_lesson4 -> {
                analyticsScreen = "guide_after_swim_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360038998553")
            }
            ViewIds.userGuide_cell_lesson5 -> {
                analyticsScreen = "guide_improve_swim_config_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360038494574")
            }
            ViewIds.userGuide_cell_poolSwim1 -> {
                analyticsScreen = "guide_pool_length_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360033775914-Are-there-any-pool-length-requirements-")
            }
            ViewIds.userGuide_cell_poolSwim2 -> {
                analyticsScreen = "guide_short_rest_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/1500001836561-What-is-short-rest-detection-")
            }
            ViewIds.userGuide_cell_poolSwim3 -> {
                analyticsScreen = "guide_first_pool_swim_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/1500003652222-What-will-my-first-pool-swim-be-like-")
            }
            ViewIds.userGuide_cell_poolSwim4 -> {
                analyticsScreen = "guide_analyze_pool_swim_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/1500001836461-Analyzing-your-pool-swims")
            }
            ViewIds.userGuide_cell_workouts1 -> {
                analyticsScreen = "guide_getting_started_workouts_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/4405529189267")
            }
            ViewIds.userGuide_cell_workouts2 -> {
                analyticsScreen = "guide_workout_categories_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/4404887724819-Browsing-and-choosing-a-workout")
            }
            ViewIds.userGuide_cell_workouts3 -> {
                analyticsScreen = "guide_workout_goggle_instructions_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/4405518477331-Understanding-the-workout-instructions-in-the-goggles")
            }
            ViewIds.userGuide_cell_workouts4 -> {
                analyticsScreen = "guide_drills_equipment_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/sections/4403751806739-Drills-And-Equipment")
            }
            ViewIds.userGuide_cell_plans1 -> {
                analyticsScreen = "guide_getting_started_plans_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/5447304701971")
            }
            ViewIds.userGuide_cell_plans2 -> {
                analyticsScreen = "guide_plan_browsing_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/5447379457427")
            }
            ViewIds.userGuide_cell_plans3 -> {
                analyticsScreen = "guide_plan_following_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/5447396567059")
            }
            ViewIds.userGuide_cell_plans4 -> {
                analyticsScreen = "guide_plan_stopping_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/5447394135699")
            }
            ViewIds.userGuide_cell_openWater1 -> {
                analyticsScreen = "guide_ows_swim_straight_open"
                setInitialUrl("")
            }
            ViewIds.userGuide_cell_openWater2 -> {
                analyticsScreen = "guide_ows_supported_watch_open"
                setInitialUrl("https://helpdesk.vendor.example/hc/en-us/articles/360047822373")
            }
            ViewIds.userGuide_cell_openWater3 -> {
                analyticsScreen = "guide_ows_connect_garmin_open"
                setInitialUrl("https://helpdesk.vendor.example/hc/en-us/articles/360049976013")
            }
            ViewIds.userGuide_cell_openWater4 -> {
                analyticsScreen = "guide_ows_optimize_open"
                setInitialUrl("https://helpdesk.vendor.example/hc/en-us/articles/360049976093")
            }
            ViewIds.userGuide_cell_openWater5 -> {
                analyticsScreen = "guide_ows_aw_garmin_support_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360047355134")
            }
            ViewIds.userGuide_cell_polar_mount -> {
                analyticsScreen = "guide_hr_mount_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360036988853")
            }
            ViewIds.userGuide_cell_polar_pair -> {
                analyticsScreen = "guide_hr_pair_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360036988933")
            }
            ViewIds.userGuide_cell_polar_dashboard -> {
                analyticsScreen = "guide_hr_dashboards_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360039549174")
            }
            ViewIds.userGuide_cell_polar_support -> {
                analyticsScreen = "guide_hr_support_open"
                setInitialUrl("https://support.vendor.example/hc/en-us/articles/360039548994")
            }
            else -> {
                setInitialUrl("")
            }
        }
    }

    /**
     * Contract the hosting activity must fulfil; it adds nothing beyond DashboardNavigator.
     */
    interface UserGuideWebViewInteractor : DashboardNavigator

    /**
     * Set in onAttach from the host context, which means any use before attach throws.
     */
    private lateinit var userGuideWebViewInteractor: UserGuideWebViewInteractor

    override fun isLoadingEnabled() = showsNavBar

    /**
     * Sets the web view's bottom margin to the indicator height; a null web view (not yet
     * registered through configureWebView) is skipped.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        getWebView()?.let { MarginUtils.setBottomMargin(it, indicatorHeight) }
    }

    private lateinit var userGuideWebView: WebView

    private lateinit var toolbar: View
    private lateinit var dismissButton: ImageView

    /**
     * Sets the toolbar's height from the app-bar dimension together with the status bar height. It
     * reads the toolbar field, so it can only run after onCreateView.
     */
    fun applyToolbarInset() {
        toolbar.setViewHeightWithStatusBar(resources.getDimension(DimenIds.formAppBarHeight), statusBarHeight)
    }

    /**
     * Runs each time the menu is prepared, so the keyboard and the host navigation stay hidden
     * while the guide is shown.
     */
    fun refreshUserGuideMenu() {
        userGuideWebViewInteractor.hideKeyboard()
        userGuideWebViewInteractor.setNavigationVisible(false)
    }

    companion object {
        val tag = UserGuideWebViewFragment::class.java.simpleName

        /**
         * The int is the guide cell id that openSubsectionFromArguments later matches against
         * ViewIds.
         */
        fun newInstance(int: Int): Fragment {
            val fragment = UserGuideWebViewFragment()

            val args = Bundle()
            args.putInt(ARG_USER_GUIDE_SUB_SECTION, int)
            fragment.arguments = args

            return fragment
        }

        /**
         * Same key for writing in newInstance and reading in openSubsectionFromArguments, so both
         * sides must keep it in sync.
         */
        private const val ARG_USER_GUIDE_SUB_SECTION = "userGuideSubSection"
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement the interactor, rather
     * than failing later at first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserGuideWebViewInteractor) {
            userGuideWebViewInteractor = context
        } else {
            throw RuntimeException("Activity does not implement UserGuideWebViewInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle at RESUMED, so the provider is active only while
        // resumed and is removed automatically afterwards.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                refreshUserGuideMenu()
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // no-op
            }

            // Returning false lets other menu handlers process every item.
            override fun onMenuItemSelected(menuItem: MenuItem) = false
        }, this, Lifecycle.State.RESUMED)

        // Must run in onCreate so the URL is set before configureWebView and the first onResume.
        openSubsectionFromArguments()
    }

    /**
     * Caches the web view, toolbar and close button from the binding; configureWebView and
     * applyToolbarInset depend on these fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserGuideWebViewBinding.inflate(inflater, container, false)
        userGuideWebView = binding.webViewUserGuideWebViewWebView
        toolbar = binding.viewUserGuideWebViewStatusBar
        dismissButton = binding.imageUserGuideWebViewCross
        // The close button goes through dismissFragment instead of popping the fragment directly.
        dismissButton.setOnClickListener { dismissFragment() }
        return binding.root
    }

    /**
     * Calls navigateBack on every destroy, no matter whether it was triggered by the close button
     * or something else.
     */
    override fun onDestroy() {
        super.onDestroy()
        userGuideWebViewInteractor.navigateBack()
    }

    /**
     * Logs on every resume, so coming back to this screen records another view.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreen(analyticsScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because the toolbar field is only assigned in onCreateView.
        applyToolbarInset()
    }

    /**
     * Uses the web view cached in onCreateView; calling it before that throws on the lateinit
     * field.
     */
    override fun configureWebView() {
        setWebView(userGuideWebView)
    }

    /**
     * The ignoreWebBack flag is raised first, so it is already set when the inherited goBack runs.
     */
    private fun dismissFragment() {
        ignoreWebBack = true
        goBack()
    }
}
