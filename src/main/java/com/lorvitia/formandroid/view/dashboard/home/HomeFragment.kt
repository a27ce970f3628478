/*
 * Drives the dashboard's home tab: a collapsing header shows the user's avatar, greeting, form
 * score, weekly goal rings and swim-history bar, and a RecyclerView of cards built by
 * HomeRecyclerAdapter sits below it. The fragment is the view for HomePresenter, created in
 * initPresenter, and also reads two activity-scoped view models. loadHomeData sends one request
 * per section, and the presenter's callbacks (showUserStats, showGoalBreakdown, showUpNext and the
 * others) either write straight into the header views or post updates to the adapter. Navigation
 * goes through the host activity, which must implement HomeFragmentInteractor. Coach marks, the
 * shrinking avatar and the carousel card's lifecycle are driven from the scroll, layout, offset
 * and lifecycle callbacks wired in onViewCreated.
 */
package com.lorvitia.formandroid.view.dashboard.home

import app.adapter2.PersonalizedWorkoutsAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ColorIds as ColorIdResources
import app.resources.DimenIds as DimenResourceIds
import app.resources.DrawableIds
import app.resources.ViewIds as IdIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import authbase.AuthSessions
import app.base.BasePresenter
import app.bookmarks.BaseBookmarkFragment
import com.lorvitia.formandroid.adapter.home.HomeRecyclerAdapter
import com.lorvitia.formandroid.adapter.home.HomeRecyclerAdapter.CarouselViewHolder
import com.lorvitia.formandroid.adapter.home.HomeRecyclerAdapter.HomeListener
import com.lorvitia.formandroid.adapter.home.HomeRecyclerAdapter.PersonalizedViewHolder
import com.lorvitia.formandroid.model.goal.GoalBreakdown
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.model.user.UpNext
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.model.user.UserSwimHistory
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.PersonalizedWorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.CoachMarkView
import com.lorvitia.formandroid.widget.GoalCircularProgressView
import com.lorvitia.formandroid.widget.SolteNexProgressView
import com.lorvitia.formandroid.widget.SwimHistoryProgressView
import com.lorvitia.formandroid.widget.UserAvatarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.segment.analytics.Properties
import app.ui.binding.HomeBinding
import app.bluetooth2.BleDeviceManager as GogglesManager
import android.os.Handler
import android.os.Looper
import app.dashboard.home.HomePresenter
import app.dashboard.home.HomePresenter as HomePresenterImpl
import app.dashboard.home.ProfileDataView as HomeView
import app.connections.AchievementViewModel
import app.connections.HomeViewModel
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * One instance serves as the presenter's view contract, the adapter's card listener, the
 * personalized-workouts listener and the coach-mark dismissal listener, so events from all of
 * these arrive at the same fields and state.
 */
