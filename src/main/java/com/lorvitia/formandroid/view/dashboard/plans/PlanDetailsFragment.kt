/*
 * Shows one training plan's details and lets a subscribed user save the plan to their goggles or
 * remove it, with a status row that follows the sync state. The plan arrives in the fragment
 * arguments either as serialized JSON or as a bare id, and is handed to a PlanDetailsPresenter.
 * View methods such as showPlanSummary, showPlanDays and showRetry then update the list adapter,
 * the toolbar, the bricking banner and the save controls. Navigation, dialogs, the toolbar, the
 * paywall and logout all go through the host activity, which must implement
 * PlanDetailsFragmentInteractor. Save state lives in syncingUiState, isPlanSaved and
 * isGogglesToggleCellEnabled, which updateSaveStatusUi turns into texts, visibility and enablement
 * of views bound in onCreateView.
 */
package com.lorvitia.formandroid.view.dashboard.plans

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import app.bluetooth2.BleDeviceManager
import app.plans.ui.PlanDetailsAdapter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds
import app.ui.binding.PlanDetailsBinding
import auth.AuthNavigationApi
import ble.BleNavigate
import io.reactivex.rxjava3.observers.DisposableObserver

import com.airbnb.lottie.LottieAnimationView
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.SpanFormatter
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.RoundedLabelTextView
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList

