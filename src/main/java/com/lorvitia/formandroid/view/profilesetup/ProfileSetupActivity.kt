/*
 * Runs the onboarding steps in one activity by replacing fragments in the
 * ViewIds.profileRootLayout container and recording the step in currentFragment, which
 * navigateBack and handleActivityResult later branch on. onCreate picks the first step from the
 * current user, the notification permission and the userSeenExternalService preference. After
 * that, the interactor callbacks implemented here each place the next step, and
 * onProfileCompleteContinue hands over to PairingDeviceActivity. Photos come from two result
 * launchers registered at construction, and the decoded bitmap goes to PhotoProfileFragment.
 * Cancelling from several steps opens a bottom sheet whose button logs out.
 */
package com.lorvitia.formandroid.view.profilesetup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.base.CarouselActionListener
import app.base.Presenter
import app.editor.CreateProfileFragment
import app.integration.ExternalServicesFragment
import onboarding.LoadingScreenFragment
import onboarding.OnboardingChecklistFragment
import app.profilesetup.InitialProfileSetupFragment
import photoprofile.PhotoProfileFragment
import app.recharge.RechargeActivationActivity
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ActivityProfileSetupBinding
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.NotificationScreen
import com.lorvitia.formandroid.util.NotificationType
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The fragments reach this activity through the interactor interfaces listed here, and each
 * callback implemented below decides which screen goes into the container next.
 */
