package app.login

import android.os.Bundle
import android.os.Looper
import app.resources.StringResourceIds
import app.splash.SplashCarouselFragment
import app.ui.binding.LoginBinding
import app.ui.binding.SplashCarouselBinding
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.network.AuthService
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.PlanListView
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import com.lorvitia.formandroid.view.authorization.AuthActivity
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.profilesetup.ProfileSetupActivity
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Sign-in with e-mail and password through the sign-in screen as AuthActivity hosts it, against
 * the backend stand-in: the splash carousel's sign-in button, the e-mail form, the loading screen,
 * then the signed-in app that AuthActivity.onSignInFinished picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class LoginFragmentTest {
    private val email = "swimmer-${UUID.randomUUID()}@example.com"

    @Before
    fun registerAccount() {
        Backend.pointAppAtIt()
        // Frames at the display's pace: unpaused, Robolectric runs the loading screen's endless
        // animation frame after frame inside one idle, which then never returns.
        ShadowChoreographer.setPaused(true)
        UserApiClient().registerUser(RegisterUser(email, "goggles123")).blockingGet()
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun signInWithEmailReachesProfileSetupForANewProfile() {
        val activity = signIn("goggles123")

        val next = waitFor { shadowOf(activity).nextStartedActivity }
        // A new account has no first pair date, so the code sends it to profile setup.
        assertEquals(ProfileSetupActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSwimmerWithAProfileAndPairedGogglesReachesTheDashboard() {
        // Gender, birthdate, height and weight fill the profile; the server dates the first pairing.
        AuthManager.setAndSaveAuth(JsonHelper().deserializeOrThrow(AuthService().login(LoginUser(email, "goggles123")).blockingGet(), OAuth::class.java))
        UserRepository.editUser(UserEditRequest(gender = Gender(Gender.FEMALE), birthdate = LocalDate.of(1990, 5, 1), height = 170.0, weight = 60.0)).blockingGet()
        PlanListView().updateDevice(FormDeviceRequest(name = "Goggles", serialNumber = "FG-0001")).blockingGet()
        AuthManager.clear()

        val activity = signIn("goggles123")

        assertEquals(DashboardActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }?.component?.className)
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnTheForm() {
        val activity = signIn("wrongpassword")

        val login = LoginBinding.bind(activity.supportFragmentManager.findFragmentByTag(LoginFragment.getTag())!!.requireView())
        val shown = waitFor { login.emailErrorText.text.toString().ifEmpty { null } }
        // The stand-in answers email_password_incorrect; the screen shows that error's own message.
        assertEquals(activity.getString(StringResourceIds.password_do_not_match_error_message), shown)
        assertTrue(login.emailErrorGroup.isShown && login.passwordErrorGroup.isShown)
        assertFalse(login.signInButton.isEnabled)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(AuthManager.getAuth())
    }

    @Test
    fun turningTheScreenKeepsTheSignInScreenAndBackStillLeavesIt() {
        val controller = Robolectric.buildActivity(AuthActivity::class.java).setup()
        val carousel = controller.get().supportFragmentManager.findFragmentByTag(SplashCarouselFragment.getTag())!!
        SplashCarouselBinding.bind(carousel.requireView()).secondCtaButton.also { assertTrue(it.isShown) }.performClick()
        idleAFewFrames()

        // Recreated from its saved state as a rotation does it: the sign-in screen is still the one shown.
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup(saved).get()
        idleAFewFrames()
        val login = activity.supportFragmentManager.findFragmentByTag(LoginFragment.getTag())
        assertTrue(login != null && LoginBinding.bind(login.requireView()).emailLoginButton.isShown)
        // Back leaves it for the carousel.
        activity.onBackPressedDispatcher.onBackPressed()
        idleAFewFrames()
        assertNull(activity.supportFragmentManager.findFragmentByTag(LoginFragment.getTag()))
        assertTrue(activity.supportFragmentManager.findFragmentByTag(SplashCarouselFragment.getTag())!!.requireView().isShown)
    }

    /** From the splash carousel's sign-in button through the e-mail form to its sign-in button. */
    private fun signIn(password: String): AuthActivity {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val carousel = activity.supportFragmentManager.findFragmentByTag(SplashCarouselFragment.getTag())!!
        SplashCarouselBinding.bind(carousel.requireView()).secondCtaButton.performClick()
        idleAFewFrames()
        val login = activity.supportFragmentManager.findFragmentByTag(LoginFragment.getTag())!!
        LoginBinding.bind(login.requireView()).run {
            emailLoginButton.performClick()
            // The e-mail form takes the place of the sign-in buttons.
            assertTrue(emailInput.isShown && signInButton.isShown)
            assertFalse(emailLoginButton.isShown || facebookButton.isShown || googleButton.isShown)
            emailInput.setText(email)
            passwordInput.setText(password)
            assertTrue(signInButton.isEnabled)
            signInButton.performClick()
        }
        return activity
    }

    private fun <T> waitFor(read: () -> T?): T? {
        repeat(750) {
            idleAFewFrames()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    // With frames paused, a layout pass holds back the main looper's other messages until its frame comes.
    private fun idleAFewFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
