package com.lorvitia.formandroid.view.dashboard

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.resources.ViewIds
import com.google.gson.JsonParser
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import org.robolectric.shadows.ShadowDialog
import androidx.preference.Preference
import app.changepassword.ChangePasswordFragment
import app.profile.ViewProfileFragment
import app.bluetooth2.GogglesRun
import app.profile.editemail.EditEmailFragment
import app.profile2.EditProfileFragment
import app.resources.R
import app.resources.StringResourceIds
import app.settingsprofile.SettingsFragment
import app.ui.binding.ChangeEmailBinding
import app.ui.binding.EditProfileBinding2
import app.ui.binding.VerifyEmailBinding
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.authorization.AuthActivity
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.texts
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.toolbarItem
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.rowWithText
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.viewWithId
import com.lorvitia.formandroid.util.managers.EmailNotificationSettingsManager
import com.lorvitia.formandroid.util.repository.NotificationRepository
import emailnotifications.EmailNotificationSettingsFragment
import notifications.NotificationSettingsFragment
import java.io.File
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import verifyemail.VerifyEmailFragment

/**
 * The account as the dashboard hosts it, against the backend stand-in: the edit profile screen
 * saves through its menu's save item and closes with nothing of it left up, its e-mail row leads to
 * the verification of the unconfirmed address (also once the dashboard has read the user again) and
 * from there to the change of address, its fields' screens come over it alone, a profile opened over
 * the settings goes back to them, and Log out in the settings ends the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class AccountSettingsTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer {
            UserRepository.editUser(UserEditRequest(gender = Gender(Gender.FEMALE), birthdate = LocalDate.of(1990, 5, 1), height = 170.0, weight = 60.0)).blockingGet()
        }
    }

    @After
    fun signOut() = GogglesRun.forgetTheGogglesAndSignOut()

    @Test
    fun theEditedProfileIsSaved() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        // The profile screen's edit item.
        dashboard.openProfileEdit()
        idle()
        val edit = dashboard.getCurrentFragment() as EditProfileFragment
        EditProfileBinding2.bind(edit.requireView()).inputEditFName.setText("Marit")
        dashboard.invalidateOptionsMenu()
        idle()
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        repeat(150) { if (UserManager.getInstance().currentUser.firstName != "Marit") { idle(); Thread.sleep(100) } }
        assertEquals("Marit", UserManager.getInstance().currentUser.firstName)
    }

    @Test
    fun filledFieldsKeepTheirLabelsAndCentimetresShowNoFeetOrInches() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.openProfileEdit()
        idle()
        val edit = EditProfileBinding2.bind(dashboard.getCurrentFragment()!!.requireView())
        edit.inputEditFName.setText("Marit")
        edit.inputEditLName.setText("Lund")
        idle()
        // Each filled name lies in its field, whose label stays above the text.
        assertEquals(dashboard.getString(StringResourceIds.create_profile_firstName), edit.textlayoutEditFName.hint)
        assertEquals(dashboard.getString(StringResourceIds.create_profile_lastName), edit.textlayoutEditLName.hint)
        assertTrue(edit.textlayoutEditFName.isHintEnabled && edit.textlayoutEditFName.isShown)
        // The swimmer's 170 cm in centimetres alone.
        assertEquals(dashboard.getString(StringResourceIds.unit_cm), edit.buttonEditHeightUnit.text.toString())
        assertEquals("170", edit.inputEditHeightCm.text.toString())
        assertTrue(edit.inputEditHeightCm.isShown)
        assertEquals(listOf(false, false), listOf(edit.inputEditHeightFt.isShown, edit.inputEditHeightInch.isShown))
    }

    @Test
    fun theEmailRowOfAnUnconfirmedAddressOpensItsVerification() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        tapTheEmailRow(dashboard)
        assertTrue(dashboard.getCurrentFragment() is VerifyEmailFragment)
    }

    @Test
    fun afterAFieldsScreenIsLeftTheNextOneOpensOverTheEditorAlone() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.openProfileEdit()
        idle()
        val edit = dashboard.getCurrentFragment() as EditProfileFragment
        EditProfileBinding2.bind(edit.requireView()).inputEditClub.performClick()
        idle()
        dashboard.onBackPressedDispatcher.onBackPressed()
        idle()
        EditProfileBinding2.bind(edit.requireView()).inputEditPassword.performClick()
        idle()
        assertTrue(dashboard.getCurrentFragment() is ChangePasswordFragment)
        assertTrue(edit.isHidden)
    }

    @Test
    fun aProfileLinkOpenedOverTheSettingsIsLeftByOneBack() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.showProfileSettings()
        idle()
        dashboard.presenter.showShareDialog("profile", "")
        idle()
        assertTrue(dashboard.getCurrentFragment() is ViewProfileFragment)
        dashboard.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(dashboard.getCurrentFragment() is SettingsFragment)
    }

    @Test
    fun afterTheDashboardReadsTheUserAgainTheEmailRowStillOpensTheVerification() {
        // Goggles saved on the server, and a first name given elsewhere: the goggles tab's start reads the goggles,
        // and the current user with them, again.
        DevicesRepository.pairDevice(FormDeviceRequest(serialNumber = "03A7K2"), false).blockingGet()
        UserApiClient().updateUser(UserEditRequest(firstName = "Marit")).blockingAwait()
        val intent = Intent().putExtra("gogglesStateAfterPairing", GogglesState.HAS_GOGGLES.getValue())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        waitFor("the user read again") { UserManager.getInstance().currentUser.takeIf { it.firstName == "Marit" } }
        tapTheEmailRow(dashboard)
        assertTrue(dashboard.getCurrentFragment() is VerifyEmailFragment)
    }

    @Test
    fun changeEmailRefusesABadAddressAndSendsAGoodOne() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        tapTheEmailRow(dashboard)
        VerifyEmailBinding.bind(dashboard.getCurrentFragment()!!.requireView()).changeEmailButton.performClick()
        idle()
        val change = ChangeEmailBinding.bind((dashboard.getCurrentFragment() as EditEmailFragment).requireView())
        val save = {
            dashboard.invalidateOptionsMenu()
            idle()
            toolbarItem(dashboard, R.id.bttn_menuEditEmail_save).performClick()
        }

        change.inputChangeEmailChangeEmail.setText("not-an-email")
        save()
        assertEquals(InputValidator.getEmailError("not-an-email"), change.textChangeEmailError.text.toString())

        val newEmail = "new-${UUID.randomUUID()}@example.com"
        change.inputChangeEmailChangeEmail.setText(newEmail)
        save()
        waitFor("the address awaiting confirmation") { UserManager.getInstance().currentUser.takeIf { it.unconfirmedEmail == newEmail } }
        waitFor("the confirmation naming it") { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing && texts(d.window!!.decorView).any { newEmail in it } } }
        val onServer = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()).blockingGet(), CurrentUser::class.java)
        assertEquals(newEmail, onServer.unconfirmedEmail)
    }

    @Test
    fun savingAnUnchangedProfileClosesTheEditorAndItsProgress() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.openProfileEdit()
        idle()
        EditProfileBinding2.bind(dashboard.getCurrentFragment()!!.requireView()).inputEditFName.setText("")
        dashboard.invalidateOptionsMenu()
        idle()
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()
        waitFor("the editor closed with nothing of it showing") {
            dashboard.takeIf { it.getCurrentFragment() !is EditProfileFragment && ShadowDialog.getShownDialogs().none { d -> d.isShowing } }
        }
    }

    @Test
    fun emailNotificationSettingsChangedAndLeftByBackReachTheServer() {
        // The swimmer's e-mail settings as the sign-in keeps them: the server's, both on.
        EmailNotificationSettingsManager.getInstance().setSettings(NotificationRepository.getEmailNotificationSettings().blockingGet())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        waitFor("home's settings item") { dashboard.findViewById<View>(ViewIds.menu_home_profileSettings)?.takeIf { it.isShown } }.performClick()
        waitFor("the notifications row") { (dashboard.getCurrentFragment() as? SettingsFragment)?.view?.let { viewWithId(it, ViewIds.select_pushNotifications) } }.performClick()
        waitFor("the e-mail notifications row") {
            (dashboard.getCurrentFragment() as? NotificationSettingsFragment)?.listView?.let { rowWithText(it, "Email notifications") }?.takeIf { it.isShown }
        }.performClick()
        val summaries = waitFor("the weekly summary switch") {
            (dashboard.getCurrentFragment() as? EmailNotificationSettingsFragment)?.view?.let { viewWithId(it, ViewIds.toggle_emailNotifications_summaries) }
        }
        summaries.performClick()
        // A network that answers a little late: the app's requests start 300 ms after they are made.
        val late = Executors.newSingleThreadScheduledExecutor()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { late.schedule(it, 300, TimeUnit.MILLISECONDS) } }
        try {
            dashboard.onBackPressedDispatcher.onBackPressed()
            waitFor("the notification settings again") { dashboard.getCurrentFragment() as? NotificationSettingsFragment }
            waitFor("the weekly summary off on the server") { NotificationRepository.getEmailNotificationSettings().blockingGet().takeIf { !it.weeklyReminders } }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
            late.shutdown()
        }
    }

    @Test
    fun logOutInTheSettingsEndsTheSession() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.showProfileSettings()
        idle()
        val settings = dashboard.getCurrentFragment() as SettingsFragment
        settings.findPreference<Preference>(AppResources.getString(StringResourceIds.bttn_settings_logout))!!.performClick()

        var next = shadowOf(dashboard).nextStartedActivity
        repeat(150) { if (next == null) { idle(); Thread.sleep(100); next = shadowOf(dashboard).nextStartedActivity } }
        assertEquals(AuthActivity::class.java.name, next?.component?.className)
        assertNull(AuthManager.getAuth())
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun aPhotoTakenWithTheCameraIsSavedToTheProfile() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        shadowOf(dashboard.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        dashboard.openProfileEdit()
        idle()
        EditProfileBinding2.bind(dashboard.getCurrentFragment()!!.requireView()).imageEditProfile.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bttn_take_photo).performClick()
        idle()

        // The camera app writes its picture to the app's file that the provider's URI names (external_files: the app's
        // external files), and answers OK.
        val camera = shadowOf(dashboard).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals(AppResources.getString(StringResourceIds.file_provider_authority), output.authority)
        File(dashboard.getExternalFilesDir(null), output.path!!.substringAfter("/external_files/")).outputStream()
            .use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(dashboard).receiveResult(camera, Activity.RESULT_OK, null)
        idle()
        dashboard.invalidateOptionsMenu()
        idle()
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        repeat(150) { if (profilePhotoSource() != "upload") { idle(); Thread.sleep(100) } }
        assertEquals("upload", profilePhotoSource())
    }

    /** Where the profile photo that the server holds for the swimmer comes from. */
    private fun profilePhotoSource() = JsonParser.parseString(UserApiClient().fetchAuthorized(AuthManager.getAuth()!!).blockingGet()).asJsonObject["photo"]
        ?.takeIf { it.isJsonObject }?.asJsonObject?.get("photoSource")?.asString

    /** Edit profile opened from the dashboard, and its e-mail row tapped. */
    private fun tapTheEmailRow(dashboard: DashboardActivity) {
        dashboard.openProfileEdit()
        idle()
        EditProfileBinding2.bind(dashboard.getCurrentFragment()!!.requireView()).inputEditEmail.performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
