package app.register

import android.os.Looper
import app.resources.StringResourceIds
import app.splash.SplashCarouselFragment
import app.ui.binding.AuthRegisterBinding
import app.ui.binding.SplashCarouselBinding
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.util.repository.network.AuthService
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.authorization.AuthActivity
import java.time.Duration
import java.util.UUID
import launch.Backend
import launch.LaunchApplication
import onboarding.OnboardingChecklistFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * Creating an account with e-mail and password through the register screen as AuthActivity hosts
 * it, against the backend stand-in: the new account is signed in, the loading screen hands on to
 * the onboarding checklist, and the stand-in then knows the account. The Google button hands on to
 * Google sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class RegisterFragmentTest {

    @Before
    fun pointAtBackend() {
        Backend.pointAppAtIt()
        // Frames at the display's pace: unpaused, Robolectric runs the loading screen's endless
        // animation frame after frame inside one idle, and the screen is gone before a check sees it.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun createAccountWithEmailReachesTheOnboardingChecklist() {
        val email = "new-${UUID.randomUUID()}@example.com"
        val (activity, register) = openRegisterScreen()
        register.run {
            bttnRegisterEmail.performClick()
            inputRegisterEmail.setText(email)
            inputRegisterPassword.setText("goggles123")
            assertTrue(bttnRegisterCreateAcct.isEnabled)
            bttnRegisterCreateAcct.performClick()
        }

        assertNotNull("the new account goes on to the onboarding checklist", waitFor {
            activity.supportFragmentManager.findFragmentByTag(OnboardingChecklistFragment.TAG)
        })
        val auth = JsonHelper().deserializeOrThrow(AuthService().login(LoginUser(email, "goggles123")).blockingGet(), OAuth::class.java)
        assertNotNull("the stand-in signs the new account in", auth.accessToken)
    }

    @Test
    fun theEmailFormTakesTheButtonsPlaceAndBackBringsThemBack() {
        val (activity, register) = openRegisterScreen()
        register.run {
            val buttons = listOf(bttnRegisterEmail, bttnRegisterFacebook, bttnRegisterGoogle, checkboxRegisterMarketing)
            val form = listOf(inputRegisterEmail, inputRegisterPassword, bttnRegisterCreateAcct)
            assertEquals(activity.getString(StringResourceIds.register_tab_title), textRegisterTitle.text.toString())
            assertTrue(buttons.all { it.isShown } && form.none { it.isShown } && !registerButton.isShown)
            bttnRegisterEmail.performClick()
            idleAFewFrames()
            assertTrue(form.all { it.isShown } && buttons.none { it.isShown })
            activity.onBackPressedDispatcher.onBackPressed()
            idleAFewFrames()
            assertTrue(buttons.all { it.isShown } && form.none { it.isShown })
            assertEquals(activity.getString(StringResourceIds.register_tab_title), textRegisterTitle.text.toString())
        }
    }

    @Test
    fun googleButtonStartsGoogleSignIn() {
        val (activity, register) = openRegisterScreen()
        register.bttnRegisterGoogle.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult?.intent
        assertEquals(SignInHubActivity::class.java.name, started?.component?.className)
    }

    /** The app's start as AuthActivity shows it, and its intro carousel's "create account" tapped. */
    private fun openRegisterScreen(): Pair<AuthActivity, AuthRegisterBinding> {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val carousel = activity.supportFragmentManager.findFragmentByTag(SplashCarouselFragment.getTag())!!
        SplashCarouselBinding.bind(carousel.requireView()).ctaButton.performClick()
        idleAFewFrames()
        val register = activity.supportFragmentManager.findFragmentByTag(RegisterFragment.getTag())!!
        return activity to AuthRegisterBinding.bind(register.requireView())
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