class PlanDetailsFragment :
    BaseBookmarkFragment(),
    PlansContentView,
    PlanDetailsAdapter.VideoClickListener,
    WorkoutListAdapter.WorkoutListListener,
    BaseFragment.BackPressListener,
    CarouselActionListener {
    /**
     * Assigned in createPresenter; every lifecycle and click handler calls into it, so it must
     * exist before onCreateView runs.
     */
    private lateinit var planDetailsPresenter: PlansView
    /**
     * Set only in onAttach; every navigation, dialog and toolbar call relies on it.
     */
    private lateinit var planDetailsFragmentInteractor: PlanDetailsFragmentInteractor
    override fun createPresenter() {
        planDetailsPresenter = PlanDetailsPresenter(this)
    }

    /**
     * The same presenter instance is returned as the lifecycle helper, so it receives the base
     * fragment's lifecycle handling as well.
     */
    override fun getLifecycleHelper(): Presenter? = planDetailsPresenter

    /**
     * Read fresh from UserManager on each access, so banner and button decisions always use the
     * current subscription rather than one captured when the fragment was created.
     */
    private val subscriptionResponse: SubscriptionResponse
        get() = UserManager.getInstance().subscription

    // view binding
    private lateinit var binding: PlanDetailsBinding

    // views
    private lateinit var rootLayout: ConstraintLayout
    /**
     * The bricking banner is one view whose title and message are rewritten by showRetry for the
     * pair-goggles, gift-activation or resubscribe case.
     */
    private lateinit var brickingBannerView: ConstraintLayout
    private lateinit var brickingBannerTitle: TextView
    private lateinit var brickingBannerMessage: TextView
    private lateinit var planDetailsRecyclerView: RecyclerView
    /**
     * Its label, colours and background switch between the save and remove variants in
     * updateSaveButton, and its enablement follows isGogglesToggleCellEnabled.
     */
    private lateinit var saveRemoveGogglesButton: FormButtonPrimary
    private lateinit var statusText: TextView
    private lateinit var syncingAnimation: LottieAnimationView
    private lateinit var syncingImage: ImageView
    private lateinit var workoutNotAvailable: RoundedLabelTextView
    private lateinit var statusLayout: LinearLayout

    // Adapter
    private lateinit var planDetailsRecyclerAdapter: PlanDetailsAdapter

    // the plan details data
    private var planDetails: PlanDetails = PlanDetails()

    /**
     * lifecycle events
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interactor; any other host fails at attach time instead of
        // at the first navigation call.
        if (context is PlanDetailsFragmentInteractor) {
            planDetailsFragmentInteractor = context
        } else {
            throw RuntimeException(
                "Activity does not implement PlanDetailsFragmentInteractor",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is tied to this fragment's lifecycle at RESUMED, so it is added on resume
        // and removed when the fragment leaves that state.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                // Each menu preparation rewrites the host toolbar with this plan's title and back
                // arrow.
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    setupToolbar()
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

                // Clears any items left by the previous screen so this screen shows no menu items
                // of its own.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // toolbar cleanup
                    menu.clear()
                }
            },
            this,
            Lifecycle.State.RESUMED,
        )

        // Only present when built by newPlanFragment; newPlanFragmentById leaves planDetails as
        // the empty default until the presenter supplies one.
        arguments?.let { args ->
            args
                .getString("planObject")
                ?.also { planObject ->
                    val type: Type = object : TypeToken<PlanDetails>() {}.type
                    // Unparseable JSON falls back to an empty PlanDetails instead of failing, so
                    // later code sees an empty name and id.
                    planDetails =
                        (JsonHelper().deserializeOrNull<PlanDetails>(planObject, type) ?: PlanDetails())
                            .apply {
                                // Recomputes isSaved on the decoded plan before isPlanSaved is
                                // copied from it in onViewCreated.
                                this.setIsSaved()
                            }
                }
        }
        sourceScreen = arguments?.getString("came_from")
        // A missing flag means false; it only decides whether follow analytics report a filtered
        // follow.
        planIsFiltering = arguments?.getBoolean("planIsFiltering", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without attaching to the container; the fragment framework
        // attaches the returned root.
        binding = PlanDetailsBinding.inflate(inflater, container, false)
        rootLayout = binding.contentLayout
        brickingBannerView = binding.brickingBanner.root
        brickingBannerTitle = binding.brickingBanner.textBrickingBannerTitle
        brickingBannerMessage = binding.brickingBanner.textBrickingBannerMessage
        planDetailsRecyclerView = binding.recyclerPlanDetailsList
        // Clicks are routed by onBrickingBannerClicked, which uses the same priority order as
        // showRetry so the action matches the banner text.
        brickingBannerView.setOnClickListener {
            onBrickingBannerClicked()
        }
        saveRemoveGogglesButton = binding.planCta.bttnSaveToGogglesSaveRemoveButton
        statusText = binding.planCta.textSaveToGogglesStatus
        syncingAnimation = binding.planCta.lottieSaveToGogglesSyncing
        syncingImage = binding.planCta.imageSaveToGogglesStatus
        workoutNotAvailable = binding.planCta.textSaveToGogglesNotAvailable
        statusLayout = binding.planCta.layoutSaveToGogglesStatusLayout
        // The status text acts as a retry control, but onStatusTextRetry only reacts while
        // syncingUiState is 10.
        statusText.setOnClickListener { onStatusTextRetry() }
        // Saving or removing goes through onSaveRemoveClick, which first checks the subscription.
        saveRemoveGogglesButton.setOnClickListener { onSaveRemoveClick() }
        // init the adapter
        planDetailsRecyclerAdapter = PlanDetailsAdapter(planDetails, this, this)

        // set up the list
        planDetailsRecyclerView.layoutManager = LinearLayoutManager(getInitializedContext())
        // The adapter receives this fragment both as the video click listener and as the workout
        // list listener.
        planDetailsRecyclerView.adapter = planDetailsRecyclerAdapter

        // Initialize Top icons
        if (planDetails.name.isNotEmpty()) {
            // Skipped for a plan opened by id whose name is still empty; showPlanSummary sets the
            // toolbar once the real plan arrives.
            setupToolbar()
        }

        // Renders the plan already known from arguments before any reload, so a plan passed as
        // JSON appears at once.
        planDetailsPresenter.showPlanDetails(planDetails)
        planDetailsPresenter.hideLoading()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called on the presenter as the view is torn down, before network observation stops.
        planDetailsPresenter.showLoading()
        // Ends the subscription started in onViewCreated, so network events stop reaching views
        // that no longer exist.
        unobserveNetwork()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from a video or another screen logs the screen view
        // again.
        trackScreenView()
        planDetailsPresenter.showNetworkError()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The plan's own id wins; otherwise the "planId" argument is used, and an empty string
        // when neither exists.
        planId = if (planDetails.id.isNotEmpty()) planDetails.id else arguments?.getString("planId") ?: ""
        // Requests the plan for the resolved id, which reaches showPlanSummary when the presenter
        // answers.
        planDetailsPresenter.showPlanMessage(planId)

        // Every network availability event, online or offline, triggers the same presenter call.
        observeNetwork(
            networkObserver =
                object : DisposableObserver<Boolean>() {
                    override fun onComplete() {}

                    override fun onNext(value: Boolean) {
                        onNetworkState(value as Boolean)
                    }

                    override fun onError(e: Throwable) {
                    }

                    // The availability flag is not read here; only the event itself matters.
                    fun onNetworkState(isNetworkAvailable: Boolean) {
                        planDetailsPresenter.showSectionHeader()
                    }
                },
        )

        // Handed the banner view so the base fragment can manage it; the text and visibility are
        // set in showRetry.
        setResubscribeBanner(brickingBannerView)
        // show user plan details
        isPlanSaved = planDetails.isSaved
        // Draws the save and status controls from the plan known so far; syncingUiState is still 0
        // at this point.
        updateSaveStatusUi()
    }

    /**
     * BaseFragment interface override
     */
    override fun showRetry() {
        // Reads the subscription once so that the banner text and its visibility come from the
        // same snapshot.
        val response = subscriptionResponse
        // A null value counts as bricked, as does false; only an explicit true counts as paired.
        val isBricked = BleDeviceManager.boolSubject.value != true
        // Priority: bricked goggles, then inactive gift, then resubscribe, so a user with both an
        // inactive gift and unpaired goggles sees the pairing banner.
        when {
            isBricked -> {
                setPairGogglesBricking(true)
                brickingBannerTitle.text = AppResources.getString(StringResourceIds.pairGogglesBanner_title)
                brickingBannerMessage.text = AppResources.getString(StringResourceIds.pairGogglesBanner_message)
            }
            // Gift codes banner
            response.isGiftNotActivated -> {
                // Passes true to the base fragment's setGiftingBricking before the gift texts are
                // shown.
                setGiftingBricking(true)
                brickingBannerTitle.text = AppResources.getString(StringResourceIds.giftActivationBanner_title)
                brickingBannerMessage.text = AppResources.getString(StringResourceIds.giftActivationBanner_message)
            }
            // Resubscribe Banner
            else -> {
                // The resubscribe texts are filled in even when the banner will be hidden below.
                brickingBannerTitle.text = AppResources.getString(StringResourceIds.resubscribeBanner_title)
                brickingBannerMessage.text = AppResources.getString(StringResourceIds.resubscribeBanner_message)
            }
        }

        // Example: paired goggles, gift active and not lapsed hides the banner; a null pairing
        // value shows it even for a current subscriber.
        if (response.isLapsedUser || response.isGiftNotActivated || isBricked) {
            showView(brickingBannerView)
            // Bricking is tracked only when the banner is shown, not when it is hidden.
            trackBrickingStatus()
        } else {
            hideView(brickingBannerView)
        }
    }

    private fun onBrickingBannerClicked() {
        // Tracks the banner's message text as shown, even though the variable is called a title.
        var bannerMessageTitle = brickingBannerMessage.text.toString()
        trackCtaClick(true, bannerMessageTitle, screenName)
        val response = subscriptionResponse
        // Recomputed at click time, so the action follows the current pairing state even if it
        // changed after showRetry last ran.
        val isGoggleBricked = BleDeviceManager.boolSubject.value != true
        when {
            isGoggleBricked -> planDetailsFragmentInteractor.showPairGoggles()
            response.isGiftNotActivated -> planDetailsFragmentInteractor.showGiftActivation()
            // Recharge-lapsed users go to the recharge portal through the presenter; any other
            // lapsed user gets the purchase flow from the host.
            response.isRechargeLapsedUser -> planDetailsPresenter.requestRechargePortal()
            else -> planDetailsFragmentInteractor.showPurchaseFlow()
        }
    }

    /**
     * Logs the given message, or a fixed refresh-token text when it is null, then has the host log
     * the user out.
     */
    override fun showAuthError(debugLogMessage: String?) {
        AppLogger.logVerbose(TAG, "Unauth logout: ${debugLogMessage ?: ("refresh token error")}")
        planDetailsFragmentInteractor.logout()
    }

    /**
     * Plan Details interface overrides
     */
    override fun showPlanSummary(planDetails: PlanDetails) {
        // Checked before the swap, so the toolbar is set only when the previous plan had no name,
        // typically a plan opened by id.
        val wasUninitialized = this.planDetails.name.isEmpty()
        // isSaved is recomputed before both the adapter and isPlanSaved read it.
        planDetails.setIsSaved()
        this.planDetails = planDetails
        // The adapter keeps its own reference, so it must be given the new object or it keeps
        // rendering the old plan.
        planDetailsRecyclerAdapter.updatePlanDetails(planDetails)
        if (wasUninitialized) {
            setupToolbar()
        }
        isPlanSaved = planDetails.isSaved
        // Redraws with the current syncingUiState, which this method leaves as it is.
        updateSaveStatusUi()
    }

    override fun navigateTo(
        screen: String,
        linkId: String,
    ) {
        planDetailsFragmentInteractor.navigateScreen(screen, linkId)
    }

    /**
     * A null URI is ignored without any feedback.
     */
    override fun onVideoClick(videoUri: Uri?) {
        videoUri?.let { videoUri ->
            val intent =
                Intent(Intent.ACTION_VIEW).apply {
                    // Lets the receiving player read the URI.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // Asks the player not to finish when playback completes.
                    putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, false)
                    // Sets data and MIME type together; setting them one after the other would
                    // clear the first.
                    setDataAndType(videoUri, "video/*")
                }
            try {
                // Started through the result launcher so that onVideoResult can log when playback
                // returns.
                videoLauncher.launch(intent)
                // The start is logged only after launch succeeds; any exception goes to showError
                // and nothing is tracked.
                AnalyticsTracker.trackPlanVideoStart(planDetails.id, videoUri.toString())
            } catch (anfe: Exception) {
                showError(anfe)
            }
        }
    }

    override fun showLoading() {
        planDetailsFragmentInteractor.showLoading()
    }

    override fun showPaywall(observer: DisposableObserver<Any>) {
        planDetailsFragmentInteractor.openPaywall(observer)
    }

    /**
     * Tracks the back press and returns true every time; this method itself performs no
     * navigation.
     */
    override fun consumeBackPress(): Boolean {
        AnalyticsTracker.trackPlanBackButton(planDetails.id)
        return true
    }

    /**
     * Plans Adapter Listener operations
     */
    override fun showEmptyState() {
        // Carousel contents come from remote config; an empty list means nothing is shown.
        val list =
            RemoteConfigUtil.PlanCarousels
                .getDeviceDisconnectInstruction(this)
        if (list.isNotEmpty()) {
            // Accepting this carousel runs hideContent, which can follow it with the plan
            // onboarding carousel.
            planDetailsFragmentInteractor.showPlanDialog(
                list,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                { hideContent() },
                null,
            )
        }
    }

    /**
     * Called with the sync state; the UI work is posted to the host instead of being done inline.
     */
    override fun showPlanDays(
        syncingUiState: Int,
        isPlanSaved: Boolean,
        isGogglesToggleCellEnabled: Boolean,
    ) {
        // Can run before onCreateView has bound the views; returning here avoids touching
        // uninitialized lateinit fields.
        if (!::planDetailsRecyclerAdapter.isInitialized) {
            return
        }
        postToInteractor {
            // Example: toggle enabled by the caller but gift not activated gives false, so the
            // save button ends up disabled.
            updateSyncState(
                syncingUiState,
                isPlanSaved,
                isGogglesToggleCellEnabled &&
                    !subscriptionResponse.isGiftNotActivated &&
                    !subscriptionResponse.isRechargeLapsedUser,
            )
        }
    }

    override fun selectPlan(state: Int) {
        // Forwards the week index to the adapter unchanged.
        planDetailsRecyclerAdapter.setSelectedWeek(state)
    }

    override fun showRefreshing(show: Boolean) {
        // true shows the weeks error dialog with an okay button; false hides whatever dialog is
        // showing.
        if (show) {
            val title = getString(StringResourceIds.planDetails_weeksErrorDialog_title)
            val message = getString(StringResourceIds.planDetails_weeksErrorDialog_message)
            val okay = getString(StringResourceIds.generic_okay)
            showDialog(title, message, okay)
        } else {
            hideDialog()
        }
    }

    /**
     * Reloads with the planId resolved in onViewCreated; called before that, it uses an empty id.
     */
    fun reloadPlan() {
        planDetailsPresenter.showPlanMessage(planId)
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // Keeps the content clear of an indicator of the given height by setting it as the root
        // layout's bottom margin.
        MarginUtils.setBottomMargin(rootLayout, indicatorHeight)
    }

    override fun hideEmptyState() {
        // Posted to the host, like showPlanDays, before the saved-plan info dialog is shown and
        // the plan_sync view is tracked.
        postToInteractor {
            showInfoDialog(
                AppResources.getString(StringResourceIds.savedPlan_infoPopup_title),
                AppResources.getString(StringResourceIds.savedPlan_infoPopup_description),
                AppResources.getString(StringResourceIds.generic_okay),
                image = DrawableIds.img_saved_plan_goggles,
            )
            AnalyticsTracker.trackPlansScreenView(
                this.activity,
                "plan_sync",
                currentPlan = planDetails.id,
            )
        }
    }

    override fun hideContent() {
        val list =
            RemoteConfigUtil.PlanCarousels
                .getPlanOnboardingInstruction(this)
        if (list.isNotEmpty()) {
            // Reads the stored flag and then clears it, so a true value reaches the dialog once
            // and later calls pass false.
            val never =
                UserPreferences.getInstance().getBoolean("neverFollowPlan", false)
            UserPreferences.getInstance().putBoolean("neverFollowPlan", false)
            // Passes the previous flag as wasFollowing and true as isHeader; every other flag is
            // false and there are no callbacks.
            planDetailsFragmentInteractor.showPlanDialog(
                list,
                never,
                false,
                false,
                false,
                true,
                false,
                null,
                null,
                null,
            )
        }
    }

    override fun showUpgradeBanner(isAdding: Boolean?) {
        // null leaves isSaved as it was; the plans view is refreshed in either case.
        isAdding?.let {
            planDetails.isSaved = it
        }
        planDetailsFragmentInteractor.refreshPlansView()
    }

    /**
     * implement Plans Adapter interface listeners
     */
    override fun onWorkoutBookmarkChanged(
        isAdding: Boolean,
        workoutDetails: WorkoutDetails,
    ) {
        // Adding passes only the workout id; removing passes the whole WorkoutDetails object.
        when {
            isAdding ->
                planDetailsPresenter.onAddBookmark(
                    workoutDetails.id,
                )

            else -> planDetailsPresenter.onRemoveBookmark(workoutDetails)
        }
    }

    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        // The host receives the workout; this fragment does not navigate itself.
        planDetailsFragmentInteractor.addWorkout(workoutDetails)
    }

    /**
     * private operation
     */
    private fun updateSaveStatusUi() {
        // A plan that cannot be saved and is not already saved shows only the unpublished label; a
        // saved plan always keeps its controls so it can be removed.
        val isSavable = planDetails.isSavable
        if (!isSavable && !isPlanSaved) {
            saveRemoveGogglesButton.visibility = View.GONE
            statusLayout.visibility = View.GONE
            workoutNotAvailable.visibility = View.VISIBLE
            workoutNotAvailable.text =
                AppResources.getString(StringResourceIds.planDetails_unpublished)
            workoutNotAvailable.backgroundTintList =
                ColorStateList.valueOf(AppResources.getColor(ColorIds.elevation24))
        } else {
            // From here on the plan is savable or already saved, so the save button is always
            // visible.
            saveRemoveGogglesButton.visibility = View.VISIBLE
            workoutNotAvailable.visibility = View.GONE
            // Maps the sync state to a status string; 0 (the initial value) and any other unknown
            // state map to no text.
            val statusTextId =
                when (syncingUiState) {
                    1 ->
                        StringResourceIds.workoutDetails_gogglesToggle_default
                    2 ->
                        StringResourceIds.workoutDetails_gogglesToggle_syncing
                    3 ->
                        StringResourceIds.workoutDetails_gogglesToggle_synced
                    4 ->
                        StringResourceIds.workoutDetails_gogglesToggle_removing
                    5 ->
                        StringResourceIds.workoutDetails_gogglesToggle_syncPending
                    6 ->
                        StringResourceIds.workoutDetails_gogglesToggle_updateRequired
                    7 ->
                        StringResourceIds.workoutDetails_gogglesToggle_obmeNix
                    DISCONNECTED_STATE ->
                        StringResourceIds.workoutDetails_gogglesToggle_noInternet
                    9 ->
                        StringResourceIds.workoutDetails_gogglesToggle_noBluetooth
                    10 ->
                        StringResourceIds.workoutDetails_gogglesToggle_genericError_retry
                    11 ->
                        StringResourceIds.workoutDetails_gogglesToggle_syncInProgress
                    12 ->
                        StringResourceIds.workoutDetails_gogglesToggle_resubscribe
                    else -> null
                }
            // With no mapped string the text is empty, which hides the status row below.
            val statusText = statusTextId?.let { AppResources.getString(it) } ?: ""

            // First pass at row visibility, based only on the text; the branches below override
            // it. Example: state 1 has a non-empty string, but setStatusVisibility(false, false,
            // false) then hides the row again.
            statusLayout.visibility = if (statusText.isNotEmpty()) View.VISIBLE else View.GONE
            // Only the retry state 10 gets the markup spans coloured by GreenStatusSpans; other
            // states show plain text.
            this.statusText.text =
                if (syncingUiState == 10) {
                    SpanFormatter.applyMarkupSpans(statusText, GreenStatusSpans)
                } else {
                    statusText
                }

            // Picks which of text, badge and animation show; state 0 or an unknown value matches
            // no branch, so only the row visibility set above applies.
            when (syncingUiState) {
                1 -> {
                    setStatusVisibility(
                        isStatusTextVisible = false,
                        isStatusBadgeVisible = false,
                        isStatusAnimationVisible = false,
                    )
                }
                // Syncing and removing show the text with the running animation.
                2,
                4,
                -> {
                    setStatusVisibility(
                        isStatusTextVisible = true,
                        isStatusBadgeVisible = false,
                        isStatusAnimationVisible = true,
                    )
                    syncingAnimation.playAnimation()
                }
                // Synced shows the green check badge.
                3 -> {
                    syncingImage.setImageResource(DrawableIds.ic_checkmark_green)
                    setStatusVisibility(
                        isStatusTextVisible = true,
                        isStatusBadgeVisible = true,
                        isStatusAnimationVisible = false,
                    )
                }
                // Each of these pending, error and blocked states shows a notification circle
                // badge next to the text.
                6,
                5,
                7,
                DISCONNECTED_STATE,
                9,
                10,
                12,
                -> {
                    syncingImage.setImageResource(DrawableIds.shape_notification_circle)
                    setStatusVisibility(
                        isStatusTextVisible = true,
                        isStatusBadgeVisible = true,
                        isStatusAnimationVisible = false,
                    )
                }
                // State 11 shows the text alone, with no badge or animation.
                11 -> {
                    setStatusVisibility(
                        isStatusTextVisible = true,
                        isStatusBadgeVisible = false,
                        isStatusAnimationVisible = false,
                    )
                }
            }

            // The label follows isPlanSaved, which is set by setSavingState, showPlanSummary and
            // onViewCreated.
            updateSaveButton(isPlanSaved)

            // Disabling also dims the button; enabling restores full opacity, so the two paths
            // stay symmetric.
            if (!isGogglesToggleCellEnabled) {
                disableSaveButton()
            } else {
                saveRemoveGogglesButton.alpha = 1.0f
                saveRemoveGogglesButton.isEnabled = true
            }
        }
    }

    /**
     * Used while a save or removal is in progress and when the toggle cell is disabled; only
     * updateSaveStatusUi turns it back on.
     */
    private fun disableSaveButton() {
        saveRemoveGogglesButton.isEnabled = false
        saveRemoveGogglesButton.alpha = 0.45f
    }

    /**
     * Sync state code; 0 maps to no text and no branch, and DISCONNECTED_STATE replaces the
     * reported value when offline.
     */
    private var syncingUiState = 0
    /**
     * Drives the button label and the save-or-remove choice in onSaveRemoveClick.
     */
    private var isPlanSaved: Boolean = false
    /**
     * Starts true; updateSyncState compares against it to decide whether to redraw.
     */
    private var isGogglesToggleCellEnabled = true

    /**
     * toggle the plan.
     * @param isAdding - determines what to show based on the flag.
     */
    private fun toggleSavePlan(isAdding: Boolean) {
        // Removing always goes through the unfollow confirmation sheet; adding may save directly.
        if (isAdding) {
            // The user's currently active plan, used to decide whether following this one would
            // replace it.
            val currentPlan = UserPreferences.getInstance().getActivePlanDetails()
            val currentPlanId = currentPlan.planId

            // If following a different plan, show replace confirmation sheet
            if (planDetails.id != currentPlanId && currentPlanId.isNotEmpty() && !currentPlan.isCompleted) {
                // Example: active plan A not completed and this plan B asks for confirmation; an
                // empty active id, a completed active plan or the same plan saves at once.
                showReplacePlanSheet()
            } else {
                if (planIsFiltering) {
                    AnalyticsTracker.trackPlansFilterFollowed(planDetails.id)
                }
                // The button is updated and disabled before the presenter request so it cannot be
                // pressed twice.
                setSavingState(isAdding)
                planDetailsPresenter.showPlanTitle(planDetails.id)
            }
        } else {
            showUnfollowSheet()
        }
    }

    private fun onSaveRemoveClick() {
        // Subscription is checked first; users without it go to the paywall and no save state
        // changes.
        if (!subscriptionResponse.isSubscribed) {
            navigateTo("paywall", "")
        } else {
            // The direction comes from isPlanSaved: an unsaved plan is added and a saved one goes
            // to the removal sheet.
            toggleSavePlan(isAdding = !isPlanSaved)
        }
    }

    private fun onStatusTextRetry() {
        // Only the retry state 10 reacts to taps; in any other state the tap does nothing.
        if (syncingUiState == 10) {
            retryPlanLoad()
        }
    }

    override fun retryPlanLoad() {
        planDetailsPresenter.hideEmptyPlans()
    }

    private fun updateSyncState(
        syncingUiState: Int,
        isPlanSaved: Boolean,
        isGogglesToggleCellEnabled: Boolean,
    ) {
        // Written every time, even when the redraw below is skipped; the isPlanSaved field that
        // drives the button is left as it is.
        planDetails.isSaved = isPlanSaved

        // Compares against the stored values; repeating identical arguments does nothing, so one
        // state change redraws once.
        if (this.isGogglesToggleCellEnabled != isGogglesToggleCellEnabled ||
            this.syncingUiState != syncingUiState
        ) {
            this.isGogglesToggleCellEnabled = isGogglesToggleCellEnabled
            // without network the disconnected state replaces the reported one
            this.syncingUiState = if (!ApiClient.isNetworkAvailable()) DISCONNECTED_STATE else syncingUiState
            // Only reached on a change, so an identical repeated update never re-enables a button
            // disabled by setSavingState.
            updateSaveStatusUi()
        }
    }

    /**
     * Sets each piece's visibility and keeps the row visible while at least one piece shows.
     */
    private fun setStatusVisibility(
        isStatusTextVisible: Boolean,
        isStatusBadgeVisible: Boolean,
        isStatusAnimationVisible: Boolean,
    ) {
        statusText.visibility = if (isStatusTextVisible) View.VISIBLE else View.GONE
        syncingImage.visibility = if (isStatusBadgeVisible) View.VISIBLE else View.GONE
        syncingAnimation.visibility = if (isStatusAnimationVisible) View.VISIBLE else View.GONE
        // Example: (true, false, false) shows the row with text only; (false, false, false) hides
        // the whole row.
        statusLayout.visibility =
            if (isStatusTextVisible || isStatusBadgeVisible || isStatusAnimationVisible) View.VISIBLE else View.GONE
    }

    /**
     * Passed to SpanFormatter as a factory, so each call creates new span objects instead of
     * sharing one instance.
     */
    private object GreenStatusSpans : () -> List<ForegroundColorSpan> {
        override fun invoke(): List<ForegroundColorSpan> =
            listOf(
                ForegroundColorSpan(AppResources.getColor(ColorIds.chartreuse500)),
            )
    }

    private fun setupToolbar() {
        val title =
            planDetails.name
        // The category text is shown as a toast, and its presence decides the refreshing flag
        // below.
        val plansRefreshing =
            planDetails.categoryText
        planDetailsFragmentInteractor.setToolBarTitle(title)
        planDetailsFragmentInteractor.showToast(plansRefreshing)
        // Refreshing is set true whenever the category text is not empty.
        planDetailsFragmentInteractor.setRefreshing(plansRefreshing.isNotEmpty())

        planDetailsFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
        // The toolbar back arrow calls goBack, which is separate from the tracking in
        // consumeBackPress.
        planDetailsFragmentInteractor.setNavigationClickListener {
            goBack()
        }
    }

    /**
     * Created in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches the created state.
     */
    private val videoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onVideoResult(result)
        }

    /**
     * Resolved in onViewCreated from the plan or the arguments; reloadPlan reuses it.
     */
    private var planId: String = ""

    /**
     * The result itself is ignored; only the stop event is logged, with the URL the adapter
     * reports.
     */
    private fun onVideoResult(result: ActivityResult) {
        AppLogger.logVerbose(TAG, "Video returned")
        AnalyticsTracker.trackPlanVideoStop(planDetails.id, planDetailsRecyclerAdapter.getVideoUrl())
    }

    /**
     * Built once on first use and reused on later calls.
     */
    private var unfollowBottomSheet: BottomSheetDialog? = null
        /**
         * Built once, so the texts filled in at build time, including the active plan name, stay
         * the same on later openings.
         */
        private var replaceBottomSheet: BottomSheetDialog? = null
        /**
         * Read from arguments in onCreate and only used to send the filtered-follow event.
         */
        private var planIsFiltering = false

    private fun showReplacePlanSheet() {
        // The sheet reuses the unfollow layout, with its texts swapped for the replace wording.
        if (replaceBottomSheet == null) {
            val standardBottomSheetDialog =
                BottomSheetDialog(
                    getInitializedContext(),
                    Styles.RoundedBottomSheetDialogTheme_LargeRadius,
                )
            val sheetView =
                standardBottomSheetDialog.layoutInflater.inflate(
                    LayoutIds.dialog_bottom_sheet_saved_plan_unfollow,
                    null,
                )
            // The active plan name fills the description and the second bullet point.
            val currentPlan = UserPreferences.getInstance().getActivePlanDetails()
            val currentPlanName = currentPlan.name
            sheetView
                .findViewById<TextView>(ViewIds.text_unfollowPlanBottomSheet_title)
                ?.let {
                    it.text = AppResources.getString(StringResourceIds.planDetails_replaceDialog_title)
                }
            sheetView
                .findViewById<TextView>(ViewIds.text_unfollowPlanBottomSheet_description)
                ?.let {
                    it.text =
                        AppResources.getFormattedString(
                            StringResourceIds.planDetails_replaceDialog_description,
                            currentPlanName,
                        )
                }
            sheetView
                .findViewById<TextView>(ViewIds.text_unfollowPlanBottomSheet_bulletContent2)
                ?.let {
                    it.text =
                        AppResources.getFormattedString(
                            StringResourceIds.planDetails_replaceDialog_bulletContent2,
                            currentPlanName,
                        )
                }
            // Confirming replaces the active plan: saving state, presenter request, optional
            // filtered-follow event, then dismiss.
            val replaceButton = sheetView.findViewById<FormButtonPrimary>(ViewIds.bttn_unfollowPlanBottomSheet_positive)
            replaceButton?.let {
                it.text = AppResources.getString(StringResourceIds.planDetails_replaceDialog_button)
                it.setOnClickListener {
                    setSavingState(isSaving = true)
                    planDetailsPresenter.showPlanTitle(planDetails.id)
                    if (planIsFiltering) {
                        AnalyticsTracker.trackPlansFilterFollowed(planDetails.id)
                    }
                    // Dismisses through the stored field, which is assigned when the sheet is
                    // built and is therefore set by the time the button can be pressed.
                    replaceBottomSheet?.dismiss()
                }
            }
            // The negative button only closes the sheet; save state is unchanged.
            sheetView
                .findViewById<FormButtonPrimary>(ViewIds.bttn_unfollowPlanBottomSheet_negative)
                ?.setOnClickListener {
                    replaceBottomSheet?.dismiss()
                }
            standardBottomSheetDialog.setContentView(sheetView)

            // The Material bottom sheet container holds the behaviour that controls how far the
            // sheet opens.
            val parentLayout = standardBottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (parentLayout != null) {
                val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(parentLayout)
                if (behavior != null) {
                    // The state is set on show, because the container's behaviour is only usable
                    // once the dialog is laid out.
                    standardBottomSheetDialog.setOnShowListener {
                        // 3 is the Material STATE_EXPANDED constant, and skipping the collapsed
                        // state means a drag down hides the sheet instead of half closing it.
                        behavior.setState(3)
                        behavior.setSkipCollapsed(true)
                    }
                }
            }

            replaceBottomSheet = standardBottomSheetDialog
        }
        replaceBottomSheet?.show()
        // previousPlan is read again at show time, while the sheet texts keep the name read when
        // it was built.
        AnalyticsTracker.trackPlansScreenView(
            activity,
            "plan_change_confirmation",
            currentPlan = planDetails.id,
            previousPlan = UserPreferences.getInstance().getActivePlanDetails().planId,
        )
    }

    private fun showUnfollowSheet() {
        // Built once and reused, like the replace sheet, with the same expanded-on-show handling.
        if (unfollowBottomSheet == null) {
            val standardBottomSheetDialog =
                BottomSheetDialog(
                    getInitializedContext(),
                    Styles.RoundedBottomSheetDialogTheme_LargeRadius,
                )
            val sheetView =
                standardBottomSheetDialog.layoutInflater.inflate(
                    LayoutIds.dialog_bottom_sheet_saved_plan_unfollow,
                    null,
                )
            val unfollowButton = sheetView.findViewById<FormButtonPrimary>(ViewIds.bttn_unfollowPlanBottomSheet_positive)
            unfollowButton?.setOnClickListener {
                // Confirming marks the plan unsaved and disables the button before asking the
                // presenter to remove it.
                setSavingState(isSaving = false)
                planDetailsPresenter.showEmptyPlans()
                unfollowBottomSheet?.dismiss()
            }
            sheetView
                .findViewById<FormButtonPrimary>(ViewIds.bttn_unfollowPlanBottomSheet_negative)
                ?.setOnClickListener {
                    unfollowBottomSheet?.dismiss()
                }

            standardBottomSheetDialog.setContentView(sheetView)

            // Same container lookup as the replace sheet; without it the sheet keeps the default
            // behaviour.
            val parentLayout = standardBottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (parentLayout != null) {
                val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(parentLayout)
                if (behavior != null) {
                    standardBottomSheetDialog.setOnShowListener {
                        behavior.setState(3)
                        behavior.setSkipCollapsed(true)
                    }
                }
            }

            unfollowBottomSheet = standardBottomSheetDialog
        }

        // The unfollow click and the confirmation screen view are tracked each time the sheet
        // opens.
        unfollowBottomSheet?.show()
        val tracker = AnalyticsTracker
        tracker.trackPlanUnfollowClicked(planDetails.id)
        tracker.trackPlansScreenView(
            activity = activity,
            screenName = "plan_unfollow_confirmation",
            currentPlan = planDetails.id,
        )
    }

    /**
     * Marks the intended state at once and disables the button; it is re-enabled by
     * updateSaveStatusUi only when the toggle cell is enabled.
     */
    private fun setSavingState(isSaving: Boolean) {
        isPlanSaved = isSaving
        updateSaveButton(isSaving)
        disableSaveButton()
    }

    /**
     * true shows the remove wording on a clear background; false shows the save wording on the
     * primary button background.
     */
    private fun updateSaveButton(isSaved: Boolean) {
        val button = saveRemoveGogglesButton
        if (isSaved) {
            button.text = AppResources.getString(StringResourceIds.planDetails_removeFromGoggles_buttonText)
            button.setTextColor(AppResources.getColor(ColorIds.chartreuse500))
            val unfollowButtonDrawable = AppResources.getDrawable(DrawableIds.btn_clear_not_pressed)
            button.background = unfollowButtonDrawable
        } else {
            button.text = AppResources.getString(StringResourceIds.planDetails_saveToGoggles_buttonText)
            button.setTextColor(AppResources.getColor(ColorIds.elevation9))
            val primaryButtonDrawable = AppResources.getDrawable(DrawableIds.selector_form_button_primary)
            button.background = primaryButtonDrawable
        }
    }

    private fun trackScreenView() {
        // Falls back to the "planId" argument and then to null, so a plan opened without either is
        // tracked with no id.
        val id = if (planDetails.id.isNotEmpty()) planDetails.id else arguments?.getString("planId")
        // Uses the "came_from" argument read in onCreate as the source screen.
        AnalyticsTracker.trackPlansScreenView(activity, "plan_details", sourceScreen, id)
    }

    companion object {
        /**
         * Used as the log tag here and exposed through tag for callers.
         */
        val TAG = PlanDetailsFragment::class.java.getSimpleName()
        val tag: String
            get() = TAG
        /**
         * Stands in for the reported sync state whenever updateSyncState finds no network, and
         * maps to the no-internet status text.
         */
        private const val DISCONNECTED_STATE = 8

        /**
         * Creates the fragment with the whole plan serialized into the arguments; onCreate decodes
         * it.
         */
        fun newPlanFragment(
            planDetails: PlanDetails,
            cameFromLocation: String,
            planIsFiltering: Boolean = false,
        ): Fragment {
            // do not send workout details across
            planDetails.weeklyBreakdown = emptyList()
            // The weekly breakdown is cleared on the caller's own object before serializing, so
            // the caller's plan loses it as well.
            val fragment = PlanDetailsFragment()
            val args = Bundle()
            // The key must match the one onCreate reads; a missing or different key leaves the
            // default empty plan.
            args.putString(
                "planObject",
                JsonHelper().serialize(planDetails),
            )
            args.putString("came_from", cameFromLocation)
            args.putBoolean("planIsFiltering", planIsFiltering)
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment with only an id; the plan starts empty, and the toolbar waits for
         * showPlanSummary.
         */
        fun newPlanFragmentById(
            planId: String,
            cameFromLocation: String,
        ): Fragment {
            val fragment = PlanDetailsFragment()
            val args = Bundle()
            args.putString("planId", planId)
            args.putString("came_from", cameFromLocation)
            // Plans opened by id are never marked as filtered.
            args.putBoolean("planIsFiltering", false)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Contract the host activity must implement; onAttach fails without it.
     */
    interface PlanDetailsFragmentInteractor :
        DashboardNavigator,
        BleNavigate,
        AuthNavigationApi {
        fun navigateScreen(
            screen: String,
            linkId: String,
        )

        /**
         * Callers here pass no argument, so show is false.
         */
        fun refreshPlansView(show: Boolean = false)

        fun addWorkout(workoutDetails: WorkoutDetails)

        /**
         * Shows a carousel dialog; the booleans are passed in declaration order, and the callbacks
         * run on accept and cancel when they are not null.
         */
        fun showPlanDialog(
            carousels: ArrayList<*>,
            wasFollowing: Boolean,
            isSuccess: Boolean,
            isToggling: Boolean,
            isPlanSaving: Boolean,
            isHeader: Boolean,
            isFollowing: Boolean,
            data: String?,
            accept: (() -> Unit)?,
            cancel: (() -> Unit)?,
        )

        /**
         * Used when the bricking banner is tapped by a lapsed user who is not recharge-lapsed.
         */
        fun showPurchaseFlow()

        fun showGiftActivation()

        /**
         * Used when the banner is tapped while the goggles pairing value is not true.
         */
        fun showPairGoggles()
    }
}