class ProfileSetupActivity : RechargeActivationActivity(),
        CreateProfileFragment.CreateProfileFragmentInteractor,
        InitialProfileSetupFragment.InitialProfileSetupFragmentInteractor,
        PhotoProfileFragment.PhotoProfileFragmentInteractor, ProfileSetupFragment.NotificationFragmentInteractor, ExternalServicesFragment.ExternalServicesInteractor, LoadingScreenFragment.LoadingScreenFragmentInteractor, OnboardingChecklistFragment.ChecklistScreenFragmentInteractor, CarouselActionListener {
    companion object {
        private val TAG: String = ProfileSetupActivity::class.java.simpleName
    }

    private lateinit var profileSetupBinding: ActivityProfileSetupBinding
    lateinit var rootLayout: LinearLayout
    /**
     * Assigned only in onCreate and only on Android 13 (TIRAMISU) and above, where
     * POST_NOTIFICATIONS exists. On older versions it stays false, so onCreate and
     * onProfileSetupComplete send the user to the notification step, where
     * requestNotificationPermission finds nothing to ask and moves straight on.
     */
    private var notificationsGranted: Boolean = false
    /**
     * Queue of profile setup screens still to be shown
     */
    private val pendingFragments: ArrayList<Fragment> = ArrayList<Fragment>()

    /**
     * Handles back presses by stepping back through the setup screens
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    var currentPhotoPath: String = ""
    /**
     * Launchers must be registered before the activity reaches STARTED, hence field
     * initialisation. 1337 (camera) and 1338 (gallery) are local tags that handleActivityResult
     * switches on, not codes sent to the system.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> = registerActivityLauncher(1337)
    private val imagePickerLauncher: ActivityResultLauncher<Intent> = registerActivityLauncher(1338)

    /**
     * Each launcher's callback forwards the result together with the tag it was created with, so
     * one handler serves both launchers.
     */
    private fun registerActivityLauncher(resultType: Int): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result, resultType)
        }
    }

    override fun getLifecycleHandler(): Presenter? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileSetupBinding = ActivityProfileSetupBinding.inflate(layoutInflater)
        rootLayout = profileSetupBinding.content
        setContentView(profileSetupBinding.root)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { 
            notificationsGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        }
        // Read before branching; it only matters when the profile is not empty and notifications
        // are granted.
        var hasSeenExternalServices = UserPreferences.getInstance().getBoolean("userSeenExternalService", false)
        // The queue is filled on every creation, although only the empty-profile branch shows from
        // it.
        populateFragmentQueue();
         val user  = UserManager.getInstance().currentUser;

        // The checks run in order. For example, a user with a profile and granted notifications
        // who has not seen the external services lands on ExternalServicesFragment. With that
        // preference true as well, the checklist opens with key "profileComplete".
        if (user.profileEmpty()) {
            // Set only on the empty-profile branch; nothing in this activity reads it back.
            UserPreferences.getInstance().putBoolean("userNeedOnboarding", true);
            showQueuedFragment();
        } else if (!notificationsGranted){
            showIntroStep();
        } else if (!hasSeenExternalServices) {
            this.onNotificationPermissionGranted()
        } else {
            this.onLoadingComplete("profileComplete");
        }
        
        // These two steps run after whichever step was placed, on every creation of the activity,
        // including recreation.
        UserPreferences.getInstance().putBoolean("isNewUserDashboardIntro", true)
        verifyRechargeActivationCode(FormAndroid_Application.sessionToken)
    }
    
    private fun launchPairingDevice() {
        val intent = Intent(this, PairingDeviceActivity::class.java)
        intent.putExtra("isFromOnboarding", true);
        startActivity(intent)
        // finish() drops this activity from the back stack, so back from pairing does not return
        // to onboarding.
        finish()
    }

    /**
     * App notifications are delivered through a bundle wrapper.
     * This function extracts it from the given extras and removes it from them.
     * Empty strings are used as default values for the notification type and the screen id.
     */
    private fun extractNotificationBundle(bundle: Bundle?): NotificationBundle? {
        var notificationBundle: NotificationBundle? = null
        if (bundle != null) {
            val bundleWrapper = bundle.getBundle("notificationBundle")
            if (bundleWrapper != null) {
                // Removed from the given Bundle before parsing, so a second call on the same
                // Bundle returns null.
                bundle.remove("notificationBundle") 
                var notificationType = ""
                var extServiceId = ""
                // Only the "extServiceIndex" key with a string value counts. A wrapper holding
                // extServiceIndex = "3" yields type "externalConnect" and id "3". A wrapper
                // without that key leaves both empty, and the method returns null.
                for (key in bundleWrapper.keySet()) {
                    val value = bundleWrapper.getString(key)
                    if (value != null && (key == "extServiceIndex")) { 
                        notificationType = "externalConnect"
                        extServiceId = value
                    } 
                }
                if (notificationType.isNotEmpty() || extServiceId.isNotEmpty()) {
                    notificationBundle = NotificationBundle(NotificationType.fromValue(notificationType), extServiceId, 
                        NotificationScreen.fromValue(""))
                }
            }
        }
        return notificationBundle
    }
    
    private fun navigateBack() {
        // The callback stays disabled while the step changes and is re-enabled on both exit paths.
        backPressCallback.isEnabled = false
        // Back maps the shown step to an earlier one. PhotoProfileFragment returns to
        // CreateProfileFragment, InitialProfileSetupFragment goes to the photo step, and
        // CreateProfileFragment goes to the checklist with "accountCreated". The checklist,
        // notification and external services steps ask before logging out, and other types do
        // nothing.
        currentFragment?.let { fragment ->
            when (fragment) {
                is OnboardingChecklistFragment -> {
                    showCancelDialog()
                }
                is CreateProfileFragment -> {
                    onLoadingComplete("accountCreated")
                }
                is InitialProfileSetupFragment -> {
                    this.onProfileComplete()
                }
                is PhotoProfileFragment -> {
                    showFirstStep()
                }
                is ProfileSetupFragment -> {
                    showCancelDialog()
                }
                is ExternalServicesFragment -> {
                    showCancelDialog()
                }
                else -> {}
            }
        } ?: run {
            backPressCallback.isEnabled = true
            return
        }
        backPressCallback.isEnabled = true
    }

    private fun showCancelDialog() {
        // The only button is labelled with the generic cancel string and logs out; isCancelable
        // lets the user dismiss the sheet and stay on the current step.
        this.showDialog(dialogTitle = AppResources.getString(StringResourceIds.cancel_registration_dialog_title),
            accessibilityTitle = AppResources.getString(StringResourceIds.cancel_registration_dialog_title),
            message = AppResources.getString(StringResourceIds.cancel_registration_dialog_message),
            positiveTextResource = AppResources.getString(StringResourceIds.generic_cancel),
            onPositiveButtonClick = this::onCancelClicked,
            isCancelable = true,
            drawableId = DrawableIds.ic_alert_orange)
    }

    /**
     * A standard bottom sheet with an icon over its title and one button. accessibilityTitle is
     * the sheet's window title, which accessibility services read out.
     */
    private fun showDialog(dialogTitle: String, accessibilityTitle: String, message: CharSequence?,
                           positiveTextResource: String, onPositiveButtonClick: (View?) -> Unit,
                           isCancelable: Boolean, drawableId: Int) {
        // The inherited builder gets the visible title; the window title and cancelability are
        // applied to the returned dialog afterwards.
        createBottomSheetDialog(dialogTitle, message, positiveTextResource,
            positiveClickListener = View.OnClickListener { onPositiveButtonClick(it) }, iconResId = drawableId).apply {
            setTitle(accessibilityTitle)
            setCancelable(isCancelable)
        }
    }

    /**
     * The unused View parameter gives the method the (View?) -> Unit shape that showDialog
     * expects, so it can be passed as this::onCancelClicked.
     */
    private fun onCancelClicked(view: View?) {
        logout()
    }

    private fun showFirstStep() {
        // currentFragment is set before replacing so that navigateBack and handleActivityResult
        // see the new step; a new instance is made on each call.
        currentFragment = CreateProfileFragment.newInstance()
        replaceFragment(ViewIds.profileRootLayout, currentFragment!!, CreateProfileFragment.tag)
    }
    
    private fun showQueuedFragment() {
        // An empty queue leaves the screen unchanged.
        if (pendingFragments.isEmpty()) {
            return;
        } 
        // Only the last queued entry is shown, and it stays in the list; populateFragmentQueue
        // adds one entry per call.
        val fragmentToShow  = pendingFragments.last();
        
        // A type is placed only when a fragment of that type is not already current. The same type
        // already on screen, or any type outside these three, reaches the exception.
        if (fragmentToShow is CreateProfileFragment && getCurrentFragment() !is CreateProfileFragment) {   
            replaceFragment(ViewIds.profileRootLayout,  fragmentToShow);
        } else if (fragmentToShow is PhotoProfileFragment && getCurrentFragment() !is PhotoProfileFragment) {  
            replaceFragment(ViewIds.profileRootLayout,  fragmentToShow);
        } else if (fragmentToShow is InitialProfileSetupFragment && getCurrentFragment() !is InitialProfileSetupFragment) {
            replaceFragment(ViewIds.profileRootLayout,  fragmentToShow);
        } else {
            throw RuntimeException("fragment profile not added to the method yet");
        }
        // This replacement passes no tag, and currentFragment is updated only after the
        // replacement call returns.
        currentFragment = fragmentToShow;
    }
    private fun populateFragmentQueue() {
        val user  = UserManager.getInstance().currentUser;
        var viewToShow:Fragment;
        // A user without a name starts at CreateProfileFragment. A named user with profile images
        // for which isFacebookProfileImages is false skips to InitialProfileSetupFragment. Anyone
        // else, including a named user with no images, gets PhotoProfileFragment.
        if (!user.hasName())  {
            viewToShow = CreateProfileFragment.newInstance();
        } else if (user.hasProfileImages() && !user.isFacebookProfileImages()) {
            viewToShow = InitialProfileSetupFragment.newInstance();
        } else {
            viewToShow = PhotoProfileFragment.newInstance();
        }
        pendingFragments.add(viewToShow);
    }

    fun showIntroStep() {
        // ProfileSetupFragment is the notification step; this activity implements its
        // NotificationFragmentInteractor.
        currentFragment = ProfileSetupFragment.newInstance()
        replaceFragment(ViewIds.profileRootLayout, currentFragment!!, ProfileSetupFragment.getLogTag())
    }

    override fun onNotificationPermissionGranted() {
        // Places ExternalServicesFragment. onCreate and onProfileSetupComplete take this path when
        // notifications are granted and the external services are unseen. The permission result
        // also lands here.
        currentFragment = ExternalServicesFragment.createFragment()
        replaceFragment(ViewIds.profileRootLayout, currentFragment!!, ExternalServicesFragment.getInitialTag())
    }

    /**
     * Callers in this activity pass "accountCreated" (back from CreateProfileFragment) or
     * "profileComplete", and the key goes to the checklist unchanged.
     */
    override fun onLoadingComplete(checklistTransitionKey: String) { 

        // The shown checklist becomes the current fragment, so back on it asks before logging
        // out.
        replaceFragment(ViewIds.profileRootLayout, OnboardingChecklistFragment.newInstance(checklistTransitionKey), OnboardingChecklistFragment.getInitialTag())
    }

    fun showLoadingScreen(targetLoadingScreenKey: String) {
        // Called from onCreateProfileRequested with the key that the external services step
        // reports.
        replaceFragment(ViewIds.profileRootLayout, LoadingScreenFragment.newInstance(targetLoadingScreenKey), LoadingScreenFragment.getInitialTag())
    }

    override fun onSignInFinished() {
        // Finishing sign-in restarts at the create-profile step through showFirstStep.
        showFirstStep()
    }

    override fun onSignOutRequested() {
        // Logs the event, then only asks; logout happens if the sheet's button is pressed.
        AppLogger.logInfo(TAG, "User Logged out while onboarding")
        showCancelDialog()
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // Applies the reported height as the bottom margin of the content container taken from the
        // binding in onCreate.
        MarginUtils.setBottomMargin(rootLayout, indicatorHeight)
    }

    fun showErrorMessage(errorMessage: String?) {
        // Passes the message, possibly null, to the inherited handleUnauthLogout.
        super.handleUnauthLogout(errorMessage)
    }

    override fun showSnackbar(title: String, duration: Int, layoutResource: Int): com.google.android.material.snackbar.Snackbar { 
        return createSnackbar(title, duration, layoutResource, true)
    }

    override fun onProfileComplete() {
        // Reached from the profile callback and from back on InitialProfileSetupFragment; both
        // show a new PhotoProfileFragment.
        currentFragment = PhotoProfileFragment.newInstance()
        replaceFragment(ViewIds.profileRootLayout, currentFragment!!, PhotoProfileFragment.getInitialTag())
    }

    /**
     * The initial profile form is done; setup goes on in the order onCreate uses: the notifications
     * step while they are not granted, then the partner services, then the checklist.
     */
    override fun onProfileSetupComplete() = when {
        !notificationsGranted -> showIntroStep()
        // The preference is read again on each call.
        !UserPreferences.getInstance().getBoolean("userSeenExternalService", false) -> onNotificationPermissionGranted()
        else -> onLoadingComplete("profileComplete")
    }

    /**
     * The external services step reports the loading screen to show next ("createProfile").
     */
    override fun onCreateProfileRequested(message: String) = showLoadingScreen(message)

    override fun onCameraRequested() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                // Names look like JPEG_<yyyyMMdd_HHmmss>_, then the random characters
                // createTempFile adds, then .jpg. The pattern uses the default locale and time
                // zone.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                // App-specific pictures directory; if it is null, createTempFile falls back to the
                // system temporary directory.
                val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

                photoFile = File.createTempFile("JPEG_" + timeStamp + "_",  /* prefix */
                    ".jpg",  /* suffix */
                    storageDir /* directory */
                )

                // Kept in a field because the camera result carries no path; handleActivityResult
                // decodes from it later.
                currentPhotoPath = photoFile.absolutePath;
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            photoFile?.let {
               
                try {
                    // The camera app gets a content URI under the FileProvider authority instead
                    // of a file path. getUriForFile throws IllegalArgumentException when the file
                    // lies outside the provider's configured paths.
                    val photoURI: Uri = FileProvider.getUriForFile(this, getString(StringResourceIds.file_provider_authority), it);
                    
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)                   
                    cameraLauncher.launch(takePictureIntent)
                } catch (e: IllegalArgumentException) {
                    AppLogger.logDebug(TAG, "Could not find configured root: " + e.message)
                }
            }
        }
    }
    
    fun handleActivityResult(result: ActivityResult, requestCode: Int) {
        // Cancelled or failed results are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            try {
               
                var bitmap: Bitmap? = null

                var newImage: Bitmap? = null;
                when (requestCode) {
                    1338 -> {
                        result.data?.data?.let {
                            // Gallery: the picked URI is opened read-only, and use closes the
                            // descriptor after the bitmap is decoded and its orientation fixed
                            // from that same descriptor.
                            val pfd = contentResolver.openFileDescriptor(it, "r")
                            pfd?.use { p ->
                                p.fileDescriptor?.let { fd ->
                                    bitmap = ImageUtil.decodeFromFileDescriptor(fd)
                                    bitmap?.let {
                                        newImage = ImageUtil.fixOrientationFromDescriptor(fd, it)
                                    }
                                }
                            }
                        } 
                    }
                    1337 -> {
                        AppLogger.logVerbose(TAG, "Camera returned")
                        // Camera: the photo is read from the file created in onCameraRequested.
                        bitmap = ImageUtil.decodeFromPath(currentPhotoPath)
                        newImage = ImageUtil.fixOrientationFromPath(bitmap, currentPhotoPath);
                    }
                    else -> {}
                }
                newImage?.let {
                    // The corrected bitmap reaches only PhotoProfileFragment; with any other
                    // current step it is dropped and logged.
                    if (currentFragment is PhotoProfileFragment) {
                        (currentFragment as PhotoProfileFragment).setSelectedPhoto(it)
                    } else {
                        AppLogger.logDebug(TAG, "Set profile picture fail. Current fragment does not implement setProfilePicture")
                    }
                } ?: AppLogger.logDebug(TAG, "profileImage returned null")
            } catch (e: IOException) {
                AppLogger.logDebug(TAG, "Could not get image from path: " + e.message)
            } catch (e: Exception) {
                AppLogger.logDebug(TAG, "Could not get image: " + e.message)
            } 
        }
    }
    override fun onStoragePermissionGranted() {
        // The picker opens only while external storage is mounted; its result comes back tagged
        // 1338.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            imagePickerLauncher.launch(Intent.createChooser(intent, "Select Picture:"))
        }
    }

    override fun runOnGogglesFailure(onDismissListener: () -> Unit) {
    }

    override fun onGogglesActivated() {
    }

    override fun onGogglesActivatedContinue() {
 
    }
 

    override fun onProfileCompleteContinue() {
        // The last onboarding callback continues to device pairing, which finishes this activity.
        launchPairingDevice()
    }

    override fun finishPhotoStep() {
        // After the photo step comes the initial profile form.
        currentFragment = InitialProfileSetupFragment.newInstance()
        replaceFragment(ViewIds.profileRootLayout, currentFragment!!, InitialProfileSetupFragment.getInitialTag()) 
    }

    /**
     * Reads the notification data from the new intent and, for an external service
     * notification, forwards the link to the current fragment.
     *
     * @param intent
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        // Only extras with a notificationBundle wrapper holding extServiceIndex produce a bundle;
        // otherwise nothing happens.
        val notificationExtrasBundle: NotificationBundle? = extractNotificationBundle(bundle)
        if (notificationExtrasBundle != null) {
            val notificationType: String? = notificationExtrasBundle.category?.notificationType
            if (notificationType == "externalConnect") {
                // The service id string is parsed as a Uri and passed on only while
                // ExternalServicesFragment is current; other steps ignore it.
                val idToOpen = Uri.parse(notificationExtrasBundle.openWithId)  
                when (val fragment = getCurrentFragment()) {
                    is ExternalServicesFragment -> {
                        fragment.handleDeepLink(idToOpen)
                    }
                    else -> {
                        
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1339 is the code requestNotificationPermission uses. The flow continues to the external
        // services step without reading grantResults, so a denial also moves on.
        if (requestCode == 1339) {
            //notifications
            this.onNotificationPermissionGranted()
        }
    }

    override fun onPrepareFinished() {

    }

    fun onIntroDismissed() {

    }

    override fun requestNotificationPermission() { 
        val permissionsToRequest: MutableList<String> = mutableListOf()
        // Asks only on API 33 and above, and only while the permission is not granted. Otherwise
        // the list is empty and the flow moves on at once without a dialog, for example on Android
        // 12 or when the permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }
 
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), 1339)
        } else {
            this.onNotificationPermissionGranted()
        }
      
    }
}
