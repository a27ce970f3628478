/*
 * Drives the detail screen for one workout. It shows the workout as a list, a bottom
 * call-to-action section for saving to or removing from goggles and for editing, a pairing and
 * subscription banner, a share/options/bookmark toolbar menu and a sequence of coach marks.
 * onCreate reads the arguments written by createWithDetails or createWithId. onViewCreated builds
 * the adapter, hands the workout to the presenter and asks it to load. The presenter answers
 * through callbacks such as showWorkoutDetails and showCompletion, which replace the
 * workoutDetails field and call showProgress to rebuild the call-to-action section. The fields
 * isSaved, syncUiState and gogglesToggleEnabled are shared between those presenter callbacks and
 * the user's save toggle. onAttach and initPresenter must run first, because they supply the host
 * interactor and the presenter that almost every other method uses.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CarouselActionListener
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import io.reactivex.rxjava3.observers.DisposableObserver
import com.airbnb.lottie.LottieAnimationView
import com.lorvitia.formandroid.adapter.workouts.WorkoutDetailsAdapter
import com.lorvitia.formandroid.model.remoteconfig.BaseIxriLinConfig
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.model.workouts.WorkoutEquipment
import com.lorvitia.formandroid.model.workouts.WorkoutReplacementItem
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.SpanFormatter
import com.lorvitia.formandroid.util.TextConfigHelper
import com.lorvitia.formandroid.util.WorkoutStore
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.view.dashboard.calrator.BaseCalraTorFragment
import com.lorvitia.formandroid.widget.CoachMarkView
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.segment.analytics.Properties
import connectivity.ConnectivityProvider
import app.ui.binding.BrickingBannerBinding
import app.ui.binding.SaveToGogglesBinding
import app.ui.binding.WorkoutDetailsBinding
import ui.UiHandler
import host.HostActionHandler
import java.lang.reflect.Type
import java.time.Instant
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds

/**
 * Fragment for a single workout's details. It acts as the presenter's view, the adapter's row
 * listener, the replacement sheet's callback target, the coach-mark listener and the carousel
 * listener. Views are bound in onCreateView, so any method that touches a lateinit view must run
 * after it; several presenter callbacks check isInitialized for that reason.
 */
