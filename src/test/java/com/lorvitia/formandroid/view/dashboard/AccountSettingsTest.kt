/*
 * Runs the signed-in DashboardActivity under Robolectric against the Backend server. It exercises
 * the profile editor, the e-mail verification and change screens, the unit pickers, the settings
 * with their notification switches, log out, and the profile photo flows. Each test gets a swimmer
 * seeded with a name, gender, birthdate, 170 cm and 60 kg, and the expected initials, centimetres
 * and pounds below come from those seeded values. Screens are driven by clicking shown views,
 * letting the main looper run its queued work, and polling with waitFor until a condition gives a
 * non-null value. Results are then checked on screen and by reading the user back from the server
 * through UserApiClient.
 */
package com.lorvitia.formandroid.view.dashboard

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import app.resources.ViewIds
import com.google.gson.JsonParser
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import org.robolectric.shadows.ShadowDialog
import androidx.preference.Preference
import app.changepassword.ChangePasswordFragment
import changelocation.ChangeLocationFragment
import app.profile.ViewProfileFragment
import app.bluetooth2.GogglesRun
import app.profile.editemail.EditEmailFragment
import app.profile2.EditProfileFragment
import app.resources.R
import app.resources.StringResourceIds
import app.settingsprofile.SettingsFragment
import app.ui.binding.ChangeEmailBinding
import app.ui.binding.EditProfileFragmentBinding
import app.ui.binding.VerifyEmailBinding
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.model.tag.TagRange
import com.lorvitia.formandroid.model.tag.TagUserData
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.User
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
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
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
 * The account as the dashboard hosts it, against the backend stand-in: the edit profile screen, opened
 * from the home tab's header and the own profile, shows the swimmer's initials, saves through its menu's
 * save item (a new name then shows on the profile and in the home greeting; heights and weights in the
 * units chosen, in centimetres and kilograms) and closes with nothing of it left up, its e-mail row leads to
 * the verification of the unconfirmed address (also once the dashboard has read the user again) and
 * from there to the change of address, which the screens under it show, its fields' screens come over it
 * alone, a profile opened over the settings goes back to them, and Log out in the settings ends the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class AccountSettingsTest {

    /**
     * Signs in a new swimmer, and the block seeds their profile on the server before any test
     * opens the dashboard.
     */
    @Before
    fun signIn() {
        Backend.signInNewSwimmer {
            // First and last name give the initials "TA"; 170 cm and 60 kg are the figures the
            // unit tests convert.
            UserRepository.editUser(UserEditRequest(firstName = "Tor", lastName = "Aas", gender = Gender(Gender.FEMALE), birthdate = LocalDate.of(1990, 5, 1), height = 170.0, weight = 60.0)).blockingGet()
        }
    }

    /**
     * Forgets any paired goggles and ends the session, so the next test starts from nothing.
     */
    @After
    fun signOut() = GogglesRun.forgetTheGogglesAndSignOut()

    @Test
    fun aSavedNameShowsOnTheOwnProfileAndInTheHomeGreeting() {
        // Idling right after setup lets the work the dashboard queued at start run before the
        // first lookup.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        val edit = openTheEditorFromHome(dashboard)
        // A swimmer without a photo: their initials.
        assertEquals("TA", edit.imageEditProfile.findViewById<TextView>(ViewIds.text_user_initial).takeIf { it.isShown }?.text.toString())
        edit.inputEditFName.setText("Torstein")
        // Saving goes through the toolbar's save item and not through a button in the layout.
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        // Waits until the own profile is current and one of its shown texts is the full new name.
        waitFor("the own profile with the saved name") { (dashboard.getCurrentFragment() as? ViewProfileFragment)?.takeIf { "Torstein Aas" in shownTexts(it.requireView()) } }
        // One back from the profile returns to the home tab, where the header greets the swimmer
        // by first name.
        dashboard.onBackPressedDispatcher.onBackPressed()
        waitFor("the home greeting with it") { dashboard.findViewById<TextView>(ViewIds.text_profileHeader_greeting).takeIf { it.isShown && it.text.toString() == "Hi Torstein!" } }
    }

    @Test
    fun aBioThatTagsAMemberKeepsTheTagWhenTheBioIsEditedAndSaved() {
        // The bio is stored before the dashboard starts, so the first read of the user already
        // carries it.
        UserRepository.editUser(UserEditRequest(bio = "Ann Lee and I swim")).blockingGet()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        // Keeps the user object from before the profile opens; the identity check below waits for
        // the profile to replace it with a fresh read.
        val read = UserManager.getInstance().currentUser
        // TagRange(0, 7) covers the bio's first seven characters, the tagged member's full name,
        // linked to user id 7.
        val edit = openTheEditorFromHome(dashboard) {
            // Once the profile has read the user again, the member tag as the server sends it; the stand-in keeps no bio tags.
            waitFor("the profile's read") { UserManager.getInstance().currentUser.takeIf { it !== read } }
                .userTags = arrayListOf(Tag(TagUserData("7", "Ann"), TagRange(0, 7), User().apply { id = "7"; firstName = "Ann"; lastName = "Lee" }))
        }
        // Only text after the tagged name is added, so the tag's range stays where it was.
        edit.inputEditBlurb.text!!.append(" daily")
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        waitFor("the own profile again") { dashboard.getCurrentFragment() as? ViewProfileFragment }
        val onServer = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()).blockingGet(), CurrentUser::class.java)
        // The saved bio keeps the tag in its stored form, "[id:name]" in place of the tagged text,
        // with the appended word after it.
        assertEquals("[7:Ann Lee] and I swim daily", onServer.bio)
    }

    @Test
    fun aMemberPickedWhileTypingTheBioIsSavedAsTheirTag() {
        // The new first name starts with the "Mar" typed below, so the swimmer's own account is
        // what gets suggested.
        UserRepository.editUser(UserEditRequest(firstName = "Mara", lastName = "Lind")).blockingGet()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        val edit = openTheEditorFromHome(dashboard)
        edit.inputEditBlurb.text!!.append("@Mar")
        // Clicks the first row of the suggestion list once both the list and the row are shown.
        waitFor("a member suggested") { edit.dynamicViewUserProfileEditTagsList.takeIf { it.isShown }?.getChildAt(0)?.takeIf { it.isShown } }.performClick()
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        waitFor("the own profile again") { dashboard.getCurrentFragment() as? ViewProfileFragment }
        val onServer = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()).blockingGet(), CurrentUser::class.java)
        // The stored bio is only the tag with the swimmer's own id; trim removes any space left
        // around it.
        assertEquals("[${onServer.id}:Mara Lind]", onServer.bio.trim())
    }

    /**
     * Switches both units to imperial, enters figures, and checks that the server stores them
     * converted to centimetres and kilograms.
     */
    @Test
    fun feetAndInchesAndPoundsChosenShowTheirFieldsAndAreSavedInCentimetresAndKilograms() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        val edit = openTheEditorFromHome(dashboard)
        // chooseUnit opens the unit dialog, picks the option and confirms it.
        chooseUnit(edit.buttonEditHeightUnit, ViewIds.profile_height_imperial_select)
        assertEquals(dashboard.getString(StringResourceIds.profile_height_imperial_select), edit.buttonEditHeightUnit.text.toString())
        // In feet and inches the centimetre field is hidden and the feet and inch fields are
        // shown, in that order.
        assertEquals(listOf(false, true, true), listOf(edit.inputEditHeightCm.isShown, edit.inputEditHeightFt.isShown, edit.inputEditHeightInch.isShown))
        // 5 ft 11 in is 71 inches, and 71 × 2.54 gives the 180.34 cm checked at the end.
        edit.inputEditHeightFt.setText("5")
        edit.inputEditHeightInch.setText("11")
        chooseUnit(edit.buttonEditWeightUnit, ViewIds.profile_weight_imperial_select)
        // The swimmer's 60 kg in pounds.
        assertEquals(listOf(dashboard.getString(StringResourceIds.unit_lbs), "132"), listOf(edit.buttonEditWeightUnit.text.toString(), edit.inputEditWeight.text.toString()))
        // 154 lb × 0.45359237 is about 69.853 kg, checked as 69.85.
        edit.inputEditWeight.setText("154")
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        waitFor("the own profile again") { dashboard.getCurrentFragment() as? ViewProfileFragment }
        val onServer = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()).blockingGet(), CurrentUser::class.java)
        // The list comparison uses exact double equality, so the server has to hold exactly these
        // rounded values.
        assertEquals(listOf(180.34, 69.85), listOf(onServer.height, onServer.weight))
    }

    @Test
    fun aSaveOfTheLastNameAloneAfterAWeightUnitSwitchedThereAndBackKeepsTheStoredHeightAndWeight() {
        // Height and weight that must survive a save that only changes the name.
        UserRepository.editUser(UserEditRequest(height = 175.26, weight = 52.5)).blockingGet()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        val edit = openTheEditorFromHome(dashboard)
        // Weight is switched to pounds and back to kilograms, and nothing else changes.
        chooseUnit(edit.buttonEditWeightUnit, ViewIds.profile_weight_imperial_select)
        chooseUnit(edit.buttonEditWeightUnit, ViewIds.profile_weight_metric_select)
        edit.inputEditLName.setText("Berg")
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        waitFor("the own profile with the saved name") { (dashboard.getCurrentFragment() as? ViewProfileFragment)?.takeIf { "Tor Berg" in shownTexts(it.requireView()) } }
        val onServer = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()).blockingGet(), CurrentUser::class.java)
        // Both must come back exactly; for example, if the weight were rebuilt from 52.5 kg shown
        // as 116 lb, it would come back as about 52.62 kg and this check would fail.
        assertEquals(listOf(175.26, 52.5), listOf(onServer.height, onServer.weight))
    }

    @Test
    fun aSixFootSwimmersInchesShowNoughtAndAChangeOfTheFeetAloneIsSaved() {
        // 182.88 cm is 72 inches, exactly 6 ft 0 in.
        UserRepository.editUser(UserEditRequest(height = 182.88)).blockingGet()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        val edit = openTheEditorFromHome(dashboard)
        chooseUnit(edit.buttonEditHeightUnit, ViewIds.profile_height_imperial_select)
        // Both fields must be shown, and the inch field must read "0" rather than stay empty.
        assertEquals(listOf("6", "0"), listOf(edit.inputEditHeightFt, edit.inputEditHeightInch).map { field -> field.takeIf { it.isShown }?.text.toString() })
        // Only the feet change: 5 ft 0 in is 60 inches, and 60 × 2.54 = 152.4 cm.
        edit.inputEditHeightFt.setText("5")
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        waitFor("the own profile again") { dashboard.getCurrentFragment() as? ViewProfileFragment }
        val onServer = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()).blockingGet(), CurrentUser::class.java)
        // A delta of 0.0 demands the exact value.
        assertEquals(152.4, onServer.height, 0.0)
    }

    @Test
    fun filledFieldsKeepTheirLabelsAndCentimetresShowNoFeetOrInches() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        // Opens the editor directly from the activity rather than through the home tab.
        dashboard.openProfileEdit()
        idle()
        // Binds the generated view binding to the editor's view so its fields can be reached by
        // name.
        val edit = EditProfileFragmentBinding.bind(dashboard.getCurrentFragment()!!.requireView())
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
        // The seeded swimmer's address is still unconfirmed, so the row leads to the verification
        // screen.
        tapTheEmailRow(dashboard)
        assertTrue(dashboard.getCurrentFragment() is VerifyEmailFragment)
    }

    @Test
    fun afterAFieldsScreenIsLeftTheNextOneOpensOverTheEditorAlone() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.openProfileEdit()
        idle()
        // Keeps the editor instance so its hidden state can be checked once another screen is over
        // it.
        val edit = dashboard.getCurrentFragment() as EditProfileFragment
        // The club field opens a screen of its own, which back then leaves.
        EditProfileFragmentBinding.bind(edit.requireView()).inputEditClub.performClick()
        idle()
        dashboard.onBackPressedDispatcher.onBackPressed()
        idle()
        EditProfileFragmentBinding.bind(edit.requireView()).inputEditPassword.performClick()
        idle()
        assertTrue(dashboard.getCurrentFragment() is ChangePasswordFragment)
        // The password screen is current and the editor is hidden under it.
        assertTrue(edit.isHidden)
    }

    @Test
    fun theClubCityAndCountryPickersShowTheirOwnTitlesAndNotTheEditorsSave() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        val edit = openTheEditorFromHome(dashboard)
        // The dashboard's own toolbar, where each picker's title and the editor's save item
        // appear.
        val toolbar = dashboard.binding.toolbarDashboard
        // Each pair is a field that opens a picker and the toolbar title that picker must show.
        for ((field, title) in listOf(edit.inputEditClub to StringResourceIds.toolbar_title_edit_club,
                edit.inputEditCity to StringResourceIds.toolbar_title_change_city, edit.inputEditCountry to StringResourceIds.toolbar_title_change_country)) {
            field.takeIf { it.isShown }!!.performClick()
            // Waits until the current screen is no longer the editor, that is, until the picker is
            // up.
            waitFor("the picker") { dashboard.getCurrentFragment()?.takeIf { it !is EditProfileFragment } }
            idle()
            // The picker's title is shown, and the editor's save item is either absent from the
            // toolbar or not shown.
            assertEquals(listOf(dashboard.getString(title), null), listOf(dashboard.binding.toolbarDashboardTitle.takeIf { it.isShown }?.text.toString(),
                toolbar.findViewById<View>(R.id.bttn_menuEditProfile_save)?.takeIf { it.isShown }))
            dashboard.onBackPressedDispatcher.onBackPressed()
            toolbarItem(dashboard, R.id.bttn_menuEditProfile_save)
            // Back on the editor, the toolbar shows the edit profile title again.
            assertEquals(dashboard.getString(StringResourceIds.toolbar_title_editProfile), dashboard.binding.toolbarDashboardTitle.takeIf { it.isShown }?.text.toString())
        }
    }

    @Test
    fun theCityPickerOpenAsTheScreenIsRecreatedIsMadeAgainAsTheCityPicker() {
        // Keeps the controller, because recreate is called on it and not on the activity.
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup().also { idle() }
        openTheEditorFromHome(controller.get()).inputEditCity.takeIf { it.isShown }!!.performClick()
        waitFor("the city picker") { controller.get().getCurrentFragment() as? ChangeLocationFragment }

        // The device turns: the screen and its picker are made again.
        val dashboard = controller.recreate().get().also { idle() }
        // recreate builds a new activity; the picker that comes back must be a
        // ChangeLocationFragment in city mode, since a fragment in the other mode would not have
        // isCitySearch set.
        waitFor("the city picker made again") { (dashboard.getCurrentFragment() as? ChangeLocationFragment)?.takeIf { it.isCitySearch } }
        // The rebuilt screen also restores the city title in the toolbar.
        assertEquals(dashboard.getString(StringResourceIds.toolbar_title_change_city), dashboard.binding.toolbarDashboardTitle.takeIf { it.isShown }?.text.toString())
    }

    @Test
    fun aProfileLinkOpenedOverTheSettingsIsLeftByOneBack() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        // Starts from the settings screen.
        dashboard.showProfileSettings()
        idle()
        // The "profile" share link with an empty second argument opens a profile over the
        // settings.
        dashboard.presenter.showShareDialog("profile", "")
        idle()
        assertTrue(dashboard.getCurrentFragment() is ViewProfileFragment)
        // A single back must leave the profile and return to the settings.
        dashboard.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(dashboard.getCurrentFragment() is SettingsFragment)
    }

    @Test
    fun afterTheDashboardReadsTheUserAgainTheEmailRowStillOpensTheVerification() {
        // Goggles saved on the server, and a first name given elsewhere: the goggles tab's start reads the goggles,
        // and the current user with them, again.
        DevicesRepository.pairDevice(FormDeviceRequest(serialNumber = "03A7K2"), false).blockingGet()
        // The first name is changed directly on the server, so the wait below sees it only once
        // the dashboard has read the user again.
        UserApiClient().updateUser(UserEditRequest(firstName = "Marit")).blockingAwait()
        // The extra starts the dashboard as if goggles had just been paired, so its goggles tab
        // does its start-up read.
        val intent = Intent().putExtra("gogglesStateAfterPairing", GogglesState.HAS_GOGGLES.getValue())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        // Waits until the current user holds the name set on the server, which shows the user was
        // read again.
        waitFor("the user read again") { UserManager.getInstance().currentUser.takeIf { it.firstName == "Marit" } }
        tapTheEmailRow(dashboard)
        assertTrue(dashboard.getCurrentFragment() is VerifyEmailFragment)
    }

    @Test
    fun changeEmailRefusesABadAddressAndSendsAGoodOneThatTheScreensUnderItShow() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        tapTheEmailRow(dashboard)
        // From the verification screen, its change button opens the change-of-address editor.
        VerifyEmailBinding.bind(dashboard.getCurrentFragment()!!.requireView()).changeEmailButton.performClick()
        idle()
        val change = ChangeEmailBinding.bind((dashboard.getCurrentFragment() as EditEmailFragment).requireView())
        // Rebuilds the options menu and idles so the save item exists before it is clicked.
        val save = {
            dashboard.invalidateOptionsMenu()
            idle()
            toolbarItem(dashboard, R.id.bttn_menuEditEmail_save).performClick()
        }

        change.inputChangeEmailChangeEmail.setText("not-an-email")
        save()
        // The error shown is exactly what InputValidator gives for the same input.
        assertEquals(InputValidator.getEmailError("not-an-email"), change.textChangeEmailError.text.toString())

        // A random address, so it is new to the server.
        val newEmail = "new-${UUID.randomUUID()}@example.com"
        change.inputChangeEmailChangeEmail.setText(newEmail)
        save()
        // The app's current user must take the new address as unconfirmed.
        waitFor("the address awaiting confirmation") { UserManager.getInstance().currentUser.takeIf { it.unconfirmedEmail == newEmail } }
        // Waits for a dialog that is showing and whose texts contain the new address, and keeps
        // it.
        val confirmation = waitFor("the confirmation naming it") { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing && texts(d.window!!.decorView).any { newEmail in it } } }
        val onServer = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()).blockingGet(), CurrentUser::class.java)
        // The server holds the new address as the unconfirmed one.
        assertEquals(newEmail, onServer.unconfirmedEmail)

        // Its OK, then back to the verification and back to the editor: each shows the new address.
        views(confirmation.window!!.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "OK" }.performClick()
        // Back from the change editor to the verification screen, which must now name the new
        // address.
        dashboard.onBackPressedDispatcher.onBackPressed()
        waitFor("the verification naming it") { (dashboard.getCurrentFragment() as? VerifyEmailFragment)?.takeIf { shownTexts(it.requireView()).any { t -> newEmail in t } } }
        // One more back reaches the profile editor, whose e-mail field shows the new address.
        dashboard.onBackPressedDispatcher.onBackPressed()
        waitFor("the editor's e-mail field with it") { (dashboard.getCurrentFragment() as? EditProfileFragment)?.takeIf { newEmail in shownTexts(it.requireView()) } }
    }

    @Test
    fun savingAnUnchangedProfileClosesTheEditorAndItsProgress() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.openProfileEdit()
        idle()
        // The first name is emptied before the save.
        EditProfileFragmentBinding.bind(dashboard.getCurrentFragment()!!.requireView()).inputEditFName.setText("")
        // Rebuilds the menu so its save item reflects the edit.
        dashboard.invalidateOptionsMenu()
        idle()
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()
        waitFor("the editor closed with nothing of it showing") {
            // Done only when the editor is gone and no dialog, a progress one included, is still
            // showing.
            dashboard.takeIf { it.getCurrentFragment() !is EditProfileFragment && ShadowDialog.getShownDialogs().none { d -> d.isShowing } }
        }
    }

    @Test
    fun emailNotificationSettingsChangedAndLeftByBackReachTheServer() {
        // The swimmer's e-mail settings as the sign-in keeps them: the server's, both on.
        EmailNotificationSettingsManager.getInstance().setSettings(NotificationRepository.getEmailNotificationSettings().blockingGet())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        // Opens the settings from the home screen's settings item.
        waitFor("home's settings item") { dashboard.findViewById<View>(ViewIds.menu_home_profileSettings)?.takeIf { it.isShown } }.performClick()
        // In the settings, the row with this id opens the notification settings.
        waitFor("the notifications row") { (dashboard.getCurrentFragment() as? SettingsFragment)?.view?.let { viewWithId(it, ViewIds.select_pushNotifications) } }.performClick()
        // The e-mail row is found among the preference list's rows by its text.
        waitFor("the e-mail notifications row") {
            (dashboard.getCurrentFragment() as? NotificationSettingsFragment)?.listView?.let { rowWithText(it, "Email notifications") }?.takeIf { it.isShown }
        }.performClick()
        val summaries = waitFor("the weekly summary switch") {
            (dashboard.getCurrentFragment() as? EmailNotificationSettingsFragment)?.view?.let { viewWithId(it, ViewIds.toggle_emailNotifications_summaries) }
        }
        // Turns the weekly summary switch off.
        summaries.performClick()
        // A network that answers a little late: the app's requests start 300 ms after they are made.
        val late = Executors.newSingleThreadScheduledExecutor()
        // From here on every io-scheduler task starts 300 ms late, so the save that back triggers
        // is still pending after the screen has left.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { late.schedule(it, 300, TimeUnit.MILLISECONDS) } }
        try {
            dashboard.onBackPressedDispatcher.onBackPressed()
            waitFor("the notification settings again") { dashboard.getCurrentFragment() as? NotificationSettingsFragment }
            // Polls the server until the weekly summary is off there.
            waitFor("the weekly summary off on the server") { NotificationRepository.getEmailNotificationSettings().blockingGet().takeIf { !it.weeklyReminders } }
        } finally {
            // Clears the scheduler handler and shuts down its executor even if a wait fails, so
            // later tests run without the delay.
            RxJavaPlugins.setIoSchedulerHandler(null)
            late.shutdown()
        }
    }

    @Test
    fun anEmailNotificationSwitchTurnedBackAfterASaveOnPauseReachesTheServerToo() {
        // Loads the server's e-mail settings into the manager, as sign-in does.
        EmailNotificationSettingsManager.getInstance().setSettings(NotificationRepository.getEmailNotificationSettings().blockingGet())
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val dashboard = controller.get().also { idle() }
        waitFor("home's settings item") { dashboard.findViewById<View>(ViewIds.menu_home_profileSettings)?.takeIf { it.isShown } }.performClick()
        waitFor("the notifications row") { (dashboard.getCurrentFragment() as? SettingsFragment)?.view?.let { viewWithId(it, ViewIds.select_pushNotifications) }?.takeIf { it.isShown } }.performClick()
        waitFor("the e-mail notifications row") {
            (dashboard.getCurrentFragment() as? NotificationSettingsFragment)?.listView?.let { rowWithText(it, "Email notifications") }?.takeIf { it.isShown }
        }.performClick()
        val summaries = waitFor("the weekly summary switch") {
            (dashboard.getCurrentFragment() as? EmailNotificationSettingsFragment)?.view?.let { viewWithId(it, ViewIds.toggle_emailNotifications_summaries) }?.takeIf { it.isShown }
        }
        // Turns the weekly summary off; the pause below is what saves it.
        summaries.performClick()
        // The screen pauses (and saves) and resumes without stopping, as under another app's dialog.
        controller.pause()
        waitFor("the weekly summary off on the server") { NotificationRepository.getEmailNotificationSettings().blockingGet().takeIf { !it.weeklyReminders } }
        // After resuming, the same switch must still be shown and usable.
        controller.resume()
        assertTrue(summaries.isShown)
        // Turns the switch back on, and the next pause must save that change too.
        summaries.performClick()
        controller.pause()
        waitFor("the weekly summary on again on the server") { NotificationRepository.getEmailNotificationSettings().blockingGet().takeIf { it.weeklyReminders } }
    }

    @Test
    fun logOutInTheSettingsEndsTheSession() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.showProfileSettings()
        idle()
        val settings = dashboard.getCurrentFragment() as SettingsFragment
        // The log-out preference is looked up by the key held in the string resource.
        settings.findPreference<Preference>(AppResources.getString(StringResourceIds.bttn_settings_logout))!!.performClick()

        // Checks up to 150 times, 100 ms apart, for the activity that log out starts.
        var next = shadowOf(dashboard).nextStartedActivity
        repeat(150) { if (next == null) { idle(); Thread.sleep(100); next = shadowOf(dashboard).nextStartedActivity } }
        // Log out leads to the sign-in screen, clears the stored session and finishes the
        // dashboard.
        assertEquals(AuthActivity::class.java.name, next?.component?.className)
        assertNull(AuthManager.getAuth())
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun aPhotoTakenWithTheCameraIsSavedToTheProfile() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        // The camera feature is declared present on the device so the photo dialog's camera choice
        // can start the camera.
        shadowOf(dashboard.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        dashboard.openProfileEdit()
        idle()
        EditProfileFragmentBinding.bind(dashboard.getCurrentFragment()!!.requireView()).imageEditProfile.performClick()
        idle()
        // The dialog's take-photo button starts the camera app for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bttn_take_photo).performClick()
        idle()

        // The camera app writes its picture to the app's file that the provider's URI names (external_files: the app's
        // external files), and answers OK.
        val camera = shadowOf(dashboard).nextStartedActivityForResult.intent
        // The camera intent asks for a full picture written to EXTRA_OUTPUT.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The output URI belongs to the app's FileProvider authority.
        assertEquals(AppResources.getString(StringResourceIds.file_provider_authority), output.authority)
        // The file named by the URI path after "/external_files/" is placed under the app's
        // external files directory, and a 64×64 JPEG at quality 90 is written there, as the camera
        // app would.
        File(dashboard.getExternalFilesDir(null), output.path!!.substringAfter("/external_files/")).outputStream()
            .use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the camera request with OK and no data, since the picture is already in the
        // file.
        shadowOf(dashboard).receiveResult(camera, Activity.RESULT_OK, null)
        idle()
        // Rebuilds the menu so the save item is available after the new photo.
        dashboard.invalidateOptionsMenu()
        idle()
        toolbarItem(dashboard, R.id.bttn_menuEditProfile_save).performClick()

        // Polls up to 150 times, 100 ms apart, until the server reports the photo as uploaded.
        repeat(150) { if (profilePhotoSource() != "upload") { idle(); Thread.sleep(100) } }
        assertEquals("upload", profilePhotoSource())
    }

    @Test
    fun aLibraryPhotoAllowedInThePermissionDialogOpensThePickerOnce() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.openProfileEdit()
        idle()
        // Tapping the photo opens the dialog with the photo choices.
        EditProfileFragmentBinding.bind(dashboard.getCurrentFragment()!!.requireView()).imageEditProfile.takeIf { it.isShown }!!.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bttn_choose_photo).takeIf { it.isShown }!!.performClick()
        idle()

        // The swimmer allows every media permission that the dialog asks for.
        val asked = shadowOf(dashboard).lastRequestedPermission
        // Grants every permission the app asked for, so any later check finds them granted.
        shadowOf(dashboard.application).grantPermissions(*asked.requestedPermissions)
        // Delivers the permission answer to the activity as the system would, with every
        // permission granted.
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        // generateSequence drains every started activity until none is left; exactly one of them
        // may be the chooser.
        assertEquals(1, generateSequence { shadowOf(dashboard).nextStartedActivity }.count { it.action == Intent.ACTION_CHOOSER })
    }

    /** Where the profile photo that the server holds for the swimmer comes from. */
    private fun profilePhotoSource() = JsonParser.parseString(UserApiClient().fetchAuthorized(AuthManager.getAuth()!!).blockingGet()).asJsonObject["photo"]
        ?.takeIf { it.isJsonObject }?.asJsonObject?.get("photoSource")?.asString

    /** Edit profile opened from the home tab, and its e-mail row tapped. */
    private fun tapTheEmailRow(dashboard: DashboardActivity) {
        // The e-mail field is clicked only if it is shown.
        openTheEditorFromHome(dashboard).inputEditEmail.takeIf { it.isShown }!!.performClick()
        idle()
    }

    /** The home tab's header photo tapped (the own profile), [onTheProfile] run, then the profile's edit item: the editor's views once it shows. */
    private fun openTheEditorFromHome(dashboard: DashboardActivity, onTheProfile: () -> Unit = {}): EditProfileFragmentBinding {
        // Tab 0 is the home tab; its tab view must be shown before it is clicked.
        dashboard.findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(0)!!.view.takeIf { it.isShown }!!.performClick()
        waitFor("the home tab's header photo, on screen") {
            // Being shown is not enough: the header photo must also have a visible area with
            // nonzero width and height.
            dashboard.findViewById<View>(ViewIds.image_profileHeader_icon)?.takeIf { it.isShown && Rect().also(it::getGlobalVisibleRect).run { width() > 0 && height() > 0 } }
        }.performClick()
        // The header photo opens the swimmer's own profile.
        waitFor("the own profile") { dashboard.getCurrentFragment() as? ViewProfileFragment }
        // Runs the caller's step while the profile is current, before the editor opens.
        onTheProfile()
        // The profile's edit item is found in the toolbar.
        toolbarItem(dashboard, ViewIds.menu_profile_edit).performClick()
        // Waits for the editor and binds its view, so callers reach its fields by name.
        return EditProfileFragmentBinding.bind(waitFor("the editor") { dashboard.getCurrentFragment() as? EditProfileFragment }.requireView())
    }

    /** [unitButton] tapped, and the unit [choice] selected in its dialog. */
    private fun chooseUnit(unitButton: View, choice: Int) {
        // Opens the unit dialog; it is then taken as the latest dialog.
        unitButton.takeIf { it.isShown }!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The chosen option is clicked and then confirmed with the positive button; each must be
        // shown, or the !! fails.
        dialog.findViewById<View>(choice)!!.takeIf { it.isShown }!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).takeIf { it.isShown }!!.performClick()
        idle()
    }

    /**
     * The texts of the shown TextViews under the view, with hidden ones left out.
     */
    private fun shownTexts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * Runs every task queued on the main looper, since Robolectric does not run them on its own.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
