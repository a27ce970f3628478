/*
 * Shows one collection's plans in a list under a collapsing header, and forwards plan taps, back
 * navigation and logout to the host activity. onAttach captures the host, onCreate reads the
 * arguments, and onCreateView builds the views, adapter, scroll listener and header styling;
 * onViewCreated then asks the presenter for the first page. The presenter answers through
 * showPlans, showLoadingMore, hideLoadingMore and showLoadError, which drive the adapter.
 * ScrollListener shares the fragment's presenter, layout manager and adapter, using them to
 * request further pages and to send analytics for plans that scroll into view.
 */
package app.sysaro

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.CarouselCallbacks
import app.base.Presenter
import app.plans.ui.PlansAdapter
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.StringResourceIds
import app.ui.binding.FragmentWorkoutSysaRoBinding
import sysaro.SysaRoPresenter
import sysaro.SysaRoPresenterImpl
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.segment.analytics.Properties

/**
 * Host activity must implement SysaRoFragmentInteractor, or attaching throws. The
 * collection's arguments are read once in onCreate.
 */
class SysaRoFragment : BaseFragment(), CarouselCallbacks, SysaRoView, PlansAdapter.PlansListener {

    private lateinit var sysaRoPresenter: SysaRoPresenter
    /**
     * Assigned in onAttach; used for menu visibility, back navigation, logout and opening plan
     * details, so none of those may run before attach.
     */
    private lateinit var sysaRoFragmentInteractor: SysaRoFragmentInteractor
    private lateinit var sysaRoFragmentBinding: FragmentWorkoutSysaRoBinding

    //==============================================================================================
    // Class Properties
    //==============================================================================================
    lateinit var sysaRoAppBarLayout: AppBarLayout
    private lateinit var sysaRoCollapsingToolbar: CollapsingToolbarLayout
    private lateinit var sysaRoHeaderImage: ImageView
    private lateinit var sysaRoToolbar: Toolbar
    private lateinit var sysaRoRecyclerView: RecyclerView
    private lateinit var sysaRoBackFab: FloatingActionButton

    /**
     * Created in onCreateView with an empty list and filled only through showPlans; ScrollListener
     * reads its plan count, so it must exist before any scrolling.
     */
    lateinit var sysaRoRecyclerAdapter: PlansAdapter
    private lateinit var recyclerLayoutManager: LinearLayoutManager

