/*
 * Shows one swim post's details in a RecyclerView and drives the host through the
 * ActivityPostDetailsFragmentInteractor that onAttach demands. The post reaches setupDetails
 * either from setupContent, when it is already detailed, or from onDetailedActivityLoaded after
 * the presenter's load that onStart starts. setupDetails picks an open-water or pool-swim adapter,
 * wires layout and scroll listeners, and asks the presenter for metrics and an education page id.
 * One-time coachmarks and heart-rate carousels are gated by UserPreferences booleans; each appears
 * only when its tile is fully on screen and the list is idle, and dismissing it writes its
 * preference to false. Follow taps queue a followUser call on followHandler that fires after three
 * seconds, and consumeBackPress cancels it while it is still pending.
 */
package com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.Presenter
import app.activitypostdetails.ActivityPostDetailsPresenter
import app.activitypostdetails.ActivityPostDetailsContract as ActivityPostDetailsPresenterContract
import app.activitypostdetails.ActivityPostDetailsView as ActivityPostDetailsViewContract
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ActivityDetailsBinding
import activitydetails.ActivityDetailsAdapter
import activitydetails.OpenWaterActivityAdapter
import activitydetails.PoolSwimSummaryAdapter
import activityshare.BaseUserActivityFragment

import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.CrashReporter
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.CoachMarkView
import com.lorvitia.formandroid.widget.button.FollowStateMapper
import com.lorvitia.formandroid.widget.button.FormButtonFollow
import com.github.mikephil.charting.utils.Utils
import com.gu.toolargetool.TooLargeTool
import com.mapbox.maps.plugin.delegates.MapAttributionDelegate

import ui.UiHandler

/**
 * The adapters, coachmarks and base fragment call back into this class through the listener
 * interfaces it implements, so most public overrides here are reached from the list tiles or the
 * presenter rather than from the fragment's own code.
 */
