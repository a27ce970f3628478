/*
 * Hosts the workouts dashboard tab: a swipe-to-refresh RecyclerView fed by WorkoutsPresenter, with
 * a bricking banner and a verify-subscription banner group. The presenter calls back through the
 * CalvoZoWorkoutsView methods. Most updates that touch the adapter check that it exists and are
 * posted through postToInteractor. Clicks from the adapter listeners, the banner and the toolbar
 * menu are forwarded to WorkoutsFragmentInteractor, which the host activity must implement or
 * onAttach throws. Views are bound in onCreateView and the adapter, layout manager and scroll
 * tracking are set up in onViewCreated, so several callbacks check isInitialized first.
 */
package com.lorvitia.formandroid.view.dashboard.workouts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import bluetooth.BluetoothInteractor
import app.bookmarks.BaseBookmarkFragment
import io.reactivex.rxjava3.observers.DisposableObserver
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutsRecyclerAdapter
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.PersonalizedWorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.segment.analytics.Properties
import app.ui.binding.BrickingBannerBinding
import app.ui.binding.WorkoutsBinding
import app.plans.ui.PlanListAdapter
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds

class WorkoutsFragment : BaseBookmarkFragment(), CalvoZoWorkoutsView,
    WorkoutListAdapter.WorkoutListListener, WorkoutListAdapter.CollectionClickListener,
    PlanListAdapter.PlanListListener, WorkoutsRecyclerAdapter.WorkoutsListener,
    NetworkMonitor.NetworkListener {

    /**
     * Assigned in createPresenter and also returned by getLifecycleHelper.
     */
    private lateinit var workoutsPresenter: WorkoutsView
    /**
     * Set in onAttach from the host context; internal so BannerStateUpdater can report finished
     * banner updates.
     */
    internal lateinit var workoutsFragmentInteractor: WorkoutsFragmentInteractor
    private lateinit var binding: WorkoutsBinding
    private lateinit var workoutsRefreshLayout: SwipeRefreshLayout
    private lateinit var workoutsRecyclerView: RecyclerView
    private lateinit var brickingBannerBinding: BrickingBannerBinding
    /**
     * Internal so BannerStateUpdater can show or hide it; its click listener is set in
     * onCreateView and calls onBrickingBannerClicked.
     */
    internal lateinit var brickingBannerView: ConstraintLayout
    private lateinit var brickingBannerTitle: TextView
    private lateinit var brickingBannerMessage: TextView
    /**
     * Internal for BannerStateUpdater; shown together with the texts and icon that
     * updateVerifyBanner fills in.
     */
    internal lateinit var verifySubBannerGroup: Group
    private lateinit var verifyBannerTitleText: TextView
    private lateinit var verifyBannerMessageText: TextView
    private lateinit var verifyBannerIconImage: ImageView
    lateinit var workoutsRecyclerAdapter: WorkoutsRecyclerAdapter
    lateinit var recyclerViewLayoutManager: LinearLayoutManager
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    /**
     * Set by setHidden; isUserSubscribed treats a hidden fragment as not subscribed even while it
     * is resumed.
     */
    private var isHidden = false
    /**
     * Written only by BannerStateUpdater, read by updateBrickingBanner and
     * onBrickingBannerClicked. Each updater branch sets at most one of this and
     * showPairGogglesBanner to true, and both start false.
     */
    internal var showGiftActivationBanner = false
    internal var showPairGogglesBanner = false
    /**
     * Kept so each dialog option can dismiss the dialog after acting; replaced on every
     * onCreateWorkoutClick.
     */
    private var createWorkoutsDialog: AlertDialog? = null
    /**
     * Adapter position last reported by the scroll listener, or NO_POSITION (-1). It keeps the
     * same fully visible item from being reported on every scroll pixel.
     */
    private var lastVisiblePosition = -1

    /**
     * An eligible promo's workout remote config key wins over the subscription state. Otherwise
     * recharge-lapsed is checked before lapsed, so a user flagged as both gets the recharge key.
     */
    private val promoWorkoutKey: String
        get() {
            val subscription = UserManager.getInstance().subscription
            val eligiblePromo = UserManager.getInstance().eligiblePromo

            eligiblePromo?.let {
                return it.remoteConfigKeys.workout
            }

            return if (subscription.isRechargeLapsedUser) {
                "live_tile_recharge_lapsed_workouts_landing"
            } else if (subscription.isLapsedUser) {
                "live_tile_lapsed_workouts_landing"
            } else {
                "live_tile_non_sub_workouts_landing"
            }
        }

    /**
     * Tracks the click with the message text currently shown. It then routes by the same flag
     * order updateBrickingBanner uses: gift activation, pair goggles, the recharge portal for
     * recharge-lapsed users, else the purchase flow.
     */
    private fun onBrickingBannerClicked() {
        trackCtaClick(true, brickingBannerMessage.text.toString(), screenName)

        if (showGiftActivationBanner) {
            workoutsFragmentInteractor.openGiftActivation()
        } else if (showPairGogglesBanner) {
            workoutsFragmentInteractor.openPairGoggles()
        } else if (UserManager.getInstance().subscription.isRechargeLapsedUser) {
            workoutsPresenter.requestRechargePortal()
        } else {
            workoutsFragmentInteractor.openPurchaseFlow()
        }
    }

    /**
     * Contract the host activity must implement; onAttach rejects any other context. The fragment
     * also calls inherited members such as logout, navigateBack, setToolBarTitle and
     * observePurchase through it.
     */
    interface WorkoutsFragmentInteractor : DashboardNavigator, BluetoothInteractor {
        fun openWorkoutList(autoplay: String)
        fun swapToCustomWorkouts(fromMenu: Boolean = false)

        fun openAllPlans()
        fun openBookmarks(fromScreen: String?)
        fun openIxriLinCta(message: String, linkId: String)
        fun openPlan(planDetails: PlanDetails)
        fun openWorkout(
            workoutDetails: WorkoutDetails, workoutFromCollection: String,
            collectionIndex: Int, collectionName: String
        )

        fun openCreateFromText()
        fun onBannersUpdated()
        fun startFirmwareUpdate(userInitiated: Boolean)
        fun openSysaRo(
            sysaRo: CollectionConfig,
            isSeeAll: Boolean, fromScreen: String?
        )

        fun openCollection(
            dalleRen: CollectionConfig?,
            isSeeAll: Boolean, fromScreen: String?
        )

        fun openDorneTec()
        fun openPersonalizedWorkout(selectedWorkout: WorkoutDetails)
        fun swapToMyPlan(planDetails: UserPlanDetails, blockId: Int = 0, blockName: String = "")

        fun openWorkoutsInfo()
        fun openZenlaTo(planId: String, fromDashboard: Boolean, workoutStatus: String)
        fun openGiftActivation()
        fun openPairGoggles()
        fun openPurchaseFlow()
    }

    /**
     * Hands the observer to the interactor; nothing is subscribed here.
     */
    override fun openPurchase(observer: DisposableObserver<Any>) {
        workoutsFragmentInteractor.observePurchase(observer)
    }

    override fun createPresenter() {
        workoutsPresenter = WorkoutsPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter = workoutsPresenter

    /**
     * Logs a fixed fallback reason when the message is null, then logs the user out.
     */
    override fun showAuthError(debugLogMessage: String?) {
        AppLogger.logVerbose(
            TAG,
            "Unauth logout: ${debugLogMessage ?: "refresh token error"}"
        )
        workoutsFragmentInteractor.logout()
    }

    /**
     * Adding passes only the workout id to the presenter, while removing passes the whole
     * WorkoutDetails. The collection fields are all null when reached from
     * onWorkoutBookmarkChanged.
     */
    override fun onBookmarkToggled(
        isAdding: Boolean,
        workoutDetails: WorkoutDetails,
        collectionName: String?,
        collectionDesc: String?,
        collectionIndex: Int?
    ) {
        if (isAdding) {
            workoutsPresenter.onAddBookmark(
                workoutDetails.id,
                collectionName, collectionDesc, collectionIndex
            )
        } else {
            workoutsPresenter.onRemoveBookmark(
                workoutDetails,
                collectionName, collectionDesc, collectionIndex
            )
        }
    }

    /**
     * Checks isAdded first, so a detached fragment reports being at the top without reading the layout
     * manager.
     */
    fun isScrolledToTop(): Boolean = !isAdded || recyclerViewLayoutManager.findFirstCompletelyVisibleItemPosition() == 0

    /**
     * Stops any running fling first so it does not compete with the smooth scroll. The scroll is
     * posted to the view's queue and reuses the one scroller from onViewCreated with target 0;
     * SNAP_TO_START then puts item 0 at the top.
     */
    fun scrollToTop() {
        workoutsRecyclerView.stopScroll()
        workoutsRecyclerView.post {
            smoothScroller.setTargetPosition(0)
            recyclerViewLayoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Passes the subscribed flag to the adapter's live tile. Skipped silently until onViewCreated
     * has created the adapter.
     */
    override fun showProgressBar(subscribed: Boolean) {
        if (::workoutsRecyclerAdapter.isInitialized) {
            postToInteractor { workoutsRecyclerAdapter.updateSubscriptionIxriLin(subscribed) }
        }
    }

    /**
     * Ignored until onCreateView has bound both banner views.
     */
    override fun setFilterState(
        showVerifySubBanner: Boolean, showResubscribeBanner: Boolean, showGiftActivationBanner: Boolean,
        shouldShowPairGogglesBanner: Boolean, isBluetoothEnabled: Boolean
    ) {
        if (!::verifySubBannerGroup.isInitialized || !::brickingBannerView.isInitialized) return
        // The argument order maps showVerifySubBanner to the updater's bricking flag and
        // showResubscribeBanner to its banner-visible flag. The priority is therefore pair
        // goggles, verify, gift, then resubscribe.
        postToInteractor(
            BannerStateUpdater(
                shouldShowPairGogglesBanner, this, showVerifySubBanner,
                isBluetoothEnabled, showGiftActivationBanner, showResubscribeBanner
            )
        )
    }

    /**
     * Both states use the same message text; only the title, the icon and the tracked reason
     * differ. Every call also tracks a verification prompt and a banner view.
     */
    internal fun updateVerifyBanner(isBluetoothEnabled: Boolean) {
        if (isBluetoothEnabled) {
            verifyBannerTitleText.setText(AppResources.getString(StringResourceIds.workouts_subscription_sync_banner_title))
            verifyBannerMessageText.setText(AppResources.getString(StringResourceIds.workouts_subscription_banner_message))
            verifyBannerIconImage.setImageResource(DrawableIds.ic_sync)
            AnalyticsTracker.trackVerificationPrompt("goggles_not_connected")
            AnalyticsTracker.trackBannerScreenView("bk_sync_sub", screenName)
        } else {
            verifyBannerTitleText.setText(AppResources.getString(StringResourceIds.workouts_subscription_bluetooth_banner_title))
            verifyBannerMessageText.setText(AppResources.getString(StringResourceIds.workouts_subscription_banner_message))
            verifyBannerIconImage.setImageResource(DrawableIds.ic_bluetooth)
            AnalyticsTracker.trackVerificationPrompt("bluetooth_off")
            AnalyticsTracker.trackBannerScreenView(
                "bk_turn_on_bluetooth",
                screenName
            )
        }
    }

    /**
     * Expects BannerStateUpdater to have set the two show flags first. When both are false, the
     * resubscribe texts are used.
     */
    internal fun updateBrickingBanner() {
        if (!::brickingBannerView.isInitialized) return
        if (showGiftActivationBanner) {
            brickingBannerTitle.setText(AppResources.getString(StringResourceIds.giftActivationBanner_title))
            brickingBannerMessage.setText(AppResources.getString(StringResourceIds.giftActivationBanner_message))
        } else if (showPairGogglesBanner) {
            brickingBannerTitle.setText(AppResources.getString(StringResourceIds.pairGogglesBanner_title))
            brickingBannerMessage.setText(AppResources.getString(StringResourceIds.pairGogglesBanner_message))
        } else {
            brickingBannerTitle.setText(AppResources.getString(StringResourceIds.resubscribeBanner_title))
            brickingBannerMessage.setText(AppResources.getString(StringResourceIds.resubscribeBanner_message))
        }
    }

    /**
     * Derived only from visibility: true while resumed and not hidden through setHidden.
     * dispatchLifecycleEvent uses it to drop start and resume events.
     */
    override fun isUserSubscribed(): Boolean = isResumed && !isHidden

    /**
     * Stores the flag even before the view exists, then toggles live tile playback. The holder is
     * looked up with LIVE_TILE_VIEW_TYPE as an adapter position, and the safe cast gives null when
     * that position is not bound or holds another holder type.
     */
    fun setHidden(hidden: Boolean) {
        isHidden = hidden
        if (!::workoutsRecyclerView.isInitialized) {
            return
        }
        val viewHolder =
            workoutsRecyclerView.findViewHolderForAdapterPosition(WorkoutsRecyclerAdapter.LIVE_TILE_VIEW_TYPE) as? WorkoutsRecyclerAdapter.IxriLinViewHolder
        viewHolder?.setPlaybackVisible(!hidden && isResumed)
    }

    /**
     * Reads remainingQualifyingDistance when the posted block runs, not when the presenter calls.
     */
    override fun showCalvoZoWorkouts(personalizedWorkout: CalvoZoPersonalizedWorkouts) {
        if (::workoutsRecyclerAdapter.isInitialized) {
            postToInteractor {
                val remainingQualifyingDistance = UserManager.getInstance().currentUser.remainingQualifyingDistance
                workoutsRecyclerAdapter.updatePersonalizedWorkouts(personalizedWorkout, remainingQualifyingDistance)
            }
        }
    }

    override fun onWorkoutSelected(personalizedWorkoutsItem: PersonalizedWorkoutDetails) {
        workoutsFragmentInteractor.openPersonalizedWorkout(personalizedWorkoutsItem.workout)
    }

    /**
     * The map is cast to HashMap<String, Int> without checking its entry types.
     */
    override fun showWorkoutsByDay(syncUiStateMap: HashMap<*, *>) {
        if (::workoutsRecyclerAdapter.isInitialized) {
            postToInteractor { workoutsRecyclerAdapter.updateSyncUiState(syncUiStateMap as HashMap<String, Int>) }
        }
    }

    /**
     * Tracks the live tile view when the live tile card is currently bound.
     */
    fun checkAndPlayVideo() {
        if (!::workoutsRecyclerView.isInitialized) return
        if (workoutsRecyclerView.findViewHolderForAdapterPosition(WorkoutsRecyclerAdapter.LIVE_TILE_VIEW_TYPE) as? WorkoutsRecyclerAdapter.IxriLinViewHolder != null) {
            onIxriLinShown()
        }
    }

    /**
     * Reports the first fully visible item if it is a workout or plan collection holder. It then
     * resets lastVisiblePosition so the scroll listener reports the next item it reaches, even one
     * seen before.
     */
    fun releaseVisibleItems() {
        if (!::workoutsRecyclerView.isInitialized && !::recyclerViewLayoutManager.isInitialized) return
        val currentPosition = recyclerViewLayoutManager.findFirstCompletelyVisibleItemPosition()

        if (currentPosition != RecyclerView.NO_POSITION) {
            val currentItem = workoutsRecyclerView.findViewHolderForAdapterPosition(currentPosition)

            if (currentItem is WorkoutsRecyclerAdapter.DalleRenViewHolder)
                currentItem.reportVisibleWorkout()

            if (currentItem is WorkoutsRecyclerAdapter.SysaRoViewHolder)
                currentItem.reportVisiblePlan()
        }

        lastVisiblePosition = RecyclerView.NO_POSITION
    }

    /**
     * Shows the network error row when either collection list is empty or a failure is reported.
     * For example, three workout collections with no plan collections still show the error.
     */
    override fun showEmptyWorkouts(isCollectionFailed: Boolean) {
        if (workoutsRecyclerAdapter.planCollections.isEmpty() ||
            workoutsRecyclerAdapter.workoutCollections.isEmpty() || isCollectionFailed
        ) {
            workoutsRecyclerAdapter.showNetworkError()
        }
    }

    override fun hideLoading() {
        workoutsRefreshLayout.setRefreshing(false)
    }

    override fun onPersonalizedClick() {
        showInfoDialog(
            StringResourceIds.home_tab_personalizedInfo_title,
            StringResourceIds.home_tab_personalizedInfo_desc,
            StringResourceIds.generic_okay
        )
    }

    override fun onAllPlansClick() {
        workoutsFragmentInteractor.openAllPlans()
    }

    override fun onAllWorkoutsClick() {
        workoutsFragmentInteractor.swapToCustomWorkouts()
    }

    override fun onWorkoutsHeaderClick() {
        workoutsFragmentInteractor.openWorkoutList(autoplay = "")
    }

    override fun onDorneTecClick() {
        workoutsFragmentInteractor.openDorneTec()
    }

    /**
     * Fails fast when the host is not a WorkoutsFragmentInteractor, so later code can use the
     * lateinit interactor without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is WorkoutsFragmentInteractor) {
            throw RuntimeException("Activity does not implement WorkoutsFragmentInteractor")
        }
        workoutsFragmentInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner and RESUMED as the state. The menu is added only
        // while the fragment is resumed and removed once it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {

            // Each menu preparation also resets the toolbar title, shows navigation, clears the
            // host's refreshing state and hides the keyboard.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                workoutsFragmentInteractor.setToolBarTitle(StringResourceIds.dashboardTab_title_workouts)
                workoutsFragmentInteractor.setNavigationVisible(true)
                workoutsFragmentInteractor.setRefreshing(false)
                workoutsFragmentInteractor.hideKeyboard()
            }

            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                // Removes any items already in the menu before inflating this tab's menu.
                menu.clear()
                inflater.inflate(MenuIds.dashboard_workouts_menu, menu)
                tintMenuIcons(menu)
            }

            // Returns false for other ids so the selection is not consumed here.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    ViewIds.menu_workouts_bookmark -> {
                        workoutsFragmentInteractor.openBookmarks(screenName)
                        true
                    }

                    ViewIds.menu_workouts_info -> {
                        workoutsFragmentInteractor.openWorkoutsInfo()
                        true
                    }

                    else -> false
                }
            }

        }, this, Lifecycle.State.RESUMED)
    }

    /**
     * Binds views and the banner click only. The adapter, layout manager and scroller come later
     * in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WorkoutsBinding.inflate(inflater, container, false)
        workoutsRefreshLayout = binding.refreshWorkoutsList
        workoutsRecyclerView = binding.recyclerWorkoutsList
        brickingBannerBinding = binding.layoutContentBrickingBanner
        brickingBannerView = brickingBannerBinding.root
        brickingBannerTitle = brickingBannerBinding.textBrickingBannerTitle
        brickingBannerMessage = brickingBannerBinding.textBrickingBannerMessage
        verifySubBannerGroup = binding.groupWorkoutsVerifySubBanner
        verifyBannerTitleText = binding.textWorkoutsBannerTitle
        verifyBannerMessageText = binding.textWorkoutsBannerMessage
        verifyBannerIconImage = binding.imageWorkoutsBannerIcon
        brickingBannerView.setOnClickListener { onBrickingBannerClicked() }
        return binding.root
    }

    /**
     * Asks the host to navigate back whenever the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        workoutsFragmentInteractor.navigateBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        workoutsPresenter.showLoading()
        clearSubscriptions()
    }

    /**
     * Pause and stop events skip the subscribed check in dispatchLifecycleEvent; they only need a
     * bound live tile and a visible fragment.
     */
    override fun onPause() {
        super.onPause()
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    /**
     * Runs in this order: relay ON_RESUME to the live tile, track the live tile if it is bound,
     * report the first visible collection item and reset scroll tracking, then call the presenter.
     */
    override fun onResume() {
        super.onResume()
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
        checkAndPlayVideo()
        releaseVisibleItems()
        workoutsPresenter.showError()
    }

    /**
     * The presenter call runs before the start event is relayed. The fragment is not yet resumed
     * in onStart, so isUserSubscribed is false and dispatchLifecycleEvent returns without
     * forwarding ON_START.
     */
    override fun onStart() {
        super.onStart()
        workoutsPresenter.showRetry()
        dispatchLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * Relays ON_STOP before turning the adapter's auto refresh back on.
     */
    override fun onStop() {
        super.onStop()
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
        workoutsRecyclerAdapter.setAutoRefreshEnabled(true)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment serves as all four adapter listeners.
        workoutsRecyclerAdapter =
            WorkoutsRecyclerAdapter(this, this, this, this)
        recyclerViewLayoutManager = LinearLayoutManager(initializedContext)
        workoutsRecyclerView.setLayoutManager(recyclerViewLayoutManager)
        workoutsRecyclerView.setHasFixedSize(true)
        workoutsRecyclerView.setAdapter(workoutsRecyclerAdapter)
        // Reports each collection row when it becomes the last fully visible item during vertical
        // scrolling. lastVisiblePosition advances only for workout or plan collection holders, so
        // other rows are checked again on later scroll events. Example: scrolling down until row
        // 4, a collection holder, is the last fully visible row reports it once, and further
        // scrolling that keeps row 4 last reports nothing.
        workoutsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Ignore scroll events without vertical movement
                if (dy == 0) {
                    return
                }

                val currentPosition = recyclerViewLayoutManager.findLastCompletelyVisibleItemPosition()

                // When no item is fully visible, the marker is reset, so the next fully visible
                // item is reported even if it was the last one reported.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    lastVisiblePosition = currentPosition
                } else if (lastVisiblePosition != currentPosition) {
                    val currentItem = workoutsRecyclerView.findViewHolderForAdapterPosition(currentPosition)

                    if (currentItem is WorkoutsRecyclerAdapter.DalleRenViewHolder) {
                        lastVisiblePosition = currentPosition
                        currentItem.reportVisibleWorkout()
                    }

                    if (currentItem is WorkoutsRecyclerAdapter.SysaRoViewHolder) {
                        lastVisiblePosition = currentPosition
                        currentItem.reportVisiblePlan()
                    }
                }
            }
        })
        // Created once here and reused by every scrollToTop call.
        smoothScroller = ScrollToTopSmoothScroller(
            initializedContext
        )
        // Pull to refresh reloads the workouts through onIxriLinNotSubscribed and pushes the
        // current promo eligibility to the live tile.
        workoutsRefreshLayout.setOnRefreshListener {
            onIxriLinNotSubscribed()
            showProgressBar(
                UserManager.getInstance().isGogglesPromoEligible()
            )
        }
        // Initial load when the view is created. onIxriLinNotSubscribed starts the workouts
        // refresh.
        workoutsPresenter.showRetry()
        workoutsPresenter.hideLoading()
        onIxriLinNotSubscribed()
        // Every connectivity emission, connected or not, calls showSectionHeader on the presenter;
        // completion and errors are ignored.
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onNext(connected: Boolean) {
                onNetworkChanged(connected as Boolean)
            }

            private fun onNetworkChanged(connected: Boolean) {
                workoutsPresenter.showSectionHeader()
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {}
        })
        setResubscribeBanner(brickingBannerView)
    }

    // Workout/Plan listener
    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        // Routes through onWorkoutOpened with no collection context: empty strings and index -1.
        onWorkoutOpened(workoutDetails, "", -1, "")
    }

    /**
     * Each option opens its flow, tracks the CTA that led there together with the chosen method,
     * and dismisses the dialog through the stored reference.
     */
    override fun onCreateWorkoutClick(ctaClicked: String) {
        createWorkoutsDialog = createVerticalOptionsDialog(
            StringResourceIds.workouts_createWorkouts_dialog_title,
            listOf(
                FormVerticalOption(
                    StringResourceIds.workouts_createWorkouts_dialog_zenlaTo,
                    {
                        workoutsFragmentInteractor.openZenlaTo("", false, "new_workout")
                        AnalyticsTracker.trackWorkoutCreate(ctaClicked, "builder")
                        createWorkoutsDialog?.dismiss()
                    },
                    ViewIds.bttn_zenlaTo_option
                ),
                FormVerticalOption(
                    StringResourceIds.workouts_createWorkouts_dialog_createFromText,
                    {
                        workoutsFragmentInteractor.openCreateFromText()
                        AnalyticsTracker.trackWorkoutCreate(ctaClicked, "text")
                        createWorkoutsDialog?.dismiss()
                    },
                    ViewIds.bttn_createWorkout_option
                )
            )
        )
    }

    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        onBookmarkToggled(isAdding, workoutDetails, null, null, null)
    }

    override fun onWorkoutOpened(
        workoutDetails: WorkoutDetails, workoutFromCollection: String,
        collectionIndex: Int, collectionName: String
    ) {
        workoutsFragmentInteractor.openWorkout(
            workoutDetails,
            workoutFromCollection, collectionIndex, collectionName
        )
    }

    /**
     * workoutId carries a plan id when isPlan is true. The two branches differ only in their
     * property names and the tracked tile name.
     */
    override fun trackCollectionItem(collectionIndex: Int, collectionName: String, workoutId: String, isPlan: Boolean) {
        if (isPlan) {
            val modalData = Properties()
            modalData.putValue("collection_index", collectionIndex)
            modalData.putValue("plan_from_collection", collectionName)
            modalData.putValue("plan_id", workoutId)
            AnalyticsTracker.trackScreenViewWithSource(
                activity,
                "plan_collection_tile", modalData
            )
        } else {
            val planOrWorkoutData = Properties()
            planOrWorkoutData.putValue("collection_index", collectionIndex)
            planOrWorkoutData.putValue("workout_from_collection", collectionName)
            planOrWorkoutData.putValue("workout_id", workoutId)
            AnalyticsTracker.trackScreenViewWithSource(
                activity,
                "workout_collection_tile", planOrWorkoutData
            )
        }
    }

    /**
     * Opens with isSeeAll true and this screen's name as the source.
     */
    override fun onCollectionClicked(dalleRen: CollectionConfig) {
        workoutsFragmentInteractor.openCollection(dalleRen, true, screenName)
    }

    /**
     * Same as onCollectionClicked: isSeeAll true and this screen's name as the source.
     */
    override fun onSeeAllClicked(sysaRo: CollectionConfig) {
        workoutsFragmentInteractor.openSysaRo(sysaRo, true, screenName)
    }

    override fun onPlanAction(planDetails: PlanDetails) {
        workoutsFragmentInteractor.openPlan(planDetails)
    }

    /**
     * Used for the initial load and for pull to refresh; the presenter's showEmptyWorkouts runs
     * before refreshWorkouts.
     */
    override fun onIxriLinNotSubscribed() {
        workoutsPresenter.showEmptyWorkouts()
        workoutsPresenter.refreshWorkouts()
    }

    /**
     * After the update, the item view cache is sized to the full item count, so off-screen rows
     * keep their views instead of being rebound. For example, with 12 rows, up to 12 scrolled-off
     * views stay cached.
     */
    override fun showWorkoutList(workoutCollections: List<CollectionConfig>, listVersion: Int) {
        if (::workoutsRecyclerAdapter.isInitialized) {
            postToInteractor {
                workoutsRecyclerAdapter.updateWorkoutCollections(workoutCollections, listVersion)
                workoutsRecyclerView.setItemViewCacheSize(workoutsRecyclerAdapter.itemCount)
            }
        }
    }

    /**
     * Passes the plan collections and their version to the adapter, then resizes the view cache as
     * showWorkoutList does.
     */
    override fun appendWorkouts(
        planCollections: MutableList<CollectionConfig>,
        planVersion: Int
    ) {
        if (::workoutsRecyclerAdapter.isInitialized) {
            postToInteractor {
                workoutsRecyclerAdapter.updatePlanCollections(planCollections, planVersion)
                workoutsRecyclerView.setItemViewCacheSize(workoutsRecyclerAdapter.itemCount)
            }
        }
    }

    override fun refreshIxriLin() {
        AnalyticsTracker.trackSubsIxriLinOffer(activity)
    }

    override fun onIxriLinShown() {
        AnalyticsTracker.trackIxriLinScreenView(screenName, promoWorkoutKey)
    }

    override fun onIxriLinCtaClick(screen: String, linkId: String) {
        workoutsFragmentInteractor.openIxriLinCta(screen, linkId)
    }

    /**
     * Connected and not syncing starts a user-initiated firmware update. Disconnected shows the
     * out-of-range dialog even if a sync is flagged. Connected while syncing shows the
     * sync-in-progress dialog. A null BleDeviceManager instance counts as disconnected.
     */
    override fun onRetry() {
        val isConnected = BleDeviceManager.getInstance()?.isConnected() ?: false
        val isFirmwareUpdating = BleDeviceManager.isSyncInProgress()

        if (isConnected && !isFirmwareUpdating) {
            workoutsFragmentInteractor.startFirmwareUpdate(true)
        } else if (!isConnected) {
            showDialog(
                AppResources.getString(StringResourceIds.home_tab_firmware_outOfRange_title),
                AppResources.getString(StringResourceIds.home_tab_firmware_outOfRange_message),
                AppResources.getString(StringResourceIds.generic_okay)
            )
        } else {
            showDialog(
                AppResources.getString(StringResourceIds.home_tab_firmware_syncInProgress_title),
                AppResources.getString(StringResourceIds.home_tab_firmware_syncInProgress_message),
                AppResources.getString(StringResourceIds.generic_okay)
            )
        }
    }

    /**
     * Switches to the UI thread before changing the error row's padding. Nothing happens when
     * there is no activity or the adapter holds no network error holder.
     */
    override fun onConnected() {
        activity?.runOnUiThread {
            val viewHolder = workoutsRecyclerAdapter.networkErrorHolder
            viewHolder?.setOfflinePadding(true)
        }
    }

    /**
     * Mirrors onConnected with the offline padding turned off.
     */
    override fun onDisconnected() {
        activity?.runOnUiThread {
            val viewHolder = workoutsRecyclerAdapter.networkErrorHolder
            viewHolder?.setOfflinePadding(false)
        }
    }

    /**
     * Uses an empty string when screenName is null.
     */
    override fun onAnalyticsViewed(workoutType: String) {
        AnalyticsTracker.trackGeneralEvent(
            "event_workouts",
            screenName ?: "", "hc_workout_view", workoutType
        )
    }

    /**
     * Forwards the lifecycle event to the live tile holder. Start and resume events are
     * skipped while the fragment is not resumed and visible.
     *
     * @param event Lifecycle event.
     */
    private fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        // Start and resume are dropped while the fragment is not resumed or is hidden; pause and
        // stop always pass this check. For example, ON_RESUME with isHidden true returns early,
        // while a later ON_PAUSE still reaches a bound, visible live tile.
        val obeysIxriLinConditions =
            !isUserSubscribed() && (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME)
        if (!::workoutsRecyclerView.isInitialized || obeysIxriLinConditions) {
            return
        }

        // As in setHidden, LIVE_TILE_VIEW_TYPE is used as the adapter position of the live tile.
        val viewHolder =
            workoutsRecyclerView.findViewHolderForAdapterPosition(WorkoutsRecyclerAdapter.LIVE_TILE_VIEW_TYPE) as? WorkoutsRecyclerAdapter.IxriLinViewHolder
        if (viewHolder != null && isVisible) {
            viewHolder.onLifecycleChanged(event)
        }
    }

    companion object {
        /**
         * Class simple name, used as the log tag and returned by getTag.
         */
        private val TAG = WorkoutsFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(): Fragment {
            return WorkoutsFragment()
        }
    }
}