class HomeFragment : BaseBookmarkFragment(), HomeView, HomeListener,
    PersonalizedWorkoutsAdapter.PersonalizedWorkoutsListener, CoachMarkView.CoachMarkListener {

    /**
     * The host activity must implement this: onAttach casts the context to it or throws. Members
     * used here but not declared below, such as setNavigationVisible, openUserProfile, logout and
     * navigateBack, come in through DashboardNavigator or AuthSessions.
     */
    interface HomeFragmentInteractor : DashboardNavigator, AuthSessions {
        /**
         * From the home header this is always called with the cached metrics, an empty
         * workout-metrics list, an empty workout id and isFromWorkout false; only the trial flag
         * varies.
         */
        fun openFormScoreDetails(
            metricsList: List<SolteNexMetrics>,
            workoutMetrics: List<SolteNexMetrics>,
            workoutId: String,
            isFromWorkout: Boolean,
            isCalvoZoTrialPeriod: Boolean
        )
        fun openSyncHelp()
        fun openPersonalHistory()
        fun openWorkoutDetails(workoutDetails: WorkoutDetails)
        fun openImportSetupCarousel()
        fun openTutorial()
        fun openSwimFeedback()
        fun openPage(page: ParcelablePage<Notification>?)
        fun openPersonalizedWorkout(workoutDetails: WorkoutDetails, previousPage: String)
        fun onCoachmarkDismissed()
        fun openImportedWorkoutReview()
        fun openGoalDetails(previousPage: String?)
        fun openScreen(screen: String, linkId: String)
        fun openCoachCarousel()
        fun openCalvoZoLearnMore()
        fun openDeviceSetup(previousPage: String?)
        fun openWorkoutReview(importedWorkoutId: String, isEstimated: Boolean, previousPage: String)
        fun connectImports()
        fun openEmptyWorkouts()
        fun openProfileSettings()
        fun openFirmwareSync(isSetupRequired: Boolean)
        fun openActivityPost(userActivityPost: UserActivityPost, previousPage: String?)
        fun openPlan(
            body: UserPlanDetails,
            planSource: Int,
            previousPage: String?
        )
    }

    companion object {
        private val TAG: String = HomeFragment::class.java.simpleName
        /**
         * These sizes are read through AppResources when the class is first initialised, truncated
         * to whole pixels by toInt, and shared by every instance; setViewTranslation interpolates
         * between the expanded and collapsed values.
         */
        private val profileIconExpandedSize: Int =
            AppResources.getDimension(DimenResourceIds.homeTabHeaderIconSize).toInt()
        private val profileIconCollapsedSize: Int =
            AppResources.getDimension(DimenResourceIds.formIconDefaultSizeV2).toInt()
        private val profileIconTopMargin: Int =
            AppResources.getDimension(DimenResourceIds.formLayoutLargeDoubleMargin).toInt()
        /**
         * The avatar's text size moves linearly from 14 when the app bar is fully expanded to 10
         * when it is fully collapsed.
         */
        private val profileTextExpandedSize: Float = 14.0f
        private val profileTextCollapsedSize: Float = 10.0f

        /**
         * Takes no arguments; everything the fragment shows is loaded after its view is created.
         */
        fun newInstance(): Fragment {
            return HomeFragment()
        }
    }

    private lateinit var homeFragmentInteractor: HomeFragmentInteractor
    private lateinit var homePresenter: HomePresenter
    private lateinit var binding: HomeBinding
    private lateinit var homeAppBarLayout: AppBarLayout
    private lateinit var homeCollapsingToolbar: CollapsingToolbarLayout
    private lateinit var homeToolbar: Toolbar
    private lateinit var profileHeader: ConstraintLayout
    private lateinit var profilePicture: UserAvatarView
    private lateinit var greetingMessage: TextView
    private lateinit var formScoreProgressView: SolteNexProgressView
    private lateinit var blurredFormScoreImage: ImageView
    private lateinit var formScoreText: TextView

    private lateinit var solteNexHeaderGroup: Group
    private lateinit var goalProgressView: GoalCircularProgressView
    private lateinit var goalTitle: TextView
    private lateinit var swimHistoryProgressView: SwimHistoryProgressView
    private lateinit var totalDistance: TextView
    private lateinit var personalHistoryGroup: Group
    private lateinit var homeRefreshLayout: SwipeRefreshLayout
    private lateinit var homeRecyclerView: RecyclerView
    /**
     * Internal rather than private, so other code in the module can reach the adapter; many
     * callers here check isInitialized first because it only exists after onViewCreated.
     */
    internal lateinit var homeRecyclerAdapter: HomeRecyclerAdapter
    private lateinit var recyclerViewLayoutManager: LinearLayoutManager
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    /**
     * Null until onCreateMenu finds the badge inside the notifications action view, and replaced
     * each time the menu is created again.
     */
    private var notificationBadge: ImageView? = null
    /**
     * Holds the last requested badge state so that onCreateMenu can apply it to a newly inflated
     * badge; presenter calls that arrive before the menu exists are therefore not lost.
     */
    private var notificationBadgeVisible: Boolean = false
    /**
     * Set only by setHiddenState; onCreateMenu and isInteractive read it to decide navigation
     * visibility and whether carousel start/resume events are forwarded.
     */
    private var hidden: Boolean = false
    /**
     * Mirrors the app bar state: the offset listener updates it on collapse and expand, and the
     * coach-mark code sets it before calling setExpanded.
     */
    private var appBarExpanded = true
    private var toolbarScrollRatio = 0f
    /**
     * Guards the one-time computation of toolbarScrollRatio in the offset listener.
     */
    private var hasScrolledAppBar = false
    /**
     * True for the first bind and again after refreshAfterSync, so the distance counter animates
     * once per load; bindSwimHistory clears it.
     */
    private var shouldAnimateSwimHistory = true
    private var useInteractorForNav = false
    /**
     * Empty until showPlans stores the metrics in its trial-period branch; openFormScoreDetails
     * passes whatever is held at click time.
     */
    private var solteNexMetrics: List<SolteNexMetrics> = emptyList()
    private var userStats = UserStats()
    private var homeTabCheckList: HomeTabCheckList = HomeTabCheckList()
    private var bottomSheetDialog: BottomSheetDialog? = null
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val coachViewModel: AchievementViewModel by activityViewModels()
    /**
     * Read from preferences once, when the instance is constructed; the layout manager checks it
     * after every layout pass and showOnboardingCoachmark clears it.
     */
    private var shouldShowOnboardingCoachmark =
        UserPreferences.getInstance().getBoolean("shouldShowOnboardingCoachmark", false)
    private var onboardingCoachmark: CoachMarkView? = null
    /**
     * Set by scrollToGeneratedWorkouts; the scroll listener then tries the generated-workouts
     * coach mark each time scrolling goes idle.
     */
    private var shouldScrollToGeneratedWorkouts = false
    private var generatedWorkoutsCoachmark: CoachMarkView? = null

    /**
     * True only while the fragment is resumed and has not been hidden through setHiddenState; a
     * fragment that is resumed but hidden counts as not interactive.
     */
    private fun isInteractive(): Boolean = isResumed && !hidden

    private fun smoothScrollToTop() {
        // SNAP_TO_START in the scroller built in onViewCreated aligns item 0's top with the list's
        // top instead of stopping once it is merely on screen.
        smoothScroller.targetPosition = 0
        recyclerViewLayoutManager.startSmoothScroll(smoothScroller)
    }

    private fun onSwimHistoryClicked(
        it: View?
    ) {
        openProfile()
    }
    private fun onTotalDistanceClicked(
        it: View?
    ) {
        openProfile()
    }
    private fun onGoalProgressClicked(
        it: View?
    ) {
        openGoals()
    }

    private fun onGoalTitleClicked(
        it: View?
    ) {
        openGoals()
    }
    private fun onFormScoreClicked(
        it: View?
    ) {
        openFormScoreDetails()
    }
    private fun onFormScoreTextClicked(
        it: View?
    ) {
        openFormScoreDetails()
    }
    private fun onBlurredFormScoreClicked(
        it: View?
    ) {
        openFormScoreDetails()
    }
    /**
     * Must run after onCreateView has assigned every view field, or touching a lateinit throws.
     * The swim bar and distance open personal history, the goal ring and title open goal details,
     * and all three form-score views open form-score details.
     */
    private fun setClickListeners() {
        swimHistoryProgressView.setOnClickListener { onSwimHistoryClicked(it) }
        totalDistance.setOnClickListener { onTotalDistanceClicked(it) }
        goalProgressView.setOnClickListener { onGoalProgressClicked(it) }
        goalTitle.setOnClickListener { onGoalTitleClicked(it) }
        formScoreProgressView.setOnClickListener { onFormScoreClicked(it) }
        formScoreText.setOnClickListener { onFormScoreTextClicked(it) }
        blurredFormScoreImage.setOnClickListener { onBlurredFormScoreClicked(it) }
    }

    private fun showGeneratedWorkoutsCoachmark(currentPage: Int?, numPages: Int?) {
        // Bails out when detached, while the list is still moving, or when a coach mark is already
        // held; the scroll listener calls this again on the next idle state.
        if (!isAdded) return

        val personalizedPosition = homeRecyclerAdapter.getPersonalizedPosition()
        if (homeRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        if (generatedWorkoutsCoachmark != null) return

        // Preference default is true, so the mark is eligible until it has been shown once and the
        // key written false below.
        if (UserPreferences.getInstance().getBoolean(
                "shouldShowGeneratedWorkoutsCoachmark",
                true
            )
        ) {
            val featureFlags = UserPreferences.getInstance().featureFlags
            if (featureFlags?.calvoZoV2 == true) {
                // The cast holds because onViewCreated installs a LinearLayoutManager subclass.
                val layoutManager = homeRecyclerView.layoutManager as LinearLayoutManager
                val lastItem: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                val firstItem: Int = layoutManager.findFirstVisibleItemPosition()
                val holder = homeRecyclerView.findViewHolderForAdapterPosition(
                    personalizedPosition
                )
                // The personalized card must be bound and lie between the first visible item and
                // the last completely visible one; personalizedPosition < lastItem + 1 is the same
                // as <= lastItem. Example: first 3, last complete 5 means position 5 passes and 6
                // fails.
                if (holder is PersonalizedViewHolder && personalizedPosition != RecyclerView.NO_POSITION && firstItem <= personalizedPosition && personalizedPosition < lastItem + 1 &&
                    generatedWorkoutsCoachmark == null
                ) {
                    // Three screen checks on the recommend layout: the height of its visible rect
                    // must be at least its measured height (fully unclipped), its visible bottom
                    // must not be negative, and its top y in the window must lie above the display
                    // height in pixels.
                    val height = resources.displayMetrics.heightPixels
                    val rect = Rect()
                    val coord = IntArray(2)
                    holder.recommendLayout.getGlobalVisibleRect(rect)
                    holder.recommendLayout.getLocationInWindow(coord)

                    val holderVisible = rect.height() >= holder.recommendLayout.measuredHeight
                    val holderVisibleBottom = rect.bottom >= 0
                    val holderAbovePeek = coord[1] < height

                    if (holderVisible && holderVisibleBottom && holderAbovePeek) {
                        // The preference is written before show(), so even if the view is
                        // dismissed abnormally it is not offered again.
                        UserPreferences.getInstance().putBoolean(
                            "shouldShowGeneratedWorkoutsCoachmark",
                            false
                        )
                        // Anchored to the card's recommend layout; this fragment is the listener,
                        // so its onDismiss handles the button, and the page counts come from the
                        // caller (6 of 6 from the scroll listener).
                        generatedWorkoutsCoachmark =
                            CoachMarkView.create(activity)
                                .anchorTo(holder.recommendLayout, 4.0f)
                                .chevronTint(ColorIdResources.calmingGrey600)
                                .setDialogButtonText(getString(StringResourceIds.disclaimer_done))
                                .setPlacement(1)
                                .setContentText(getString(StringResourceIds.home_tab_personalized_coachMark_text))
                                .setCountText(currentPage, numPages)
                                .setStyle(2, true)
                                .setListener(this)
                                .build()
                        generatedWorkoutsCoachmark?.show()
                    }
                }
            }
        }
    }

    private fun showOnboardingCoachmark() {
        // The flag is cleared first, so later layout passes do not call this again even when the
        // toolbar check below fails.
        shouldShowOnboardingCoachmark = false
        if (onboardingCoachmark != null || !isAdded) return
        // The coach mark is built before the visibility check; if the toolbar is not fully on
        // screen it is kept but not shown, later calls return early, and the stored preference
        // stays true for the next instance.
        onboardingCoachmark =
            CoachMarkView.create(activity)
                .anchorTo(homeCollapsingToolbar, 4.0f)
                .chevronTint(ColorIdResources.calmingGrey600)
                .setDialogButtonText(getString(StringResourceIds.generic_next))
                .setPlacement(0)
                .setContentText(getString(StringResourceIds.home_tab_onboardingCoachmark_profile))
                .setCountText(1, 6)
                .setStyle(2, true)
                .setListener(this)
                .build()

        val height = resources.displayMetrics.heightPixels
        val rect = Rect()
        val coord = IntArray(2)
        homeCollapsingToolbar.getGlobalVisibleRect(rect)
        homeCollapsingToolbar.getLocationInWindow(coord)

        // Same three tests as the generated-workouts mark, applied to the collapsing toolbar:
        // fully unclipped, bottom on screen, top above the display's pixel height.
        val holderVisible = rect.height() >= homeCollapsingToolbar.measuredHeight
        val holderVisibleBottom = rect.bottom >= 0
        val holderAbovePeek = coord[1] < height

        if (holderVisible && holderVisibleBottom && holderAbovePeek) {
            onboardingCoachmark?.show()
            UserPreferences.getInstance().putBoolean(
                "shouldShowOnboardingCoachmark",
                false
            )
        }
    }

    private fun refreshRecyclerAdapter() {
        // The adapter exists only after onViewCreated; before that the refresh is logged and
        // dropped rather than queued.
        if (::homeRecyclerAdapter.isInitialized) {
            postToInteractor {
                homeRecyclerAdapter.refresh()
            }
        } else {
            AppLogger.logInfo(TAG, "homeRecyclerAdapter isn't initialized")
        }
    }

    private fun bindSwimHistory(userHistory: UserSwimHistory) {
        swimHistoryProgressView.setSegmentAndDividerLocation(userHistory)
        // The distance group is hidden when the total is exactly 0.0 or there is no per-stroke
        // breakdown, even if the other value is present.
        personalHistoryGroup.visibility =
            if (userHistory.totalDistance == 0.0 || userHistory.totalDistancePerStrokeType.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        val isMetric = getUser().measurementSystem.isMetric
        val distanceText = UnitFormatter.formatDistanceNoSpace(userHistory.totalDistance, isMetric)
        // The first bind animates: the bar animates at once and the text counter starts 100 ms
        // later. Later binds show the bar and final text immediately.
        if (shouldAnimateSwimHistory) {
            shouldAnimateSwimHistory = false
            Handler(Looper.getMainLooper()).postDelayed({ animateTotalDistance(userHistory, isMetric) }, 100)
            swimHistoryProgressView.setProgressWithAnimation()
        } else {
            swimHistoryProgressView.showProgress()
            totalDistance.text = distanceText
        }
        // The accessibility text always carries the final formatted distance, even while the
        // visible counter is still counting up.
        swimHistoryProgressView.contentDescription = AppResources.getFormattedString(
            if (isMetric) {
                StringResourceIds.home_tab_personalSwimHistory_meters_accessibility
            } else {
                StringResourceIds.home_tab_personalSwimHistory_yards_accessibility
            },
            distanceText
        )
    }

    /**
     * offset runs from 0 (fully expanded) to 1 (fully collapsed). With an expanded size of 64 px
     * and a collapsed size of 32 px, offset 0.5 gives 64 - 32 * 0.5 = 48 px, and text 14 - 4 * 0.5
     * = 12.
     */
    private fun setViewTranslation(offset: Float) {
        val view = this.profilePicture
        if (offset > 0) {
            val newDimen =
                profileIconExpandedSize - ((profileIconExpandedSize - profileIconCollapsedSize) * offset)
            val layoutParams = view.layoutParams
            layoutParams.height = newDimen.roundToInt()
            layoutParams.width = newDimen.roundToInt()

            val newTextSize =
                profileTextExpandedSize - ((profileTextExpandedSize - profileTextCollapsedSize) * offset)
            view.setTextSize(newTextSize)

            // Only while the bar counts as expanded is a layout requested; once collapsed, the
            // changed params wait for the next layout.
            if (appBarExpanded) {
                view.requestLayout()
            }

            // Integer arithmetic on pixels. With a 56 px toolbar and a 32 px collapsed icon, 56 +
            // (24 / 2) = 68; with a 32 px top margin the icon moves down (68 - 32) * offset, that
            // is 18 px at offset 0.5.
            val initialTranslation =
                homeToolbar.height + ((homeToolbar.height - profileIconCollapsedSize) / 2)
            val distance = (initialTranslation - profileIconTopMargin) * offset
            view.translationY = distance
        } else if (view.layoutParams.height != profileIconExpandedSize) {
            val layoutParams = view.layoutParams
            layoutParams.height = profileIconExpandedSize
            layoutParams.width = profileIconExpandedSize
            view.layoutParams = layoutParams
            view.translationY = 0.0f
        }
    }

    private fun animateTotalDistance(userHistory: UserSwimHistory, isMetric: Boolean) {
        // The counter runs from 0 to the total over 1300 ms with an accelerating curve, so most of
        // the climb shows near the end; each frame formats the current float in the same units as
        // the final text.
        val animator = ValueAnimator.ofFloat(
            0.0f, userHistory.totalDistance.toFloat()
        )
        animator.duration = 1300
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener {
            updateTotalDistanceText(isMetric, it)
        }

        animator.start()
    }
    private fun updateTotalDistanceText(isMetric: Boolean, valueAnimator: ValueAnimator) {
        val distanceText =
            UnitFormatter.formatDistanceNoSpace((valueAnimator.animatedValue as Float).toDouble(), isMetric)
        totalDistance.text = distanceText
    }

    private fun showCalvoZoTrialEndedSheet() {
        // Every check must pass: the trial flag is off, the user was active during the trial, the
        // popup has not been shown yet (default true), calvoZo is on, the subscription is out of
        // its trial period, and the fragment is visible.
        if (UserPreferences.getInstance().featureFlags?.calvoZoTrial == false &&
            UserPreferences.getInstance().getBoolean(
                "activeDuringCalvoZoFreeTrial", false
            ) &&
            UserPreferences.getInstance().getBoolean(
                "shouldShowCalvoZoFreeTrialEndedPopup", true
            ) &&
            UserPreferences.getInstance().featureFlags?.calvoZo == true &&
            !UserManager.getInstance().subscription.isCalvoZoTrialPeriod &&
            isVisible
        ) {
            // Cleared before the dialog is created, so the sheet appears at most once even if
            // onResume runs again.
            UserPreferences.getInstance().putBoolean(
                "shouldShowCalvoZoFreeTrialEndedPopup", false
            )
            bottomSheetDialog = createDefaultFormDialogWithText(
                AppResources.getString(StringResourceIds.head_coach_free_trial_ended_bottom_sheet_title),
                AppResources.getString(StringResourceIds.head_coach_free_trial_ended_bottom_sheet_desc),
                AppResources.getString(StringResourceIds.form_score_education_tab_bottom_sheet_learn_more),
                AppResources.getString(StringResourceIds.dialog_prompt_negative),
                { onTrialEndedLearnMoreClicked(it) },
                imageResourceId = DrawableIds.head_coach_free_trial_ended,
                imageBackgroundColorId = ColorIdResources.secondaryGrey2
            )
        }
    }

    private fun onTrialEndedLearnMoreClicked(
        it: View?
    ) {
        homeFragmentInteractor.openCalvoZoLearnMore()
    }

    /**
     * Read from UserManager on every call, so each header and load call sees the current user.
     */
    private fun getUser(): User = UserManager.getInstance().currentUser

    private fun openGoals() {
        // The screen name is passed as previousPage so the goals screen knows where it was opened
        // from.
        homeFragmentInteractor.openGoalDetails(getScreenName())
    }
    private fun openSwimHistory() {
        // The header and avatar clicks come here and open the user profile, while the swim bar and
        // distance text go through openProfile to personal history.
        homeFragmentInteractor.openUserProfile(null, getScreenName())
    }
    private fun openFormScoreDetails() {
        AnalyticsTracker.trackScreenEvent(
            "events_home",
            "home",
            "form_score_profile_clicked"
        )
        homeFragmentInteractor.openFormScoreDetails(
            solteNexMetrics,
            emptyList(),
            "",
            false,
            UserManager.getInstance().subscription.isCalvoZoTrialPeriod
        )
    }
    private fun openProfile() {
        homeFragmentInteractor.openPersonalHistory()
        AnalyticsTracker.trackSwimHistoryClicked()
    }
    private fun dispatchCarouselLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
        // ON_START and ON_RESUME are dropped while the fragment is not interactive; ON_PAUSE and
        // ON_STOP always pass, so the carousel can stop even when hidden.
        val isLifeCycleEvent = !isInteractive() &&
                (lifecycleEvent == Lifecycle.Event.ON_START ||
                        lifecycleEvent == Lifecycle.Event.ON_RESUME)

        if (::homeRecyclerView.isInitialized && !isLifeCycleEvent) {
            // The carousel is expected at adapter position 2; if the card bound there is of
            // another type, or not bound, nothing is sent.
            val viewHolder = homeRecyclerView.findViewHolderForAdapterPosition(2)
            if (viewHolder is CarouselViewHolder && isVisible) {
                viewHolder.onLifecycleEvent(lifecycleEvent)
            }
        }
    }

    private fun onRefreshHome(
    ) {
        loadHomeData()
    }

    private fun onProfileHeaderClicked(
        it: View?
    ) {
        openSwimHistory()
    }

    private fun onProfilePictureClicked(
        it: View?
    ) {
        openSwimHistory()
    }

    fun updateSolteNexHeader() {
        // With the presenter ready and calvoZo on, the form score is requested and the header
        // visibility is left alone; in every other case the blurred image and the score group are
        // both hidden.
        if (::homePresenter.isInitialized) {
            val calvoZoV2Enabled: FeatureFlags? = UserPreferences.getInstance().featureFlags
            if (calvoZoV2Enabled?.calvoZo == true) {
                homePresenter.loadFormScore()
                return
            }
        }
        blurredFormScoreImage.visibility = View.GONE
        solteNexHeaderGroup.visibility = View.GONE
    }

    override fun showUserStats(userStats: UserStats) {
        // The stats are stored for later adapter construction. Binding waits 500 ms, and with the
        // first-bind 100 ms delay the distance counter starts about 600 ms after the stats arrive.
        this.userStats = userStats
        val userHistory: UserSwimHistory =
            userStats.userSwimHistory.sortInAscendingOrder()
        Handler(Looper.getMainLooper()).postDelayed(
            {
                bindSwimHistory(userHistory)
            },  500
        )
    }

    override fun openTutorial() {
        homeFragmentInteractor.openTutorial()
    }

    fun loadHomeData() {
        // Does nothing until initPresenter has run. updateSolteNexHeader runs last, so with
        // calvoZo off it hides the form-score views after the other sections have been requested.
        if (::homePresenter.isInitialized) {
            homeViewModel.loadHomeTabCheckList()
            loadLiveTiles()
            refreshRecyclerAdapter()
            loadGoalBreakdown()
            loadActivityPosts()
            loadUserPlans()
            loadSolteNexMetrics()
            loadPersonalizedWorkouts()
            loadUpNext()
            loadWorkoutCheckList()
            homePresenter.loadUserStats(getUser().id)
            updateSolteNexHeader()
        }
    }

    fun loadUserPlans() {
        if (::homePresenter.isInitialized) homePresenter.loadUserPlans(getUser().id)
    }

    fun loadGoalBreakdown() {
        if (::homePresenter.isInitialized) homePresenter.loadGoalBreakdown()
    }

    override fun updateCardState(state: Int) {
        if (::homeRecyclerAdapter.isInitialized) {
            // The adapter update goes through postToInteractor, like the other card updates here;
            // calls made before onViewCreated are dropped.
            postToInteractor {
                homeRecyclerAdapter.setCardState(state)
            }
        }
    }

    fun loadUpNext() {
        if (::homePresenter.isInitialized) homePresenter.loadUpNext()
    }

    fun loadWorkoutCheckList() {
        if (::homePresenter.isInitialized) homePresenter.loadWorkoutCheckList()
    }

    override fun openTrainingPeaksSetup() {
        homeFragmentInteractor.openScreen("trainingPeaksSetup", "")
    }

    fun loadPersonalizedWorkouts() {
        // Both flags are passed as false for a normal home load.
        if (::homePresenter.isInitialized) homePresenter.loadPersonalizedWorkouts(false, false)
    }

    override fun setNotificationBadgeVisible(visible: Boolean) {
        // The state is recorded even when the badge does not exist yet. INVISIBLE, unlike GONE,
        // keeps the badge's space in the action view.
        notificationBadgeVisible = visible
        postToInteractor {
            notificationBadge?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun initPresenter() {
        homePresenter = HomePresenterImpl(this)
    }

    fun refreshAfterSync() {
        if (::homePresenter.isInitialized) {
            // Re-arms the count-up so the next showUserStats after a sync animates again; nothing
            // happens before the presenter exists.
            this.shouldAnimateSwimHistory = true
            homePresenter.loadUserStats(getUser().id)
        }
    }

    override fun showUpNext(upNext: UpNext) {
        if (::homeRecyclerAdapter.isInitialized) {
            postToInteractor {
                // The second argument tells the adapter whether the UpNext value is usable, from
                // its own isInvalid check.
                homeRecyclerAdapter.updateUpNext(upNext, !upNext.isInvalid())
            }
        }
    }

    override fun getLifecycleHelper(): BasePresenter {
        return homePresenter
    }

    fun loadSolteNexMetrics() {
        if (::homePresenter.isInitialized) homePresenter.loadSolteNexMetrics()
    }

    override fun showGoalBreakdown(newGoalBreakdown: GoalBreakdown) {
        // Without a weekStart the ring and title keep whatever they showed before. With one, the
        // ring is reset and redrawn from scratch.
        if (newGoalBreakdown.weekStart != null) {
            goalProgressView.visibility = View.VISIBLE
            goalProgressView.reset()

            for (goal in newGoalBreakdown.goals) {
                val (goalId, goalAmount, currentAmount) = goal
                // Goals with a null or zero target are skipped, which avoids dividing by zero. The
                // ratio is not capped: 1500 of 2000 gives 0.75, and 3000 of 2000 gives 1.5.
                if (goalAmount != null && goalAmount > 0.0) {
                    goalProgressView.animateGoalProgress(
                        goalId,
                        (currentAmount / goalAmount).toFloat(),
                    )
                }
            }
            val totalGoalsSet = newGoalBreakdown.goals.count { goal ->
                goal.isSet()
            }

            // The title shows when zero or one goal is set and hides from two upward.
            goalTitle.visibility = if (totalGoalsSet > 1) View.GONE else View.VISIBLE
        }
    }

    override fun showAuthError(debugLogMessage: String?) {
        // A null message is logged with a fixed fallback; the session is then ended through the
        // host's logout.
        val logMessage = "Unauth logout: ${debugLogMessage ?: "refresh token error"}"
        AppLogger.logDebug(TAG, logMessage)
        homeFragmentInteractor.logout()
    }

    override fun showNoData() {
        showLoading(false)
    }

    fun loadActivityPosts() {
        if (::homePresenter.isInitialized) homePresenter.loadActivityPosts()
    }

    override fun trackCollectionItem(
        collectionIndex: Int,
        collectionName: String,
        workoutId: String,
        isPlan: Boolean
    ) {
        val properties = Properties()

        // The index is always recorded; the name and id go under plan_* or workout_* keys, and the
        // tile name sent also differs.
        properties.putValue("collection_index", collectionIndex)
        if (isPlan) {
            properties.putValue("plan_from_collection", collectionName)
            properties.putValue("plan_id", workoutId)

            AnalyticsTracker.trackTileClick(
                activity,
                "plan_collection_tile",
                properties
            )
        } else {
            properties.putValue("workout_from_collection", collectionName)
            properties.putValue("workout_id", workoutId)

            AnalyticsTracker.trackTileClick(
                activity,
                "workout_collection_tile",
                properties
            )
        }
    }

    fun scrollToGeneratedWorkouts() {
        // Uses the adapter without an isInitialized check, so it must only be called after
        // onViewCreated.
        val personalizedPosition = homeRecyclerAdapter.getPersonalizedPosition()

        if (personalizedPosition != RecyclerView.NO_POSITION) {
            // The app bar is collapsed first so the personalized card gets more room; the
            // idle-scroll listener then shows the coach mark once shouldScrollToGeneratedWorkouts
            // is set.
            appBarExpanded = false
            homeAppBarLayout.setExpanded(appBarExpanded)
            UserPreferences.getInstance().putBoolean(
                "shouldScrollToGeneratedWorkoutsCoachmark",
                false
            )
            shouldScrollToGeneratedWorkouts = true
            homeRecyclerView.smoothScrollToPosition(personalizedPosition)
            // Here a missing key counts as false, while showGeneratedWorkoutsCoachmark treats it
            // as true. When it reads false, the achievement carousel opens right away if
            // achievements exist.
            if (!UserPreferences.getInstance().getBoolean(
                    "shouldShowGeneratedWorkoutsCoachmark", false
                )
            ) {
                if (coachViewModel.achievementList.value?.isNotEmpty() == true) {
                    homeFragmentInteractor.openCoachCarousel()
                }
            }
        }
    }

    override fun openWorkout(workoutDetails: WorkoutDetails) {
        homeFragmentInteractor.openWorkoutDetails(
            workoutDetails
        )
    }

    fun scrollToTop() {
        // Stopping any fling first keeps it from fighting the smooth scroll; posting runs the
        // scroll after the current frame, and the app bar is expanded in the same call.
        homeRecyclerView.stopScroll()
        homeRecyclerView.post { smoothScrollToTop() }
        homeAppBarLayout.setExpanded(true)
    }

    override fun showPlans(
        solteNexMetrics: List<SolteNexMetrics>) {
        // Outside the trial period the metrics are not stored and the header switches to the
        // blurred image; only in the trial period is the real score drawn.
        val showBlurredImage =
            UserManager.getInstance().subscription.isCalvoZoTrialPeriod

        if (!showBlurredImage) {
            solteNexHeaderGroup.visibility = View.GONE
            blurredFormScoreImage.visibility = View.VISIBLE
        } else {
        this.solteNexMetrics = solteNexMetrics
        // The metric is chosen by its exact name; when no entry matches, the score text and
        // progress are hidden.
        val metrics = solteNexMetrics.firstOrNull {
            it.name == "Form Score"
        }

        if (metrics != null) {
            solteNexHeaderGroup.visibility = View.VISIBLE
            blurredFormScoreImage.visibility = View.GONE

            metrics.levelPercentileUpperbounds?.let {
                formScoreProgressView.setSegmentAngles(it)
                formScoreProgressView.setSegmentPaint(ColorIdResources.elevation5)
            }

            val newFormScore: String?

            val average = metrics.avg
            // The average is truncated, not rounded: 87.9 shows "87" and draws 87 against the
            // metric's maxValue. A null average shows the double-dash string.
            if (average != null) {
                newFormScore = average.toInt().toString()

                formScoreProgressView.setProgressWithMax(
                    newFormScore.toFloat(),
                    metrics.maxValue
                )
            } else {
                formScoreProgressView.setContainDashIndicator(false)

                newFormScore = AppResources.getString(StringResourceIds.doubleDash_empty_value)
            }

            formScoreText.text = newFormScore
        } else {
            formScoreText.visibility = View.GONE
            formScoreProgressView.visibility = View.GONE
        }
    }
    }

    override fun openImportedWorkout(workoutDetails: WorkoutDetails) {
        // Review state 1 opens the review screen (isEstimated false) and then calls
        // openImportedWorkoutReview as well; any other state opens the plain workout details.
        if (workoutDetails.importedWorkoutReviewState == 1) {
            homeFragmentInteractor.openWorkoutReview(
                workoutDetails.id,
                false,
                "imported_workout"
            )
            homeFragmentInteractor.openImportedWorkoutReview()
        } else {
            homeFragmentInteractor.openWorkoutDetails(workoutDetails)
        }
    }

    override fun openPage(notificationPage: ParcelablePage<Notification>?) {
        homeFragmentInteractor.openPage(notificationPage)
    }

    override fun showWorkouts(personalizedWorkout: CalvoZoPersonalizedWorkouts) {
        if (::homeRecyclerAdapter.isInitialized) {
            postToInteractor {
                // The qualifying distance is read inside the posted block, so it is the value
                // current when the block runs, not when the data arrived.
                val qualifyingDistance =
                    UserManager.getInstance().currentUser.remainingQualifyingDistance
                homeRecyclerAdapter.updatePersonalizedWorkouts(
                    personalizedWorkout, qualifyingDistance
                )
            }
        }
    }

    override fun showPhoto(uri: Uri?) {
        if (uri != null) {
            openUri(uri, null)
        }
    }

    override fun openShareFeedback() {
        // Feedback opens only after a first swim has synced; before that an explanatory dialog is
        // shown. When both steps are done, nothing happens.
        when {
            homeTabCheckList.hasSyncedFirstSwim
                .not() ->
                createDialog(
                    AppResources.getString(StringResourceIds.home_tab_check_list_swim_feedback_dialog_title),
                    AppResources.getString(StringResourceIds.home_tab_check_list_swim_feedback_dialog_desc),
                    AppResources.getString(StringResourceIds.generic_okay),
                )

            homeTabCheckList.hasSharedFeedback.not() -> {
                homeFragmentInteractor.openSwimFeedback()
            }
        }
    }

    override fun onCarouselItemChanged(
        tileLink: String?,
        mediaUrl: String?,
        carouselIndex: Int?
    ) {
        AnalyticsTracker.trackIxriLinEvent(
            getScreenName(),
            "live_tile_whats_new",
            null,
            tileLink,
            mediaUrl,
            carouselIndex
        )
    }

    fun loadLiveTiles() {
        if (::homePresenter.isInitialized) homePresenter.loadLiveTiles()
    }

    override fun onWorkoutSelected(personalizedWorkoutsItem: PersonalizedWorkoutDetails) {
        homeFragmentInteractor.openPersonalizedWorkout(
            personalizedWorkoutsItem.workout,
            "hc_created_workout_tile"
        )
    }

    override fun openGoggles() {
        // A null manager instance counts as not connected. Connected and idle opens firmware sync
        // with setup required, disconnected shows the out-of-range dialog, and connected while
        // syncing shows the sync-in-progress dialog.
        val isConnected = GogglesManager.getInstance()?.isConnected() == true
        val isSyncing = GogglesManager.isSyncing()

        if (isConnected && !isSyncing) {
            homeFragmentInteractor.openFirmwareSync(true)
        } else if (!isConnected) {
            createDialog(
                AppResources.getString(StringResourceIds.home_tab_firmware_outOfRange_title),
                AppResources.getString(StringResourceIds.home_tab_firmware_outOfRange_message),
                AppResources.getString(StringResourceIds.generic_okay)
            )
        } else {
            createDialog(
                AppResources.getString(StringResourceIds.home_tab_firmware_syncInProgress_title),
                AppResources.getString(StringResourceIds.home_tab_firmware_syncInProgress_message),
                AppResources.getString(StringResourceIds.generic_okay)
            )
        }
    }

    override fun openElvoMex() {
        homeFragmentInteractor.openDeviceSetup(getScreenName())
    }

    override fun openGogglesSetup() {
        // Marks the checklist dismissed, persists it through the view model and removes the
        // checklist card; the adapter is used without an isInitialized check.
        homeTabCheckList.hasDismissedChecklist = true
        homeViewModel.updateHomeTabCheckList(homeTabCheckList)
        postToInteractor {
            homeRecyclerAdapter.removeCheckListItem()
        }
    }

    override fun openDeepLink(uri: Uri?) {
        if (uri != null) {
            openUri(uri, null)
        }
    }

    fun onNotificationPageReceived(notificationPage: ParcelablePage<Notification>) {
        if (::homePresenter.isInitialized) homePresenter.handleNotificationPage(notificationPage)
    }

    override fun openScreen(screen: String, linkId: String) {
        homeFragmentInteractor.openScreen(screen, linkId)
    }

    override fun openPermissions() {
        // The carousel preference defaults to true, so the setup carousel wins until that key is
        // written false elsewhere.
        val shouldShowImportSetupCarousel = UserPreferences.getInstance().getBoolean(
            "shouldShowImportSetupCarousel", true
        )

        when {
            shouldShowImportSetupCarousel -> {
                homeFragmentInteractor.openImportSetupCarousel()
            }

            UserManager.getInstance().subscription.isSubscribed -> {
                // useInteractorForNav mirrors the checklist's isValid, as set by the
                // tutorialContent observer.
                if (useInteractorForNav) {
                    homeFragmentInteractor.connectImports()
                } else {
                    homePresenter.startImportSetup()
                }
            }

            else -> {
                homeFragmentInteractor.openSyncHelp()
            }
        }
    }

    override fun hideProfile() {
        // Every card is reset before the full reload, so sections show their defaults until fresh
        // data arrives.
        homeRecyclerAdapter.refreshAll()
        loadHomeData()
    }

    override fun updateSyncUiState(syncUiStateMap: HashMap<String, Any>) {
        if (::homeRecyclerAdapter.isInitialized) {
            postToInteractor {
                homeRecyclerAdapter.updateSyncUiState(syncUiStateMap)
            }
        }
    }

    override fun observeDeepLink() {
        // Observed once, on the first tap; each later tap's address reaches that one observer.
        if (!homeViewModel.dismissSignal.hasObservers()) homeViewModel.dismissSignal.observe(this) { link ->
            if (link != null) {
                openUri(Uri.parse(link), null)
            }
        }
        // Runs on every call; the result reaches the observer registered above, which ignores null
        // links.
        homeViewModel.loadFitGuideUrl()
    }

    override fun trackGettingStarted(value: String) {
        AnalyticsTracker.trackButtonEvent("home", value, "getting_started")
    }

    override fun openUserPlan(userPlanDetails: UserPlanDetails) {
        // A completed plan is removed from the cards before the plan screen opens. The plan source
        // is passed as 0 and the previous page as "home".
        if (userPlanDetails.isCompleted) {
            homeRecyclerAdapter.removeCompletedPlan()
        }
        homeFragmentInteractor.openPlan(userPlanDetails, 0, "home")
    }

    override fun playVideo(videoUri: Uri?) {
        if (videoUri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.putExtra("android.intent.extra.finishOnCompletion", false)
            intent.setDataAndType(videoUri, "video/*")
            // Any failure to start, for example when no player is installed, goes to handleError
            // instead of crashing.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    override fun onAnalyticsViewed(workoutType: String) {
        val screenName = getScreenName()

        // A null screen name is sent as an empty string.
        AnalyticsTracker.trackGeneralEvent(
            "events_home",
            screenName ?: "",
            "hc_workout_view",
            workoutType
        )
    }

    override fun hideRefreshing() {
        // Ends the pull-to-refresh spinner started by onRefreshHome.
        homeRefreshLayout.isRefreshing = false
    }

    override fun showPersonalizedInfo() {
        showInfoDialog(
            StringResourceIds.home_tab_personalizedInfo_title,
            StringResourceIds.home_tab_personalizedInfo_desc,
            StringResourceIds.generic_okay
        )
    }

    override fun connectImports() {
        homeFragmentInteractor.connectImports()
    }

    override fun onDismiss() {
        // Both coach marks share this listener; the non-null field tells which one closed. The
        // onboarding mark only notifies the host.
        if (onboardingCoachmark != null) {
            onboardingCoachmark?.dismiss()
            onboardingCoachmark = null
            homeFragmentInteractor.onCoachmarkDismissed()
        }

        if (generatedWorkoutsCoachmark != null) {
            // The button text is sent with the event, or an empty string if it cannot be read.
            AnalyticsTracker.trackButtonEvent(
                "home",
                generatedWorkoutsCoachmark?.dialogButtonText ?: "",
                "guided_tour_done"
            )

            generatedWorkoutsCoachmark?.dismiss()

            // After the generated-workouts mark closes, the bar expands and the list returns to
            // the top before the field is cleared.
            appBarExpanded = true
            homeAppBarLayout.setExpanded(appBarExpanded)
            homeRecyclerView.smoothScrollToPosition(0)
            generatedWorkoutsCoachmark = null

            // A null achievement list opens nothing; an empty one opens the empty-workouts screen,
            // and a non-empty one opens the coach carousel.
            coachViewModel.achievementList.value?.let {
                if (it.isNotEmpty()) {
                    homeFragmentInteractor.openCoachCarousel()
                } else {
                    homeFragmentInteractor.openEmptyWorkouts()
                }
            }
        }
    }

    override fun showSavedPlan(userPlanDetails: UserPlanDetails) {
        // No isInitialized check, so this relies on the presenter calling it only after
        // onViewCreated.
        homeRecyclerAdapter.updateSavedPlan(userPlanDetails)
    }

    fun isScrolledToTop(): Boolean {
        // When not added this reports true. With an empty list the layout manager returns
        // NO_POSITION (-1), which reports false.
        val firstVisibleItemPosition =
            if (isAdded) recyclerViewLayoutManager.findFirstCompletelyVisibleItemPosition() else 0
        return firstVisibleItemPosition == 0
    }

    override fun showPosts(workoutList: List<*>) {
        // Only emptiness is passed on; the list's contents are not used here.
        homeRecyclerAdapter.setHasNoBelviNix(workoutList.isEmpty())
    }

    /** The import service's authorization page, opened like the one showPhoto receives. */
    override fun showBanner(banner: Uri) = showPhoto(banner)

    /** The saved-workout count; the home screen shows no count of its own. */
    override fun showGoalCount(count: Int) {
    }

    /** The personalized section's update button: the same goggles route as onFirmwareUpdateClicked. */
    override fun onRetry() = onFirmwareUpdateClicked()

    fun pauseCoachCard() {
        // Looks up the carousel at adapter position 2 and pauses it only when that card is a
        // CarouselViewHolder and the fragment is visible.
        if (!::homeRecyclerView.isInitialized && !::recyclerViewLayoutManager.isInitialized) return

        val viewHolder =
            homeRecyclerView.findViewHolderForAdapterPosition(2) as? CarouselViewHolder

        if (viewHolder != null && isVisible) {
            viewHolder.onPause()
        }
    }

    // region LifecycleEvents

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast at attach time, so the non-null homeFragmentInteractor can be used everywhere
        // after this without checks.
        if (context !is HomeFragmentInteractor) {
            throw RuntimeException("Activity does not implement HomeFragmentInteractor")
        } else {
            homeFragmentInteractor = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as owner at RESUMED, so the provider is active only while
        // the fragment is resumed and is removed when it drops below that.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The dashboard's navigation is hidden while home is shown and restored when home
                // is hidden.
                if (!hidden) {
                    homeFragmentInteractor.setNavigationVisible(false)
                } else {
                    homeFragmentInteractor.setNavigationVisible(true)
                }
                // The activity's menu is cleared and the items are inflated into the fragment's
                // own toolbar instead; the toolbar menu is cleared first so inflating again does
                // not duplicate items.
                menu.clear()

                val homeToolbarMenu = homeToolbar.menu
                homeToolbarMenu.clear()
                homeToolbar.inflateMenu(MenuIds.dashboard_home_menu)
                homeToolbarMenu.tintMenuIcons()

                val notificationsMenuItem = homeToolbarMenu.findItem(IdIds.menu_home_notifications)
                val notificationsActionView = notificationsMenuItem.actionView
                // A custom action view does not trigger the menu-item click, so its clicks are
                // forwarded to onMenuItemSelected by hand.
                notificationsActionView?.setOnClickListener {
                    onMenuItemSelected(notificationsMenuItem)
                }

                notificationBadge = notificationsActionView?.findViewById(
                    IdIds.image_toolbar_notificationBadge
                )

                // Re-applies the remembered badge state to the newly found badge view.
                setNotificationBadgeVisible(notificationBadgeVisible)
                homeToolbar.setOnMenuItemClickListener { menuItem ->
                    onMenuItemSelected(menuItem)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true marks the item as handled; any other item returns false so other
                // handlers can take it.
                when (menuItem.itemId) {
                    IdIds.menu_home_notifications -> {
                        homePresenter.openNotifications()

                        return true
                    }

                    IdIds.menu_home_profileSettings -> {
                        homeFragmentInteractor.openProfileSettings()

                        return true
                    }
                }
                return false
            }

        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding = HomeBinding.inflate(inflater, container, false)
        homeAppBarLayout = binding.appBarLayoutHome
        homeCollapsingToolbar = binding.collapsingToolbarHome
        homeToolbar = binding.toolbarHome
        profileHeader = binding.layoutProfileHeader
        profilePicture = binding.imageProfileHeaderIcon
        greetingMessage = binding.textProfileHeaderGreeting
        formScoreProgressView = binding.progressProfileHeaderSolteNex
        blurredFormScoreImage = binding.imageProfileHeaderFormscoreLapsed
        formScoreText = binding.textProfileHeaderSolteNexScore
        solteNexHeaderGroup = binding.groupProfileHeaderFormScore
        goalProgressView = binding.progressHomeGoalProgressBar
        goalTitle = binding.textHomeGoalTitle
        swimHistoryProgressView = binding.progressHome
        totalDistance = binding.textHomeTotalDistance
        personalHistoryGroup = binding.groupProfileHeaderDistance
        homeRefreshLayout = binding.refreshHome
        homeRecyclerView = binding.recyclerHome
        // Called after every view field is assigned, since the listeners refer to those fields.
        setClickListeners()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is torn down, the host is told to navigate back, and any open coach mark
        // is dismissed so none outlives the fragment.
        homePresenter.onDestroy()
        homeFragmentInteractor.navigateBack()

        onboardingCoachmark?.dismiss()
        generatedWorkoutsCoachmark?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // The carousel is paused directly and also sent ON_PAUSE.
        pauseCoachCard()
        dispatchCarouselLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        // The navigation is hidden again on each resume, and the trial-ended sheet is checked
        // here, where isVisible can already be true.
        homeFragmentInteractor.setNavigationVisible(false)
        resumeCoachCard()
        dispatchCarouselLifecycleEvent(Lifecycle.Event.ON_RESUME)
        showCalvoZoTrialEndedSheet()

        homeViewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // homePresenter must already exist, from initPresenter; onStart calls it unchecked.
        homePresenter.onStart()
        dispatchCarouselLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        dispatchCarouselLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProfileHeader()

        // The adapter starts with placeholders (an empty UpNext, an invalid activity post, empty
        // personalized workouts) and the current checklist and freestyle distance; the presenter
        // callbacks replace them later.
        homeRecyclerAdapter = HomeRecyclerAdapter(
            this,
            homeTabCheckList,
            UpNext(),
            UserActivityPost.invalidActivity(),
            RemoteConfigUtil.HomeCarousels.getCarouselTiles(this),
            CalvoZoPersonalizedWorkouts(),
            userStats.userSwimHistory.totalFreeStyleDistance,
            this
        )

        homeRecyclerView.adapter = homeRecyclerAdapter
        homeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The coach mark is retried only when scrolling has fully stopped, because
                // showGeneratedWorkoutsCoachmark also refuses while the list is moving.
                if (homeRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (shouldScrollToGeneratedWorkouts) {
                        showGeneratedWorkoutsCoachmark(6, 6)
                    }
                }
            }
        })
        // The layout manager subclass lets the onboarding mark wait until the first layout has
        // finished and the toolbar has real measurements.
        recyclerViewLayoutManager = object : LinearLayoutManager(getSafeContext()) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                if (shouldShowOnboardingCoachmark) {
                    showOnboardingCoachmark()
                }
            }
        }
        homeRecyclerView.layoutManager = recyclerViewLayoutManager

        // Observed with the view's lifecycle, so the observer goes away with the view. Each new
        // checklist replaces the field, sets the import-navigation flag and updates the checklist
        // card.
        homeViewModel.tutorialContent.observe(viewLifecycleOwner) { items ->
            this.homeTabCheckList = items
            useInteractorForNav = items.isValid()
            postToInteractor {
                homeRecyclerAdapter.updateCheckList(items)
            }
        }

        // The checklist is requested here and again inside loadHomeData, so one view creation can
        // request it twice.
        homeViewModel.loadHomeTabCheckList()

        smoothScroller = object : LinearSmoothScroller(getSafeContext()) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        homeRefreshLayout.setOnRefreshListener { onRefreshHome() }

        homeAppBarLayout.setExpanded(appBarExpanded)
        homeAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Listener-local state: wasCollapsed makes the expanded styling apply only when
            // leaving the collapsed state, and totalRange uses -1 as "not yet read".
            private var wasCollapsed = false
            private var totalRange = -1

            override fun onOffsetChanged(
                appBarLayout: AppBarLayout, verticalOffset: Int
            ) {
                if (!hasScrolledAppBar) {
                    // Example: a 56 px toolbar and a 200 px scroll range give 0.28, so the ratio
                    // is 1 / 0.72, about 1.39.
                    val toolbarHeight = homeToolbar.height.toFloat().div(appBarLayout.totalScrollRange)
                    toolbarScrollRatio = 1f.div(1f.minus(toolbarHeight))
                    hasScrolledAppBar = true
                }

                // Saves the total scroll range on the first callback
                if (totalRange == -1) totalRange = appBarLayout.totalScrollRange

                //fully collapsed
                if (totalRange + verticalOffset == 0) {
                    // verticalOffset runs from 0 to -totalRange, so a 200 px range is fully
                    // collapsed at -200. Collapsing raises the bar, darkens the toolbar and
                    // removes the greeting and swim bar from accessibility.
                    wasCollapsed = true
                    appBarExpanded = false

                    homeAppBarLayout.elevation = AppResources.getDimension(
                        DimenResourceIds.formToolbarElevation
                    )
                    homeToolbar.setBackgroundColor(
                        AppResources.getColor(ColorIdResources.elevation9)
                    )
                    greetingMessage.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO

                    swimHistoryProgressView.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                } else if (wasCollapsed) { //no longer fully collapsed
                    // Only on the first callback after being collapsed do the elevation, color and
                    // accessibility flags go back.
                    wasCollapsed = false
                    appBarExpanded = true

                    homeAppBarLayout.elevation = 0f
                    homeToolbar.setBackgroundColor(
                        AppResources.getColor(ColorIdResources.elevation5)
                    )
                    greetingMessage.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES

                    swimHistoryProgressView.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
                // The avatar scale uses the live scroll range. Example: -100 of 200 gives 0.5.
                setViewTranslation(abs(verticalOffset.toFloat().div(appBarLayout.totalScrollRange)))
            }
        })

        profileHeader.setOnClickListener { onProfileHeaderClicked(it) }
        profilePicture.setOnClickListener { onProfilePictureClicked(it) }

        // The initial header state is the blurred image when calvoZo is on outside the trial
        // period; the later loads may change it.
        val featureFlags: FeatureFlags? = UserPreferences.getInstance().featureFlags
        if(featureFlags?.calvoZo == true && !UserManager.getInstance().subscription.isCalvoZoTrialPeriod) {
            blurredFormScoreImage.visibility = View.VISIBLE
            solteNexHeaderGroup.visibility = View.GONE
        }

        // loadHomeData requests live tiles again, so they are asked for twice here.
        loadLiveTiles()
        loadHomeData()
    }

    /** The swimmer's photo and greeting, set again as the tabs show again: a profile saved meanwhile changes them. */
    private fun showProfileHeader() {
        // getUser is read on each line, so all parts of the header come from the current user.
        profilePicture.setAvatar(getUser())
        profilePicture.contentDescription = AppResources.getFormattedString(
            StringResourceIds.home_tab_profile_accessibility,
            getUser().firstName,
            getUser().lastName
        )

        greetingMessage.text = AppResources.getFormattedString(
            StringResourceIds.home_tab_greeting_message, getUser().firstName
        )

        // Long names are cut with an ellipsis at the end instead of wrapping.
        greetingMessage.ellipsize = TextUtils.TruncateAt.END
    }

    fun resumeCoachCard() {
        // Same lookup as pauseCoachCard: only a carousel bound at position 2 is resumed, and only
        // while the fragment is visible.
        if (!::homeRecyclerView.isInitialized && !::recyclerViewLayoutManager.isInitialized) return

        val viewHolder =
            homeRecyclerView.findViewHolderForAdapterPosition(2) as? CarouselViewHolder
        if (viewHolder != null && isVisible) {
            viewHolder.onResume()
        }
    }

    override fun onLastActivity(userActivityPost: UserActivityPost) {
        // The post is stored in UserActivityPostCache before the host opens its screen with the
        // same object.
        UserActivityPostCache.putPost(userActivityPost)
        homeFragmentInteractor.openActivityPost(userActivityPost, getScreenName())
    }

    // endregion

    // region Public methods

    fun clearNotificationBadge() {
        // The presenter is asked to clear only if it exists, but the badge is hidden in every
        // case.
        if (::homePresenter.isInitialized) homePresenter.clearNotifications()
        setNotificationBadgeVisible(false)
    }

    override fun openSyncSwim() {
        createDialog(
            AppResources.getString(StringResourceIds.home_tab_check_list_sync_swim_dialog_title),
            AppResources.getString(StringResourceIds.home_tab_check_list_sync_swim_dialog_desc),
            AppResources.getString(StringResourceIds.generic_okay)
        )
    }

    fun setHiddenState(newHidden: Boolean) {
        // The flag is stored first, so onCreateMenu and isInteractive see the new value even when
        // the view does not exist yet.
        hidden = newHidden
        if (!::homeRecyclerView.isInitialized) return
        // Showing the tab again re-reads the user for the avatar and greeting.
        if (!newHidden) showProfileHeader()

        // carousel auto-scroll only runs while the fragment is shown and resumed
        val viewHolder =
            homeRecyclerView.findViewHolderForAdapterPosition(2) as? CarouselViewHolder
                ?: return

        // Auto-scroll runs only when the tab is shown and the fragment is resumed; hiding stops
        // it.
        viewHolder.updateAutoScroll(!newHidden && isResumed)
    }

    // endregion

    // region Interface methods

    override fun showLastActivity(userActivityPost: UserActivityPost) {
        // The first valid activity seen while the checklist is valid marks the first swim as
        // synced and saves it; that write happens only once because of the hasSyncedFirstSwim
        // check.
        if (::homeRecyclerAdapter.isInitialized) {
            if (!userActivityPost.isInvalidActivity() && homeTabCheckList.isValid() &&
                !homeTabCheckList.hasSyncedFirstSwim
            ) {
                homeTabCheckList.hasSyncedFirstSwim = true
                homeViewModel.updateHomeTabCheckList(homeTabCheckList)
            }
            // The checklist card and the last-activity card are updated in the same posted block,
            // so they change together.
            postToInteractor {
                homeRecyclerAdapter.updateCheckList(homeTabCheckList)
                homeRecyclerAdapter.updateLastActivity(userActivityPost)
            }
        } else {
            AppLogger.logInfo(TAG, "homeRecyclerAdapter isn't initialized")
        }
    }

    override fun onPersonalizedUpdated() {
        val screenName = getScreenName()

        // A null screen name is sent as an empty string.
        AnalyticsTracker.trackGeneralEvent(
            "events_home",
            screenName ?: "",
            "tile_view",
            "hc_created_workout_tile"
        )
    }

    override fun onFirmwareUpdateClicked() {
        // Firmware update uses the same connection checks and dialogs as openGoggles.
        openGoggles()
    }

    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        // Adding passes only the workout id, while removing passes the whole WorkoutDetails to the
        // presenter.
        if (isAdding) {
            homePresenter.addBookmark(workoutDetails.id)
        } else {
            homePresenter.removeBookmark(workoutDetails)
        }
    }

    override fun openImportSettings() {
        // Follows the same order as openPermissions; only the subscribed branch without interactor
        // navigation differs, calling startImportSync instead of startImportSetup.
        val shouldShowImportSetupCarousel = UserPreferences.getInstance().getBoolean(
            "shouldShowImportSetupCarousel", true
        )

        when {
            shouldShowImportSetupCarousel -> {
                homeFragmentInteractor.openImportSetupCarousel()
            }

            UserManager.getInstance().subscription.isSubscribed -> {
                if (useInteractorForNav) {
                    homeFragmentInteractor.connectImports()
                } else {
                    homePresenter.startImportSync()
                }
            }

            else -> {
                homeFragmentInteractor.openSyncHelp()
            }
        }
    }

    // endregion

}
