/*
 * Base fragment for screens that show a user activity post. It routes adapter clicks, share-sheet
 * choices and presenter callbacks to two places: the host activity, which must implement
 * BaseUserActivityFragmentInteractor, and the presenter, taken from the lifecycle helper. The
 * lifecycle fixes the order: onAttach captures the host, createPresenter casts the helper,
 * onCreate settles the post id, and onViewCreated reads the post from UserActivityPostCache before
 * calling setupContent. For sharing, onShareClicked opens a ShareBottomSheet and fills it on a
 * later UI turn. A choice then passes through onShareOptionSelected and previewShareIntent to a
 * per-target intent, a warning dialog, a gallery copy or a direct launch. The fields
 * optionsDialog, refreshPending and pendingImagePath carry state between these callbacks.
 */
package activityshare

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Telephony
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.activitypost.social.ActivityPostSocialFragment
import app.myplan.completedworkouts.MyPlanCompletedWorkoutsFragment
import activitydetails.UserActivityAdapter
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.LikeAnimations
import com.lorvitia.formandroid.util.ShareTarget
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.ApiEndpoints
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails.ActivityPostDetailsFragment
import com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed.UserActivityFeedFragment
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import java.io.File
import java.time.Instant
import ui.UiHandler
import com.airbnb.lottie.LottieComposition

/**
 * A base class for UI components that render user activity posts. It's designed to
 * encapsulate social actions and UI updates related to a generic UserActivityPost.
 */
