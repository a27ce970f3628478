/*
 * Hosts the share sheet for one user activity post: it shows a preview image and carries out the
 * share target the user picks. The host activity must implement ShareActivityFragmentInteractor,
 * which onAttach checks before onCreate runs. onCreate reads the post's id, name and start
 * timestamp from the arguments and shows a ShareBottomSheet. A deferred onPreviewReady then wires
 * up dismissal, passes in the options from the presenter and starts the preview load, whose
 * results return through showLoading, showPreviewUrl and hideLoading. A selected target is turned
 * into a FileProvider URI and either opened in a confirmed app, sent to the system chooser, or
 * copied into the public Pictures folder.
 */
package app.share

import activityshare.ShareBottomSheet
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Telephony
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.base.Presenter
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AnalyticsTracker as Analytics
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.ShareTarget
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.ApiEndpoints
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import ui.UiHandler
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Acts as the view for ShareActivityPresenter and as the listener that receives retry and share
 * choices from ShareBottomSheet.
 */
class ShareActivityFragment :
        BaseFragment(),
        ShareActivityView,
        ShareBottomSheet.ShareListener {

    /**
     * The launcher is registered as a field initializer, because androidx only allows
     * registerForActivityResult before the fragment is started; a later call throws.
     */
    private val storagePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                onStoragePermissionResult(isGranted)
            }
    /**
     * Stays null until onCreate builds the sheet, so showLoading, hideLoading and showPreviewUrl
     * do nothing before then.
     */
    private var previewFragment: ShareBottomSheet? = null

    lateinit var shareActivityPresenter: ShareActivityPresenter
    lateinit var shareActivityFragmentInteractor: ShareActivityFragmentInteractor

    private val handler: UiHandler = UiHandler()
    /**
     * Holds the image path while the storage permission dialog is open, so that
     * onStoragePermissionResult can retry the save with it.
     */
    private var pendingImageUri:String=""
    /**
     * These three values come from the arguments in onCreate and stay empty strings when an
     * argument is missing.
     */
    private var activityId = ""
    private var activityName = ""
    private var activityStartTimestamp = ""

    /**
     * Used to pass the share preview fragment to the host Activity.
     */
    interface ShareActivityFragmentInteractor : DashboardNavigator {
        fun showPreviewFragment(fragment: Fragment)
    }

    companion object {
        val TAG = ShareActivityFragment::class.java.simpleName
        const val MAX_SHARE_OPTIONS=8

        /**
         * Creates a new instance of the fragment for the [UserActivityPost] and bundles along
         * its id, name and start timestamp.
         *
         * @param userActivityPost The [UserActivityPost] that's being shared
         * @return the new [ShareActivityFragment]
         */
        fun newInstance(userActivityPost: UserActivityPost): ShareActivityFragment {
            // The bundle keys must match the ones onCreate reads. The start timestamp travels as
            // its toString() form, so the sheet receives only strings.
            return ShareActivityFragment().apply {
                arguments =
                        Bundle().apply {
                            putString("activityPostId", userActivityPost.id)
                            putString("userActivityName", userActivityPost.name)
                            putString(
                                    "userActivityStartTimestamp",
                                    userActivityPost.startTimestamp.toString()
                            )
                        }
            }
        }
    }

    /**
     * Assigns the interactor.
     *
     * @param context [ShareActivityFragmentInteractor]
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement the interactor fails at once with a
        // RuntimeException, not later when a navigation call is made.
        shareActivityFragmentInteractor = context
                as? ShareActivityFragmentInteractor ?: throw RuntimeException("Activity does not implement ShareActivityFragmentInteractor")
    }

    /**
     * Reads the fragment arguments and shows the [ShareBottomSheet] preview for them.
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty id, which is then passed on unchanged to the preview
        // load.
        activityId = arguments?.getString("activityPostId") ?: ""
        activityName = arguments?.getString("userActivityName") ?: ""
        activityStartTimestamp = arguments?.getString("userActivityStartTimestamp") ?: ""

        // The sheet is shown on the child fragment manager and also handed to the host through
        // showPreviewFragment.
        val fragmentCompressionProgressDialog=ShareBottomSheet.newInstanceFromStrings(activityId,activityName,activityStartTimestamp)
        fragmentCompressionProgressDialog.show(childFragmentManager, ShareBottomSheet.getTag())
        shareActivityFragmentInteractor.showPreviewFragment(fragmentCompressionProgressDialog)
        // onPreviewReady is posted rather than called inline because it reads the sheet's dialog,
        // and show() only creates that dialog once its fragment transaction has run.
        handler.post {
            onPreviewReady(fragmentCompressionProgressDialog)
        }
        // Keeping this reference lets later presenter callbacks reach the same sheet that was
        // shown.
        previewFragment=fragmentCompressionProgressDialog
    }

    /**
     * Instantiates the presenter.
     */
    override fun initPresenter() {
        shareActivityPresenter = ShareActivityPresenterImpl(this)
    }

    /**
     * Called if loading the preview failed, and the user requested to retry.
     *
     * @param activityId The activity that is being shared.
     */
    override fun onRetry(activityId: String) {
        // A retry repeats the whole load, including the showLoading call, using the id the sheet
        // passes back.
        shareActivityPresenter.loadSharePreview(activityId)
    }

    /**
     * @return [ShareActivityPresenter]
     */
    override fun getLifecycleHelper(): Presenter = shareActivityPresenter

    /**
     * Logs the user out.
     *
     * @param debugLogMessage A debug message relayed from an
     * [com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException]
     */
    override fun onUnauthLogout(debugLogMessage: String?) {
        // When the exception carries no message, a fixed text is logged instead. The logout itself
        // is left to the host interactor.
        AppLogger.logVerbose(TAG, "Unauth logout: ${debugLogMessage ?: "refresh token error"}")
        shareActivityFragmentInteractor.logout()
    }

    /**
     * Passes the url from [shareActivityPresenter] to [previewFragment].
     *
     * @param url The URL of the activity.
     */
    override fun showPreviewUrl(url: String) {
        // If the sheet does not exist, the URL is dropped and nothing is loaded.
        previewFragment?.downloadImage(url)
    }

    /**
     * Called by [ShareBottomSheet] on a user's selection of a sharing option. Sharing options are
     * determined by [ShareActivityPresenter.getShareOptions]
     *
     * @param sharingOption The selection [ShareTarget].
     * @param imageUriString String form for URI.
     * @param activityId
     * @param activityName
     */
    override fun onShareOptionSelected(sharingOption: ShareTarget, imageUriString: String,activityId:String,activityName:String) {
        // With a blank path, only ADD_TO_PHOTOS shows an error. Every other target returns
        // silently with nothing shared.
        if (imageUriString.isBlank()) {
            if (sharingOption == ShareTarget.ADD_TO_PHOTOS) {
                showAddToPhotosError()
            }
            return
        }

        // The string is treated as a file path. FileProvider turns it into a content URI under the
        // authority taken from resources, and it throws if the file lies outside the provider's
        // configured paths.
        val imageFile = File(imageUriString)
        val imageUri: Uri =
                FileProvider.getUriForFile(
                        initializedContext,
                        getString(StringResourceIds.file_provider_authority),
                        imageFile
                )
        // The link is built by plain string concatenation, so the endpoint path must already end
        // with whatever separator has to come before the id.
        val activityLink = ApiClient.baseUrl.plus(ApiEndpoints.activityPostPath()).plus(activityId)
        // App-specific targets return from inside their branch once they have asked for
        // confirmation. MORE produces a chooser intent. ADD_TO_PHOTOS saves the file and produces
        // null. Unlisted targets also produce null.
        val shareIntent: Intent? =
                when (sharingOption) {
                    // The story intent carries the image as an interactive asset, the post link as
                    // content_url, and fixed background color extras. It is restricted to the
                    // target package so that no other app can take it.
                    ShareTarget.INSTAGRAM_STORY -> {
                        val intent =
                                Intent("com.instagram.share.ADD_TO_STORY").apply {
                                    type = "image/*"
                                    putExtra("interactive_asset_uri", imageUri)
                                    putExtra("content_url", activityLink)
                                    putExtra("top_background_color", "#78919B")
                                    putExtra("bottom_background_color", "#78919B")
                                    setPackage("com.instagram.android")
                                }
                        // Nothing is started here. The intent runs only if the user confirms the
                        // dialog, and the package name is passed along so the read grant goes to
                        // that app.
                        confirmOpenApp(
                                AppResources.getString(StringResourceIds.activityShare_options_instagram),
                                intent,
                                imageUri,
                                "com.instagram.android"
                        )
                        // Returning here skips the startIntentIfHandled call at the end of the
                        // method, which would otherwise start the intent without confirmation.
                        return
                    }
                    ShareTarget.INSTAGRAM_FEED -> {
                        val intent =
                                Intent("com.instagram.share.ADD_TO_FEED").apply {
                                    type = "image/*"
                                    putExtra(Intent.EXTRA_STREAM, imageUri)
                                    setPackage("com.instagram.android")
                                }
                        confirmOpenApp(
                                AppResources.getString(StringResourceIds.activityShare_options_instagram),
                                intent,
                                imageUri,
                                "com.instagram.android"
                        )
                        return
                    }
                    ShareTarget.WHATSAPP -> {
                        // The generic send intent is pinned to one package, so the chooser never
                        // appears for this target.
                        val intent = createShareIntent(activityName, activityLink, imageUri).apply { setPackage("com.whatsapp") }
                        confirmOpenApp(
                                AppResources.getString(StringResourceIds.activityShare_options_whatsapp),
                                intent,
                                imageUri,
                                "com.whatsapp"
                        )
                        return
                    }
                    ShareTarget.MESSAGES -> {
                        // The default SMS app's package both targets the intent and receives the
                        // URI read grant.
                        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(initializedContext)!!
                        val intent = createShareIntent(activityName, activityLink, imageUri).apply { setPackage(defaultSmsPackage) }
                        confirmOpenApp(
                                AppResources.getString(StringResourceIds.activityShare_options_messages),
                                intent,
                                imageUri,
                                defaultSmsPackage
                        )
                        return
                    }
                    ShareTarget.MORE -> {
                        // The chooser carries no package. startIntentIfHandled is later called
                        // with an empty package name for it.
                        val intent = createShareIntent(activityName, activityLink, imageUri)
                        Intent.createChooser(
                                intent,
                                getString(StringResourceIds.activityShare_chooser_title)
                        )
                    }
                    ShareTarget.ADD_TO_PHOTOS -> {
                        // The source size is read before copying so that each save path can check
                        // that every byte arrived.
                        val sourceSize = imageFile.length()
                        var hasWriteSucceeded = true

                        // Up to API 28 the file is written straight into public storage, which
                        // needs WRITE_EXTERNAL_STORAGE. Later versions go through MediaStore
                        // instead, which needs no permission.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            val granted = ContextCompat.checkSelfPermission(initializedContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            if (granted != PackageManager.PERMISSION_GRANTED) {
                                // The path is stored before the request because the permission
                                // result arrives in a separate callback that re-enters this
                                // method.
                                this.pendingImageUri = imageUriString
                                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                                // Nothing has been saved at this point, so neither the toast nor
                                // the error dialog appears until the permission result comes back.
                                return
                            }
                            val targetDirectory =
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES
                                    )
                            // The FORM subfolder of the public Pictures directory is created on
                            // first use.
                            val destFile = File(targetDirectory, "FORM")

                            if (!destFile.exists()) {
                                destFile.mkdirs()
                            }
                            // The copy keeps the source file's name, so saving the same image
                            // again replaces the earlier copy.
                            val targetFile = File(destFile, imageFile.name)
                            // Success means the copy has exactly the source's byte count.
                            // overwrite = true replaces an earlier save with the same file name.
                            // An I/O failure in copyTo counts as a failed save.
                            hasWriteSucceeded =
                                    try {
                                        imageFile
                                                .copyTo(targetFile, overwrite = true)
                                                .length() == sourceSize
                                    } catch (e: IOException) {
                                        false
                                    }
                        } else {
                            // From API 29 on, a MediaStore row is inserted first, and its output
                            // stream then receives the bytes, ending up under Pictures/FORM.
                            with(initializedContext.contentResolver) {
                                val contentValuesToAdd =
                                        ContentValues().apply {
                                            put(
                                                    MediaStore.MediaColumns.DISPLAY_NAME,
                                                    imageFile.name
                                            )
                                            put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                                            put(
                                                    MediaStore.MediaColumns.RELATIVE_PATH,
                                                    Environment.DIRECTORY_PICTURES +
                                                            File.separator +
                                                            "FORM"
                                            )
                                        }

                                // insert returns null when the row cannot be created. In that case
                                // copiedByteCount stays 0 and no copy is attempted.
                                val contentUri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValuesToAdd)
                                var copiedByteCount = 0L
                                if (contentUri != null) {
                                    try {
                                        // use closes both streams even if the copy throws. A null
                                        // output stream skips the copy and leaves the count at 0.
                                        FileInputStream(imageFile).use { inputStream ->
                                            openOutputStream(contentUri)?.use { copiedByteCount = inputStream.copyTo(it) }
                                        }
                                    } catch (e: IOException) {
                                        // -1 can never equal a file length, so any I/O error
                                        // during the copy always counts as a failed save.
                                        copiedByteCount = -1L
                                    }
                                }
                                // For example, a 52,000-byte source that copies 52,000 bytes
                                // succeeds, while a copy that stops at 40,000 bytes shows the
                                // error dialog.
                                hasWriteSucceeded = copiedByteCount == sourceSize
                            }
                        }

                        if (hasWriteSucceeded) {
                            Toast.makeText(
                                            initializedContext,
                                getString(StringResourceIds.activityShare_addToPhotos_successMessage),
                                            Toast.LENGTH_SHORT
                                    )
                                    .show()
                        } else {
                            showAddToPhotosError()
                        }
                        // The null result means the final startIntentIfHandled call only issues
                        // the URI grant and starts no activity.
                        null
                    }
                    else -> null
                }
        // Only MORE, ADD_TO_PHOTOS and unlisted targets reach this point. All other branches have
        // already returned.
        startIntentIfHandled(shareIntent, imageUri, "")
    }

    /** Shows [previewFragment]'s progressbar */
    override fun showLoading() = previewFragment?.showProgress() ?: Unit

    /** Preview failed to load. */
    override fun hideLoading() = previewFragment?.onImageLoadFailed() ?: Unit

    /**
     * Called if the user responds to the WRITE_EXTERNAL_STORAGE permission dialog
     *
     * @param isGranted `true` if user grants permission, `false` otherwise
     */
    private fun onStoragePermissionResult(isGranted: Boolean) {
        // On grant, the selection is replayed with the saved path. The id and name are blank here,
        // and the ADD_TO_PHOTOS branch only uses them to build an unused link. On denial, nothing
        // is saved and the user sees no message.
        if (isGranted) {
            Analytics.trackPermission(Analytics.PermissionType.STORAGE_PERMISSION, true)
            onShareOptionSelected(ShareTarget.ADD_TO_PHOTOS, pendingImageUri,"","")
        } else {
            AppLogger.logVerbose(TAG, "Permission for storage denied")
            Analytics.trackPermission(Analytics.PermissionType.STORAGE_PERMISSION, false)
        }
    }

    /**
     * Called once the preview sheet has been posted. Hooks up its dismissal, passes the sharing
     * options and starts loading the preview.
     *
     * @param previewFragment
     */
    private fun onPreviewReady(previewFragment: ShareBottomSheet) {
        // If the dialog does not exist yet, no listener is attached and dismissing the sheet will
        // not close this fragment.
        previewFragment.dialog?.setOnDismissListener {
            onPreviewDismissed(previewFragment, it)
        }
        // The options are set before the load starts, so the sheet can list targets while the
        // preview is still loading.
        previewFragment.setSharingOptions(shareActivityPresenter.getShareOptions())
        // This uses the id read in onCreate, so the posted call must run after onCreate has set
        // it, which the post guarantees.
        shareActivityPresenter.loadSharePreview(activityId)
    }

    /**
     * Called if and when [ShareBottomSheet] dismisses or is dismissed.
     *
     * @param previewFragment
     * @param dialogInterface
     */
    private fun onPreviewDismissed(previewFragment: ShareBottomSheet, dialogInterface: DialogInterface) {
        // The sheet is told it was dismissed first, and then this fragment leaves through goBack,
        // so closing the sheet ends the whole share flow.
        previewFragment.onSheetDismissed()
        goBack()
    }


    /**
     * Asks the user to confirm opening [appName] before sharing to it.
     *
     * @param appName
     * @param shareIntent
     * @param imageUri
     * @param packageName
     */
    private fun confirmOpenApp(appName: String, shareIntent: Intent, imageUri: Uri, packageName: String) {
        // The title and message are formatted with the app's display name. Only the positive
        // button has a listener, so cancelling simply closes the dialog.
        showChoiceDialog(
                AppResources.getFormattedString(StringResourceIds.activityShare_warning_title, appName),
                AppResources.getFormattedString(StringResourceIds.activityShare_warning_message, appName),
                AppResources.getString(StringResourceIds.activityShare_warning_open),
                AppResources.getString(StringResourceIds.generic_cancel),
                DialogInterface.OnClickListener { _, _ ->
                    onConfirmOpenApp(shareIntent, imageUri, packageName)
                }
        )
    }

    /**
     * Called when the user confirms. This just starts an intent if possible (see
     * [startIntentIfHandled]).
     */
    private fun onConfirmOpenApp(shareIntent: Intent, imageUri: Uri, packageName: String) =
            startIntentIfHandled(shareIntent, imageUri, packageName)

    /** Called when there is an issue moving an image to the camera roll. */
    private fun showAddToPhotosError() {
        // The dialog is built from resource ids and has a single okay button.
        showMessageDialog(
                StringResourceIds.errorDialog_genericTitle,
                StringResourceIds.activityShare_addToPhotos_errorMessage,
                StringResourceIds.generic_okay
        )
    }

    /**
     * Grants read access on [imageUri] to [packageName] and starts a system intent if it can be
     * handled by the system.
     *
     * @param shareIntent
     * @param imageUri The shared image.
     * @param packageName The receiving package, or empty.
     */
    private fun startIntentIfHandled(shareIntent: Intent?, imageUri: Uri, packageName: String) {
        // The read grant is issued before the null check, so it happens even when no activity is
        // started afterwards.
        activity?.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (shareIntent != null) {
            // API 33 and later require the ResolveInfoFlags overload, while older versions take
            // plain int flags. Both query with no flags.
            val possibleActivities: List<ResolveInfo> =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    initializedContext.packageManager.queryIntentActivities(shareIntent, 0)
                } else {
                    initializedContext.packageManager.queryIntentActivities(
                            shareIntent,
                            PackageManager.ResolveInfoFlags.of(0L)
                    )
                }

            // Starting an intent that no activity resolves throws ActivityNotFoundException, so
            // such an intent is only logged. On Android 11 and later the query only sees packages
            // visible to this app.
            if (possibleActivities.isNotEmpty()) {
                startActivity(shareIntent)
            } else {
                AppLogger.logDebug(TAG, "Cannot handle intent for $packageName")
            }
        }
    }

    /**
     * WHATSAPP, MESSAGES and MORE all use this intent. The post name goes in as the subject, a
     * resource-formatted message containing the link as the text, and the image as the stream.
     */
    private fun createShareIntent(activityName: String, activityLink: String, imageUri: Uri) =
            Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_SUBJECT, activityName)
                putExtra(Intent.EXTRA_TEXT, getString(StringResourceIds.activityShare_post_message, activityLink))
                putExtra(Intent.EXTRA_STREAM, imageUri)
            }
}
