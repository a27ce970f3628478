package com.lorvitia.formandroid.view.dashboard

import android.os.Looper
import androidx.preference.Preference
import app.changepassword.ChangePasswordFragment
import app.profile.ViewProfileFragment
import app.profile2.EditProfileFragment
import app.resources.StringResourceIds
import app.settingsprofile.SettingsFragment
import app.ui.binding.EditProfileBinding2
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.view.authorization.AuthActivity
import java.time.LocalDate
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
 * saves through its menu's save item, its e-mail row leads to the verification of the unconfirmed
 * address, its fields' screens come over it alone, a profile opened over the settings goes back to
 * them, and Log out in the settings ends the session.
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
    fun signOut() {
        Backend.signOut()
    }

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
        val save = dashboard.binding.toolbarDashboard.menu.getItem(0)
        assertTrue(dashboard.binding.toolbarDashboard.menu.performIdentifierAction(save.itemId, 0))

        repeat(150) { if (UserManager.getInstance().currentUser.firstName != "Marit") { idle(); Thread.sleep(100) } }
        assertEquals("Marit", UserManager.getInstance().currentUser.firstName)
    }

    @Test
    fun theEmailRowOfAnUnconfirmedAddressOpensItsVerification() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
        dashboard.openProfileEdit()
        idle()
        EditProfileBinding2.bind(dashboard.getCurrentFragment()!!.requireView()).inputEditEmail.performClick()
        idle()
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