class ActivityPostDetailsFragment : BaseUserActivityFragment(),
        ActivityPostDetailsViewContract,
        OpenWaterActivityAdapter.OpenWaterActivityListener,
        PoolSwimSummaryAdapter.Listener,
        CoachMarkView.CoachMarkListener,
        BaseFragment.BackPressListener,
        CarouselActionListener {
    /**
     * Assigned in attachPresenter and returned by getLifecycleHelper; being lateinit, any use
     * before attachPresenter runs throws.
     */
    private lateinit var activityPostDetailsPresenter: ActivityPostDetailsPresenterContract

    /**
     * Set in onAttach from the host context, which must implement the interface or onAttach
     * throws.
     */
    private lateinit var activityPostDetailsFragmentInteractor: ActivityPostDetailsFragmentInteractor

    /** The host, told when the post's details are on screen. */
    private val userActivityListener: ActivityPostDetailsFragmentInteractor
        get() = activityPostDetailsFragmentInteractor

    /**
     * The binding and the three views below are set in onCreateView; onIndicatorHeightChanged
     * checks isInitialized before touching activityRootLayout, since its animator callbacks run
     * later.
     */
    private lateinit var binding: ActivityDetailsBinding
    private lateinit var activityRootLayout: ConstraintLayout
    private lateinit var activityDetailsRecyclerView: RecyclerView
    private lateinit var progressBarSpinner: ProgressBar

    /**
     * Holds whichever adapter setupDetails built. regularAdapter and openWaterAdapter point at
     * that same object through typed casts, so after setupDetails exactly one of the two is
     * non-null; all three are null before it.
     */
    private var adapter: ActivityDetailsAdapter? = null
    private var regularAdapter: PoolSwimSummaryAdapter? = null
    private var openWaterAdapter: OpenWaterActivityAdapter? = null

    /**
     * Read by the custom LinearLayoutManager's canScrollVertically and written by
     * onScrubStateChanged, so the list stops scrolling vertically while a tile reports it is being
     * scrubbed.
     */
    private var verticalScrollingEnabled = true
    /**
     * While true, the RecyclerView touch listener consumes every touch, which blocks scrolling.
     * The coachmark builders set it, and onDismiss clears it.
     */
    private var scrollPending = false

    // used to delay the follow action on the detail screen
    private var followHandler = UiHandler()
    /**
     * True only between queuing a delayed followUser call and that call running or being
     * cancelled; consumeBackPress reads it.
     */
    private var followPending = false
    /**
     * Computed in setupDetails: true only for a featured post whose owner is not the current user
     * and is neither followed nor requested. It is passed to the adapter and checked again in
     * consumeBackPress.
     */
    private var canFollow = false
    private var followButton: FormButtonFollow? = null

    /**
     * Makes updateToolbar a one-time step per post; onPrepareMenu resets it so the toolbar is
     * rebuilt whenever the menu is prepared.
     */
    private var toolbarSet = false
    /**
     * Set in setupContent: true for a pool swim while the calvoZo tile coachmark preference is
     * still true (default true). While true it takes first place among the coachmarks and blocks
     * both heart-rate carousels.
     */
    private var showCalvoZoTile = false
    /**
     * Read from preferences in setupContent. The swim details coachmark also requires
     * the calvoZo feature flag.
     */
    private var showSwimCoachmark = false
    /**
     * Each coachmark field stays null until its coachmark is built. A non-null field stops a
     * second one from being built, and onDismiss uses these fields to decide which preference to
     * clear.
     */
    private var calvoZoCoachmark: CoachMarkView? = null
    private var swimDetailsCoachmark: CoachMarkView? = null
    private var setZonesCoachmark: CoachMarkView? = null
    private var hrTipsCoachmark: CoachMarkView? = null
    /**
     * Empty until the presenter answers loadEducationContentPageId through setContentPageId;
     * onHrTipsClicked passes it to the host as it stands.
     */
    private var contentPageId = ""
    /**
     * This flag and showTipsTile make each tile_view analytics event in trackTileView fire at most
     * once per fragment instance.
     */
    private var showHrTip = true
    private var showTipsTile = true

    /**
     * Chart utils are initialised before the interactor check, so a host missing the interface
     * still fails here, before any view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Utils.init(initializedContext) // initialize chart utils

        // Failing fast here guarantees that every later use of
        // activityPostDetailsFragmentInteractor finds it initialised.
        if (context !is ActivityPostDetailsFragmentInteractor) {
            throw RuntimeException("$context must implement ActivityPostDetailsFragmentInteractor")
        }
        activityPostDetailsFragmentInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is bound to this fragment's lifecycle at RESUMED, so the menu exists only
        // while the fragment is resumed and is removed automatically afterwards.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                // Clearing toolbarSet forces updateToolbar past its guard, so the title, back
                // arrow and listener are applied again on each menu preparation.
                toolbarSet = false
                updateToolbar()
                super.onPrepareMenu(menu)
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The menu is cleared first and filled only for the current user's own post; for
                // anyone else's post, or with no post, it stays empty.
                menu.clear()
                userActivityPost?.let {
                    if (it.isCurrentUserActivity) {
                        menuInflater.inflate(MenuIds.activity_detail_menu, menu)
                        menu.tintMenuIcons()
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The options item counts as handled even when no post is loaded, in which case
                // nothing opens.
                if (menuItem.itemId == ViewIds.bttn_activityDetails_option) {
                    userActivityPost?.let {
                        showPostOptions(it)
                    }
                    return true
                }

                return false
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = ActivityDetailsBinding.inflate(inflater, container, false)
        activityRootLayout = binding.layout
        activityDetailsRecyclerView = binding.recyclerViewActivityDetails
        progressBarSpinner = binding.progressBarActivityDetails
        // screenName is used as the analytics screen in trackTileView, onHrTipsClicked and
        // onEditZonesClicked.
        screenName = "pool_activity_details"
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes what updateToolbar and setupDetails set on the host and crash reporter, so
        // neither keeps this post's back navigation or ids after the fragment is gone.
        activityPostDetailsFragmentInteractor.setBackNavigationEnabled(false)
        CrashReporter.setActivityContext(null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the screen counts as seeing a coachmark: any coachmark that was built gets its
        // preference set to false before it is dismissed with the view.
        calvoZoCoachmark?.let {
            UserPreferences.getInstance().putBoolean("shouldShowCalvoZoMetricTileCoachmark", false)
            it.dismiss()
        }
        swimDetailsCoachmark?.let {
            UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsCoachMark", false)
            it.dismiss()
        }
        setZonesCoachmark?.let {
            UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsSetZonesCoachmark", false)
            it.dismiss()
        }
        hrTipsCoachmark?.let {
            UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsHRTipsCoachMark", false)
            it.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // we should have a post set from the feed before starting but if not then try to load one
        if (userActivityPost?.isDetailed != true) {
            // The `!= true` test also catches a null post, so a missing post and a summary-only
            // post both trigger a load on every start until a detailed one is in place.
            activityPostDetailsPresenter.getDetailedActivity(title, true, true)
        }
    }

    /**
     * The presenter is created before the base call, so it is already set if the base
     * attachPresenter reads getLifecycleHelper.
     */
    override fun attachPresenter() {
        activityPostDetailsPresenter = ActivityPostDetailsPresenter(this)
        super.attachPresenter()
    }

    override fun getLifecycleHelper(): Presenter = activityPostDetailsPresenter

    /** The presenter calls hideKeyboard once the detailed post is in UserActivityPostCache. */
    override fun hideKeyboard() = onDetailedActivityLoaded()

    /**
     * Reads the detailed post from UserActivityPostCache keyed by title. A cache miss closes the
     * screen; otherwise it sets the toolbar, builds the list and, for the user's own unreviewed,
     * non-custom workout, opens the workout review 300 ms later.
     */
    fun onDetailedActivityLoaded() {
        val userActivityPost = UserActivityPostCache.getPost(title)

        if (userActivityPost == null) {
            showFallback()
            return
        }
        this.userActivityPost = userActivityPost
        updateToolbar()
        setupDetails()

        // Comparing with `== false` means a post with no workout never opens the review, because
        // null is not false.
        if (this.userActivityPost?.isCurrentUserActivity == true
                && this.userActivityPost?.workout?.isReviewed == false
                && this.userActivityPost?.workout?.isCustomWorkout == false) {
            UiHandler().postDelayed({
                // The delayed block can run after the fragment has been removed, and using the
                // interactor then is skipped.
                if (!isAdded) return@postDelayed
                // The empty id and empty WorkoutDetails only keep the call non-null; the outer
                // condition has already required a workout.
                val activityId = this.userActivityPost?.id ?: ""
                val workoutDetails = this.userActivityPost?.workout ?: WorkoutDetails()
                activityPostDetailsFragmentInteractor.openWorkoutReview(activityId, workoutDetails)
            }, 300L)
        }
    }

    fun showFallback() {
        closeScreen()
    }

    private fun hideProgressSpinner() {
        hideView(progressBarSpinner)
    }

    private fun showProgressSpinner() {
        showView(progressBarSpinner)
    }

    /**
     * Sets the title by activity type. Pool swims add the pool length when it is known: if
     * formattedActivityPoolLengthNumber returns "25", the title reads "<pool swim title> | 25"; if
     * it returns AppResources.unknownLabel, only the plain title is shown.
     */
    private fun updateToolbar() {
        if (toolbarSet) {
            return
        }
        val navigator = activityPostDetailsFragmentInteractor
        val post = userActivityPost
        if (post != null) {
            navigator.hideKeyboard()
            when {
                post.isOpenWaterActivity() -> navigator.setToolBarTitle(StringResourceIds.activityDetail_openWater_toolbarTitle)
                post.isTalreVexActivity() -> navigator.setToolBarTitle(StringResourceIds.activityDetail_talreVex_toolbarTitle)
                else -> {
                    val poolSize = post.formattedActivityPoolLengthNumber()
                    if (poolSize == AppResources.unknownLabel) {
                        navigator.setToolBarTitle(StringResourceIds.activityDetail_poolSwim_toolbarTitle)
                    } else {
                        navigator.setToolBarTitle(getString(StringResourceIds.activityDetail_poolSwim_toolbarTitle) + " | " + poolSize)
                    }
                }
            }
            // These calls run only with a post, and toolbarSet is set last, so a failed or
            // null-post pass leaves the guard open for a retry.
            navigator.setSelectedTab(DrawableIds.ic_leftarrow)
            navigator.setBackNavigationEnabled(true)
            navigator.showToast(DateUtils.formatActivityTimestamp(post.zonedDateTimeAtLocation))
            navigator.setNavigationClickListener { goBack() }
            toolbarSet = true
        } else {
            // With no post the title is blanked and toolbarSet stays false, so the next call after
            // the post arrives does the full setup.
            navigator.hideKeyboard()
            navigator.setToolBarTitle(StringResourceIds.empty_string)
        }
        // The host dialog is dismissed after both branches, but not when the toolbarSet guard
        // returned early.
        navigator.dismissDialog()
    }

    /**
     * Order matters: crash context, feed refresh and the host notice come first, then the adapter
     * is built and attached, then the spinner is hidden, analytics are sent, metric and
     * content-page loads start, and finally at most one heart-rate carousel is chosen.
     */
    private fun setupDetails() {
        CrashReporter.setActivityContext(userActivityPost?.id, userActivityPost?.user?.id)
        refreshFeed()
        userActivityListener.onActivityDetailsShown()

        // canFollow is computed before the adapter is created because the constructor takes it; a
        // null post skips the whole list setup and only logs.
        userActivityPost?.let { post ->
            canFollow = post.featured && !post.user.isCurUser
                    && !post.user.isAlreadyFollowed && !post.user.isRequested

            // Only open-water posts need the host's swim position; every other post, pool or not,
            // gets a PoolSwimSummaryAdapter.
            val adapter = when {
                post.isOpenWaterActivity() -> {
                    val swimPosition = activityPostDetailsFragmentInteractor.getSwimPosition()
                    OpenWaterActivityAdapter(post, this, swimPosition, canFollow)
                }
                else -> PoolSwimSummaryAdapter(post, this, canFollow)
            }
            this.regularAdapter = adapter as? PoolSwimSummaryAdapter
            this.openWaterAdapter = adapter as? OpenWaterActivityAdapter
            this.adapter = adapter

            activityDetailsRecyclerView.apply {
                setHasFixedSize(true)
                // The anonymous LinearLayoutManager gates vertical scrolling on
                // verticalScrollingEnabled, and trackTileView and the coachmark code cast the
                // layout manager back to LinearLayoutManager.
                layoutManager = object : LinearLayoutManager(initializedContext) {
                    override fun canScrollVertically(): Boolean {
                        return verticalScrollingEnabled && super.canScrollVertically()
                    }

                    // Runs after every layout pass and tries one coachmark 500 ms later: the
                    // calvoZo tile first; for an isDorySwim post with good HR quality, set-zones
                    // only when the good-HR carousel is not due; for any other post, set-zones
                    // whenever its preference allows. The guards inside each show method keep
                    // repeated passes from building duplicates.
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)
                        val uiHandler = UiHandler()
                        uiHandler.postDelayed({
                            when {
                                showCalvoZoTile -> showCalvoZoCoachmark()
                                userActivityPost?.isDorySwim() == true && userActivityPost?.hasGoodHRQuality == true && checkSetZonesCoachmark() && !checkGoodHrCarousel()
                                    -> showSetZonesCoachmark()
                                userActivityPost?.isDorySwim() != true && checkSetZonesCoachmark() -> showSetZonesCoachmark()
                            }
                        }, 500L)
                    }
                }

                // Each time scrolling settles, one coachmark is tried in priority order, with swim
                // details as the fallback. trackTileView runs on every state change, idle or not.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            when {
                                showCalvoZoTile -> showCalvoZoCoachmark()
                                checkSetZonesCoachmark() -> showSetZonesCoachmark()
                                shouldShowHrTipsCoachmark() -> showHrTipsCoachmark()
                                else -> showSwimDetailsCoachmark()
                            }
                        }

                        //Analytics
                        trackTileView()
                    }
                })

                // add on touch listener to stop scrolling if a coachmark is pending dismiss
                setOnTouchListener { _, _ ->
                    calvoZoCoachmark?.isShown == true || scrollPending
                }
                // The adapter is attached only after the layout manager and listeners, so its
                // first layout already goes through the custom manager's callbacks.
                this.adapter = this@ActivityPostDetailsFragment.adapter
            }
        } ?: run {
            AppLogger.logDebug(TAG, "Detailed fragment created without any activity in DetailedUserActivityHolder")
        }
        // The spinner is hidden whether or not a post was present, so the missing-post path does
        // not leave it spinning.
        hideProgressSpinner()

        // Analytics
        if (userActivityPost?.featured == true) {
            AnalyticsTracker.trackFeaturedSwimViewed(userActivityPost?.id ?: "")
        }

        AnalyticsTracker.trackActivityViewed(userActivityPost?.user, userActivityPost?.variant)

        // retrieve head coach metrics
        UserPreferences.getInstance().featureFlags?.let {
            // Metrics are requested only under the calvoZo flag; the result arrives through
            // updateSolteNexMetrics, or showSolteNexMetricsError on failure.
            if (it.calvoZo) {
                activityPostDetailsPresenter.loadSolteNexMetrics(title)
            }
        }
        // The answer comes back through setContentPageId and is needed before onHrTipsClicked can
        // open the right page.
        activityPostDetailsPresenter.loadEducationContentPageId()

        // At most one carousel is shown. An isDorySwim post with good HR quality and the
        // good-carousel preference on gets the good carousel. An isDorySwim post whose quality
        // flag is false gets the bad one if its preference is on. A non-isDorySwim post with HR
        // data gets the good one. An isDorySwim post with good quality whose good carousel was
        // already seen gets nothing.
        if (userActivityPost?.isDorySwim() == true && (userActivityPost?.hasGoodHRQuality == true) && checkGoodHrCarousel()) {
            showGoodHrCarousel()
        } else if (userActivityPost?.isDorySwim() == true && shouldShowBadHrCarousel()) {
            showBadHrCarousel()
        } else if (userActivityPost?.isDorySwim() != true && checkGoodHrCarousel()) {
            showGoodHrCarousel()
        }
    }

    /**
     * Returns at once unless a PoolSwimSummaryAdapter is attached. It sends the HR tile event when
     * the zone tile's holder is bound and inside the visible range, and the tips event when the
     * tips text is also visible, each only once.
     */
    private fun trackTileView() {
        val ind = (adapter as? PoolSwimSummaryAdapter)?.indexOfHeartRateZone() ?: return
        val layoutManager = activityDetailsRecyclerView.layoutManager as LinearLayoutManager
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val hrViewHolder = activityDetailsRecyclerView.findViewHolderForAdapterPosition(ind)
        // `ind < lastVisible + 1` is the same as `ind <= lastVisible`, and the -1 test covers an
        // adapter that reports no heart-rate tile.
        if (ind != -1 && hrViewHolder is ActivityDetailsAdapter.HeartRateZoneViewHolder && firstVisible <= ind && ind < lastVisible + 1) {
            if (showHrTip) {
                AnalyticsTracker.trackGeneralEvent("events_swim_overswim", screenName ?: "", "tile_view", "HR Tile")
                showHrTip = false
            }
            if (hrViewHolder.hrTipsText.isViewVisible() && showTipsTile) {
                AnalyticsTracker.trackGeneralEvent("events_swim_overswim", screenName ?: "", "tile_view", "Tips tile")
                showTipsTile = false
            }
        }
    }

    // Should Show Coachmarks
    private fun isCalvoZoVisible(): Boolean {
        // Open-water adapters and a null adapter count as not visible, which keeps the calvoZo
        // coachmark off those screens.
        return (adapter as? PoolSwimSummaryAdapter)?.isSolteNexEnabled() ?: false
    }

    /**
     * Defaults to true, so the HR tips coachmark is offered for any post with heart-rate data
     * until it is dismissed.
     */
    private fun shouldShowHrTipsCoachmark(): Boolean {
        return (userActivityPost?.hasHeartRateData() == true) &&
                UserPreferences.getInstance().getBoolean("shouldShowSwimDetailsHRTipsCoachMark", true)
    }

    // Good HR - Show if should show set zones coachmark
    private fun checkSetZonesCoachmark(): Boolean {
        // Defaults to false: the set-zones coachmark stays off until the good-HR carousel's onDone
        // writes true in showGoodHrCarousel, and it stays on until onDismiss or onDestroyView
        // writes false.
        return (userActivityPost?.hasHeartRateData() == true) &&
                UserPreferences.getInstance().getBoolean("shouldShowSwimDetailsSetZonesCoachmark", false)
    }

    // Good HR - Should show carousel
    private fun checkGoodHrCarousel(): Boolean {
        // The good-HR carousel is held back whenever the calvoZo tile coachmark is pending, so the
        // two never compete on first view.
        return !showCalvoZoTile && (userActivityPost?.hasHeartRateData() == true) &&
                UserPreferences.getInstance().getBoolean("shouldShowSwimDetailsGoodHRCarousel", true)
    }

    // Bad HR - Should show carousel
    private fun shouldShowBadHrCarousel(): Boolean {
        // Needs an isDorySwim post with heart-rate data whose hasGoodHRQuality is false, not null,
        // plus the same calvoZo hold-back as the good carousel.
        return !showCalvoZoTile && (userActivityPost?.isDorySwim() == true) && (userActivityPost?.hasHeartRateData() == true) &&
                (userActivityPost?.hasGoodHRQuality == false) &&
                UserPreferences.getInstance().getBoolean("shouldShowSwimDetailsBadHRCarousel", true)
    }

    // Show Coachmark

    private fun showHrTipsCoachmark() {
        // Builds the coachmark only when the list is idle, the preference allows it, the tile
        // exists and is bound inside the visible range, no HR tips coachmark exists yet, and the
        // tips text is fully shown: its visible rect is at least its measured height, it is
        // visible, and its top is above the screen bottom.
        if (!isAdded) return
        (adapter?.indexOfHeartRateZone())?.let {
            // only hr tips coachmark if shouldShowHrTipsCoachmark
            if (activityDetailsRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || !shouldShowHrTipsCoachmark() || it == -1) return
            val lm = activityDetailsRecyclerView.layoutManager as LinearLayoutManager
            // make sure the target position is visible
            val lastVisible = lm.findLastVisibleItemPosition()
            val firstVisible = lm.findFirstVisibleItemPosition()
            // Placement is chosen against half the display height. With heightPixels 2000 the
            // midpoint is 1000, so tips text whose window top is at 1200 gets placement 1, and one
            // at 800 gets 0.
            val heightPixels: Int = resources.displayMetrics.heightPixels
            val windowMidYPosition = heightPixels / 2

            val hrViewHolder = activityDetailsRecyclerView.findViewHolderForAdapterPosition(it)
            if (hrViewHolder is ActivityDetailsAdapter.HeartRateZoneViewHolder && it != -1 && firstVisible <= it && it < lastVisible + 1) {
                // return if already showing
                if (hrTipsCoachmark != null) return
                val rect = Rect()

                hrViewHolder.hrTipsText.getGlobalVisibleRect(rect)
                val location = IntArray(2)
                hrViewHolder.hrTipsText.getLocationInWindow(location)
                // only if the hr tiles view is completely visible
                if (rect.height() >= hrViewHolder.hrTipsText.measuredHeight && (rect.bottom >= 0 && hrViewHolder.hrTipsText.isViewVisible()) &&
                        (location[1] < heightPixels)) {
                    // set coachmark based on Y position
                    val placement = if (location[1] > windowMidYPosition) {
                        1
                    } else {
                        0
                    }
                    hrTipsCoachmark = CoachMarkView.create(activity)
                            .anchorTo(view = hrViewHolder.hrTipsText, padding = 16f)
                            .setChevronTint(ColorIds.calmingGrey600)
                            .setDialogButtonText(getString(StringResourceIds.generic_okay))
                            .setPlacement(placement)
                            .setContentText(getString(StringResourceIds.activityDetail_highlights_hrTip_coachmarkDesc))
                            .setChevronMode(2, true)
                            .setListener(this)
                            .build()
                    hrTipsCoachmark?.show()
                }
            }
        }
    }

    /**
     * Unlike the HR tips coachmark, this one first scrolls the heart-rate tile into view and sets
     * scrollPending, which blocks touches. The layout pass that follows the scroll calls
     * onLayoutCompleted, which retries this method 500 ms later once the tile is measured in
     * place.
     */
    private fun showSetZonesCoachmark() {
        if (!isAdded) return
        (adapter?.indexOfHeartRateZone())?.let {
            if (activityDetailsRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || !checkSetZonesCoachmark() || it == -1) return
            scrollPending = true
            activityDetailsRecyclerView.scrollToPosition(it)

            val lm = activityDetailsRecyclerView.layoutManager as LinearLayoutManager
            // make sure the target position is visible
            val lastVisible = lm.findLastVisibleItemPosition()
            val firstVisible = lm.findFirstVisibleItemPosition()
            val hrViewHolder = activityDetailsRecyclerView.findViewHolderForAdapterPosition(it)
            if (hrViewHolder is ActivityDetailsAdapter.HeartRateZoneViewHolder && it != -1 && firstVisible <= it && it < lastVisible + 1) {
                // return if already showing
                if (setZonesCoachmark != null) return
                val rect = Rect()
                // The tile's whole rootLayout must be unclipped, meaning its visible height is at
                // least its measured height, before the coachmark is anchored to it.
                hrViewHolder.rootLayout.getGlobalVisibleRect(rect)
                // only if the hr tiles view is completely visible
                if (rect.height() >= hrViewHolder.rootLayout.measuredHeight
                        && rect.bottom >= 0) {
                    setZonesCoachmark = CoachMarkView.create(activity)
                            .anchorTo(view = hrViewHolder.rootLayout, padding = 12f)
                            .setChevronTint(ColorIds.calmingGrey600)
                            .setDialogButtonText(getString(StringResourceIds.generic_okay))
                            .setPlacement(1)
                            .setContentText(getString(StringResourceIds.activityDetail_highlights_editHR_coachmarkDesc))
                            .setChevronMode(0, true)
                            .setListener(this)
                            .build()
                    setZonesCoachmark?.show()
                }
            }
        }
    }

    /**
     * Pool adapter only. It needs an idle list, a stats index, the showSwimCoachmark preference
     * read in setupContent and the calvoZo flag, and it targets the swim details button inside the
     * stats tile.
     */
    private fun showSwimDetailsCoachmark() {
        if (!isAdded) return
        val index = (adapter as? PoolSwimSummaryAdapter)?.getStatsIndex()
        if (activityDetailsRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || index == null) return

        // The swim details coachmark needs the calvoZo flag as well as its own preference.
        if (showSwimCoachmark) {
            val featureFlags = UserPreferences.getInstance().featureFlags
            if (featureFlags == null || !featureFlags.calvoZo) {
                return
            }

            val layoutManager = activityDetailsRecyclerView.layoutManager as LinearLayoutManager
            // make sure the target position is visible
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val heightPixels: Int = resources.displayMetrics.heightPixels
            val windowMidYPosition = heightPixels / 2

            val swimDetailsViewHolder = activityDetailsRecyclerView.findViewHolderForAdapterPosition(index)

            if (swimDetailsViewHolder is PoolSwimSummaryAdapter.PoolSwimSummaryViewHolder && index != -1 && firstVisible <= index && index < lastVisible + 1) {
                // return if already showing
                if (swimDetailsCoachmark != null) return
                val rect = Rect()

                swimDetailsViewHolder.getSwimDetailsButton().getGlobalVisibleRect(rect)

                // only if the swim details button is completely visible
                if (rect.height() >= swimDetailsViewHolder.getSwimDetailsButton().measuredHeight && rect.bottom >= 0) {
                    // Layout is suppressed while the coachmark is being measured and built, then
                    // released right after, so the anchor position read in between stays put.
                    scrollPending = true
                    // disable scrolling during coachmark
                    activityDetailsRecyclerView.suppressLayout(true)

                    val metricsPosition = IntArray(2)
                    swimDetailsViewHolder.getSwimDetailsButton().getLocationInWindow(metricsPosition)

                    // set coachmark based on Y position
                    val placement =
                            if (metricsPosition[1] > windowMidYPosition) 1
                            else 0

                    swimDetailsCoachmark = CoachMarkView.create(activity)
                            .anchorTo(view = swimDetailsViewHolder.getSwimDetailsButton(), padding = 4f)
                            .setChevronTint(ColorIds.calmingGrey600)
                            .setDialogButtonText(getString(StringResourceIds.generic_okay))
                            .setPlacement(placement)
                            .setContentText(getString(StringResourceIds.activityDetail_button_swimDetails_coachMark_text))
                            .setChevronMode(2, true)
                            .setListener(this)
                            .build()

                    // The scroll state is checked again after building, and the coachmark is shown
                    // only if the list is still idle; otherwise the field is set but nothing is
                    // shown.
                    if (activityDetailsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) swimDetailsCoachmark?.show()
                    activityDetailsRecyclerView.suppressLayout(false) // unsuppress after setting coachmark
                }
            }
        }
    }

    /**
     * Needs the same idle list, stats index and calvoZo flag as the swim details coachmark, plus
     * showCalvoZoTile and a stats tile with SolteNex enabled. It anchors to the metrics recycler,
     * and its "next" button leads, through onDismiss, into the swim details coachmark.
     */
    private fun showCalvoZoCoachmark() {
        if (!isAdded) return
        val metricsIndex = (adapter as? PoolSwimSummaryAdapter)?.getStatsIndex()
        if (activityDetailsRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || !showCalvoZoTile || metricsIndex == null || !isCalvoZoVisible()) return

        val featureFlags = UserPreferences.getInstance().featureFlags
        if (featureFlags == null || !featureFlags.calvoZo) return

        val layoutManager = activityDetailsRecyclerView.layoutManager as LinearLayoutManager
        // make sure the target position is visible
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val heightPixels: Int = resources.displayMetrics.heightPixels
        val windowMidYPosition = heightPixels / 2

        val metricsViewHolder = activityDetailsRecyclerView.findViewHolderForAdapterPosition(metricsIndex)

        if (metricsViewHolder is PoolSwimSummaryAdapter.PoolSwimSummaryViewHolder && metricsIndex != -1 && firstVisible <= metricsIndex && metricsIndex < lastVisible + 1) {
            // return if already showing
            if (calvoZoCoachmark != null) return
            val rect = Rect()

            metricsViewHolder.getMetricsRecycler().getGlobalVisibleRect(rect)
            // only when the tile is completely visible
            if (rect.height() >= metricsViewHolder.getMetricsRecycler().measuredHeight && rect.bottom >= 0) {
                // temporarily disable scrolling while coachmark is showing for head coach
                scrollPending = true

                // scrollPending was set just above, so touches are blocked from the moment the
                // tile is judged fully visible.
                val metricsPosition = IntArray(2)
                metricsViewHolder.getMetricsRecycler().getLocationInWindow(metricsPosition)

                // set coachmark based on Y position
                val placement =
                        if (metricsPosition[1] > windowMidYPosition) 1
                        else 0
                // This builder uses anchorToView with a vertical margin instead of anchorTo with
                // padding like the other coachmarks.
                calvoZoCoachmark = CoachMarkView.create(activity)
                        .anchorToView(view = metricsViewHolder.getMetricsRecycler())
                        .setChevronTint(ColorIds.calmingGrey600)
                        .setPlacement(placement)
                        .setContentText(getString(StringResourceIds.solteNex_calvoZo_coachmark_desc))
                        .setDialogButtonText(getString(StringResourceIds.generic_next))
                        .setChevronMode(2, true)
                        .setListener(this)
                        .setVerticalMargin(AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt())
                        .build()
                if (activityDetailsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) calvoZoCoachmark?.show()
            }
        }
    }

    /**
     * The carousel list comes from remote config, and an empty list shows nothing. If the first
     * carousel lists feature flags, at least one must be enabled. The preference is cleared before
     * showing, so the carousel appears once, and finishing it turns on the set-zones coachmark
     * preference.
     */
    private fun showGoodHrCarousel() {
        val carouselList: ArrayList<Carousel> = RemoteConfigUtil.HeartRateCarousels.getCustomHeartRateCarousel(this)
        if (carouselList.isNotEmpty()) {
            if (carouselList.first().featureFlags.isNotEmpty()) {
                val featureFlags = UserPreferences.getInstance().featureFlags
                if (featureFlags == null || !featureFlags.containsAtLeastOneFeatureFlag(carouselList.first().featureFlags)) return
            }
            UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsGoodHRCarousel", false)
            activityPostDetailsFragmentInteractor.showCarousel(carousels = carouselList, shouldShowPager = true, autoLoop = false,
                digitsClickable = false, clickableDigits = false, isForTrial = false, isFirstLaunch = false,
                sendToUserBoundActivity = null,
                onDone = { UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsSetZonesCoachmark", true) },
                onRemindLaterDone = null)
        }
    }

    /**
     * Same gating as the good carousel, but finishing it opens the HR tips page through
     * onHrTipsClicked, which also records the click event.
     */
    private fun showBadHrCarousel() {
        val carouselList: ArrayList<Carousel> = RemoteConfigUtil.HeartRateCarousels.getBadHeartRateCarousel(this)
        if (carouselList.isNotEmpty()) {
            if (carouselList.first().featureFlags.isNotEmpty()) {
                val featureFlags = UserPreferences.getInstance().featureFlags
                if (featureFlags == null || !featureFlags.containsAtLeastOneFeatureFlag(carouselList.first().featureFlags)) return
            }
            UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsBadHRCarousel", false)
            activityPostDetailsFragmentInteractor.showCarousel(carousels = carouselList, shouldShowPager = true, autoLoop = false,
                digitsClickable = false, clickableDigits = false, isForTrial = false, isFirstLaunch = false,
                sendToUserBoundActivity = null,
                onDone = { onHrTipsClicked() },
                onRemindLaterDone = null)
        }
    }

    override fun onSwimDetailsClicked() {
        activityPostDetailsFragmentInteractor.openSwimDetails()
    }

    override fun onStrokeStatsClicked() {
        activityPostDetailsFragmentInteractor.openStrokeStats()
    }

    /**
     * All four coachmarks share this callback. The first built one in the order swim details,
     * calvoZo, set zones, HR tips has its preference cleared and is dismissed.
     */
    override fun onDismiss() {
        if (swimDetailsCoachmark != null) {
            UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsCoachMark", false)
            swimDetailsCoachmark?.dismiss()
            scrollPending = false
        } else if (calvoZoCoachmark != null) {
            UserPreferences.getInstance().putBoolean("shouldShowCalvoZoMetricTileCoachmark", false)
            calvoZoCoachmark?.dismiss()

            // scrollToPosition returns Unit, so the let gives non-null exactly when a stats index
            // exists. The chain then goes on only if the list is idle and scrollPending is still
            // set, releases touches after 500 ms and offers the swim details coachmark.
            if ((adapter as? PoolSwimSummaryAdapter)?.getStatsIndex()?.let { activityDetailsRecyclerView.scrollToPosition(it) } != null
                && activityDetailsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && scrollPending) {
                UiHandler().postDelayed({
                    scrollPending = false
                }, 500L)
                showSwimDetailsCoachmark()
            }
        } else if (setZonesCoachmark != null) {
            UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsSetZonesCoachmark", false)
            setZonesCoachmark?.dismiss()
            scrollPending = false
        } else if (hrTipsCoachmark != null) {
            UserPreferences.getInstance().putBoolean("shouldShowSwimDetailsHRTipsCoachMark", false)
            hrTipsCoachmark?.dismiss()
        }
    }

    /**
     * Looks up item value 100 in the adapter's items and notifies that position with a payload
     * pair naming the change and the index. indexOf gives -1 when the value is absent.
     */
    private fun notifyCommentChanged() {
        adapter?.let {
            val commentCountIndex = it.items.indexOf(100)
            it.notifyItemChanged(commentCountIndex, "activityComment" to commentCountIndex)
        }
    }

    /**
     * Same lookup as notifyCommentChanged, but with the "activityLike" payload key.
     */
    private fun notifyLikeChanged() {
        adapter?.let { adapter ->
            val likeCountIndex = adapter.items.indexOf(100)
            adapter.notifyItemChanged(likeCountIndex, "activityLike" to likeCountIndex)
        }
    }

    /**
     * Shows a one-button "cannot be loaded" error dialog whose dismissal goes back, then clears
     * the interactor state straight away without waiting for the dialog.
     */
    override fun hideLoading() {
        val dialog = createDefaultOneButtonDialog(StringResourceIds.err_title_oops, StringResourceIds.err_activity_cannot_be_loaded, StringResourceIds.generic_okay, null)
        dialog?.setOnDismissListener {
            goBack()
        }
        clearInteractorState()
    }

    /**
     * The preferences are read into showCalvoZoTile and showSwimCoachmark before setupDetails, so
     * the layout and scroll callbacks it installs see them. A post that is not yet detailed leaves
     * the spinner up until onDetailedActivityLoaded builds the list.
     */
    override fun setupContent() {
        showProgressSpinner()
        userActivityPost?.let { post ->
            showCalvoZoTile = post.isPoolSwimActivity() &&
                    UserPreferences.getInstance().getBoolean("shouldShowCalvoZoMetricTileCoachmark", true)
            showSwimCoachmark = UserPreferences.getInstance().getBoolean("shouldShowSwimDetailsCoachMark", true)
            if (post.isDetailed) {
                setupDetails()
            }
        } ?: run {
            // With no post the host gets a blank title, matching the null branch of updateToolbar.
            activityPostDetailsFragmentInteractor.setToolBarTitle(StringResourceIds.empty_string)
            activityPostDetailsFragmentInteractor.hideKeyboard()
        }
    }

    /**
     * Only refreshes the like row through notifyLikeChanged; no confirmation is shown from here.
     */
    override fun showDeleteConfirmation(userActivityPost: UserActivityPost) {
        notifyLikeChanged()
    }

    fun onPostSelected() {
        userActivityPost?.let {
            activityPostDetailsFragmentInteractor.openPostOptions(it)
        }
    }

    override fun onPostLoaded(userActivityPost: UserActivityPost) {
        notifyCommentChanged()
    }

    override fun showLikeUpdate(userActivityLike: UserActivityLike, userActivityPost: UserActivityPost) {
        notifyLikeChanged()
    }

    /**
     * This notify carries no payload, so the whole item at that index is rebound.
     */
    override fun onPostAction(userActivityPost: UserActivityPost) {
        adapter?.let {
            val menu = it.items.indexOf(100)
            it.notifyItemChanged(menu)
        }
    }

    /**
     * Does nothing offline. The button is kept so updateFollowState can restyle it, and the user's
     * state is pushed first. If the user is then neither followed nor requested, any queued follow
     * is cancelled; otherwise followUser is queued for 3000 ms. For example, a tap at t=0 queues
     * the call, and a second tap before t=3000 that leaves the user unfollowed cancels it.
     */
    override fun onFollowClicked(followButton: FormButtonFollow) {
        if (!ApiClient.isNetworkAvailable()) return

        this.followButton = followButton

        userActivityPost?.user?.let {
            updateFollowState(it)

            if (!it.isAlreadyFollowed && !it.isRequested) {
                followHandler.removeCallbacksAndMessages(null)
                followPending = false
            } else {
                followHandler.postDelayed({
                    activityPostDetailsPresenter.followUser(it)
                    followPending = false
                }, 3000L)
                followPending = true
            }
        }
    }

    /**
     * Re-applies the owner's current relations to UserManager and to the last button passed to
     * onFollowClicked.
     */
    override fun onFollowStateChanged() {
        userActivityPost?.user?.let { updateFollowState(it) }
    }

    // A failed follow puts the button back to the user's current state.
    override fun onFollowUserError() = onFollowStateChanged()

    /**
     * A metric with no lookupName is tracked under the key made from "".
     */
    override fun onMetricClicked(focusMetric: SolteNexMetrics) {
        AnalyticsTracker.trackActivityDetailsEvent("pool_activity_details", "calvozo_swim_metric_clicked",
            AnalyticsTracker.SwimMetricNames.metricKey(focusMetric.lookupName ?: ""))
        activityPostDetailsFragmentInteractor.openMetric(focusMetric, userActivityPost?.id ?: "", userActivityPost?.activityUserSubscribed == true)
    }

    override fun setContentPageId(contentPageId: String) {
        this.contentPageId = contentPageId
    }

    override fun onHrTipsClicked() {
        AnalyticsTracker.trackGeneralEvent("events_swim_overswim", screenName ?: "", "hr_tips_clicked")
        activityPostDetailsFragmentInteractor.openHrTips(contentPageId)
    }

    override fun onInfoRequested() {
        val title: String = getString(StringResourceIds.activityDetail_swolf_infoTitle)
        val message: String = getString(StringResourceIds.activityDetail_swolf_infoMessage)
        showInfoDialog(
                title = title,
                message = message,
                positiveText = getString(StringResourceIds.generic_okay)
        )
    }

    override fun onSwolfPerLengthClicked() {
        activityPostDetailsFragmentInteractor.openFullDetails()
    }

    override fun onAttributionClicked(mapAttributionDelegate: MapAttributionDelegate) {
        activityPostDetailsFragmentInteractor.attachMapDelegate(mapAttributionDelegate)
    }

    /** A tap on the open-water route map opens the swim's full details, as the host shows them. */
    override fun onMapClicked() {
        activityPostDetailsFragmentInteractor.openFullDetails()
    }

    /**
     * Only the pool adapter takes SolteNex metrics; on an open-water post regularAdapter is null
     * and the list is dropped.
     */
    override fun updateSolteNexMetrics(solteNexMetricsList: List<SolteNexMetrics>) {
        regularAdapter?.setSolteNexMetrics(solteNexMetricsList)
    }

    override fun onEditZonesClicked() {
        AnalyticsTracker.trackGeneralEvent("events_swim_overswim", screenName ?: "", "edit_zones_clicked")
        activityPostDetailsFragmentInteractor.setZonesEditEnabled(true)
    }

    /**
     * Opens the metric sheet with every metric as a focus metric and no calvoZo list, and always
     * tracks it as the "form_score" click.
     */
    override fun onMetricsListChanged(solteNexMetricsList: List<SolteNexMetrics>) {
        AnalyticsTracker.trackActivityDetailsEvent("pool_activity_details", "calvozo_swim_metric_clicked",
            "form_score")
        activityPostDetailsFragmentInteractor.openMetricSheet(focusMetricList = solteNexMetricsList, calvoZoMetricList = emptyList(),
            activityId = userActivityPost?.id ?: "", showTrends = false, isCurrentUserSubscribed = userActivityPost?.activityUserSubscribed == true)
    }

    override fun onScrubStateChanged(enableVerticalScrolling: Boolean) {
        this.verticalScrollingEnabled = enableVerticalScrolling
    }

    fun resetAdapter() {
        adapter?.removeFeaturedUserItem()
    }

    /**
     * On a metrics load error the stats tile is only refreshed through regularAdapter, which again
     * does nothing for open-water posts.
     */
    override fun showSolteNexMetricsError() {
        regularAdapter?.refreshStatsItem()
    }

    override fun onChartInfoClicked() {
        activityPostDetailsFragmentInteractor.openBreakdown("feedBreakdown")
    }

    /**
     * Animates the root's bottom margin. A height of 0 animates from offlineIndicatorHeight down
     * to 0; any other height animates from 0 up to it, for example 0→48 for 48, over the
     * platform's short animation time.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        runOnUiSafely {
            val valAnimator = if (indicatorHeight == 0) ValueAnimator.ofInt(AppResources.getDimension(DimenIds.offlineIndicatorHeight).toInt(), 0) else ValueAnimator.ofInt(0, indicatorHeight)
            valAnimator.duration = AppResources.getIntegerResource(android.R.integer.config_shortAnimTime).toLong()
            valAnimator.addUpdateListener {
                if (this::activityRootLayout.isInitialized) {
                    val params = activityRootLayout.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = it.animatedValue as Int
                    activityRootLayout.layoutParams = params
                }
            }
            valAnimator.start()
        }
    }

    /**
     * While a follow is pending, a back press cancels the queued call and hands the user to
     * unfollowUser; with no user it returns false without further checks. The press counts as
     * consumed only when the post was followable and its owner is now followed or requested.
     */
    override fun consumeBackPress(): Boolean {
        // a follow is still pending: cancel the delayed call and hand the user to the presenter
        if (followPending) {
            followHandler.removeCallbacksAndMessages(null)
            val user = userActivityPost?.user ?: return false
            activityPostDetailsPresenter.unfollowUser(user = user)
        }
        return userActivityPost != null && canFollow && (userActivityPost?.user?.isAlreadyFollowed == true || userActivityPost?.user?.isRequested == true)
    }

    /**
     * UserManager is updated even when no button has been stored yet; only the restyling needs a
     * button.
     */
    private fun updateFollowState(user: User) {
        UserManager.getInstance().updateFollowingState(user = user)
        val button = followButton ?: return
        FollowStateMapper.applyFollowStates(button = button, tags = user.relations)
    }

    companion object {
        /**
         * Used as the log tag in setupDetails and newInstance.
         */
        val TAG = ActivityPostDetailsFragment::class.java.simpleName

        /**
         * Both arguments may be null. The bundle's size breakdown is logged with TooLargeTool
         * before it is attached as the fragment's arguments.
         */
        fun newInstance(activityPostId: String? = null, cameFrom: String? = null): Fragment {
            val fragment: Fragment = ActivityPostDetailsFragment()
            val bundle = Bundle()

            bundle.putString("activityPostId", activityPostId)
            bundle.putString("came_from", cameFrom)
            AppLogger.logInfo(TAG, TooLargeTool.bundleBreakdown(bundle))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The contract the host activity must implement, checked in onAttach. On top of
     * DashboardNavigator it adds the navigation targets and the carousel host that this fragment
     * calls.
     */
    interface ActivityPostDetailsFragmentInteractor : DashboardNavigator {
        fun openMetricSheet(focusMetricList: List<SolteNexMetrics>, calvoZoMetricList: List<SolteNexMetrics>,
                            activityId: String, showTrends: Boolean, isCurrentUserSubscribed: Boolean)
        fun setZonesEditEnabled(enabled: Boolean)
        fun openStrokeStats()
        fun openBreakdown(source: String)
        fun openWorkoutReview(activityId: String, workout: WorkoutDetails)
        /**
         * Both callbacks are nullable; this fragment always passes onDone and never
         * onRemindLaterDone.
         */
        fun showCarousel(carousels: ArrayList<out Any?>, shouldShowPager: Boolean, autoLoop: Boolean, digitsClickable: Boolean,
                         clickableDigits: Boolean, isForTrial: Boolean, isFirstLaunch: Boolean,
                         sendToUserBoundActivity: String?, onDone: (() -> Unit)?, onRemindLaterDone: (() -> Unit)?)
        /**
         * Asked only when building an OpenWaterActivityAdapter, whose constructor takes the
         * result.
         */
        fun getSwimPosition(): Int
        fun openMetric(metric: SolteNexMetrics, activityId: String, subscribed: Boolean)
        fun openFullDetails()
        fun openHrTips(contentPageId: String)
        fun attachMapDelegate(mapAttributionDelegate: MapAttributionDelegate)
        fun openSwimDetails()
        fun openPostOptions(post: UserActivityPost)
        fun onActivityDetailsShown()
    }
}