class WorkoutDetailsFragment : BaseCalraTorFragment(), WorkoutDetailsView,
    WorkoutDetailsAdapter.WorkoutDetailsListener, WorkoutReplacementBottomSheetFragment.ReplacementCallbacks,
    CoachMarkView.CoachMarkListener, CarouselActionListener {

    /**
     * Contract that the hosting activity must implement; onAttach throws a RuntimeException when
     * the context does not. The fragment never navigates on its own and routes every screen
     * change, sheet or external flow through these methods.
     */
    interface WorkoutDetailsFragmentInteractor : DashboardNavigator, ConnectivityProvider, HostActionHandler {
        /**
         * Called with shouldDuplicate true and source "duplicated_workout" for copies, and with
         * false and "imported_workout" or "existing_workout" when an existing workout is edited in
         * place.
         */
        fun duplicateOrSaveWorkout(workoutId: String, shouldDuplicate: Boolean, source: String)
        fun openComments(showUserInteractionsFragment: Boolean, workoutDetails: WorkoutDetails?, reactionObjectId: String?)
        fun onEquipmentSelected(workoutEquipment: WorkoutEquipment?)
        fun onDrillsSelected(workoutDrills: ArrayList<WorkoutDrill>)
        /**
         * Receives the saved flag exactly as showLikeState got it, so it may be null when the
         * presenter reports an edit without a save change.
         */
        fun onSavedStateChanged(isSaved: Boolean?, workoutId: String, isEditing: Boolean)
        fun updateWorkoutDetails(workoutDetails: WorkoutDetails)
        fun showSwumActivity(activityId: String?)
        fun navigateToScreen(screen: String, linkId: String)
        fun onFocusModeSelected(focusModeName: String?)
        fun showHelpScreen(screenKey: String)
        /**
         * The only call in this class, in onTryButtonClicked, passes fixed flags, the screen name
         * "screen_view_workout_builder" and no callbacks.
         */
        fun showZenlaToCarousel(
            carouselInstructions: ArrayList<*>, shouldShowStoryBook: Boolean,
            isTakeTour: Boolean, isStoryBook: Boolean, isNewUser: Boolean, isCustomizable: Boolean,
            shouldSortRandom: Boolean, screenName: String, postCarouselCallback: (() -> Unit)?,
            onStoryBookCompletionRegistered: (() -> Unit)?
        )
        fun openPaywall()
        fun openGiftActivation()
        fun openGogglesPairing()
    }

    companion object {
        private val TAG: String = WorkoutDetailsFragment::class.java.simpleName
        /**
         * Opened by the secondary "learn more" button of the equipment popup built in
         * onEquipmentInfoClicked.
         */
        private val WORKOUT_BLOG_URI: Uri = Uri.parse("http://vendor.example/blogs/all/workouts-equipment-and-drills")

        /**
         * Exposes the private TAG so hosts can name this fragment in a fragment transaction.
         */
        val tag: String
            get() = TAG

        /**
         * Builds the fragment from a workout that is already loaded. The whole object is
         * serialized to JSON under "workoutObject", and onCreate parses it back. The caller's
         * object is changed here: its set groups are replaced with an empty list before
         * serialization, so neither the bundle nor the caller's instance keeps them. Until the
         * presenter delivers the full workout through showWorkoutDetails, hasWorkoutEquipment can
         * only count hasEquipment.
         */
        fun createWithDetails(
            workoutDetails: WorkoutDetails,
            cameFromLocation: String,
            libraryCombo: String,
            finderCombo: String,
            isOwnActivity: Boolean,
            workoutFromCollection: String,
            collectionIndex: Int,
            collectionName: String,
            isFromMyPlan: Boolean,
            activityDateTime: Instant?
        ): Fragment {
            workoutDetails.setGroups = emptyList()
            val fragment = WorkoutDetailsFragment()
            val bundle = Bundle()
            bundle.putString("workoutObject", JsonHelper().serialize(workoutDetails))
            bundle.putString("came_from", cameFromLocation)
            bundle.putString("workout_library_combo", libraryCombo)
            bundle.putString("workout_finder_combo", finderCombo)
            bundle.putBoolean("is_own_activity", isOwnActivity)
            bundle.putString("workout_from_collection", workoutFromCollection)
            bundle.putInt("collection_index", collectionIndex)
            bundle.putString("collection_name", collectionName)
            bundle.putBoolean("isFromMyPlan", isFromMyPlan)
            // Stored as the ISO-8601 text from Instant.toString. onCreate turns it back with
            // Instant.parse, and hasPendingEdits compares it with lastUpdatedAt.
            if (activityDateTime != null) {
                bundle.putString("dateTimeOfActivity", activityDateTime.toString())
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the fragment from an id alone. onCreate then leaves workoutDetails as an empty
         * default, and refreshDetails and the analytics id both fall back to the "workoutId"
         * argument while the workout id is still empty.
         */
        fun createWithId(workoutId: String, cameFromLocation: String): Fragment {
            val fragment = WorkoutDetailsFragment()
            val bundle = Bundle()
            bundle.putString("workoutId", workoutId)
            bundle.putString("came_from", cameFromLocation)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The four coach-mark flags are read from UserPreferences in onViewCreated. onDismiss clears
     * them one at a time and also writes false back to the preference, so a dismissed coach mark
     * is not shown on later visits.
     */
    private var showHowToReadCoachMark = false
    private var showFirstCreationCoachMark = false
    private var showBookmarkCoachMark = false
    private var showEditButtonCoachMark = false
    /**
     * Both loading flags must be true before showGlossaryCoachMark does anything. They are set by
     * onImageLoaded and onSimilarWorkoutsLoaded, which arrive in either order.
     */
    private var isImageLoaded = false
    private var isSimilarLoaded = false
    private var isOwnActivity = false
    /**
     * Set for activity and feed-tile sources in onCreate. hasPendingEdits then compares the last
     * update with the activity time instead of using the edited-after-sync flag.
     */
    private var fromActivityFeed = false
    /**
     * Built once in onEquipmentInfoClicked and reused for later opens.
     */
    private var equipmentPopupDialog: BottomSheetDialog? = null
    private var syncReminderDialog: BottomSheetDialog? = null
    /**
     * True only when the source argument is "workout_deeplink". It widens what a non-owner may see
     * of a custom workout and forces the loading flag in refreshDetails.
     */
    private var isDeepLinked = false
    private var optionsDialog: AlertDialog? = null
    /**
     * Assigned in onCreateMenu. showWorkoutDetails and the two bookmark error callbacks read it,
     * so the menu must have been created before they run.
     */
    private lateinit var bookmarkMenuIcon: MenuItem
    /**
     * Last goggles sync state used to render the status row; the when blocks in showProgress map 1
     * to 12 to labels and icons. The initial 0 matches no branch, so the label is empty and the
     * status row stays hidden until the presenter reports a state.
     */
    private var syncUiState = 0
    /**
     * Whether the save and edit controls accept taps for subscribers. Only applySyncState changes
     * it; toggleSavedState passes its own value instead.
     */
    private var gogglesToggleEnabled = true
    /**
     * The fragment's own copy of the saved state. It is flipped immediately on a tap, before the
     * presenter confirms, and is re-copied from workoutDetails.isSaved in onViewCreated and
     * showWorkoutDetails.
     */
    private var isSaved = false
    /**
     * Only one of these two flags chooses the non-subscriber call to action; updateGogglesStatus
     * sets them and updatePrimaryCta checks the trial flag first.
     */
    private var isTrialEligible = false
    private var isLapsedSubscriber = false
    private lateinit var workoutDetailsPresenter: WorkoutDetailsActionsView
    private lateinit var workoutDetailsFragmentInteractor: WorkoutDetailsFragmentInteractor
    private lateinit var binding: WorkoutDetailsBinding
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var brickingBannerBinding: BrickingBannerBinding
    private lateinit var brickingBannerView: ConstraintLayout
    private lateinit var brickingBannerTitle: TextView
    private lateinit var brickingBannerMessage: TextView
    private lateinit var workoutDetailsRecyclerView: RecyclerView
    private lateinit var ctaSectionBinding: SaveToGogglesBinding
    private lateinit var ctaSectionLayout: ConstraintLayout
    private lateinit var saveRemoveGogglesButton: FormButtonPrimary
    private lateinit var statusText: TextView
    private lateinit var syncingAnimation: LottieAnimationView
    private lateinit var syncingImage: ImageView
    private lateinit var workoutNotAvailable: TextView
    private lateinit var statusLayout: LinearLayout
    private lateinit var editButtonLayout: ConstraintLayout
    private lateinit var editButtonText: TextView
    private lateinit var workoutDetailsRecyclerAdapter: WorkoutDetailsAdapter
    /**
     * Replaced wholesale by onCreate's parsed argument and by every showWorkoutDetails call; other
     * methods always read the current instance through this field.
     */
    private var workoutDetails: WorkoutDetails = WorkoutDetails()
    private var isFromMyPlan: Boolean = false
    private var activityDateTime: Instant? = null
    private var workoutFromCollection: String? = null
    private var collectionName: String? = null
    /**
     * Stays null when the caller passed -1 or the source is not a collection; it is sent as-is to
     * trackWorkoutView.
     */
    private var collectionIndex: Int? = null
    /**
     * Used only to defer the replacement sheet's setup until after show has returned.
     */
    private val mainHandler = UiHandler()
    /**
     * Each coach mark is built at most once per fragment instance, because each show method checks
     * its reference for null before building one.
     */
    private var howToReadCoachMark: CoachMarkView? = null
    private var firstCreationCoachMark: CoachMarkView? = null
    private var bookmarkCoachMark: CoachMarkView? = null
    private var editButtonCoachMark: CoachMarkView? = null
    /**
     * Adapter position of the how-to-read card, refreshed whenever the adapter gets new details;
     * showGlossaryCoachMark anchors to this row.
     */
    private var visibleItemPosition: Int? = null

    /**
     * Applies a sync report from the presenter and redraws only when the toggle-enabled flag or
     * the state changed. When the network is down, any changed state is stored as 8, which
     * showProgress renders with the no-internet label. Example: a report of state 3 while offline
     * stores 8. A second report of 3 then differs from the stored 8 and redraws again, showing 3
     * once online. A report that changes only the saved flag updates the model and not the
     * fragment's isSaved.
     */
    private fun applySyncState(
        syncingUiState: Int,
        isWorkoutSaved: Boolean,
        isGogglesToggleCellEnabled: Boolean
    ) {
        workoutDetails.isSaved = isWorkoutSaved
        if (gogglesToggleEnabled != isGogglesToggleCellEnabled || syncUiState != syncingUiState) {
            gogglesToggleEnabled = isGogglesToggleCellEnabled
            syncUiState = if (!ApiClient.isNetworkAvailable()) 8 else syncingUiState
            showProgress()
        }
    }

    /**
     * Despite its name, rebuilds the whole call-to-action section from the current workout,
     * subscription and sync state. It first decides whether the section shows at all, then whether
     * to show only a not-available message, then the save/edit layout, then the status row, and
     * last the button text and enabled state.
     */
    override fun showProgress() {
        if (shouldHideCtaSection()) {
            hideView(ctaSectionLayout)
            return
        }
        showView(ctaSectionLayout)
        // Kotlin's && binds tighter than ||, so these are three alternatives: a catalogue workout
        // that cannot be saved and is not saved; an expired import; or an import the user has
        // already swum. Any one shows only the not-available text.
        if (!workoutDetails.isPersonalizedWorkout && !workoutDetails.isSavable && !isSaved ||
            workoutDetails.isExpiredImportedWorkout ||
            workoutDetails.isImportedWorkout && workoutDetails.isSwumByUser
        ) {
            hideView(saveRemoveGogglesButton)
            hideView(editButtonLayout)
            hideView(statusLayout)
            showView(workoutNotAvailable)
            workoutNotAvailable.setText(
                AppResources.getString(
                    if (workoutDetails.isCustomWorkout) StringResourceIds.customWorkoutDetails_text_notAvailable else StringResourceIds.workoutDetails_text_notAvailable
                )
            )
            return
        }
        // Non-imported workouts that are not a saved personalized workout get the save button next
        // to an edit button with no label. Imports and saved personalized workouts get a
        // full-width labelled edit button instead.
        if (!workoutDetails.isImportedWorkout && !isPersonalizedWorkoutSaved) {
            if (UserManager.getInstance().subscription
                    .isSubscribed) {
                // Anchors the not-available text's bottom to the top of the save button so the
                // text sits above the row that remains.
                ConstraintSet().apply {
                    clone(ctaSectionLayout)
                    connect(
                        ViewIds.text_saveToGoggles_notAvailable,
                        ConstraintSet.BOTTOM,
                        ViewIds.bttn_saveToGoggles_saveRemoveButton,
                        ConstraintSet.TOP
                    )
                    applyTo(ctaSectionLayout)
                }
            }
            // In My Plan the save button is hidden, and the edit button is also hidden for custom
            // workouts the user did not create.
            saveRemoveGogglesButton.visibility = if (isFromMyPlan) View.GONE else View.VISIBLE
            editButtonLayout.visibility =
                if (!isFromMyPlan && !isCustomNonOwnedWorkout) View.VISIBLE else View.GONE
            hideView(editButtonText)
        } else {
            if (UserManager.getInstance().subscription
                    .isSubscribed) {
                ConstraintSet().apply {
                    clone(ctaSectionLayout)
                    connect(
                        ViewIds.text_saveToGoggles_notAvailable,
                        ConstraintSet.BOTTOM,
                        ViewIds.layout_saveToGoggles_editButton,
                        ConstraintSet.TOP
                    )
                    applyTo(ctaSectionLayout)
                }
                showView(editButtonLayout)
                // Stretches the edit button across the row because the save button beside it is
                // hidden in this branch.
                editButtonLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
                MarginUtils.setHorizontalMargin(
                    editButtonLayout,
                    AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt()
                )
            }
            hideView(saveRemoveGogglesButton)
            showView(editButtonText)
        }
        showView(statusLayout)
        // Shown only for a custom workout that is saved but unpublished; every other case hides
        // the text here.
        workoutNotAvailable.setVisibility(if (workoutDetails.isCustomWorkout && !workoutDetails.isPublished && isSaved) View.VISIBLE else View.GONE)
        workoutNotAvailable.setText(
            AppResources.getString(
                if (workoutDetails.isCustomWorkout) StringResourceIds.customWorkoutDetails_text_notAvailable else StringResourceIds.workoutDetails_text_notAvailable
            )
        )
        // Maps the stored state to its label resource. Any value outside 1 to 12, including the
        // initial 0, gets no label.
        val syncGogglesStringId: Int? = when (syncUiState) {
            1 -> StringResourceIds.workoutDetails_gogglesToggle_default
            2 -> StringResourceIds.workoutDetails_gogglesToggle_syncing
            3 -> StringResourceIds.workoutDetails_gogglesToggle_synced
            4 -> StringResourceIds.workoutDetails_gogglesToggle_removing
            5 -> StringResourceIds.workoutDetails_gogglesToggle_syncPending
            6 -> StringResourceIds.workoutDetails_gogglesToggle_updateRequired
            7 -> StringResourceIds.workoutDetails_gogglesToggle_obmeNix
            8 -> StringResourceIds.workoutDetails_gogglesToggle_noInternet
            9 -> StringResourceIds.workoutDetails_gogglesToggle_noBluetooth
            10 -> StringResourceIds.workoutDetails_gogglesToggle_genericError_retry
            11 -> StringResourceIds.workoutDetails_gogglesToggle_syncInProgress
            12 -> StringResourceIds.workoutDetails_gogglesToggle_resubscribe
            else -> null
        }
        // A missing resource string counts the same as no label: it hides the status row.
        val label: String = if (syncGogglesStringId != null) AppResources.getString(syncGogglesStringId) ?: "" else ""
        if (label.length == 0) {
            hideView(statusLayout)
        } else {
            // The retry state is rendered with its markup spans applied.
            statusText.setText(
                if (syncUiState == 10) SpanFormatter.applyMarkupSpans(label) { listOf(UnderlineSpan()) } else label
            )
        }
        // Each state picks which of text, icon and spinner show. For example 2 or 4 show the text
        // with the playing animation, 3 shows the text with a green check, the error states show
        // the text with a dot icon, and 11 shows the text alone.
        when (syncUiState) {
            1 -> {
                setStatusVisibility(false, false, false)
            }
            2, 4 -> {
                setStatusVisibility(true, false, true)
                syncingAnimation.playAnimation()
            }
            3 -> {
                syncingImage.setImageResource(DrawableIds.ic_checkmark_green)
                setStatusVisibility(true, true, false)
            }
            5, 6, 7, 8, 9, 10, 12 -> {
                syncingImage.setImageResource(DrawableIds.shape_notification_circle)
                setStatusVisibility(true, true, false)
            }
            11 -> setStatusVisibility(true, false, false)
            else -> {
            }
        }
        // Must run before updateSaveButton, because updatePrimaryCta reads the trial and lapsed
        // flags this sets.
        updateGogglesStatus()
        val isNonSubscriber = !UserManager.getInstance().subscription
            .isSubscribed
        // Uses the fragment's isSaved, not the model, so a tap that is still waiting for
        // confirmation keeps its flipped label.
        updateSaveButton(isSaved, isNonSubscriber)
        updateEditAndSaveEnabled(gogglesToggleEnabled, isNonSubscriber)
    }

    private val isCustomNonOwnedWorkout: Boolean
        get() = workoutDetails.isCustomWorkout && !workoutDetails.isWorkoutCreator

    private val isOwnCustomWorkout: Boolean
        get() = workoutDetails.isCustomWorkout && workoutDetails.isWorkoutCreator

    /**
     * Handles refreshing workout details.
     *
     * @param useElvoMexCache - Whether the presenter may use the saved workouts cache.
     * @param isAdding              - Save state of the workout after update
     * @param workoutId             - ID of the workout to be updated
     */
    fun refreshWorkout(useElvoMexCache: Boolean, isAdding: Boolean? = null, workoutId: String = "") {
        workoutDetailsPresenter.setUseElvoMexCache(useElvoMexCache)
        if (workoutId == workoutDetails.id && isAdding != null) {
            workoutDetails.isSaved = isAdding
            workoutDetailsPresenter.setWorkoutSaved(isAdding)
            workoutDetailsPresenter.showRating(null)
        }
    }

    /**
     * Custom workouts get a confirmation dialog first; other workouts open the system share sheet
     * directly.
     */
    private fun onShareOptionClick() {
        optionsDialog?.dismiss()
        if (workoutDetails.isCustomWorkout) {
            showShareDialog()
        } else {
            shareWorkout()
        }
    }

    /**
     * Duplicating always passes shouldDuplicate true with source "duplicated_workout", the same as
     * the final branch of onEditWorkout.
     */
    private fun onDuplicateOptionClick() {
        workoutDetailsFragmentInteractor.duplicateOrSaveWorkout(
            workoutDetails.id,
            true,
            "duplicated_workout"
        )
        optionsDialog?.dismiss()
    }

    /**
     * Passing isDeleteOption true means the dialog deletes rather than only removing, even for an
     * unpublished custom workout.
     */
    private fun onDeleteOptionClick() {
        showDeleteDialog(isDeleteOption = true)
        optionsDialog?.dismiss()
    }

    private fun onReportOptionClick() {
        optionsDialog?.dismiss()
        showReportDialog()
    }

    private fun onOptionsCancelClick() {
        optionsDialog?.dismiss()
    }

    /**
     * Shares only the workout's URL as plain text through the system chooser. The share event is
     * tracked as soon as the chooser opens, whether or not the user picks a target.
     */
    private fun shareWorkout() {
        val shareIntent = Intent("android.intent.action.SEND")
        shareIntent.setType("text/plain")
        shareIntent.putExtra("android.intent.extra.TEXT", workoutDetails.workoutUrl)
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(StringResourceIds.workoutDetails_chooser_title)
            )
        )
        AnalyticsTracker.trackWorkoutShare(workoutDetails.id, "workout_details")
    }

    /**
     * Builds a new bottom sheet on each call and keeps it in syncReminderDialog so
     * dismissSyncReminder and the okay button can close it. The dismiss listener is set after
     * show, and any dismissal, including the okay button, ends in onSyncReminderDismissed.
     */
    override fun showWorkoutSyncReminderDialog() {
        val contentView = layoutInflater.inflate(LayoutIds.dialog_bottom_sheet_workout_sync_reminder, null)
        syncReminderDialog = BottomSheetDialog(
            initializedContext,
            Styles.RoundedBottomSheetDialogTheme_LargeRadius
        )
        contentView.findViewById<FormButtonPrimary>(ViewIds.bttn_workoutSyncReminder_okay)?.setOnClickListener { onSyncReminderOkayClick() }
        syncReminderDialog?.let { dialog ->
            dialog.setContentView(contentView)
            dialog.show()
            trackScreenEvent("workout_goggle_toggle_prompt", Properties())
            dialog.setOnDismissListener { onSyncReminderDismissed() }
        }
    }

    private fun onSyncReminderOkayClick() {
        syncReminderDialog?.dismiss()
    }

    /**
     * Runs on every dismissal of the reminder sheet and calls closeScreen with "workout_details".
     */
    private fun onSyncReminderDismissed() {
        closeScreen("workout_details")
    }

    /**
     * The status layout is visible when at least one of its three children is, so it never shows
     * as an empty row.
     */
    private fun setStatusVisibility(
        statusVisible: Boolean,
        syncingVisible: Boolean,
        syncingAnimationVisible: Boolean
    ) {
        statusText.setVisibility(if (statusVisible) View.VISIBLE else View.GONE)
        syncingImage.setVisibility(if (syncingVisible) View.VISIBLE else View.GONE)
        syncingAnimation.visibility = if (syncingAnimationVisible) View.VISIBLE else View.GONE
        statusLayout.visibility =
            if (statusVisible || syncingVisible || syncingAnimationVisible) View.VISIBLE else View.GONE
    }

    private val isUnpublishedCustomWorkout: Boolean
        get() = workoutDetails.isCustomWorkout && !workoutDetails.isPublished

    /**
     * Presenter callback for a sync update. Nothing happens until onCreateView has bound the
     * button; after that, applySyncState is handed to postToInteractor rather than run inline.
     */
    override fun showCompletion(
        syncUiState: Int,
        isWorkoutSaved: Boolean,
        isToggleCellEnabled: Boolean
    ) {
        if (::saveRemoveGogglesButton.isInitialized) {
            postToInteractor { applySyncState(syncUiState, isWorkoutSaved, isToggleCellEnabled) }
        }
    }

    /**
     * Flips the local saved flag first, so the button changes before the request, and then asks
     * the presenter to add or remove using the new value.
     */
    private fun triggerSaveToggle() {
        toggleSavedState()
        toggleGogglesSave(isSaved)
    }

    /**
     * The default isToggleEnable false disables the controls until a showCompletion report
     * re-enables them. Callers that undo a flip pass true. Example: a subscriber taps save while
     * unsaved, isSaved becomes true and the button shows the remove text at 0.45 alpha, disabled.
     */
    private fun toggleSavedState(isToggleEnable: Boolean = false) {
        isSaved = !isSaved
        val isNonSubscriber = !UserManager.getInstance().subscription
            .isSubscribed
        updateSaveButton(isSaved, isNonSubscriber)
        updateEditAndSaveEnabled(isToggleEnable, isNonSubscriber)
    }

    /**
     * The click listener is reset to onSaveRequested on every call, because updatePrimaryCta
     * replaces it for non-subscribers. Non-subscribers get the promotional call to action;
     * subscribers get the remove style when saved and the primary save style otherwise.
     */
    private fun updateSaveButton(saved: Boolean, isNonSubscriber: Boolean) {
        val button = saveRemoveGogglesButton
        button.setOnClickListener { onSaveRequested() }
        if (isNonSubscriber) {
            updatePrimaryCta()
        } else if (saved) {
            button.setText(AppResources.getString(StringResourceIds.workoutDetails_removeFromGoggles_buttonText))
            button.setTextColor(AppResources.getColor(ColorIds.chartreuse500))
            button.setBackground(
                AppResources.getDrawable(
                    DrawableIds.btn_clear_not_pressed
                )
            )
        } else {
            button.setText(AppResources.getString(StringResourceIds.workoutDetails_saveToGoggles_buttonText))
            button.setTextColor(AppResources.getColor(ColorIds.elevation9))
            button.setBackground(AppResources.getDrawable(DrawableIds.selector_form_button_primary))
        }
    }

    /**
     * The trial branch wins over the lapsed branch. Each branch shows the save button, hides edit
     * and gives the button its own text and click handler; with neither flag set, the button keeps
     * the listener from updateSaveButton.
     */
    private fun updatePrimaryCta() {
        if (isTrialEligible) {
            // bannerConfig re-reads remote config on every access, so the same config object is
            // passed to the click handler below.
            val config = bannerConfig
            val isTrialAvailable = UserPreferences.getInstance().getBoolean("isSubscriptionTrialAvailable", false)
            showView(saveRemoveGogglesButton)
            hideView(editButtonLayout)
            saveRemoveGogglesButton.setText(config.primaryCta?.text?.getText(isTrialAvailable).toString())
            saveRemoveGogglesButton.setOnClickListener { onIxriLinCtaClick(config, isTrialAvailable) }
        } else if (isLapsedSubscriber) {
            showView(saveRemoveGogglesButton)
            hideView(editButtonLayout)
            saveRemoveGogglesButton.setText(AppResources.getString(StringResourceIds.workoutDetails_nonSubTile_button))
            saveRemoveGogglesButton.setOnClickListener { onNonSubTileClick() }
        }
    }

    /**
     * Follows the remote-config link for the trial state. A null or empty link becomes "dismiss",
     * which is not a web URL and so goes to navigateToScreen with the config's link id or "".
     * Example: link "" gives navigateToScreen("dismiss", ""). The button text is tracked whichever
     * route is taken.
     */
    private fun onIxriLinCtaClick(config: BaseIxriLinConfig, isTrialAvailable: Boolean) {
        val linkText = config.primaryCta?.link?.getText(isTrialAvailable)
        val link = if (linkText == null || linkText.length == 0) "dismiss" else linkText
        if (TextConfigHelper.isWebUrl(link)) {
            openUriWithCallback(Uri.parse(link), null)
        } else {
            onNavigateToScreen(link, config.primaryCta?.link?.linkId ?: "")
        }
        AnalyticsTracker.trackCtaTap(config.primaryCta?.text?.getText(isTrialAvailable), "workout_details")
    }

    /**
     * The lapsed call to action starts goggles pairing, the same action as the banner when goggles
     * are not paired.
     */
    private fun onNonSubTileClick() {
        startGogglesPairing()
        AnalyticsTracker.trackCtaTap(
            AppResources.getString(StringResourceIds.workoutDetails_nonSubTile_button),
            "workout_details"
        )
    }

    /**
     * True only for a personalized workout whose id is in the list of personalized ids kept in
     * UserPreferences; the list is read again on every access.
     */
    private val isPersonalizedWorkoutSaved: Boolean
        get() = workoutDetails.isPersonalizedWorkout && savedWorkoutIds.contains(
            workoutDetails.id
        )

    private val savedWorkoutIds: List<String>
        get() = UserPreferences.getInstance().getPersonalizedWorkoutIds()

    /**
     * Non-members always get an enabled, fully opaque button so the paywall or promo tap works.
     * They also lose the edit button and the list's bottom padding, and state 7 hides the status
     * row. For members both controls follow isEnable. Example: isEnable false with a member gives
     * disabled controls at alpha 0.45.
     */
    private fun updateEditAndSaveEnabled(isEnable: Boolean, isNonMember: Boolean) {
        saveRemoveGogglesButton.setEnabled(isEnable || isNonMember)
        saveRemoveGogglesButton.setAlpha(if (!isEnable && !isNonMember) 0.45f else 1f)
        if (isNonMember) {
            hideView(editButtonLayout)
            workoutDetailsRecyclerView.setPadding(0, 0, 0, 0)
            if (syncUiState == 7) {
                hideView(statusLayout)
            }
        } else {
            editButtonLayout.setEnabled(isEnable)
            editButtonLayout.setAlpha(if (isEnable) 1f else 0.45f)
            editButtonText.setEnabled(isEnable)
            editButtonText.setAlpha(if (!isEnable) 0.45f else 1f)
        }
    }

    /**
     * The status text is clickable in every state, but only the retry state 10 reaches the
     * presenter.
     */
    private fun onStatusRetryClick() {
        if (syncUiState == 10) {
            onStatusRetry()
        }
    }

    private fun onStatusRetry() {
        workoutDetailsPresenter.retrySync()
    }

    /**
     * Does nothing for non-subscribers. Imports are edited in place as "imported_workout"; own
     * custom workouts and saved personalized workouts are edited in place as "existing_workout";
     * anything else is duplicated first.
     */
    private fun onEditWorkout() {
        if (getSubscription().isSubscribed) {
            if (workoutDetails.isImportedWorkout) {
                workoutDetailsFragmentInteractor.duplicateOrSaveWorkout(
                    workoutDetails.id,
                    false,
                    "imported_workout"
                )
            } else if (isOwnCustomWorkout) {
                workoutDetailsFragmentInteractor.duplicateOrSaveWorkout(
                    workoutDetails.id,
                    false,
                    "existing_workout"
                )
            } else if (isPersonalizedWorkoutSaved) {
                workoutDetailsFragmentInteractor.duplicateOrSaveWorkout(
                    workoutDetails.id,
                    false,
                    "existing_workout"
                )
            } else {
                workoutDetailsFragmentInteractor.duplicateOrSaveWorkout(
                    workoutDetails.id,
                    true,
                    "duplicated_workout"
                )
            }
        }
    }

    /**
     * From the Delete option the workout is deleted (removed from the goggles first when it is
     * there); from the goggles toggle an unpublished custom workout is only removed.
     */
    private fun showDeleteDialog(isDeleteOption: Boolean = false) {
        val isRemoving = isUnpublishedCustomWorkout && !isDeleteOption
        var dialogTitle: Int = StringResourceIds.workoutDetails_deleteDialog_title
        var dialogMessage: Int = StringResourceIds.workoutDetails_deleteDialog_description
        var positiveButton: Int = StringResourceIds.generic_delete
        if (isRemoving) {
            dialogTitle = StringResourceIds.workoutDetails_removeDialog_title
            dialogMessage = StringResourceIds.workoutDetails_removeDialog_description
            positiveButton = StringResourceIds.workoutReplace_remove
        } else if (workoutDetails.isSaved) {
            dialogTitle = StringResourceIds.workoutDetails_deleteAndRemoveDialog_title
            dialogMessage = StringResourceIds.workoutDetails_deleteAndRemoveDialog_description
        }
        // Confirm runs onDeleteConfirmed. Cancel runs onRemoveConfirmed, which undoes an
        // optimistic toggle in removing mode. Example: on an unpublished custom workout the toggle
        // off flips isSaved to false, and cancel calls toggleSavedState(true), which flips it back
        // to true and re-enables the controls.
        createDefaultFormDialog(
            dialogTitle,
            dialogMessage,
            positiveButton,
            StringResourceIds.generic_cancel,
            { dialog, _ -> onDeleteConfirmed(dialog, isRemoving) },
            { dialog, _ -> onRemoveConfirmed(dialog, isRemoving) },
            !isRemoving,
            false
        )
    }

    /**
     * Branch order matches showDeleteDialog. An unpublished custom workout taken off by the goggles
     * toggle is only removed from the goggles, a saved workout is deleted and removed, and anything
     * else is only deleted.
     */
    private fun onDeleteConfirmed(dialog: android.content.DialogInterface, shouldRemove: Boolean) {
        if (shouldRemove) {
            workoutDetailsPresenter.removeFromGoggles(workoutDetails.id, false)
        } else if (workoutDetails.isSaved) {
            workoutDetailsPresenter.removeFromGoggles(workoutDetails.id, true)
        } else {
            workoutDetailsPresenter.deleteWorkout(workoutDetails.id)
        }
        dialog.dismiss()
    }

    /**
     * In delete mode cancelling only closes the dialog, because the options menu never flipped
     * isSaved.
     */
    private fun onRemoveConfirmed(dialog: android.content.DialogInterface, wasRemoving: Boolean) {
        if (wasRemoving) {
            toggleSavedState(true)
        }
        dialog.dismiss()
    }

    /**
     * The how-to-read coach mark waits for both the image and the similar-workouts section. The
     * 200 ms delay lets the list lay out so the card's on-screen position can be measured.
     */
    override fun onSimilarWorkoutsLoaded() {
        isSimilarLoaded = true
        workoutDetailsRecyclerView.postDelayed({ showGlossaryCoachMark() }, 200L)
    }

    /**
     * Hides the whole section for imports the user did not create, and for others' custom workouts
     * that are neither deep-linked nor saved.
     */
    private fun shouldHideCtaSection(): Boolean {
        val shouldHideCustomWorkoutSave =
            workoutDetails.isCustomWorkout && !workoutDetails.isWorkoutCreator && !isDeepLinked && !isSaved
        val shouldHideImportedWorkoutSave =
            workoutDetails.isImportedWorkout && !workoutDetails.isWorkoutCreator
        return shouldHideCustomWorkoutSave || shouldHideImportedWorkoutSave
    }

    override fun onImageLoaded() {
        isImageLoaded = true
        workoutDetailsRecyclerView.postDelayed({ showGlossaryCoachMark() }, 200L)
    }

    /**
     * The coach mark is anchored to a toolbar item with negative dp offsets. It is built only
     * while the flag is set and the reference is null, so each fragment instance shows it once.
     */
    private fun showBookmarkCoachMark() {
        if (!isAdded) {
            return
        }
        if (showBookmarkCoachMark) {
            val size = AppResources.getDimension(DimenIds.formNavIconWidth) * 1.15f
            val offsetX = -DensityUtils.dpToPx(40.0f)
            val offsetY = -DensityUtils.dpToPx(2.0f)
            if (bookmarkCoachMark == null) {
                bookmarkCoachMark = CoachMarkView.create(activity)
                    .anchorToToolbarItem(1, size, size, offsetX, offsetY, size)
                    .setPlacement(0)
                    .setContentText(getString(StringResourceIds.workoutDetails_bookmark_coachMark_message))
                    .setDialogButtonText(getString(StringResourceIds.ota_gifting_button))
                    .setListener(this)
                    .build()
                bookmarkCoachMark?.show()
            }
        }
    }

    /**
     * Shown only after the bookmark coach mark has been cleared, only for catalogue workouts or
     * the user's own custom workouts, only for members without a promotional call to action, and
     * only while the edit button is visible on a non-imported, non-personalized workout.
     */
    private fun showEditButtonCoachMark() {
        if (!isAdded) {
            return
        }
        if (showEditButtonCoachMark && !showBookmarkCoachMark &&
            (!workoutDetails.isCustomWorkout || isOwnCustomWorkout) &&
            !isTrialEligible && !isLapsedSubscriber) {
            if (isViewVisible(editButtonLayout) &&
                !workoutDetails.isImportedWorkout && !workoutDetails.isPersonalizedWorkout &&
                editButtonCoachMark == null) {
                editButtonCoachMark = CoachMarkView.create(activity)
                    .anchorToCircle(
                        editButtonLayout,
                        AppResources.getDimension(DimenIds.formLayoutLargeDoubleMargin),
                        AppResources.getDimension(DimenIds.mediumRoundedCornerRadius)
                    )
                    .setPlacement(1)
                    .setTitleText(getString(StringResourceIds.workoutDetails_editButton_coachMark_title))
                    .setContentText(getString(StringResourceIds.workoutDetails_editButton_coachMark_message))
                    .setDialogButtonText(getString(StringResourceIds.generic_okay))
                    .setListener(this)
                    .setVerticalMargin(AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt())
                    .build()
                editButtonCoachMark?.show()
            }
        }
    }

    /**
     * Only for custom workouts. The preference defaults to false in onViewCreated, so this coach
     * mark appears only when something has set it to true.
     */
    private fun showFirstCreationCoachMark() {
        if (!isAdded) {
            return
        }
        if (showFirstCreationCoachMark && workoutDetails.isCustomWorkout) {
            val size = AppResources.getDimension(DimenIds.formNavIconWidth) * 1.15f
            val offsetX = DensityUtils.dpToPx(6.0f)
            val offsetY = -DensityUtils.dpToPx(2.0f)
            if (firstCreationCoachMark == null) {
                firstCreationCoachMark = CoachMarkView.create(activity)
                    .anchorToToolbarItem(1, size, size, offsetX, offsetY, size)
                    .setPlacement(0)
                    .setContentText(getString(StringResourceIds.workoutDetails_firstCreation_moreOptions_coachMark_message))
                    .setDialogButtonText(getString(StringResourceIds.generic_okay))
                    .setListener(this)
                    .build()
                firstCreationCoachMark?.show()
            }
        }
    }

    /**
     * Advances the coach-mark sequence: bookmark, then edit, then first creation, then glossary,
     * with each step stored as seen. The flag cleared is the first one still true, not the view
     * that was dismissed. Dismissing the glossary coach mark runs onDataLoaded, which can open the
     * equipment popup that was held back while coach marks were pending.
     */
    override fun onDismiss() {
        if (showBookmarkCoachMark) {
            UserPreferences.getInstance().putBoolean("shouldShowBookmarkCoachMark", false)
            showBookmarkCoachMark = false
            showEditButtonCoachMark()
            showGlossaryCoachMark()
        } else if (showEditButtonCoachMark) {
            UserPreferences.getInstance().putBoolean("shouldShowEditButtonCoachMark", false)
            showEditButtonCoachMark = false
            showFirstCreationCoachMark()
            showGlossaryCoachMark()
        } else if (showFirstCreationCoachMark) {
            UserPreferences.getInstance()
                .putBoolean("shouldShowWorkoutFirstCreationCoachMark", false)
            showFirstCreationCoachMark = false
            showGlossaryCoachMark()
        } else if (showHowToReadCoachMark) {
            UserPreferences.getInstance().putBoolean("shouldShowWorkoutsHowToReadCoachMark", false)
            showHowToReadCoachMark = false
            onDataLoaded()
        }
    }

    /**
     * Runs after each showWorkoutDetails and after the glossary coach mark is dismissed. The
     * equipment check waits 300 ms, the cache flag is reset, the banner is refreshed, and an edit
     * notice is shown when hasPendingEdits says so.
     */
    private fun onDataLoaded() {
        workoutDetailsRecyclerView.postDelayed({ showEquipmentPopupIfNeeded() }, 300L)
        refreshWorkout(false)
        setResubscribeBanner(brickingBannerView)
        if (hasPendingEdits()) {
            showEditedWorkoutDialog()
        }
    }

    /**
     * Opens the equipment popup automatically only for subscribers on non-custom workouts that
     * have equipment or drills, only until the preference is cleared, and never while any of the
     * other three coach marks is still pending.
     */
    private fun showEquipmentPopupIfNeeded() {
        if (isAdded &&
            getSubscription().isSubscribed &&
            !workoutDetails.isCustomWorkout &&
            hasWorkoutEquipment() &&
            UserPreferences.getInstance()
                .getBoolean("shouldShowWorkoutEquipmentPopup", true) &&
            !showFirstCreationCoachMark &&
            !showBookmarkCoachMark &&
            !showEditButtonCoachMark
        ) {
            onEquipmentInfoClicked()
        }
    }

    /**
     * Shows the how-to-read coach mark once, when the list is idle and the card's row is
     * completely visible. Placement becomes 1 when the card's top is below mid-screen. Example:
     * with a 2000 px display the half is 1000, so a card top at y 1200 gives 1 and one at 600
     * keeps 0.
     */
    private fun showGlossaryCoachMark() {
        if (!isAdded) {
            return
        }
        if (isImageLoaded) {
            if (workoutDetailsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && showHowToReadCoachMark && isSimilarLoaded && !showFirstCreationCoachMark && !showBookmarkCoachMark && !showEditButtonCoachMark) {
                val layoutManager =
                    workoutDetailsRecyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                var placement = 0
                val topView = layoutManager.findViewByPosition(visibleItemPosition ?: 0)
                val halfScreenHeight = resources.displayMetrics.heightPixels / 2
                val location = IntArray(2)
                topView?.getLocationInWindow(location)
                // Inclusive range of completely visible positions; until with lastVisibleItem + 1
                // makes the last one count.
                val visibleItemsRange = firstVisibleItem until lastVisibleItem + 1
                val visiblePosition = visibleItemPosition
                if (visiblePosition != null && visiblePosition in visibleItemsRange && howToReadCoachMark == null) {
                    if (location[1] > halfScreenHeight) {
                        placement = 1
                    }
                    howToReadCoachMark = CoachMarkView.create(activity)
                        .anchorToView(
                            workoutDetailsRecyclerView.findViewById<View>(ViewIds.card_workoutDetails_howToRead),
                            AppResources.getDimension(DimenIds.defaultRoundedCornerRadius)
                        )
                        .setPlacement(placement)
                        .setContentText(getString(StringResourceIds.workoutGlossary_coachMark_message))
                        .setChevronMode(2)
                        .setVerticalMargin(AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt())
                        .setListener(this)
                        .build()
                    howToReadCoachMark?.show()
                }
            }
        }
    }

    /**
     * Drills count only when a set inside a set group references one. Set groups are empty when
     * the workout came from createWithDetails and has not yet been reloaded.
     */
    private fun hasWorkoutEquipment(): Boolean {
        val hasEquipment = workoutDetails.hasEquipment
        val hasDrills = workoutDetails.setGroups.any { group ->
            group.sets.any { set -> set.drill != null }
        }
        return hasEquipment || hasDrills
    }

    /**
     * Called from onPrepareMenu every time the menu is prepared and from showWorkoutDetails when
     * asked. An imported workout with structural changes gets the outdated-version message and
     * refreshing state; all others have refreshing turned off.
     */
    private fun setupToolbar() {
        workoutDetailsFragmentInteractor.apply {
            setNavigationVisible(true)
            setToolbarTitle(workoutDetails.name)
            if (workoutDetails.isImportedWorkout && workoutDetails.isStructuralChange) {
                setRefreshing(true)
                showErrorMessage(
                    AppResources.getString(StringResourceIds.belviNix_outdatedVersion),
                    DrawableIds.ic_workout_versioning,
                    ColorIds.textSecondary
                )
                setProgressValue(ColorIds.textSecondary)
            } else {
                setRefreshing(false)
            }
            setSelectedTab(DrawableIds.ic_leftarrow)
            setNavigationClickListener { this@WorkoutDetailsFragment.goBack() }
        }
    }

    /**
     * The menu provider uses RESUMED, so the items exist only while the fragment is resumed and
     * are removed when it pauses. Arguments are read after registration and set up the workout,
     * source, collection data and analytics properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                setupToolbar()
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops items already in the menu so only this screen's items
                // remain after inflating.
                menu.clear()
                menuInflater.inflate(MenuIds.workout_details_menu, menu)
                this@WorkoutDetailsFragment.tintMenuIcons(menu)
                val shareMenuItem: MenuItem = menu.findItem(ViewIds.bttn_workoutsDetails_share)
                val optionsMenuItem: MenuItem = menu.findItem(ViewIds.bttn_workoutsDetails_option)
                val bookmarkItem: MenuItem = menu.findItem(ViewIds.bttn_workoutsDetails_bookmark)
                // setBookmarkedIcon writes the value back into the model; here it writes the same
                // value it read.
                setBookmarkedIcon(bookmarkItem, workoutDetails.isBookmarked)
                bookmarkMenuIcon = bookmarkItem
                // Imports hide every item. Custom workouts never share: others' unpublished ones
                // also hide options and bookmark, and others' published ones hide bookmark unless
                // swum, saved, bookmarked or deep-linked. Catalogue workouts hide options, and
                // hide share and bookmark while unpublished.
                if (workoutDetails.isImportedWorkout) {
                    shareMenuItem.setVisible(false)
                    optionsMenuItem.setVisible(false)
                    bookmarkMenuIcon.setVisible(false)
                } else if (workoutDetails.isCustomWorkout) {
                    shareMenuItem.setVisible(false)
                    if (!workoutDetails.isWorkoutCreator) {
                        if (!workoutDetails.isPublished) {
                            optionsMenuItem.setVisible(false)
                            bookmarkMenuIcon.setVisible(false)
                        } else if (!workoutDetails.isSwumByUser && !workoutDetails.isSaved && !workoutDetails.isBookmarked && !isDeepLinked) {
                            bookmarkMenuIcon.setVisible(false)
                        }
                    }
                } else {
                    optionsMenuItem.setVisible(false)
                    if (!workoutDetails.isPublished) {
                        shareMenuItem.setVisible(false)
                        bookmarkMenuIcon.setVisible(false)
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == ViewIds.bttn_workoutsDetails_option) {
                    showOptionsMenu()
                } else if (menuItem.itemId == ViewIds.bttn_workoutsDetails_share) {
                    shareWorkout()
                } else if (menuItem.itemId == ViewIds.bttn_workoutsDetails_bookmark) {
                    // onWorkoutBookmarkChanged reads the state before the flip. setBookmarkedIcon then
                    // writes the flipped value into workoutDetails.isBookmarked, so the icon
                    // changes before the request completes. The error callbacks put it back.
                    onWorkoutBookmarkChanged(
                        !workoutDetails.isBookmarked,
                        workoutDetails
                    )
                    setBookmarkedIcon(bookmarkMenuIcon, !workoutDetails.isBookmarked)
                } else {
                    return false
                }
                return true
            }

        }, this, Lifecycle.State.RESUMED)
        // A missing argument leaves the default empty workout. JSON that cannot be parsed also
        // falls back to an empty WorkoutDetails, not null.
        val workoutJson = arguments?.getString("workoutObject")
        if (workoutJson != null) {
            val workoutType: Type = object : TypeToken<WorkoutDetails>() {}.type
            val parsedDetails = JsonHelper().deserializeOrNull(
                workoutJson,
                workoutType
            ) as WorkoutDetails?
            this.workoutDetails = parsedDetails ?: WorkoutDetails()
        }
        isFromMyPlan = arguments?.getBoolean("isFromMyPlan", false) ?: false
        // Parsed with Instant.parse, which expects the ISO-8601 form written by createWithDetails.
        if (arguments != null && arguments?.getString("dateTimeOfActivity", null) != null) {
            activityDateTime = Instant.parse(arguments?.getString("dateTimeOfActivity", null))
        }
        isOwnActivity = arguments != null && arguments?.getBoolean("is_own_activity") == true
        onScreenCreated()
        val properties = Properties()
        // Prefers the parsed workout's id and falls back to the id-only argument, then to an empty
        // string.
        val workoutId =
            if (workoutDetails.id.length > 0) workoutDetails.id else arguments?.getString("workoutId") ?: ""
        properties.putValue("workout_details_uuid", workoutId)
        sourceScreen = arguments?.getString("came_from")
        isDeepLinked = sourceScreen == "workout_deeplink"
        // Each source adds its own analytics properties. Activity and feed-tile sources also mark
        // fromActivityFeed, and collection sources also keep the collection name and index for
        // trackWorkoutView.
        when (sourceScreen) {
            "workout_activity_details", "workout_activity_reactions" -> {
                properties.putValue("is_own_activity", isOwnActivity)
                fromActivityFeed = true
            }
            "workout_collection", "workout_landing_page" -> {
                val fromCollection = arguments?.getString("workout_from_collection") ?: ""
                workoutFromCollection = fromCollection
                properties.putValue(
                    "workout_from_collection",
                    fromCollection
                )
                // Bundle.getInt returns 0 when the key is absent; -1 is the value meaning no
                // index, and it is neither stored nor tracked.
                val rawIndex = arguments?.getInt("collection_index")
                if (rawIndex != null && rawIndex != -1) {
                    collectionIndex = rawIndex
                    properties.putValue(
                        "collection_index",
                        rawIndex
                    )
                }
                collectionName = arguments?.getString("collection_name")
            }
            "workout_library" -> properties.putValue(
                "workout_library_combo",
                arguments?.getString("workout_library_combo") ?: ""
            )
            "workout_finder" -> properties.putValue(
                "workout_finder_combo",
                arguments?.getString("workout_finder_combo") ?: ""
            )
            "workout_feed_tile" -> {
                properties.putValue("is_own_feed_tile", isOwnActivity)
                fromActivityFeed = true
            }
        }
        setScreenProperties(properties)
    }

    /**
     * Binds every view this class keeps as lateinit, so no method that touches them may run before
     * this. The CTA section is bound from the included layout's root with
     * SaveToGogglesBinding.bind, and its four click targets are wired here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WorkoutDetailsBinding.inflate(inflater, container, false)
        rootLayout = binding.contentLayout
        brickingBannerBinding = binding.layoutContentBrickingBanner
        brickingBannerView = brickingBannerBinding.root
        brickingBannerTitle = brickingBannerBinding.textBrickingBannerTitle
        brickingBannerMessage = brickingBannerBinding.textBrickingBannerMessage
        workoutDetailsRecyclerView = binding.layoutContentWorkoutDetailsRecycler.root
        ctaSectionBinding = SaveToGogglesBinding.bind(binding.layoutContentWorkoutDetailsCta.root)
        ctaSectionLayout = ctaSectionBinding.root
        saveRemoveGogglesButton = ctaSectionBinding.bttnSaveToGogglesSaveRemoveButton
        statusText = ctaSectionBinding.textSaveToGogglesStatus
        syncingAnimation = ctaSectionBinding.lottieSaveToGogglesSyncing
        syncingImage = ctaSectionBinding.imageSaveToGogglesStatus
        workoutNotAvailable = ctaSectionBinding.textSaveToGogglesNotAvailable
        statusLayout = ctaSectionBinding.layoutSaveToGogglesStatusLayout
        editButtonLayout = ctaSectionBinding.layoutSaveToGogglesEditButton.root
        editButtonText = ctaSectionBinding.layoutSaveToGogglesEditButton.textSaveToGogglesEditButton
        brickingBannerView.setOnClickListener { handleBrickingBannerClick() }
        statusText.setOnClickListener { onStatusRetryClick() }
        editButtonLayout.setOnClickListener { onEditWorkout() }
        saveRemoveGogglesButton.setOnClickListener { onSaveRequested() }
        return binding.root
    }

    /**
     * Banner taps follow the banner's own precedence: pair goggles when not paired, then gift
     * activation, then the recharge portal for recharge-lapsed users, else the paywall. The banner
     * text is tracked first.
     */
    private fun handleBrickingBannerClick() {
        trackBannerClick(true, brickingBannerMessage.text.toString(), screenName)
        val subscriptionResponse = UserManager.getInstance().subscription
        if (BleDeviceManager.boolSubject.value != true) {
            startGogglesPairing()
        } else if (subscriptionResponse.isGiftNotActivated) {
            workoutDetailsFragmentInteractor.openGiftActivation()
        } else if (subscriptionResponse.isRechargeLapsedUser) {
            workoutDetailsPresenter.requestRechargePortal()
        } else {
            workoutDetailsFragmentInteractor.openPaywall()
        }
    }

    /**
     * Non-subscribers go to the paywall unless the workout is a sample. The first save of a
     * short-course-pool workout shows the pool notice, whose continue button then performs the
     * save; later saves toggle directly.
     */
    private fun onSaveRequested() {
        if (isPaywallRequired) {
            onNavigateToScreen("paywall", "")
        } else {
            val hasSeenShortCoursePoolDialog = UserPreferences.getInstance()
                .getBoolean("workoutShortCoursePoolDialogShown", false)
            val shouldShowShortCourseMessage =
                !isSaved && workoutDetails.isShortCoursePool && !hasSeenShortCoursePoolDialog
            if (shouldShowShortCourseMessage) {
                setHeaderLabelVisible(true)
            } else {
                triggerSaveToggle()
            }
        }
    }

    /**
     * Sample workouts stay savable without a subscription.
     */
    private val isPaywallRequired: Boolean
        get() = !getSubscription().isSubscribed && !workoutDetails.isSample

    /**
     * Short-course workouts with isSavingWorkout true and no earlier notice get a continue/cancel
     * sheet, where continue performs the save and cancel is only tracked. Otherwise they get an
     * info sheet. The preference is set after the first sheet, so the confirming variant appears
     * once. Other workouts get the all-pool-lengths info sheet.
     */
    override fun setHeaderLabelVisible(isSavingWorkout: Boolean) {
        if (workoutDetails.isShortCoursePool) {
            val hasSeenShortCoursePoolDialog = UserPreferences.getInstance()
                .getBoolean("workoutShortCoursePoolDialogShown", false)
            if (isSavingWorkout && !hasSeenShortCoursePoolDialog) {
                createStandardBottomSheet(
                    StringResourceIds.workoutDetails_shortCourseLabel_title,
                    StringResourceIds.workoutDetails_shortCourseLabel_content,
                    StringResourceIds.generic_continue,
                    StringResourceIds.generic_cancel,
                    { triggerSaveToggle() },
                    { AnalyticsTracker.trackPoolLengthCancel(workoutDetails.id) },
                    iconRes = DrawableIds.ic_25_pool
                )?.let { styleBottomSheet(it) }
            } else {
                showStandardBottomSheet(
                    getString(StringResourceIds.workoutDetails_shortCourseLabel_title),
                    getString(StringResourceIds.workoutDetails_shortCourseLabel_content),
                    getString(StringResourceIds.generic_okay),
                    iconRes = DrawableIds.ic_25_pool
                )?.let { styleBottomSheet(it) }
            }
            if (!hasSeenShortCoursePoolDialog) {
                UserPreferences.getInstance().putBoolean("workoutShortCoursePoolDialogShown", true)
            }
            trackScreenEvent("workout_short_length_prompt", Properties())
        } else {
            showStandardBottomSheet(
                getString(StringResourceIds.workoutDetails_allPoolLengthLabel_title),
                getString(StringResourceIds.workoutDetails_allPoolLengthLabel_content),
                getString(StringResourceIds.generic_okay)
            )
        }
    }

    /**
     * Gives the header animation its background and elevation and adds top margin to the title
     * when one exists. It also replaces the sheet's dismiss listener so that any dismissal calls
     * closeScreen with this screen's name.
     */
    private fun styleBottomSheet(dialog: BottomSheetDialog) {
        val sheetLayout = dialog.findViewById<ConstraintLayout>(ViewIds.layout_standardBottomSheet)
        val headerAnimation = dialog.findViewById<LottieAnimationView>(
            ViewIds.lottie_standardBottomSheet_header
        )
        headerAnimation?.apply {
            background = AppResources.getDrawable(DrawableIds.background_workout_label)
            elevation = resources.getDimension(DimenIds.formToolbarElevation)
        }
        if (dialog.findViewById<TextView>(ViewIds.text_standardBottomSheet_title) != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(sheetLayout)
            constraintSet.setMargin(
                ViewIds.text_standardBottomSheet_title,
                ConstraintSet.TOP,
                AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
            )
            constraintSet.applyTo(sheetLayout)
        }
        dialog.setOnDismissListener {
            closeScreen(AnalyticsTracker.screenNameFor(this@WorkoutDetailsFragment))
        }
    }

    /**
     * The icon and the model's isBookmarked go back to true because the removal failed; the base
     * class then handles the error.
     */
    override fun onRemoveBookmarkError() {
        setBookmarkedIcon(bookmarkMenuIcon, true)
        super.onRemoveBookmarkError()
    }

    override fun onAddBookmarkError() {
        setBookmarkedIcon(bookmarkMenuIcon, false)
        super.onAddBookmarkError()
    }

    /**
     * Also writes the value into the model, so the menu icon and isBookmarked always change
     * together.
     */
    private fun setBookmarkedIcon(menuItem: MenuItem, isAdded: Boolean) {
        if (isAdded) {
            menuItem.setIcon(DrawableIds.ic_bookmark_filled)
        } else {
            menuItem.setIcon(DrawableIds.ic_bookmark)
        }
        workoutDetails.isBookmarked = isAdded
    }

    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        workoutDetailsFragmentInteractor.updateWorkoutDetails(workoutDetails)
    }

    override fun observeConnectivity(observer: DisposableObserver<Int>) {
        workoutDetailsFragmentInteractor.addConnectivityObserver(observer)
    }

    /**
     * A null isAdding leaves the model's saved flag as it was but is still forwarded to the host,
     * together with the editing flag.
     */
    override fun showLikeState(isAdding: Boolean?, isEditing: Boolean) {
        if (isAdding != null) {
            workoutDetails.isSaved = isAdding
        }
        workoutDetailsFragmentInteractor.onSavedStateChanged(
            isAdding,
            workoutDetails.id,
            isEditing
        )
    }

    override fun selectRating(state: Int) {
        workoutDetailsRecyclerAdapter.setLoadingState(state)
    }

    /**
     * Resumed and not hidden. Hidden fragments in a show/hide stack stay resumed, so isResumed
     * alone is not enough.
     */
    override val isVisibleToUser: Boolean
        get() = isResumed && !isHidden

    /**
     * Despite its name, decides the bricking banner: it sets the banner text, then shows or hides
     * it. Custom workouts hide it for any paired subscriber. Other workouts also need the gift to
     * be activated. Example: a paired subscriber with an unactivated gift sees it only on
     * catalogue workouts.
     */
    override fun showOfflineMessage() {
        val subscriptionResponse = UserManager.getInstance().subscription
        val shouldShowPairGogglesBanner = BleDeviceManager.boolSubject.value != true
        updateBrickingBanner(subscriptionResponse, shouldShowPairGogglesBanner)
        if (workoutDetails.isCustomWorkout) {
            if (subscriptionResponse.isSubscribed && !shouldShowPairGogglesBanner) {
                hideView(brickingBannerView)
            } else {
                trackBrickingStatus()
                showView(brickingBannerView)
            }
        } else {
            if (subscriptionResponse.isSubscribed && !subscriptionResponse.isGiftNotActivated && !shouldShowPairGogglesBanner) {
                hideView(brickingBannerView)
            } else {
                trackBrickingStatus()
                showView(brickingBannerView)
            }
        }
    }

    /**
     * Text precedence is unpaired goggles, then unactivated gift, then never subscribed, then
     * lapsed. Only the first two also call their bricking setters.
     */
    private fun updateBrickingBanner(subscriptionResponse: SubscriptionResponse, shouldShowPairGogglesBanner: Boolean) {
        if (shouldShowPairGogglesBanner) {
            setPairGogglesBricking(true)
            brickingBannerTitle.setText(AppResources.getString(StringResourceIds.pairGogglesBanner_title))
            brickingBannerMessage.setText(AppResources.getString(StringResourceIds.pairGogglesBanner_message))
        } else if (subscriptionResponse.isGiftNotActivated) {
            setGiftingBricking(true)
            brickingBannerTitle.setText(AppResources.getString(StringResourceIds.giftActivationBanner_title))
            brickingBannerMessage.setText(AppResources.getString(StringResourceIds.giftActivationBanner_message))
        } else if (subscriptionResponse.isNeverSubscribed) {
            brickingBannerTitle.setText(AppResources.getString(StringResourceIds.customWorkouts_neverSubscribedBanner_title))
            brickingBannerMessage.setText(
                if (workoutDetails.isCustomWorkout) AppResources.getString(StringResourceIds.customWorkouts_neverSubscribedBanner_message)
                else AppResources.getString(StringResourceIds.workoutDetails_neverSubscribedBanner_message)
            )
        } else {
            brickingBannerTitle.setText(AppResources.getString(StringResourceIds.resubscribeBanner_title))
            brickingBannerMessage.setText(
                if (workoutDetails.isWorkoutCreator) AppResources.getString(StringResourceIds.customWorkouts_lapsedBanner_message)
                else AppResources.getString(StringResourceIds.resubscribeBanner_message)
            )
        }
    }

    /**
     * Opens the onboarding carousel for this screen only when remote config returns instructions.
     * The seen flag is stored before the carousel opens.
     */
    override fun onTryButtonClicked() {
        val instructions = RemoteConfigUtil.ZenlaToCarousels.getZenlaToOnboardingInstruction(
            this, "workout_details"
        )
        if (!instructions.isEmpty()) {
            UserPreferences.getInstance().putBoolean("hasSeenZenlaToCarousel", true)
            workoutDetailsFragmentInteractor.showZenlaToCarousel(
                instructions,
                true,
                false,
                false,
                true,
                false,
                false,
                "screen_view_workout_builder",
                null,
                null
            )
        }
    }

    override fun onStepTileVisible() {
        AnalyticsTracker.trackSubsIxriLinOffer(activity)
    }

    /**
     * Passes false so the toolbar is not set up again for a post-action refresh.
     */
    override fun handlePostAction(workoutDetails: WorkoutDetails) {
        showWorkoutDetails(workoutDetails, false)
    }

    /**
     * A workout is read-only for the adapter when it is an import the user did not create, or
     * someone else's custom workout that was not deep-linked and is neither swum nor saved. The
     * presenter gets the workout before it subscribes and loads, and the coach-mark flags are read
     * after that. The final showProgress draws the section from the argument workout until the
     * presenter's copy arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isReadOnlyWorkout =
            workoutDetails.isImportedWorkout && !workoutDetails.isWorkoutCreator ||
                workoutDetails.isCustomWorkout && !workoutDetails.isWorkoutCreator && !isDeepLinked && !workoutDetails.isSwumByUser && !workoutDetails.isSaved
        workoutDetailsRecyclerAdapter = WorkoutDetailsAdapter(
            workoutDetails, this,
            getSubscription(), isReadOnlyWorkout,
            bannerConfig
        )
        workoutDetailsRecyclerView.setLayoutManager(LinearLayoutManager(initializedContext))
        workoutDetailsRecyclerView.setAdapter(workoutDetailsRecyclerAdapter)
        workoutDetailsPresenter.attachWorkout(workoutDetails, isFromMyPlan)
        workoutDetailsRecyclerView.setOnTouchListener { touchedView, event ->
            onTouchDismissCoachMark(touchedView, event)
        }
        workoutDetailsPresenter.subscribe()
        refreshDetails()
        // Each network emission, whatever its value, asks the presenter to refresh the section
        // header; completion and errors are ignored.
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onComplete() {
            }

            override fun onNext(result: Boolean) {
                workoutDetailsPresenter.showSectionHeader()
            }

            override fun onError(e: Throwable) {
            }
        })
        // Any scroll state change re-checks the glossary coach mark, which shows only once
        // scrolling is idle.
        workoutDetailsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                showGlossaryCoachMark()
            }
        })
        visibleItemPosition = workoutDetailsRecyclerAdapter.getHowToReadPosition()
        val userPreferences = UserPreferences.getInstance()
        showHowToReadCoachMark = userPreferences.getBoolean("shouldShowWorkoutsHowToReadCoachMark", true)
        showFirstCreationCoachMark = userPreferences.getBoolean("shouldShowWorkoutFirstCreationCoachMark", false)
        showBookmarkCoachMark = userPreferences.getBoolean("shouldShowBookmarkCoachMark", true)
        showEditButtonCoachMark = userPreferences.getBoolean("shouldShowEditButtonCoachMark", true)
        updateRecyclerPadding()
        refreshWorkout(false)
        setResubscribeBanner(brickingBannerView)
        isSaved = workoutDetails.isSaved
        showProgress()
    }

    /**
     * Subscribers get bottom padding to clear the call-to-action section; non-subscribers get
     * none, as in updateEditAndSaveEnabled.
     */
    private fun updateRecyclerPadding() {
        val subscribed = getSubscription().isSubscribed
        if (subscribed) {
            workoutDetailsRecyclerView.setPadding(
                0,
                0,
                0,
                AppResources.getDimension(DimenIds.formLayoutHorizontalDoubleMarginV2).toInt()
            )
        } else {
            workoutDetailsRecyclerView.setPadding(0, 0, 0, 0)
        }
    }

    // Touches on the list are consumed while the first existing coach mark is on screen.
    private fun onTouchDismissCoachMark(view: View, event: MotionEvent): Boolean {
        // Only the first coach mark that exists is checked. A built bookmark coach mark that is no
        // longer shown lets touches through even if a later one is on screen.
        val bookmark = bookmarkCoachMark
        if (bookmark != null) {
            return bookmark.isShown
        }
        val editButton = editButtonCoachMark
        if (editButton != null) {
            return editButton.isShown
        }
        val firstCreation = firstCreationCoachMark
        if (firstCreation != null) {
            return firstCreation.isShown
        }
        val howToRead = howToReadCoachMark
        return howToRead != null && howToRead.isShown
    }

    private fun getSubscription(): SubscriptionResponse {
        return UserManager.getInstance().subscription
    }

    private val workoutDetailsConfigKey: String
        get() {
            val eligiblePromoResponse = UserManager.getInstance().eligiblePromo
            // Key precedence is: gift not activated, then an eligible promo's key, then recharge
            // lapsed, lapsed, and non-subscriber. Subscribers fall through to the last branch.
            // fetchIxriLinConfig repeats the same chain; keep the two in step so the tracked key
            // matches the config that is shown.
            return if (getSubscription().isGiftNotActivated) "live_tile_gift_not_activated_workout_details"
            else if (eligiblePromoResponse != null) eligiblePromoResponse.remoteConfigKeys.workoutDetails
            else if (getSubscription().isRechargeLapsedUser) "live_tile_recharge_lapsed_workout_details"
            else if (getSubscription().isLapsedUser) "live_tile_lapsed_workout_details"
            else if (!getSubscription().isSubscribed) "live_tile_non_sub_workout_details"
            else ""
        }

    private val bannerConfig: BaseIxriLinConfig
        get() = fetchIxriLinConfig()

    /**
     * Picks the remote-config key using the same precedence as workoutDetailsConfigKey, reads that
     * string from FirebaseRemoteConfig and parses it. bannerConfig calls this on every read, so
     * nothing is cached.
     */
    private fun fetchIxriLinConfig(): BaseIxriLinConfig {
        val eligiblePromoResponse = UserManager.getInstance().eligiblePromo
        val ixriLinKey =
            if (getSubscription().isGiftNotActivated) "live_tile_gift_not_activated_workout_details"
            else if (eligiblePromoResponse != null) eligiblePromoResponse.remoteConfigKeys.workoutDetails
            else if (getSubscription().isRechargeLapsedUser) "live_tile_recharge_lapsed_workout_details"
            else if (getSubscription().isLapsedUser) "live_tile_lapsed_workout_details"
            else if (!getSubscription().isSubscribed) "live_tile_non_sub_workout_details"
            else ""
        val bannerJson = FirebaseRemoteConfig.getInstance().getString(ixriLinKey)
        // A null parse result falls back to a default BaseIxriLinConfig.
        val config = JsonHelper().deserializeOrNull(bannerJson, BaseIxriLinConfig::class.java) as BaseIxriLinConfig?
        return config ?: BaseIxriLinConfig()
    }

    /**
     * Subscribers clear both flags. Non-subscribers get the trial flag when eligible for the
     * goggles promo and the lapsed flag otherwise; neither branch clears the other flag.
     */
    private fun updateGogglesStatus() {
        if (getSubscription().isSubscribed) {
            isTrialEligible = false
            isLapsedSubscriber = false
        } else if (UserManager.getInstance().isGogglesPromoEligible()) {
            isTrialEligible = true
        } else {
            isLapsedSubscriber = true
        }
    }

    /**
     * Deep-linked unpublished custom workouts get a non-cancelable dialog whose button leaves the
     * screen, and nothing else is drawn. Otherwise the adapter gets the workout, the cache size
     * equals the item count so no row is recycled, and one coach mark is chosen: bookmark when its
     * menu item is visible, else edit. The menu is invalidated so its visibility rules run again,
     * and isSaved is copied before onDataLoaded and showProgress read it.
     */
    override fun showWorkoutDetails(workoutDetails: WorkoutDetails, shouldSetupToolbar: Boolean) {
        this.workoutDetails = workoutDetails
        if (isDeepLinked && isUnpublishedCustomWorkout) {
            workoutDetailsFragmentInteractor.setNavigationVisible(false)
            hideView(brickingBannerView)
            hideView(workoutDetailsRecyclerView)
            val dialog = createDefaultOneButtonDialogWithText(
                getString(StringResourceIds.workoutDetails_notAvailableDialog_title),
                getString(StringResourceIds.workoutDetails_notAvailableDialog_description),
                getString(StringResourceIds.generic_okay)
            ) { dialogInterface, _ ->
                goBack()
                dialogInterface.dismiss()
            }
            dialog?.setCancelable(false)
            return
        }
        workoutDetailsRecyclerAdapter.setWorkoutDetails(workoutDetails)
        workoutDetailsRecyclerView.setItemViewCacheSize(workoutDetailsRecyclerAdapter.itemCount)
        visibleItemPosition = workoutDetailsRecyclerAdapter.getHowToReadPosition()
        if (shouldSetupToolbar) {
            setupToolbar()
        }
        if (showBookmarkCoachMark && !workoutDetails.isImportedWorkout) {
            if (bookmarkMenuIcon.isVisible) {
                showBookmarkCoachMark()
            } else {
                showEditButtonCoachMark()
            }
        } else {
            showEditButtonCoachMark()
        }
        activity?.invalidateOptionsMenu()
        isSaved = workoutDetails.isSaved
        onDataLoaded()
        showProgress()
    }

    /**
     * Despite its name, gives the adapter the current subscription and recomputes padding once
     * views exist.
     */
    override fun hideContent() {
        if (::workoutDetailsRecyclerAdapter.isInitialized) {
            postToInteractor {
                workoutDetailsRecyclerAdapter.setSubscriptionResponse(getSubscription())
                updateRecyclerPadding()
            }
        }
    }

    private fun startGogglesPairing() {
        workoutDetailsFragmentInteractor.openGogglesPairing()
    }

    /**
     * Per-item sync states for the adapter, applied only after onViewCreated has built it.
     */
    override fun showWorkoutStats(syncUiStateMap: HashMap<String, Int>) {
        if (::workoutDetailsRecyclerAdapter.isInitialized) {
            postToInteractor {
                workoutDetailsRecyclerAdapter.updateSyncUiStates(syncUiStateMap)
            }
        }
    }

    /**
     * A loading error opens the sets error dialog; false closes any info dialog that is showing.
     */
    override fun showError(isLoadingError: Boolean) {
        if (isLoadingError) {
            val title = getString(StringResourceIds.workoutDetails_setsErrorDialog_title)
            val message = getString(StringResourceIds.workoutDetails_setsErrorDialog_message)
            val buttonText = getString(StringResourceIds.generic_okay)
            showInfoDialog(title, message, buttonText)
        } else {
            hideInfoDialog()
        }
    }

    /**
     * Fails fast when the host does not implement the interactor, which every navigation path
     * needs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is WorkoutDetailsFragmentInteractor) {
            throw RuntimeException("Activity does not implement WorkoutDetailsFragmentInteractor")
        }
        workoutDetailsFragmentInteractor = context
    }

    /**
     * The presenter is created here and returned by getLifecycleHelper, so it exists before
     * onViewCreated attaches the workout.
     */
    override fun initPresenter() {
        super.initPresenter()
        workoutDetailsPresenter = WorkoutDetailsPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return workoutDetailsPresenter
    }

    /**
     * Keeps the content above an indicator of the reported height at the bottom of the screen.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(rootLayout, indicatorHeight)
    }

    /**
     * Logs the reason, or a default text when none is given, and asks the host to log out.
     */
    override fun showAuthError(debugLogMessage: String?) {
        AppLogger.logDebug(TAG, "Unauth logout: " + (debugLogMessage ?: "refresh token error"))
        workoutDetailsFragmentInteractor.logout()
    }

    override fun onStart() {
        super.onStart()
        notifyVisibleLifecycle(Lifecycle.Event.ON_START)
    }

    /**
     * Before views exist only the lifecycle is forwarded. After that, an on-screen promotional
     * tile is tracked as visible, and the banner is rebuilt because subscription or pairing may
     * have changed while the screen was away.
     */
    override fun onResume() {
        super.onResume()
        notifyVisibleLifecycle(Lifecycle.Event.ON_RESUME)
        if (!::workoutDetailsRecyclerView.isInitialized) {
            return
        }
        val viewHolder =
            workoutDetailsRecyclerView.findViewHolderForAdapterPosition(workoutDetailsRecyclerAdapter.getIxriLinPosition())
        if (viewHolder is WorkoutDetailsAdapter.IxriLinHolder && isVisibleToUser) {
            onStepTileVisible()
        }
        showOfflineMessage()
    }

    override fun onPause() {
        super.onPause()
        notifyVisibleLifecycle(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        notifyVisibleLifecycle(Lifecycle.Event.ON_STOP)
        // The adapter is told to set a pending scroll every time the fragment stops.
        workoutDetailsRecyclerAdapter.setPendingScroll(true)
    }

    /**
     * Closes any coach mark left on screen and detaches the presenter before disposing observers,
     * so no callback reaches views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        howToReadCoachMark?.dismiss()
        firstCreationCoachMark?.dismiss()
        bookmarkCoachMark?.dismiss()
        editButtonCoachMark?.dismiss()
        workoutDetailsPresenter.detachView()
        disposeObservers()
    }

    private fun trackIxriLinViewed() {
        // Tracked with the same key that fetchIxriLinConfig uses to load the tile.
        AnalyticsTracker.trackIxriLinView(screenName, workoutDetailsConfigKey)
    }

    override fun hideEmptyState() {
        workoutDetailsRecyclerAdapter.markDetailsLoaded()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!::workoutDetailsRecyclerView.isInitialized) {
            return
        }
        // Shown again when the screen over it closes (the builder after an edit's save): the workout is read again.
        if (!hidden) refreshDetails()
        // The tile's playback follows visibility: it plays while shown and pauses while hidden,
        // and showing it again is tracked.
        val viewHolder =
            workoutDetailsRecyclerView.findViewHolderForAdapterPosition(workoutDetailsRecyclerAdapter.getIxriLinPosition())
        if (viewHolder is WorkoutDetailsAdapter.IxriLinHolder) {
            viewHolder.setPlaybackActive(isVisibleToUser)
            if (isVisibleToUser) {
                onStepTileVisible()
            }
        }
    }

    /**
     * Start and resume events are dropped while the fragment is hidden, so a hidden tile does not
     * start playing. Pause and stop always pass through. Example: ON_RESUME while hidden gives
     * isDismissing true and is skipped; ON_PAUSE while hidden is still forwarded.
     */
    private fun notifyVisibleLifecycle(event: Lifecycle.Event) {
        val isDismissing = !isVisibleToUser && (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME)
        if (::workoutDetailsRecyclerView.isInitialized && !isDismissing) {
            val viewHolder =
                workoutDetailsRecyclerView.findViewHolderForAdapterPosition(workoutDetailsRecyclerAdapter.getIxriLinPosition())
            if (viewHolder is WorkoutDetailsAdapter.IxriLinHolder && isViewVisible(viewHolder.getRoot())) {
                with(viewHolder) { getPlayerView().onLifecycleEvent(event) }
            }
        }
    }

    /**
     * Counts a tile view only when the tile's view holder is bound and the fragment is visible.
     */
    override fun onDetailsVisible() {
        if (!::workoutDetailsRecyclerView.isInitialized) {
            return
        }
        val viewHolder =
            workoutDetailsRecyclerView.findViewHolderForAdapterPosition(workoutDetailsRecyclerAdapter.getIxriLinPosition())
        if (viewHolder is WorkoutDetailsAdapter.IxriLinHolder && isVisibleToUser) {
            trackIxriLinViewed()
        }
    }

    override fun onDrillsSelected(workoutDrills: ArrayList<WorkoutDrill>) {
        workoutDetailsFragmentInteractor.onDrillsSelected(workoutDrills)
    }

    override fun onEquipmentSelected(workoutEquipment: WorkoutEquipment?) {
        workoutDetailsFragmentInteractor.onEquipmentSelected(workoutEquipment)
    }

    override fun onCloseRequested() {
        goBack()
    }

    override fun onFocusModeInfoClicked() {
        showInfoDialog(
            AppResources.getString(StringResourceIds.workoutDetails_focusMode_infoDialog_title),
            AppResources.getString(StringResourceIds.workoutDetails_focusMode_infoDialog_desc),
            AppResources.getString(StringResourceIds.generic_okay)
        )
    }

    override fun onFocusModeSelected(focusModeName: String?) {
        workoutDetailsFragmentInteractor.onFocusModeSelected(focusModeName)
    }

    override fun onHostActionRequested() {
        workoutDetailsFragmentInteractor.onHostActionRequested()
    }

    override fun dismissSyncReminder() {
        syncReminderDialog?.dismiss()
    }

    /**
     * Builds the options list from ownership and subscription. Example: a subscriber's own saved
     * custom workout gets share, duplicate, "delete and remove" (plain delete in state 5) and
     * cancel. A catalogue workout gets share and duplicate for subscribers. Someone else's custom
     * workout gets report and cancel.
     */
    private fun showOptionsMenu() {
        val title: Int = StringResourceIds.title_activity_optionTitle
        val options = ArrayList<FormVerticalOption>()

        if ((isOwnCustomWorkout && getSubscription().isSubscribed) || !workoutDetails.isCustomWorkout) {
            if (!workoutDetails.isImportedWorkout) {
                options.add(
                    FormVerticalOption(
                        StringResourceIds.workoutDetails_menu_shareWorkout,
                        { onShareOptionClick() },
                        ViewIds.bttn_shareWorkout_option
                    )
                )
            }
            if (getSubscription().isSubscribed) {
                options.add(FormVerticalOption(StringResourceIds.workoutDetails_menu_duplicateWorkout, { onDuplicateOptionClick() }, ViewIds.bttn_duplicateWorkout_option))
            }
        }
        if (isOwnCustomWorkout && !workoutDetails.isImportedWorkout) {
            val deleteString: Int =
                if (this.syncUiState == 5) StringResourceIds.generic_delete else if (workoutDetails.isSaved) StringResourceIds.workoutDetails_menu_deleteAndRemoveWorkout else StringResourceIds.generic_delete
            options.add(
                FormVerticalOption(
                    deleteString,
                    { onDeleteOptionClick() },
                    ViewIds.bttn_deleteWorkout_option
                )
            )
        }
        if (!isOwnCustomWorkout && workoutDetails.isCustomWorkout) {
            options.add(
                FormVerticalOption(
                    StringResourceIds.reportBlockUser_options_report,
                    { onReportOptionClick() },
                    ViewIds.bttn_reportWorkout_option
                )
            )
        }
        options.add(
            FormVerticalOption(
                StringResourceIds.generic_cancel,
                { onOptionsCancelClick() },
                ViewIds.bttn_selector_cancel
            )
        )
        optionsDialog = createVerticalOptionsDialog(title, options)
    }

    private fun showReportDialog() {
        createReportDialog(
            StringResourceIds.workoutDetails_reportWorkoutDialog_title,
            StringResourceIds.workoutDetails_reportWorkoutDialog_message,
            StringResourceIds.generic_report,
            StringResourceIds.generic_cancel,
            { dialogInterface, _ -> onReportConfirmed(dialogInterface) }
        )
    }

    /**
     * The dialog closes before the report is sent; showReportSuccess follows when the presenter
     * confirms.
     */
    private fun onReportConfirmed(dialogInterface: android.content.DialogInterface) {
        dialogInterface.dismiss()
        workoutDetailsPresenter.reportWorkout(workoutDetails.id)
    }

    override fun showReportSuccess() {
        createDefaultOneButtonDialog(
            StringResourceIds.reportSuccessDialog_genericTitle,
            StringResourceIds.workoutDetails_reportSuccess_message,
            StringResourceIds.generic_okay,
            null
        )
    }

    override fun showExercises(workoutReplacementList: List<WorkoutReplacementItem>) {
        // The sheet is shown through the child fragment manager, so it lives and is restored with
        // this fragment.
        val fragment = WorkoutReplacementBottomSheetFragment.newInstance(workoutReplacementList)
        fragment.show(childFragmentManager, WorkoutReplacementBottomSheetFragment.TAG)
        // Posted so that the dialog is read after show returns. If the dialog is still
        // null, no listeners are attached.
        mainHandler.post { onReplacementSheetShown(fragment) }
    }

    /**
     * Outside taps do not close the sheet. Cancelling undoes the save, and any dismissal dismisses
     * the sheet fragment as well and calls closeScreen with "workout_details".
     */
    private fun onReplacementSheetShown(sheet: WorkoutReplacementBottomSheetFragment) {
        val dialog = sheet.dialog
        if (dialog != null) {
            trackScreenEvent("workout_replace_prompt", Properties())
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnCancelListener { onReplacementCancelled() }
            dialog.setOnDismissListener {
                sheet.dismiss()
                closeScreen("workout_details")
            }
        }
    }

    /**
     * Undoes the optimistic save. The model becomes unsaved, and toggleSavedState flips isSaved
     * from the true set by triggerSaveToggle back to false, with controls enabled.
     */
    override fun onReplacementCancelled() {
        workoutDetails.isSaved = false
        toggleSavedState(true)
        AnalyticsTracker.trackWorkoutReplacementCancelled(workoutDetails.id)
    }

    /**
     * Saves this workout while naming the workout to remove; screen properties are passed only to
     * the tracking call, not to the presenter.
     */
    override fun onReplacementSelected(removeWorkoutId: String, removeWorkoutPosition: Int) {
        workoutDetailsPresenter.saveToGoggles(workoutDetails.id, removeWorkoutId, null)
        AnalyticsTracker.trackWorkoutReplaced(workoutDetails.id, removeWorkoutId, removeWorkoutPosition, screenProperties)
    }

    /**
     * Adding always saves. Removing an unpublished custom workout goes through the remove dialog;
     * any other removal goes straight to the presenter without deleting.
     */
    private fun toggleGogglesSave(isAdding: Boolean) {
        if (isAdding) {
            workoutDetailsPresenter.saveToGoggles(workoutDetails.id, null, screenProperties)
        } else if (isUnpublishedCustomWorkout) {
            showDeleteDialog()
        } else {
            workoutDetailsPresenter.removeFromGoggles(workoutDetails.id, false)
        }
    }

    /**
     * The sheet is created once and reused. It is shown only when it exists and is not already
     * showing, and the auto-open preference is cleared on every call, so the automatic popup
     * appears at most once.
     */
    override fun onEquipmentInfoClicked() {
        if (equipmentPopupDialog == null) {
            val bulletPoints = ArrayList<CharSequence>()
            bulletPoints.add(getText(StringResourceIds.workoutEquipmentPopup_content1))
            bulletPoints.add(getText(StringResourceIds.workoutEquipmentPopup_content2))
            bulletPoints.add(getText(StringResourceIds.workoutEquipmentPopup_content3))
            equipmentPopupDialog = createBulletBottomSheet(
                getString(StringResourceIds.workoutEquipmentPopup_title),
                getString(StringResourceIds.workoutEquipmentPopup_description),
                getString(StringResourceIds.generic_okay),
                getString(StringResourceIds.dialog_incompleteSwim_learnMore),
                onSecondaryClick = { openUri(WORKOUT_BLOG_URI) },
                iconRes = DrawableIds.ic_equipment,
                bulletPoints = bulletPoints,
                iconBackgroundColor = ColorIds.chartreuse200,
                iconTint = ColorIds.elevation9
            )?.apply {
                findViewById<TextView>(ViewIds.text_standardBottomSheet_title)?.setTextAppearance(Styles.ProximaNova_H1_White)
                findViewById<TextView>(ViewIds.text_standardBottomSheet_description)?.setTextAppearance(Styles.OpenSans_RegularV2_White)
            }
        }
        val dialog = equipmentPopupDialog
        if (dialog == null || !dialog.isShowing) {
            equipmentPopupDialog?.show()
            AnalyticsTracker.trackPopupView(activity, "workout_equipment_drills_popup")
        }
        UserPreferences.getInstance().putBoolean("shouldShowWorkoutEquipmentPopup", false)
    }

    /**
     * The workout is stored in WorkoutStore before the comments screen opens.
     */
    override fun onCalraTorToggled(isComments: Boolean) {
        WorkoutStore.setWorkoutDetails(workoutDetails)
        workoutDetailsFragmentInteractor.openComments(isComments, workoutDetails, "workout_details")
    }

    override fun showAuthor(user: User) {
        workoutDetailsRecyclerAdapter.setUser(user)
    }

    override fun onCreatorClicked(user: User?) {
        workoutDetailsFragmentInteractor.showUserProfile(user, screenName)
    }

    override fun trackWorkoutView(workoutId: String, properties: Properties?) {
        AnalyticsTracker.trackWorkoutDetailsViewed(workoutId, collectionIndex, collectionName, properties)
    }

    override fun onHowToReadClicked() {
        workoutDetailsFragmentInteractor.showHelpScreen("workoutGlossary")
    }

    private fun onNavigateToScreen(screen: String, linkId: String) {
        workoutDetailsFragmentInteractor.navigateToScreen(screen, linkId)
    }

    /**
     * Uses the same id fallback as onCreate. The second argument to loadWorkoutDetails is true
     * when bookmarking, for custom workouts, or when deep-linked.
     */
    fun refreshDetails(isEditing: Boolean = false, isBookmarking: Boolean = false) {
        val id = if (workoutDetails.id.length > 0) workoutDetails.id else arguments?.getString("workoutId") ?: ""
        workoutDetailsPresenter.setEditing(isEditing)
        workoutDetailsPresenter.loadWorkoutDetails(id, isBookmarking || workoutDetails.isCustomWorkout || isDeepLinked)
    }

    /**
     * Called before the icon flips, so isAdding is the new state the user asked for. Removal
     * passes the whole workout, while adding passes only its id.
     */
    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        if (isAdding) {
            workoutDetailsPresenter.onAddBookmark(workoutDetails.id)
        } else {
            workoutDetailsPresenter.onRemoveBookmark(workoutDetails)
        }
    }

    override fun onLastSwumClicked(lastSwumActivityId: String?) {
        workoutDetailsFragmentInteractor.showSwumActivity(lastSwumActivityId)
    }

    /**
     * False when no activity time was passed or the workout has no update time. Otherwise true
     * only when the workout changed after that activity.
     */
    private fun hasUpdatedSinceActivity(): Boolean {
        if (activityDateTime == null) {
            return false
        }
        val lastUpdatedAt = workoutDetails.lastUpdatedAt ?: return false
        return lastUpdatedAt.isAfter(
            Instant.parse(activityDateTime.toString())
        )
    }

    /**
     * Only custom workouts the user has swum or saved can show the edited notice. From activity
     * feeds it compares times; for the owner, or for a deep-linked non-owner, it uses the
     * edited-after-last-sync flag.
     */
    private fun hasPendingEdits(): Boolean {
        var shouldShowDialog = false
        val isSwumOrSaved = workoutDetails.isSwumByUser || workoutDetails.isSaved
        if (workoutDetails.isCustomWorkout) {
            if (fromActivityFeed && isSwumOrSaved) {
                shouldShowDialog = hasUpdatedSinceActivity()
            } else if (isOwnCustomWorkout && isSwumOrSaved || !isOwnCustomWorkout && isDeepLinked && isSwumOrSaved) {
                shouldShowDialog = workoutDetails.isEditedAfterLastSync
            }
        }
        return shouldShowDialog
    }

    private fun showEditedWorkoutDialog() {
        createDefaultOneButtonDialog(
            StringResourceIds.workoutDetails_customWorkoutEdited_title,
            StringResourceIds.workoutDetails_customWorkoutEdited_message,
            StringResourceIds.generic_okay,
            { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * Custom workouts share only after this confirmation; confirming dismisses the dialog and then
     * shares.
     */
    private fun showShareDialog() {
        val title = getString(StringResourceIds.workoutDetails_shareWorkoutDialog_title)
        createConfirmDialog(
            title,
            getString(StringResourceIds.workoutDetails_shareWorkoutDialog_message),
            getString(StringResourceIds.workoutDetails_menu_shareWorkout),
            getString(StringResourceIds.generic_cancel),
            { dialog, _ -> onShareDialogConfirm(dialog) },
            { dialog, _ -> onShareDialogCancel(dialog) }
        )
    }

    private fun onShareDialogConfirm(dialog: android.content.DialogInterface) {
        dialog.dismiss()
        shareWorkout()
    }

    private fun onShareDialogCancel(dialog: android.content.DialogInterface) {
        dialog.dismiss()
    }
}