abstract class BaseUserActivityFragment: BaseFragment(), ActivityDetailView, UserActivityAdapter.UserActivityAdapterListener,
    ShareBottomSheet.ShareListener {

    /**
     * Assigned in onAttach from the host context; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseUserActivityFragmentInteractor: BaseUserActivityFragmentInteractor

    /**
     * Assigned only in attachPresenter, and only when a lifecycle helper exists. refreshFeed
     * checks isInitialized, but every other use reads it directly.
     */
    lateinit var baseUserActivityPresenter: ActivityListView

    /**
     * onCreate fills it only if it is still unset, so a subclass may assign it earlier and keep
     * its own value.
     */
    lateinit var userActivityPostId: String
    /**
     * Non-feed screens load it from the cache in onViewCreated when it is null. onHiddenChanged
     * puts it back into the cache if the cache no longer holds it.
     */
    var userActivityPost: UserActivityPost? = null

    /** The host, as the activity detail screens reach its toolbar. */
    val fragmentInteractor: BaseUserActivityFragmentInteractor
        get() = baseUserActivityFragmentInteractor

    /**
     * Holds the most recent vertical options dialog. Both showPostOptions and
     * onWorkoutDetailsClicked overwrite it, and each option handler closes it after its own
     * action.
     */
    private var optionsDialog: AlertDialog? = null
    /**
     * Starts false; showSnackbar is the only place that changes it.
     */
    private var refreshPending: Boolean = false
    /**
     * The sheet last opened by onShareClicked. showShareImage, dismissDialog and showNoNetwork
     * forward to it and do nothing while it is null.
     */
    private var shareBottomSheet: ShareBottomSheet? = null

    /**
     * Called at the end of onViewCreated, after non-feed screens have tried to fill
     * userActivityPost from the cache.
     */
    abstract fun setupContent()

    /** The fragment this screen is shown inside, if any. */
    private fun getParentScreen(): Fragment? = parentFragment

    /**
     * Checks if the fragment is a user feed
     */
    private val isUserFeed: Boolean
        get() =
            this is UserActivityFeedFragment

    /**
     * Only the positive button has an action. It goes through deleteConfirmed to the presenter,
     * not to the host's deletePost.
     */
    private fun showDeleteDialog(userActivity: UserActivityPost) {
        showConfirmationDialog(
            StringResourceIds.activityDelete_title, StringResourceIds.activityDelete_message,
            StringResourceIds.generic_delete, StringResourceIds.generic_cancel,
            { _, _ -> deleteConfirmed(userActivity) }, null, true
        )
    }

    /**
     * Deletion confirmed from the dialog is removed through the presenter.
     */
    private fun deleteConfirmed(userActivity: UserActivityPost) {
        baseUserActivityPresenter.removePost(userActivity)
    }

    /**
     * Sends the post to the host's deletePost; only the edit option calls this.
     */
    private fun deleteActivity(userActivity: UserActivityPost) {
        baseUserActivityFragmentInteractor.deletePost(userActivity)
    }

    /**
     * The source is decided by the runtime type, with the feed checked first, so the feed reports
     * 0 even if it also matched a later case.
     */
    private fun trackShare(activityId: String, platform: String) {
        // Share source: 0 = feed, 2 = social screen, 1 = anything else
        val sourceScreen = when {
            isUserFeed -> 0
            this is ActivityPostSocialFragment -> 2
            else -> 1
        }
        AnalyticsTracker.trackShareEvent(
            activityId = activityId,
            sourceScreen = sourceScreen,
            platform = platform
        )
    }

    /**
     * Builds a plain ACTION_SEND for an image. The text is the share message resource formatted
     * with content, which every caller fills with the activity URL. The stream is the FileProvider
     * URI. The activity parameter is used only to resolve that string.
     */
    private fun createShareIntent(activityName: String, activity: BaseUserActivityFragment, content: String, uri: Uri) = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_SUBJECT, activityName)
        putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(
                StringResourceIds.activityShare_post_message,
                content
            )
        )
        putExtra(Intent.EXTRA_STREAM, uri)
    }

    /**
     * Holds the image path while the storage permission request is pending, so the result callback
     * can retry the save.
     */
    private var pendingImagePath: String = ""

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. On grant it re-enters onShareOptionSelected with
     * ADD_TO_PHOTOS, the saved path and empty id and name, so that save is tracked with an empty
     * activity id.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            AnalyticsTracker.setPermissionGranted(AnalyticsTracker.PermissionType.STORAGE_PERMISSION, true)
            onShareOptionSelected(ShareTarget.ADD_TO_PHOTOS, pendingImagePath, "", "")
        } else {
            AppLogger.logVerbose(TAG, "Permission for storage denied")
            AnalyticsTracker.setPermissionGranted(AnalyticsTracker.PermissionType.STORAGE_PERMISSION, false)
        }
    }

    /**
     * Posts deferred UI work.
     */
    private val handler = UiHandler()

    /**
     * Runs from the handler after show() has been issued. If the sheet's dialog is still null, no
     * dismiss listener is attached. On dismiss the listener clears the host's active sheet,
     * re-tracks this screen and notifies the host. The sheet then gets its options from the
     * presenter's activities, and the presenter is asked to filter by the post's id.
     */
    private fun showPostDialog(it: ShareBottomSheet, activity: BaseUserActivityFragment, userActivityPost: UserActivityPost) {
        it.dialog?.setOnDismissListener { _ ->
            it.dismiss()
            activity.baseUserActivityFragmentInteractor.setActiveSheet(null)
            activity.trackScreen(activity.getScreenName())
            activity.baseUserActivityFragmentInteractor.onSheetDismissed()
        }
        it.setSharingOptions(activity.baseUserActivityPresenter.getActivities())
        activity.baseUserActivityPresenter.showFilteredActivities(userActivityPost.id)
    }

    /**
     * The edit option passes the post to the host's deletePost and then closes the options dialog.
     */
    private fun onEditClicked(userActivityPost: UserActivityPost, view: View) {
        deleteActivity(userActivityPost)
        optionsDialog?.dismiss()
    }

    /**
     * The export option asks the host to mark the post as not hidden, by its id.
     */
    private fun onExportClicked(userActivityPost: UserActivityPost, view: View) {
        baseUserActivityFragmentInteractor.setPostHidden(false, userActivityPost.id)
        optionsDialog?.dismiss()
    }

    /**
     * The report option passes the post's id to the host's fetchUserProfile.
     */
    private fun onReportClicked(userActivityPost: UserActivityPost, view: View) {
        baseUserActivityFragmentInteractor.fetchUserProfile(userActivityPost.id)
        optionsDialog?.dismiss()
    }

    /**
     * The options dialog closes at once, before the user answers the confirmation. Only OK shows
     * loading and calls setPostLiked with true.
     */
    private fun onMakePrivateClicked(userActivityPost: UserActivityPost, view: View) {
        showConfirmationDialog(
            StringResourceIds.activityEdit_private_dialog_title,
            StringResourceIds.activityEdit_private_dialog_message,
            StringResourceIds.generic_okay, StringResourceIds.generic_cancel,
            { _, _ ->
                showLoadingDialog()
                baseUserActivityPresenter.setPostLiked(userActivityPost, true)
            })
        optionsDialog?.dismiss()
    }

    /**
     * Unlike the private option there is no confirmation: loading shows at once and setPostLiked
     * is called with false.
     */
    private fun onMakePublicClicked(userActivityPost: UserActivityPost, view: View) {
        showLoadingDialog()
        baseUserActivityPresenter.setPostLiked(userActivityPost, false)
        optionsDialog?.dismiss()
    }

    /**
     * Closing the options dialog right after opening the confirmation leaves the confirmation as
     * the only dialog.
     */
    private fun onDeleteClicked(userActivityPost: UserActivityPost, view: View) {
        showDeleteDialog(userActivityPost)
        optionsDialog?.dismiss()
    }

    /**
 * Shows a warning dialog before opening a third-party app.
 * If confirmed, launches the share intent and tracks the share event.
 */
