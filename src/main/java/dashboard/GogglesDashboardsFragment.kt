/*
 * Shows a list of swim categories and turns a tap on one into a request for that category's
 * dashboards. The host activity is captured in onAttach as the interactor. It sets the toolbar,
 * records viewed categories and receives the dashboards. The presenter made in createPresenter
 * fetches them and calls back through showTalreVexDashboards or showOpenWaterDashboards, which
 * pass them straight to the interactor. Pool taps only clear stored badge flags, while open water
 * and partner spa taps go through a one-second throttle before reaching the presenter. onAttach
 * must run before the menu is prepared or back is pressed, since both use the interactor.
 */
package dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GogglesDashboardAdapter
import app.base.BaseFragment
import ui.UiHandler
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.GenericRecyclerViewBinding
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class GogglesDashboardsFragment : BaseFragment(), GogglesDashboardsView, GogglesDashboardAdapter.DashboardListener,
    BaseFragment.BackPressListener {

    companion object {
        private val TAG = GogglesDashboardsFragment::class.java.simpleName
        /**
         * Returns TAG, which is the simple name of this class.
         */
        val tag: String
            get() = TAG

        /**
         * Returns a new instance with no arguments bundle; the fragment builds its list without
         * any input.
         */
        fun createFragment() : Fragment {
            return GogglesDashboardsFragment()
        }
    }

    /**
     * The hosting activity must implement this contract; onAttach throws a RuntimeException if it
     * does not.
     */
    interface GogglesDashboardsFragmentInteractor : DashboardNavigator {
        fun markCategoryViewed(swimCategory: SwimEnvironment, viewed: Boolean)
        /**
         * Receives the partner and generic spa dashboards, plus whether the user has a linked
         * device of that kind; the presenter passes false here when the accessory list cannot be
         * loaded.
         */
        fun showTalreVexDashboards(
            partnerTalreVexDashboard: DeviceDashboardResponse,
            genericTalreVexDashboard: DeviceDashboardResponse,
            hasLinkedTalreVex: Boolean
        )
        fun showOpenWaterDashboards(
            openWaterDashboard: DeviceDashboardResponse,
            openWaterWithGpsDashboard: DeviceDashboardResponse,
            hasLinkedGpsDevice: Boolean
        )
        override fun navigateBack()
    }

    //Members
    private var categoryAdapter: GogglesDashboardAdapter? = null
    /**
     * Assigned in createPresenter; reading it earlier, as getLifecycleHelper does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gogglesDashboardsPresenter: GogglesDashboardsPresenterContract
    private lateinit var gogglesDashboardsInteractor: GogglesDashboardsFragmentInteractor
    /**
     * True for one second after an accepted selection; while it is set, requestSwimCategory drops
     * further taps, so a quick double tap sends one request.
     */
    private var isThrottled = false
    private val throttleHandler: UiHandler = UiHandler()

    //Binding
    private lateinit var binding: GenericRecyclerViewBinding
    private lateinit var dashboardCategoryRecyclerView: RecyclerView

    /**
     * Pool is handled locally. OPEN_WATER_GPS is requested as plain OPEN_WATER, because the
     * presenter returns both open water dashboards from that one request. SWIM_SPA_NON_PARTNER and
     * NONE are ignored.
     */
    override fun onCategoryClicked(swimCategory: SwimEnvironment) {
        when (swimCategory) {
            SwimEnvironment.POOL -> onPoolSelected()
            SwimEnvironment.OPEN_WATER -> onOpenWaterSelected()
            SwimEnvironment.OPEN_WATER_GPS -> onOpenWaterSelected()
            SwimEnvironment.SWIM_SPA_PARTNER -> onTalreVexPartnerSelected()
            SwimEnvironment.SWIM_SPA_NON_PARTNER -> {}
            SwimEnvironment.NONE -> {}
        }
    }

    /**
     * Clears the pool badge flag and the new-label flag, each only if it was set, and redraws the
     * list so the marks disappear. Pool skips the throttle and the presenter. If both flags were
     * set, the list is redrawn twice.
     */
    private fun onPoolSelected() {
        gogglesDashboardsInteractor.markCategoryViewed(SwimEnvironment.POOL, false)
        UserPreferences.getInstance().apply {
            if (getBoolean("shouldShowPoolSwimRedBadge", false)) {
                putBoolean("shouldShowPoolSwimRedBadge", false)
                categoryAdapter?.notifyDataSetChanged()
            }
            if (getBoolean("shouldShowPoolSwimNewLabel", false)) {
                putBoolean("shouldShowPoolSwimNewLabel", false)
                refreshCategoryAdapter()
            }
        }
    }

    fun refreshCategoryAdapter() {
        categoryAdapter?.notifyDataSetChanged()
    }

    // Ignores further category selections for one second
    private fun startThrottle() {
        isThrottled = true
        // The reset is posted after 1000 ms; for example, taps at 0 ms and 400 ms give one
        // request, and a tap at 1200 ms gives a second.
        throttleHandler.postDelayed(
            { isThrottled = false },
            1000L
        )
    }

    private fun onTalreVexPartnerSelected() {
        requestSwimCategory(SwimEnvironment.SWIM_SPA_PARTNER)
    }

    private fun onOpenWaterSelected(){
        requestSwimCategory(SwimEnvironment.OPEN_WATER)
    }

    /**
     * The throttle is set before the presenter call. A tap that arrives while isThrottled is true
     * is dropped, not queued.
     */
    private fun requestSwimCategory(swimCategory: SwimEnvironment) {
        if (!isThrottled) {
            startThrottle()
            gogglesDashboardsPresenter.onSwimCategorySelected(swimCategory)
        }
    }

    override fun createPresenter() {
        gogglesDashboardsPresenter = GogglesDashboardsPresenter(this)
    }

    override fun showTalreVexDashboards(
        partnerTalreVexDashboard: DeviceDashboardResponse,
        genericTalreVexDashboard: DeviceDashboardResponse,
        hasLinkedTalreVex: Boolean
    ) {
        gogglesDashboardsInteractor.showTalreVexDashboards(partnerTalreVexDashboard, genericTalreVexDashboard, hasLinkedTalreVex)
    }

    override fun showOpenWaterDashboards(
        openWaterDashboard: DeviceDashboardResponse,
        openWaterWithGpsDashboard: DeviceDashboardResponse,
        hasLinkedGpsDevice: Boolean
    ) {
        gogglesDashboardsInteractor.showOpenWaterDashboards(openWaterDashboard, openWaterWithGpsDashboard, hasLinkedGpsDevice)
    }

    /**
     * Once the interactor is attached, hands back navigation to it and returns false; before
     * onAttach it returns true and does nothing.
     */
    override fun consumeBackPress(): Boolean {
        if (::gogglesDashboardsInteractor.isInitialized) {
            gogglesDashboardsInteractor.navigateBack()
            return false
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GogglesDashboardsFragmentInteractor) {
            gogglesDashboardsInteractor = context
        } else {
            throw RuntimeException("Activity does not implement GogglesDashboardsFragmentInteractor");
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Support menu
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Runs on each menu preparation and resets the toolbar title, tab icon and
                // navigation click to this screen's values; it depends on onAttach having set the
                // interactor.
                gogglesDashboardsInteractor.apply {
                    hideKeyboard()
                    setToolBarTitle(StringResourceIds.text_goggles_dashboardsTitle)
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    setNavigationOnClickListener({ goBack() })
                }
            }

            // Returning false leaves every menu item unhandled here.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Removes any items already in the menu, so this screen shows none.
                menu.clear()
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = GenericRecyclerViewBinding.inflate(inflater, container, false)
        //Set reference for adapter
        dashboardCategoryRecyclerView = binding.recyclerView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only three rows are listed; OPEN_WATER_GPS has no row of its own, and its dashboard
        // comes back alongside the open water one.
        categoryAdapter =
            GogglesDashboardAdapter(
                this,
                listOf(
                    SwimEnvironment.POOL,
                    SwimEnvironment.OPEN_WATER,
                    SwimEnvironment.SWIM_SPA_PARTNER
                )
            )
        dashboardCategoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(initializedContext)
            adapter = categoryAdapter
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
    }

    /**
     * Gives the presenter to the base class; this needs createPresenter to have run first.
     */
    override fun getLifecycleHelper(): GogglesDashboardsPresenterContract {
        return gogglesDashboardsPresenter
    }
}