    /**
     * These defaults apply only when the fragment has no arguments bundle; onCreate overwrites all
     * four from the bundle.
     */
    private var collectionShortName: String = ""
    private var collectionDisplayName: String = ""
    private var collectionDescription: String = ""
    private var containsHeaderImage: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SysaRoFragmentInteractor) {
            this.sysaRoFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement SysaRoFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle or a missing key, each string falls back to empty.
        collectionShortName = arguments?.getString("collectionShortName") ?: ""
        collectionDisplayName = arguments?.getString("collectionDisplayName") ?: ""
        collectionDescription = arguments?.getString("collectionDescription") ?: ""
        // sourceScreen is inherited; the value "home" turns off next-page loading in
        // ScrollListener.
        sourceScreen = arguments?.getString("came_from")
        // Bundle.getBoolean returns false for a missing key, so the true fallback takes effect
        // only when the whole bundle is null.
        containsHeaderImage = arguments?.getBoolean("containsHeaderImage") ?: true

        // The provider is bound to this fragment's lifecycle and is active only while RESUMED; it
        // clears any menu items and handles no selections.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Runs on every menu prepare, so the host's navigation is hidden again each time
                // the menu is refreshed.
                sysaRoFragmentInteractor.setNavigationVisible(false)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container.
        sysaRoFragmentBinding = FragmentWorkoutSysaRoBinding.inflate(inflater, container, false)

        sysaRoAppBarLayout = sysaRoFragmentBinding.appBarLayoutCollections
        sysaRoCollapsingToolbar = sysaRoFragmentBinding.collapsingToolbarCollections
        sysaRoHeaderImage = sysaRoFragmentBinding.imageCollectionsHeader
        sysaRoToolbar = sysaRoFragmentBinding.toolbarCollections
        sysaRoRecyclerView = sysaRoFragmentBinding.recyclerCollectionsList
        sysaRoBackFab = sysaRoFragmentBinding.fabCollectionsBack
        // The adapter gets the description, and its hasDescription flag later shifts plan
        // positions by one in trackPlanClick.
        sysaRoRecyclerAdapter = PlansAdapter(this, mutableListOf(), collectionDescription)
        recyclerLayoutManager = LinearLayoutManager(initializedContext)
        sysaRoRecyclerView.layoutManager = recyclerLayoutManager
        sysaRoRecyclerView.setHasFixedSize(true)
        sysaRoRecyclerView.adapter = sysaRoRecyclerAdapter
        // The listener keeps a reference to this fragment and reads its presenter, layout manager
        // and adapter on each scroll.
        sysaRoRecyclerView.addOnScrollListener(
            ScrollListener(
                sysaRoRecyclerView,
                this
            )
        )
        // The same bold font is applied to both the collapsed and the expanded title so the
        // typeface does not change while collapsing.
        val font =
            ResourcesCompat.getFont(initializedContext, FontIds.proxima_nova_bold)
        sysaRoCollapsingToolbar.setCollapsedTitleTypeface(font)
        sysaRoCollapsingToolbar.setExpandedTitleTypeface(font)
        sysaRoCollapsingToolbar.title = collectionDisplayName
        // Without a header image the view is made invisible instead, and updateHeaderLayout gives
        // it 32dp rather than 120dp.
        if (containsHeaderImage) {
            GlideUtils.getGlide(this)
                .load(DrawableIds.all_plans_header_dory)
                .into(sysaRoHeaderImage)
        } else {
            sysaRoHeaderImage.makeInvisible()
        }

        // The offset is 0 when the bar is fully expanded and minus totalScrollRange when it is
        // fully collapsed. For example, with a range of 300 an offset of -300 gives total 0, which
        // selects the collapsed styling.
        sysaRoAppBarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // This flag ensures the expanded styling is restored only once, on the first offset
            // after leaving the collapsed state, and not on every scroll step.
            private var mChangeFabBkgOnCollapseRequired = false
            // The value -1 marks the range as unread; it is captured from the first callback and
            // then reused.
            private var mTotalScrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, newverticalOffset: Int) {
                if (mTotalScrollRange == -1) {
                    mTotalScrollRange = appBarLayout.totalScrollRange
                }
                val total = mTotalScrollRange + newverticalOffset
                if (total == 0) {
                    mChangeFabBkgOnCollapseRequired = true
                    sysaRoBackFab.setBackgroundTintList(
                        ColorStateList.valueOf(
                            AppResources.getColor(
                                ColorIds.elevation9
                            )
                        )
                    )
                    sysaRoBackFab.setImageTintList(
                        ColorStateList.valueOf(
                            AppResources.getColor(
                                ColorIds.secondaryWhite
                            )
                        )
                    )
                    sysaRoBackFab.setElevation(
                        AppResources.getDimension(
                            DimenIds.formToolbarElevation
                        )
                    )
                    sysaRoAppBarLayout.setElevation(
                        AppResources.getDimension(
                            DimenIds.formToolbarElevation
                        )
                    )
                } else if (mChangeFabBkgOnCollapseRequired) {
                    // Clearing the flag here keeps later offset callbacks from reapplying the same
                    // tints.
                    mChangeFabBkgOnCollapseRequired = false
                    // With a header image the FAB keeps the same elevation9 background it has when
                    // collapsed; without one it uses elevation0.
                    val colorId = if (containsHeaderImage) {
                        ColorIds.elevation9
                    } else {
                        ColorIds.elevation0
                    }
                    sysaRoBackFab.setBackgroundTintList(
                        ColorStateList.valueOf(
                            AppResources.getColor(
                                colorId
                            )
                        )
                    )
                    sysaRoBackFab.setImageTintList(
                        ColorStateList.valueOf(
                            AppResources.getColor(
                                ColorIds.secondaryWhite
                            )
                        )
                    )
                    // Both elevations return to 0, undoing the shadow added when the bar
                    // collapsed.
                    sysaRoBackFab.setElevation(0.0f)
                    sysaRoAppBarLayout.setElevation(0.0f)
                }
            }
        })

        // Make FAB stay visible always
        val params = sysaRoBackFab.layoutParams
        // This applies only when the FAB sits in a CoordinatorLayout whose behavior is
        // FloatingActionButton.Behavior; any other setup is left as it is.
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is FloatingActionButton.Behavior) {
                behavior.isAutoHideEnabled = false
            }
        }

        sysaRoBackFab.setOnClickListener { goBack() }

        // Must run after all view fields above are assigned, because it resizes the header, FAB,
        // toolbar and list.
        updateHeaderLayout()
        return sysaRoFragmentBinding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host is told to navigate back every time this fragment is destroyed, after the
        // superclass cleanup.
        sysaRoFragmentInteractor.navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any loading indicator is hidden before the first page request, which reports its
        // progress through the adapter instead.
        hideLoading()
        requestPlans()
    }

    //==============================================================================================
    // Class Methods
    //==============================================================================================
    private fun requestPlans() {
        // The presenter replies through showPlans; a page number of 1 or less makes that call
        // replace the list.
        sysaRoPresenter.loadFirstPage(collectionShortName)
    }

    /**
     * Sends an analytics event for the plan shown at the given list position.
     * @return whether a plan was found at that position
     */
    private fun trackPlanClick(index: Int): Boolean {
        // ScrollListener can call this method, and the adapter is assigned only in onCreateView,
        // so it returns false until then.
        if (!this::sysaRoRecyclerAdapter.isInitialized) {
            return false
        }
        // The description row, when present, precedes the plans
        val descAdjust = if (sysaRoRecyclerAdapter.hasDescription) 1 else 0
        // Index is a list position. With a description row, position 3 maps to plan 2; a position
        // with no plan yields null and returns false.
        val details = sysaRoRecyclerAdapter.getPlan(index - descAdjust)
        return if (details != null) {
            // Only new plans get a label; other plans send the empty-string resource.
            val elementLabel = if (details.isNew) {
                AppResources.getString(StringResourceIds.goggles_label_new)
            } else {
                AppResources.getString(StringResourceIds.empty_string)
            }
            val properties = Properties()
                .putValue("collection_name", collectionDisplayName)
                .putValue("collection_description", collectionDescription)
                .putValue("collection_index", index - descAdjust)
                .putValue("element_id", details.id)
                .putValue("element_label", elementLabel)
            // screenName and sourceScreen are inherited properties, so each event is tagged with
            // this screen and the screen it was opened from.
            AnalyticsTracker.trackEvent(activity, screenName, properties, sourceScreen)
            true
        } else {
            false
        }
    }

    /**
     * Every height and offset below adds the status bar height. For example, with a 63px status
     * bar and a 168px app bar dimension, the toolbar becomes 231px tall.
     */
    fun updateHeaderLayout() {
        var statusBarHeight = statusBarHeight
        // Zero is treated as unknown, and the dimension resource is used as the fallback.
        if (statusBarHeight == 0) {
            statusBarHeight = resources.getDimension(DimenIds.statusBarHeight).toInt()
        }

        val headerHeight = if (containsHeaderImage) {
            DensityUtils.dpToPx(120f)
        } else {
            DensityUtils.dpToPx(32f)
        }
        setViewHeightWithStatusBar(sysaRoHeaderImage, headerHeight, statusBarHeight)
        sysaRoBackFab.setFabTopMargin(DensityUtils.dpToPx(13f), statusBarHeight)
        val toolbarHeight = resources.getDimension(DimenIds.formAppBarHeight)
        sysaRoToolbar.setToolbarHeight(toolbarHeight, statusBarHeight)

        sysaRoToolbar.setTitleMarginTop((DensityUtils.dpToPx(19f) + statusBarHeight).toInt())
        // The scrim appears once the visible app bar height drops below the toolbar height plus
        // 1dp plus the status bar.
        sysaRoCollapsingToolbar.setScrimVisibleHeightTrigger((toolbarHeight + DensityUtils.dpToPx(1.0f) + statusBarHeight).toInt())

        // The bottom padding also includes the status bar height, so the last rows have extra
        // space below them.
        sysaRoRecyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(16.0f).toInt() + statusBarHeight)
    }

    /**
     * The params are assigned back to the view so that the new height takes effect in layout.
     */
    private fun Toolbar.setToolbarHeight(height: Float, statusBarHeight: Int) {
        val params = layoutParams
        params.height = height.toInt() + statusBarHeight
        layoutParams = params
    }

    /**
     * Does nothing unless the FAB's parent is a CoordinatorLayout. Otherwise it builds fresh
     * CoordinatorLayout params from the current ones and sets the start and top margins, while end
     * and bottom are set to 0.
     */
    private fun FloatingActionButton.setFabTopMargin(topMargin: Float, sbh: Int) {
        if (parent !is CoordinatorLayout) {
            return
        }

        val params: ViewGroup.MarginLayoutParams = CoordinatorLayout.LayoutParams(layoutParams)

        params.setMargins(
            getResources().getDimension(DimenIds.allWorkoutsFabMarginStart).toInt(),
            topMargin.toInt() + sbh,
            0,
            0
        )
        layoutParams = params
    }


    /**
     * Loads further pages when the list reaches its end and sends one analytics event per plan
     * that scrolls into view.
     */
    internal class ScrollListener
    /*** Constructor.  */
        (
        /*** Recycler that this listener is monitoring.  */
        private val view: RecyclerView,
        /*** Fragment hosting the recycler.  */
        private val fragment: SysaRoFragment
    ) : RecyclerView.OnScrollListener() {
        /*** Last position in list trackled.  */
        private var lastTrackedPosition = -1

        /** @see OnScrollListener.onScrollStateChanged
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Each state change while the list is at the bottom posts another loadNextPage call,
            // so several can be queued from one scroll.
            super.onScrollStateChanged(recyclerView, newState)

            // Request the next page once the end of the list is reached
            if (!view.canScrollVertically(1) &&
                fragment.sourceScreen != "home"
            ) {
                // Posting defers the request until after the current scroll callback has finished.
                view.post { fragment.sysaRoPresenter.loadNextPage(fragment.collectionShortName) }
            }
        }

        /** @see OnScrollListener.onScrolled
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = fragment.recyclerLayoutManager
            // Both positions are -1 when nothing is visible, which the branches below check before
            // tracking a range.
            val start = layoutManager.findFirstVisibleItemPosition()
            var end = fragment.recyclerLayoutManager.findLastVisibleItemPosition()

            // At the top of the list, the first visible row is tracked only when it changes, and
            // it is recorded only if a plan was actually found there.
            if (!view.canScrollVertically(-1) && lastTrackedPosition != start) {
                if (fragment.trackPlanClick(start)) {
                    lastTrackedPosition = start
                }
            } else if (end == fragment.sysaRoRecyclerAdapter.getPlanItemCount()) {
                if (start != -1 && end != -1) {
                    var position = maxOf(start, lastTrackedPosition + 1)
                    while (position <= end) {
                        fragment.trackPlanClick(position)
                        position++
                    }
                    lastTrackedPosition = end
                }
            } else if (start != -1 && lastTrackedPosition != start) {
                end = start
                lastTrackedPosition = end
                fragment.trackPlanClick(end)
            }
        }
    }

    /**
     * The base class drives this presenter through its lifecycle hooks, so it also depends on
     * initPresenter having run first.
     */
    override fun getLifecycleHelper(): Presenter =
        sysaRoPresenter

    override fun initPresenter() {
        // The presenter is created here and exposed through lifecycleHelper.
        // sysaRoPresenter must not be read before this runs.
        sysaRoPresenter = SysaRoPresenterImpl(this);
    }

    /**
     * On an auth error the message is logged, with a fallback text when it is null, and the host
     * is asked to log out.
     */
    override fun showAuthError(debugLogMessage: String?) {
        AppLogger.logVerbose(
            TAG,
            "Unauth logout: " + (debugLogMessage ?: "refresh token error")
        )
        sysaRoFragmentInteractor.logout()
    }

    /**
     * The footer is hidden first so that a success clears any earlier load-error footer. Page 1
     * replaces the list, and page 2 onward appends to it.
     */
    override fun showPlans(newPlanList: List<PlanDetails>, currentPage: Int) {
        sysaRoRecyclerAdapter.hideFooter()

        if (currentPage <= 1) {
            sysaRoRecyclerAdapter.replacePlans(newPlanList.toMutableList())
        } else {
            sysaRoRecyclerAdapter.appendPlans(newPlanList.toMutableList())
        }
    }

    override fun hideLoadingMore() {
        sysaRoRecyclerAdapter.hideLoader()
    }

    override fun onSeeAllClicked(sysaRo: CollectionConfig) {
    }


    override fun showLoadError() {
        // The footer stays visible until the next successful showPlans hides it.
        sysaRoRecyclerAdapter.showFooter()
    }

    override fun showLoadingMore() {
        sysaRoRecyclerAdapter.showLoader()
    }


    override fun onPlanAction(planDetails: PlanDetails) {
        // Opening the plan is left entirely to the host through the interactor.
        sysaRoFragmentInteractor.openPlanDetails(planDetails)
    }

    //==============================================================================================
    // Inner Classes
    //==============================================================================================
    interface SysaRoFragmentInteractor : DashboardNavigator {
        /**
         * Called from onPlanAction with the plan that was tapped.
         */
        fun openPlanDetails(details: PlanDetails)
    }

    companion object {
        val TAG = SysaRoFragment::class.java.simpleName

        /**
         * The argument keys here must match those read in onCreate. containsHeaderImage is always
         * stored, so the missing-key default in onCreate never applies to fragments built here,
         * and a null cameFrom leaves sourceScreen null.
         */
        fun newInstance(
            sysaRo: CollectionConfig,
            containsHeaderImage: Boolean,
            cameFrom: String?,
        ): Fragment {
            val fragment: Fragment = SysaRoFragment()

            val args = Bundle()
            args.putString("collectionShortName", sysaRo.shortname)
            args.putString("collectionDisplayName", sysaRo.displayNameEn)
            args.putString(
                "collectionDescription",
                sysaRo.displayLongDescriptionEn
            )
            args.putBoolean("containsHeaderImage", containsHeaderImage)
            args.putString("came_from", cameFrom)
            fragment.arguments = args

            return fragment
        }
    }
}