private fun showShareWarning(
    appName: String,
    intent: Intent,
    platform: String,
    imageUri: Uri,
    activityId: String,
    packageName: String
) {
    // Build copy from resources
    val title = AppResources.getFormattedString(
        StringResourceIds.activityShare_warning_title,
        appName
    )
    // Title and message both take the target app's display name as their format argument.
    val message = AppResources.getFormattedString(
        StringResourceIds.activityShare_warning_message,
        appName
    )
    // Button labels are resolved to plain strings here, unlike the resource ids passed to
    // showConfirmationDialog elsewhere.
    val positiveKey = AppResources.getString(StringResourceIds.activityShare_warning_open)
    val negativeKey = AppResources.getString(StringResourceIds.generic_cancel)

    // Show the dialog
    showWarningDialog(
        title = title,
        message = message,
        positiveKey = positiveKey,
        negativeKey = negativeKey,
        positiveClickListener = { _, _ ->
            // On confirm: launch & track
            launchShareIntent(intent, imageUri, packageName)
            trackShare(activityId, platform)
        }
    )
}

/**
 * Shown both when the image path is blank and when the saved size does not match the source file.
 */
private fun showAddToPhotosError() {
    showErrorDialog(
        StringResourceIds.errorDialog_genericTitle,
        StringResourceIds.activityShare_addToPhotos_errorMessage,
        StringResourceIds.generic_okay
    )
}

    /**
     * Only the completed-workouts screen passes a source tag. The other arguments are fixed, and
     * this call differs from onWorkoutClicked in its ninth argument (true) and in passing no
     * activity time.
     */
    private fun onViewWorkoutClicked(workout: WorkoutDetails, isOwnActivity: Boolean, view: View) {
        val sourceTag = if (this is MyPlanCompletedWorkoutsFragment) "plan_my_plan_completed" else ""
        baseUserActivityFragmentInteractor.navigateToWorkoutDetails(
            workout, "", "", isOwnActivity, "", -1, "", false,
            true,
            sourceTag,
            null
        )
        optionsDialog?.dismiss()
    }

    /**
     * A null plan only closes the dialog.
     */
    private fun onViewPlanClicked(plan: PlanDetails?, view: View) {
        plan?.let {
            baseUserActivityFragmentInteractor.openPlan(it.id, "plans_feed_select")
        }
        optionsDialog?.dismiss()
    }

    /**
     * The read grant on the URI for the given package comes first; it happens even when the intent
     * is null. On Android 13 and later the ResolveInfoFlags overload is required, and older
     * versions use the int-flag form. The intent starts only if at least one activity matches;
     * otherwise the failure is only logged, with no user message.
     */
    private fun launchShareIntent(intent: Intent?, imageUri: Uri, packageName: String) {
        activity?.grantUriPermission(
            packageName,
            imageUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        // Resolve & start
        if (intent != null) {
            val resInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                initializedContext.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                initializedContext.packageManager.queryIntentActivities(intent, 0)
            }

            if (resInfoList.isNotEmpty()) {
                startActivity(intent)
            } else {
                AppLogger.logDebug(TAG, "Cannot handle intent for $packageName")
            }
        }
    }

    /**
     * Nothing changes while a parent fragment is visible. For a post with a like id, the first
     * recent like is passed on, and an empty or null like list does nothing. Without a like id,
     * the post goes to showDeleteConfirmation, which is empty by default.
     */
    override fun showActivityPost(userActivityPost: UserActivityPost) {
        // Skip updates while the parent screen is visible
        val parentScreen = getParentScreen()
        if (parentScreen?.isVisible == true) return

        if (userActivityPost.authUserLikeId.isNotEmpty()) {
            val recentLikes = userActivityPost.recentLikes
            if (!recentLikes.isNullOrEmpty()) {
                showLikeUpdate(recentLikes.first(), userActivityPost)
            }
        } else {
            showDeleteConfirmation(userActivityPost)
        }
    }

    /**
     * Default is a no-op; subclasses override it to show the like.
     */
    override fun showLikeUpdate(userActivityLike: UserActivityLike, userActivityPost: UserActivityPost) {
        // Default implementation can be empty or minimal.
    }

    /**
     * Only the feed reacts, by calling showSnackbar with the post id. That also sets
     * refreshPending and asks the host to refresh.
     */
    override fun showCommentDialog(userActivityPost: UserActivityPost) {
        // This is primarily used by the feed fragment
        if (isUserFeed) {
            showSnackbar(userActivityPost.id)
        }
    }

    /**
     * Handles clicks on workout details from a post, typically showing a dialog with options.
     *
     * @param workoutDetails The workout details to display.
     * @param planDetails The associated plan details, if any.
     * @param isOwnActivity `true` if the activity belongs to the authenticated user.
     */
    override fun onWorkoutDetailsClicked(
        workoutDetails: WorkoutDetails,
        planDetails: PlanDetails?,
        isOwnActivity: Boolean
    ) {
        // Each option's handler dismisses this dialog after it acts, through optionsDialog.
        optionsDialog = createVerticalOptionsDialog(
            titleRes = StringResourceIds.workoutPlanTag_optionsDialog_title,
            options = listOf(
                FormVerticalOption(
                    StringResourceIds.workoutPlanTag_option_viewWorkoutDetails,
                    { view -> onViewWorkoutClicked(workoutDetails, isOwnActivity, view) },
                    ViewIds.bttn_workoutPlanTag_option_viewWorkout,
                ),
                FormVerticalOption(
                    StringResourceIds.workoutPlanTag_option_viewPlanDetails,
                    { view -> onViewPlanClicked(planDetails, view) },
                    ViewIds.bttn_workoutPlanTag_option_viewPlan,
                )
            )
        )
    }

    /**
     * The activity screens build their presenter in attachPresenter.
     */
    override fun createPresenter() = attachPresenter()

    /**
     * If the helper is null, the presenter stays uninitialized and later direct uses throw. A
     * helper that is not an ActivityListView makes the cast throw ClassCastException.
     */
    open fun attachPresenter() {
        if (getLifecycleHelper() != null) {
            baseUserActivityPresenter = getLifecycleHelper() as ActivityListView
        }
    }

    /**
     * Empty implementation for post-time click.
     */
    override fun onPostTimeClicked(userActivityPost: UserActivityPost) {
        // This is commonly handled by the feed fragment
    }

    override fun hideKeyboard() {}

    /**
     * Stats with an empty placeId are ignored.
     */
    override fun onLocationClicked(locationStats: LocationStats) {
        // Save the location via the interactor only if it has an ID
        if (locationStats.placeId.isNotEmpty()) {
            baseUserActivityFragmentInteractor.saveLocation(locationStats)
        }
    }

    override fun hideLoading() {}

    /**
     * The list presenter hands the share preview's URL here once it is loaded.
     */
    override fun showLoading(message: String?) {
        // A null message is ignored; otherwise the text is treated as the image URL and forwarded
        // to the open share sheet.
        message?.let { showShareImage(it) }
    }

    override fun showToast(message: String?) {
        // The toolbar's line is the shown screen's: the feed, following the post that the details show, leaves it.
        if (view?.isShown == true) baseUserActivityFragmentInteractor.showToast(message)
    }

    /**
     * The post this screen shows; the post details screen asks for the detailed post by it.
     */
    override fun getTitle(): String = userActivityPostId

    /**
     * A retry re-runs the presenter's filter for the given activity id.
     */
    override fun onRetry(activityId: String) {
        baseUserActivityPresenter.showFilteredActivities(activityId)
    }

    /**
     * The log line falls back to a fixed text when no message is given, and the host's logout is
     * then called either way.
     */
    override fun onUnauthorized(debugLogMessage: String?) {
        AppLogger.logVerbose(TAG, "Unauth logout: ${debugLogMessage ?: "refresh token error"}")
        baseUserActivityFragmentInteractor.logout()
    }

    override fun showShareImage(url: String) {
        shareBottomSheet?.showShareImage(url)
    }

    /**
     * Handles a click on a user within the feed, typically to view their profile.
     *
     * @param userId The ID of the user who was clicked.
     */
    override fun onUserClicked(userId: String) {
        // Network first, with cache as fallback, within a ten-minute expiry; the loaded user comes
        // back through showUser.
        baseUserActivityPresenter.loadUser(userId, CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.TEN_MIN)
    }

    /**
     * Authors are handled exactly like any other clicked user.
     */
    override fun onAuthorClicked(userId: String) {
        onUserClicked(userId)
    }

    /**
     * A blank path reports an error only for ADD_TO_PHOTOS; every other target returns silently.
     * The path is opened as a File, so it must be a filesystem path that the FileProvider
     * authority covers; FileProvider.getUriForFile throws IllegalArgumentException otherwise.
     */
    override fun onShareOptionSelected(sharingOption: ShareTarget, imageUriString: String, activityId: String, activityName: String) {
        if (imageUriString.isBlank()) {
            if(sharingOption == ShareTarget.ADD_TO_PHOTOS) {
                showAddToPhotosError()
            }
            return
        }

        // Set up URIs & strings
        val file = File(imageUriString)
        val imageUriShares = FileProvider.getUriForFile(
            initializedContext,
            getString(StringResourceIds.file_provider_authority),
            file
        )
        // The shared link is the API base URL, the post path and the activity id joined without
        // separators. An empty id, as in the permission retry, leaves the link ending at the path.
        val activityUrl = ApiClient.baseUrl + ApiEndpoints.activityPostPath() + activityId

        previewShareIntent(sharingOption, activityId, activityName, activityUrl, imageUriString, file, imageUriShares)
    }

    private fun previewShareIntent(
        sharingOption: ShareTarget,
        activityId: String,
        activityName: String,
        activityUrl: String,
        imageUri: String,
        file: File,
        imageUriShares: Uri
    )
    {
        // A val with no initializer: every branch that reaches the common tail must assign it
        // exactly once, while branches that return never do.
        val trackingSource: String
        var shareIntent: Intent? = null

        // Targets tied to a specific app package return after showing the share warning, so
        // launching and tracking happen only when the user confirms. FACEBOOK, MORE, ADD_TO_PHOTOS
        // and any other value fall through to the common launch-and-track tail.
        when (sharingOption) {
            ShareTarget.INSTAGRAM_STORY -> {
                // setPackage limits resolution to that one app. The same package name is passed on
                // so launchShareIntent grants it read access to the image URI.
                shareIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                    type = "image/*"
                    putExtra("interactive_asset_uri", imageUriShares)
                    putExtra("content_url", activityUrl)
                    putExtra("top_background_color", "#78919B")
                    putExtra("bottom_background_color", "#78919B")
                    setPackage("com.instagram.android")
                }
                showShareWarning(
                    AppResources.getString(StringResourceIds.activityShare_options_instagram),
                    shareIntent,
                    "instagram_story",
                    imageUriShares,
                    activityId,
                    "com.instagram.android"
                )
                return
            }
            ShareTarget.INSTAGRAM_FEED -> {
                shareIntent = Intent("com.instagram.share.ADD_TO_FEED").apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imageUriShares)
                    setPackage("com.instagram.android")
                }
                showShareWarning(
                    AppResources.getString(StringResourceIds.activityShare_options_instagram),
                    shareIntent,
                    "instagram",
                    imageUriShares,
                    activityId,
                    "com.instagram.android"
                )
                return
            }
            // No intent is built, so the tail only grants access to an empty package name and
            // records the share.
            ShareTarget.FACEBOOK -> {
                trackingSource = "facebook"
            }
            ShareTarget.WHATSAPP -> {
                shareIntent = createShareIntent(activityName,this,activityUrl, imageUriShares)
                shareIntent.setPackage("com.whatsapp")
                showShareWarning(
                    AppResources.getString(StringResourceIds.activityShare_options_whatsapp),
                    shareIntent,
                    "whatsapp",
                    imageUriShares,
                    activityId,
                    "com.whatsapp"
                )
                return
            }
            ShareTarget.MESSAGES -> {
                shareIntent = createShareIntent(activityName,this,activityUrl, imageUriShares)
                // Without a default SMS app the method returns before any warning or tracking.
                val defaultSmsPackage: String? = Telephony.Sms.getDefaultSmsPackage(initializedContext)
                if (defaultSmsPackage == null) {
                    AppLogger.logDebug(TAG, "No default SMS app to share to")
                    return
                }
                shareIntent.setPackage(defaultSmsPackage)
                showShareWarning(
                    AppResources.getString(StringResourceIds.activityShare_options_messages),
                    shareIntent,
                    "messages",
                    imageUriShares,
                    activityId,
                    defaultSmsPackage
                )
                return
            }
            ShareTarget.MORE -> {
                // The chooser wraps the plain send intent. It launches and is tracked as "more" at
                // once, with no warning dialog.
                val defaultIntent = createShareIntent(activityName,this,activityUrl, imageUriShares)
                shareIntent = Intent.createChooser(defaultIntent, getString(StringResourceIds.activityShare_chooser_title))
                trackingSource = "more"
            }
            ShareTarget.ADD_TO_PHOTOS -> {
                // Success means the bytes written equal the source length; for example, a
                // 2048-byte file copied in full returns 2048 and shows the toast.
                val size = file.length()
                val publicDir = Environment.DIRECTORY_PICTURES
                val isSaved: Boolean

                // From Android 10 the image is inserted through MediaStore under a subfolder of
                // Pictures, with no storage permission needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentResolver = initializedContext.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, "${publicDir}${File.separator}FORM")
                    }
                    // insert can return null. In that case, or when the source file is missing,
                    // nothing is copied and copiedBytes stays 0.
                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    var copiedBytes = 0L
                    if (uri != null && file.exists()) {
                        file.inputStream().use { inputStream ->
                            contentResolver.openOutputStream(uri)?.use { outputStream ->
                                copiedBytes = inputStream.copyTo(outputStream)
                            }
                        }
                    }
                    isSaved = copiedBytes == size
                } else {
                    // Legacy storage
                    if (ContextCompat.checkSelfPermission(initializedContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The path is saved before asking, because the permission callback has
                        // only this field to retry with.
                        pendingImagePath = imageUri
                        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        // Returning here skips the toast, the error and tracking; the permission
                        // callback re-runs the whole save.
                        return
                    }
                    // Older versions write straight into the public Pictures directory, creating
                    // the subfolder when it is missing.
                    val picturesDir = Environment.getExternalStoragePublicDirectory(publicDir)
                    val form_folder = File(picturesDir, "FORM")
                    if (!form_folder.exists()) form_folder.mkdirs()
                    val destinationFile = File(form_folder, file.name)
                    // overwrite = true replaces a same-named file from an earlier save, so a
                    // second save of the same image still succeeds.
                    file.copyTo(destinationFile, overwrite = true)
                    isSaved = destinationFile.length() == size
                }

                if (isSaved) {
                    Toast.makeText(initializedContext, getString(StringResourceIds.activityShare_addToPhotos_successMessage), Toast.LENGTH_SHORT).show()
                } else {
                    showAddToPhotosError()
                }

                // The gallery save reaches the tail with a null intent, so nothing launches and
                // the event is tracked with an empty platform.
                trackingSource = ""
            }
            else -> {
                trackingSource = ""
            }
        }

        // The common tail passes an empty package name; its intent is null for every target except
        // MORE.
        launchShareIntent(shareIntent, imageUriShares, "")
        trackShare(activityId, trackingSource)
    }

    /**
     * The post is cached before the host is told it is liked; the method always returns true.
     */
    override fun canShowComments(userActivityPost: UserActivityPost): Boolean {
        UserActivityPostCache.putPost(userActivityPost)
        baseUserActivityFragmentInteractor.setActivityLiked(true, userActivityPost.id)
        return true
    }

    /**
     * Mirrors canShowComments but reports false to the host; it also always returns true.
     */
    override fun canHideComments(userActivityPost: UserActivityPost): Boolean {
        UserActivityPostCache.putPost(userActivityPost)
        baseUserActivityFragmentInteractor.setActivityLiked(false, userActivityPost.id)
        return true
    }

    /**
     * A refresh only hides the presenter's progress, through refreshFeed.
     */
    fun onRefresh() {
        refreshFeed()
    }

    /**
     * A null plan is ignored; the "plans_feed_image" screen name distinguishes this path from the
     * options dialog's "plans_feed_select".
     */
    override fun onPlanClicked(planDetails: PlanDetails?) {
        if (planDetails != null) {
            baseUserActivityFragmentInteractor.openPlan(planDetails.id, "plans_feed_image")
        }
    }

    /**
     * Delegates to onPostAction, which does nothing unless a subclass overrides it.
     */
    override fun showShareDialog(userActivityPost: UserActivityPost) {
        onPostAction(userActivityPost)
        // This may be overridden by the feed fragment for direct sharing
    }

    /**
     * The empty state is shown as a generic error dialog, not as an in-screen view.
     */
    override fun showEmptyState() {
        showErrorDialog(
            StringResourceIds.err_title_oops, StringResourceIds.err_generic_message_login_register,
            StringResourceIds.generic_okay)
    }

    /**
     * Forwards to onPostLoaded, the subclass hook.
     */
    override fun showPostEditor(userActivityPost: UserActivityPost) {
        onPostLoaded(userActivityPost)
    }

    open fun onPostLoaded(userActivityPost: UserActivityPost) {
        // Default implementation can be empty.
    }

    /**
     * Ends the share sheet's progress; nothing happens if no sheet is open.
     */
    override fun dismissDialog() {
        shareBottomSheet?.hideProgress()
    }

    /**
     * Picks the like or unlike composition from LikeAnimations, which onStart preloads.
     */
    override fun getLottieComposition(isLikeAnimation: Boolean): LottieComposition? {
        return if (isLikeAnimation) LikeAnimations.getLikeAnimation() else LikeAnimations.getUnlikeAnimation()
    }

    override fun onMoreOptionsClicked(userActivityPost: UserActivityPost) {
        showPostOptions(userActivityPost)
    }

    /**
     * Shows a dialog with options for the authenticated user to edit, export, report or delete their post,
     * or to change its visibility.
     *
     * @param userActivityPost The post for which to show options.
     */
    fun showPostOptions(userActivityPost: UserActivityPost) {
        // Six options are built, but at most five are shown.
        val editOption = FormVerticalOption(
            StringResourceIds.title_activity_editPost,
            { view -> onEditClicked(userActivityPost, view) },
            ViewIds.bttn_editPost_activityOption,
        )

        val exportOption = FormVerticalOption(
            StringResourceIds.title_activity_exportPost,
            { view -> onExportClicked(userActivityPost, view) },
            ViewIds.bttn_exportPost_activityOption,
        )

        val reportOption = FormVerticalOption(
            StringResourceIds.title_activity_reportIssue,
            { view -> onReportClicked(userActivityPost, view) },
            ViewIds.bttn_reportIssue_activityOption,
        )
        val publicOption = FormVerticalOption(
            StringResourceIds.title_activity_makePublic,
            { view -> onMakePublicClicked(userActivityPost, view) },
            ViewIds.bttn_makePublic_activityOption,
        )
        val deleteOption = FormVerticalOption(
            StringResourceIds.title_activity_deletePost,
            { view -> onDeleteClicked(userActivityPost, view) },
            ViewIds.bttn_deletePost_activityOption,
            isDestructive = true,
        )
        val privateOption = FormVerticalOption(
            StringResourceIds.title_activity_makePrivate,
            { view -> onMakePrivateClicked(userActivityPost, view) },
            ViewIds.bttn_makePrivate_activityOption,
            isDestructive = true,
        )

        // Edit, export and report are always listed in this order. Delete is added only on the
        // post details screen, followed by either make-public or make-private. For example, a
        // private post on the details screen lists edit, export, report, delete and make public.
        val optionsList = mutableListOf(editOption, exportOption, reportOption)

        if (this is ActivityPostDetailsFragment) {
            optionsList.add(deleteOption)
        }
        if (userActivityPost.private) optionsList.add(publicOption) else optionsList.add(privateOption)

        optionsDialog = createVerticalOptionsDialog(
            dialogTitleStringId = StringResourceIds.title_activity_optionTitle,
            options = optionsList
        )
    }

    /**
     * Also called from showCommentDialog on the feed, where leaveDeletedPostDetails does nothing.
     */
    override fun showSnackbar(userActivityPostId: String) {
        // The post was deleted. Once set, onHiddenChanged stops re-caching and reloading the post.
        // This class never sets it back to false.
        refreshPending = true
        // The host's refresh is requested before this screen tries to leave.
        baseUserActivityFragmentInteractor.refreshRequested()
        leaveDeletedPostDetails()
    }

    /** A deleted post's details leave once they show: at once from their own options, after its editor otherwise. */
    private fun leaveDeletedPostDetails() {
        // All three conditions must hold: a pending refresh, the details screen, and not hidden.
        // view.post defers goBack to a later UI turn, and a null view skips it.
        if (refreshPending && this is ActivityPostDetailsFragment && !isHidden) view?.post { goBack() }
    }

    /**
     * The isInitialized check keeps this from throwing when no lifecycle helper was found.
     */
    fun refreshFeed() {
        if (::baseUserActivityPresenter.isInitialized) {
            baseUserActivityPresenter.hideProgress()
        }
    }

    override fun showDeleteConfirmation(userActivityPost: UserActivityPost) {
        // Default implementation can be empty.
    }

    open fun onPostAction(userActivityPost: UserActivityPost) {
        // Default implementation can be empty.
    }

    /**
     * The host activity must implement the interactor, or attaching fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is BaseUserActivityFragmentInteractor) {
            throw RuntimeException("Activity does not implement BaseUserActivityFragmentInteractor")
        }
        // The context is smart-cast to the interactor after the check above.
        baseUserActivityFragmentInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "activityPostId" argument, the cache's first post id is used instead.
        if (!::userActivityPostId.isInitialized) {
            userActivityPostId = arguments?.getString("activityPostId") ?: UserActivityPostCache.getFirstPostId()
        }
        // A missing "came_from" argument passes null through.
        setSourceScreen(arguments?.getString("came_from"))
    }

    /**
     * When the screen becomes visible, it first tries to leave a deleted post's details. The feed
     * then pushes its posts into the cache. Other screens re-cache their post and ask the host to
     * load it only if the cache lost it, the post is known, and no refresh is pending.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            leaveDeletedPostDetails()
            if (isUserFeed) {
                UserActivityPostCache.updateFeed((this as UserActivityFeedFragment).feedPosts())
            } else if (UserActivityPostCache.getPost(userActivityPostId) == null && userActivityPost != null && !refreshPending) {
                UserActivityPostCache.putPost(userActivityPost!!)
                baseUserActivityFragmentInteractor.onLoadRequested(userActivityPostId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Preloading here makes the animations available to getLottieComposition.
        LikeAnimations.preload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The feed keeps no single post, so only other screens read it from the cache, and only
        // when it is still null.
        if (!isUserFeed && userActivityPost == null) {
            userActivityPost = UserActivityPostCache.getPost(userActivityPostId)
        }
        // Runs after the cache lookup, so subclasses can rely on userActivityPost being read; it
        // may still be null.
        setupContent()
    }

    override fun onWorkoutClicked(
        workoutDetails: WorkoutDetails,
        isOwnActivity: Boolean,
        dateTimeOfActivity: Instant?
    ) {
        // Same fixed arguments as onViewWorkoutClicked, but the ninth is false, the source tag is
        // empty, and the activity time is passed through.
        baseUserActivityFragmentInteractor.navigateToWorkoutDetails(
            workoutDetails, "", "", isOwnActivity, "", -1, "", false, false, "",
            dateTimeOfActivity,
        )
    }

    override fun showNoNetwork() {
        // Forwarded to the open share sheet; ignored when none is open.
        shareBottomSheet?.showNoNetwork()
    }

    /**
     * Taps while the animation runs are dropped. Otherwise the post goes to the presenter's
     * showPost.
     */
    override fun onLikeToggled(userActivityPost: UserActivityPost, isAnimating: Boolean) {
        // Ignore taps while the like animation is running
        if (isAnimating) {
            return
        }
        baseUserActivityPresenter.showPost(userActivityPost)
    }

    override fun showUser(user: User) {
        // The profile is opened by the host with this screen's name as its source.
        baseUserActivityFragmentInteractor.showUserProfile(user, getScreenName())
    }

    override fun onShareClicked(userActivityPost: UserActivityPost) {
        // The sheet is shown in the child fragment manager and registered with the host before
        // showPostDialog runs. showPostDialog is posted to a later UI turn so the sheet's dialog
        // can exist by then; the field is set last and holds the newest sheet.
        val dialog = ShareBottomSheet.newInstance(userActivityPost)
        dialog.show(this@BaseUserActivityFragment.childFragmentManager, ShareBottomSheet.TAG)
        baseUserActivityFragmentInteractor.setActiveSheet(dialog)
        handler.post { showPostDialog(dialog, this@BaseUserActivityFragment, userActivityPost) }
        shareBottomSheet = dialog

    }

    /**
     * With an error, the base error display is used. Without one, popBackStackIfNeeded(false) runs
     * instead.
     */
    override fun showActivityError(error: Throwable?) {
        if (error != null) {
            showError(error)
        } else {
            // With no error to show, the progress ends without an error dialog.
            popBackStackIfNeeded(false)
        }
    }

    /* ----------------------------------------------- */

    interface BaseUserActivityFragmentInteractor : ToolbarHost {

        fun fetchUserProfile(userId: String)
        fun saveLocation(location: LocationStats?)
        fun deletePost(post: UserActivityPost)
        fun refreshRequested()
        fun setActivityLiked(liked: Boolean, activityId: String)
        fun onDialogClosed()
        fun onLoadRequested(activityId: String)
        fun openPlan(planId: String?, screenName: String)
        fun setPostHidden(isHidden: Boolean, postId: String)
        fun setActiveSheet(sheet: Fragment?)
        fun onSheetDismissed()

        /**
         * A default method that forwards to ToolbarHost's setNavigationClickListener, so hosts
         * need not implement it.
         */
        fun setToolbarBackNavigationListener(listener: () -> Unit) = setNavigationClickListener(listener)
    }

    companion object {
        /**
         * Log tag for every AppLogger call in this class.
         */
        private val TAG = BaseUserActivityFragment::class.java.simpleName
    }
}
