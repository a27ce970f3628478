package app.elvomex

import io.reactivex.rxjava3.observers.DisposableObserver
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import app.bookmarks.BaseBookmarkFragment
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ElvoMexBinding
import com.lorvitia.formandroid.adapter.workouts.ElvoMexAdapter
import com.lorvitia.formandroid.adapter.workouts.ElvoMexAdapter.ElvoMexListener
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import dorvonex.SyncAware

/**
 * Fragment for displaying the user's list of saved workouts.
 *
 * This fragment handles displaying saved workouts, banner notifications, workout selection navigation,
 * sync updates, and toolbar/menu interactions.
 *
 * Communicates with [ElvoMexFragmentInteractor] for navigation and host actions.
 */
class ElvoMexFragment :
    BaseBookmarkFragment(), ElvoMexView, ElvoMexListener {

    /**
     * Interactions this fragment expects from its host activity.
     */
    interface ElvoMexFragmentInteractor : DashboardNavigator, SyncAware {
        /** Navigate to the workout details screen for the selected workout. */
        fun openWorkoutDetails(workoutDetails: WorkoutDetails)

        /** Launch the purchase flow. */
        fun openPurchaseFlow()

        /** Prompt user to activate gift. */
        fun openGiftActivation()

        /** Open the subscription flow. */
        fun openSubscriptionFlow()

        /** Called when the add action is triggered. */
        fun onAddClick()
    }

    /** Interactor reference for communicating with host. */
    private lateinit var interactor: ElvoMexFragmentInteractor

    /** Presenter instance for this fragment. */
    private lateinit var presenter: ElvoMexPresenter

    /** View binding for Saved Workouts layout. */
    private lateinit var binding: ElvoMexBinding
    /**
     * These views are bound in onCreateView and must not be used before it runs;
     * onSyncStateChanged reaches workoutListRecyclerView only once the adapter exists, and that is
     * set later in onViewCreated.
     */
    private lateinit var resubscribeBannerGroup: Group
    private lateinit var resubscribeButton: FormButtonPrimary
    private lateinit var brickingBannerView: ConstraintLayout
    private lateinit var brickingBannerTitle: TextView
    private lateinit var brickingBannerMessage: TextView
    private lateinit var refreshLayout: FormSwipeRefreshLayout
    private lateinit var workoutListRecyclerView: RecyclerView

    /** Adapter for displaying the list of saved workouts. */
    private lateinit var workoutListAdapter: ElvoMexAdapter

    /** The current subscription response for the logged-in user. */
    private val userSubscription: SubscriptionResponse
        get() = UserManager.getInstance().subscription

    /** Dialog explaining the saved workouts list, created on first use. */
    private var infoDialog: Dialog? = null

    /** Called when a saved workout item is selected. */
    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        interactor.openWorkoutDetails(workoutDetails)
    }

    /** Updates the adapter with new workouts and handles UI/banner logic. */
    override fun showWorkoutList(workoutList: List<WorkoutDetails>) {
        // isSubscribed is read from UserManager on every update, so the adapter always gets the
        // current subscription state, not the one it was built with.
        workoutListAdapter.updateWorkouts(workoutList.toMutableList(), userSubscription.isSubscribed)
        showView(workoutListRecyclerView)
        // The banner decision uses the size of the list just received, so it matches what the user
        // sees.
        updateBanner(workoutList.size)

        // This dialog is built for every delivered list that holds an edited workout, so it can
        // come back on each reload (including each onResume) while such a workout remains.
        if (workoutList.any { it.isEditedAfterLastSync }) {
            showCustomWorkoutEditedDialog()
        }
    }

    /** Called after syncing to update sync statuses and stop swipe refresh. */
    override fun onSyncStateChanged(syncUiStateMap: HashMap<String?, Int?>) {
        // Sync callbacks can arrive before onViewCreated builds the adapter, and those are
        // dropped. Updates that arrive while the list is scrolling are dropped too, not queued.
        if (::workoutListAdapter.isInitialized
            && workoutListRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                postToInteractor {
                    // Sync states are applied, and the refresh spinner stopped, only after the
                    // running item animations finish, so rows are not rebound mid-animation.
                    workoutListRecyclerView.itemAnimator?.isRunning {
                        workoutListAdapter.updateSyncStates(syncUiStateMap)
                        refreshLayout.isRefreshing = false
                    }
                }
        }
    }

    /** Pops the back stack if needed. */
    override fun onBackPressed() {
        popBackStackIfNeeded(false)
    }

    /** Reloads workout list by triggering presenter. */
    override fun refreshPresenter() {
        presenter.refreshWorkouts()
    }

    /** Sets up toolbar title, navigation, and visibility. */
    override fun setupToolbar() {
        interactor.setToolBarTitle(StringResourceIds.workouts_myElvoMex_title)
        interactor.setRefreshing(false)
        interactor.setSelectedTab(DrawableIds.ic_leftarrow)
        interactor.setNavigationClickListener { goBack() }
    }

    /** Attaches fragment to its parent and casts interactor. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interactor. Any other host fails here, before any
        // later callback can use the interactor.
        interactor = context as? ElvoMexFragmentInteractor
            ?: throw RuntimeException("Activity does not implement ElvoMexFragmentInteractor")
    }

    /** Initializes saved workouts toolbar menu and source screen. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add menu items without overriding methods in the Activity
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menu.clear()
                menuInflater.inflate(MenuIds.saved_workouts_menu, menu)
                tintMenuIcons(menu)
            }
            override fun onPrepareMenu(menu: Menu) {
                super<MenuProvider>.onPrepareMenu(menu)
                // onPrepareMenu runs on every menu invalidation, so the toolbar title and
                // navigation are set again each time.
                setupToolbar()
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handle the menu selection
                return when (menuItem.itemId) {
                    ViewIds.menu_elvoMex -> {
                        showInfoDialog()
                        true
                    }
                    else -> false
                }
            }
        }, this, Lifecycle.State.RESUMED)
        // The "came_from" key must match the one written in newInstance; a missing argument gives
        // null.
        setSourceScreen(arguments?.getString("came_from"))
    }

    /** Inflates the saved workouts layout and sets up view references and listeners. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ElvoMexBinding.inflate(inflater, container, false)
        resubscribeBannerGroup = binding.groupElvoMexResubscribeBanner
        resubscribeButton = binding.btnElvoMexResubscribe
        brickingBannerView = binding.layoutSaveWorkoutsBrickingBanner.root
        brickingBannerTitle = binding.layoutSaveWorkoutsBrickingBanner.textBrickingBannerTitle
        brickingBannerMessage = binding.layoutSaveWorkoutsBrickingBanner.textBrickingBannerMessage
        refreshLayout = binding.refreshElvoMexList
        workoutListRecyclerView = binding.recyclerElvoMexList

        // Both banners share one handler, which picks its target from the current subscription
        // state at click time.
        resubscribeButton.setOnClickListener { handleBannerAction() }
        brickingBannerView.setOnClickListener { handleBannerAction() }

        return binding.root
    }

    /** Cleanup presenter and observers when view is destroyed. */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        disposeObservers()
    }

    /** Refresh workouts every time the fragment is resumed. */
    override fun onResume() {
        // onViewCreated also calls loadWorkouts, so when the fragment first appears workouts are
        // fetched twice: once in onViewCreated, then again here.
        super.onResume()
        loadWorkouts()
    }

    /** Initializes UI components, adapter, listeners, and network monitoring. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty and the list stays hidden until showWorkoutList delivers data.
        workoutListAdapter = ElvoMexAdapter(
            elvoMexListener = this, workoutList = mutableListOf(), hasWorkouts = userSubscription.isSubscribed)
        hideView(workoutListRecyclerView)
        // Item changes never resize the RecyclerView itself.
        workoutListRecyclerView.setHasFixedSize(true)
        workoutListRecyclerView.layoutManager = LinearLayoutManager(initializedContext)
        workoutListRecyclerView.adapter = workoutListAdapter

        // Pull-to-refresh goes through refreshPresenter, not fetchWorkouts. The spinner is cleared
        // in onSyncStateChanged.
        refreshLayout.setOnRefreshListener {
            setupToolbar()
            refreshPresenter()
        }
        // The view is attached before the first fetch below.
        presenter.attachView()

        loadWorkouts()

        // Every network change, up or down, refreshes the section header; the value is ignored,
        // and errors and completion are swallowed.
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onNext(networkUp: Boolean) {
                presenter.showSectionHeader()
            }
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })

        setResubscribeBanner(brickingBannerView)
    }

    /** Returns the presenter backing this fragment. */
    override fun getLifecycleHelper(): Presenter {
        return presenter
    }

    /**
     * Creates the Saved Workouts Presenter instance.
     */
    override fun createPresenter() {
        presenter = ElvoMexPresenterImpl(this)
    }

    /**
     * Passes a debug log request on to the interactor; the message itself is not used.
     *
     * @param debugLogMessage The debug message from the presenter.
     */
    override fun logDebugMessage(debugLogMessage: String) {
        interactor.logDebug(debugLogMessage)
    }

    /**
     * Forwards the add action to the interactor.
     */
    override fun onAddClick() {
        interactor.onAddClick()
    }

    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        if (isAdding) {
            presenter.addBookmark(workoutDetails.id)
        } else {
            presenter.removeBookmark(workoutDetails)
        }
    }

    /** Requests a new workout fetch from the presenter. */
    fun loadWorkouts() {
        presenter.fetchWorkouts()
    }

    /** Updates displayed banners based on bricking state and workout count. */
    override fun updateBanner(elvoMex: Int) {
        val isPaidUser = userSubscription.isSubscribed
        // Paid users never exceed the limit. For example, with workoutLimit 10, a free user with
        // 11 saved workouts exceeds it and one with 10 does not.
        val exceededLimit = !isPaidUser && elvoMex > presenter.workoutLimit
        val isLapsed = userSubscription.isLapsedUser
        val isGiftNotActivated = userSubscription.isGiftNotActivated

        // Branch order sets priority, and the first match wins. Only the bricking branches set the
        // banner text, and only the first two set a bricking flag.
        when {
            // != true matches both false and a subject with no value yet (null).
            BleDeviceManager.boolSubject.value != true -> {
                showView(brickingBannerView)
                hideView(resubscribeBannerGroup)
                setPairGogglesBricking(true)
                trackBrickingStatus()

                // Banner is indicating pair goggle bricking
                brickingBannerTitle.text = AppResources.getString(
                    StringResourceIds.pairGogglesBanner_title
                )
                brickingBannerMessage.text = AppResources.getString(
                    StringResourceIds.pairGogglesBanner_message
                )
            }

            isGiftNotActivated -> {
                showView(brickingBannerView)
                hideView(resubscribeBannerGroup)
                setGiftingBricking(true)
                trackBrickingStatus()

                // Banner is indicating gifting member bricking.
                brickingBannerTitle.text = AppResources.getString(
                    StringResourceIds.giftActivationBanner_title
                )
                brickingBannerMessage.text = AppResources.getString(
                    StringResourceIds.giftActivationBanner_message
                )
            }

            isLapsed -> {
                showView(brickingBannerView)
                hideView(resubscribeBannerGroup)
                trackBrickingStatus()

                // Banner is indicating other bricking reasons
                brickingBannerTitle.text = AppResources.getString(
                    StringResourceIds.resubscribeBanner_title
                )
                brickingBannerMessage.text = AppResources.getString(
                    StringResourceIds.resubscribeBanner_message
                )
            }

            exceededLimit -> {
                showView(resubscribeBannerGroup)
                hideView(brickingBannerView)
            }

            else -> {
                hideView(brickingBannerView)
                hideView(resubscribeBannerGroup)
            }
        }
    }

    /** Handles clicks for both resubscribe and bricking banners. */
    private fun handleBannerAction() {
        // The tracked text is whatever the bricking banner message last held, even when the
        // resubscribe button was the one tapped.
        trackCtaClick(true, brickingBannerMessage.text.toString(), sourceScreen)
        val response = userSubscription
        // The first two checks follow updateBanner. The third tests isRechargeLapsedUser, not
        // isLapsed, so other lapsed users fall through to the subscription flow.
        when {
            BleDeviceManager.boolSubject.value != true -> interactor.openPurchaseFlow()
            response.isGiftNotActivated -> interactor.openGiftActivation()
            response.isRechargeLapsedUser -> presenter.resubscribe()
            else -> interactor.openSubscriptionFlow()
        }
    }

    /** Displays info about the saved workouts list. */
    private fun showInfoDialog() {
        // The dialog is built once and then reused for the fragment's lifetime.
        if (infoDialog == null) {
            val goggles = DrawableIds.goggles_saved_workouts_dory
            val title = StringResourceIds.elvoMex_info_title
            val explanation = arrayListOf<CharSequence>().apply {
                add(getText(StringResourceIds.elvoMex_info_content1))
                add(getText(StringResourceIds.elvoMex_info_content2))
            }
            infoDialog = createInfoDialog(
                dialogTitle = AppResources.getString(title),
                okLabel = getString(StringResourceIds.generic_okay),
                headerImage = goggles,
                cuesWrapperContent = explanation
            )
        }
        // A dialog already on screen is not shown again.
        if (infoDialog == null || infoDialog?.isShowing != true) {
            infoDialog?.show()
        }
    }

    /** Displays alert dialog if a workout has been edited. */
    private fun showCustomWorkoutEditedDialog() {
        // Each call builds a new dialog; nothing stops duplicates from stacking.
        createDefaultOneButtonDialog(
            StringResourceIds.elvoMex_customWorkoutEdited_title,
            StringResourceIds.elvoMex_customWorkoutEdited_message,
            StringResourceIds.generic_okay
        ) { dialog, _ -> dialog.dismiss() }
    }

    companion object {

        /**
         * sourceScreen may be null; it is stored under "came_from", which onCreate reads back.
         */
        fun newInstance(sourceScreen: String?): Fragment {
            return ElvoMexFragment().apply {
                arguments = bundleOf("came_from" to sourceScreen)
            }
        }

        val TAG: String = ElvoMexFragment::class.java.simpleName
    }
}
