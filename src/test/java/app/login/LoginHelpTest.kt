/*
 * Robolectric tests that drive AuthActivity from the splash carousel to the sign-in screen and
 * check two flows against the Backend object: a faked Facebook login result and a forgot-password
 * request. Each test points the app at Backend first and signs out afterwards. The main looper's
 * clock moves only in 100 ms steps, and waitFor polls between those steps because server replies
 * arrive off the main thread. The password test copies System.out into a buffer and looks for the
 * mail line there.
 */
package app.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.splash.SplashCarouselFragment
import app.ui.binding.ForgotPasswordBinding
import app.ui.binding.LoginBinding
import app.ui.binding.SplashCarouselBinding
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import com.lorvitia.formandroid.view.authorization.AuthActivity
import forgotpassword.ForgotPasswordFragment
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.Date
import java.util.UUID
import launch.Backend
import launch.LaunchApplication
import org.junit.After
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
 * The sign-in screen's other ways in, as AuthActivity hosts it against the backend stand-in: the
 * Facebook button (Facebook's login screen answering with a token) signs in through the server, and
 * "forgot password" has the server mail a reset link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class LoginHelpTest {

    @Before
    fun pointAtBackend() {
        Backend.pointAppAtIt()
        // With the choreographer paused, frame callbacks run only as idleAFewFrames advances the
        // main looper's clock, so screen changes happen at the test's pace.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theFacebookButtonSignsInThroughTheServer() {
        // Facebook's login screen, which the SDK's own manifest declares.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registers the activity so the package manager can resolve the component that the SDK
        // starts on the button click.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = "com.facebook.FacebookActivity"
            packageName = app.packageName
        })
        val (activity, login) = openLogin()
        login.facebookButton.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertTrue(started.intent.component == ComponentName(app, "com.facebook.FacebookActivity"))
        // The request is read back from the started intent so that the token carries the same
        // application id and permissions the SDK asked for.
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!
            .getParcelable<LoginClient.Request>("request")!!
        // Both expiry dates are 3,600,000 ms, one hour, after now.
        val token = AccessToken("fb-${UUID.randomUUID()}", request.applicationId, "fb-user", request.permissions, emptyList(), emptyList(),
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), Date(System.currentTimeMillis() + 3_600_000))
        // Hands the activity an OK result as though the Facebook screen had answered with the
        // token.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        // waitFor gives null after all its rounds, so this assertion fails with its message if no
        // access token ever appears.
        assertNotNull("the server signs the Facebook account in", waitFor { AuthManager.getAuth()?.accessToken })
    }

    @Test
    fun forgotPasswordMailsAResetLink() {
        val email = "swimmer-${UUID.randomUUID()}@example.com"
        // Registers the account first and blocks until the server answers, so the reset request
        // names a known email.
        UserApiClient().registerUser(RegisterUser(email, "goggles123")).blockingGet()
        val mail = ByteArrayOutputStream()
        val out = System.out
        // The print stream flushes on each line, and System.out is restored in finally even when
        // an assertion throws.
        System.setOut(PrintStream(TeeStream(out, mail), true))
        try {
            val (activity, login) = openLogin()
            login.emailLoginButton.performClick()
            login.forgotPasswordButton.performClick()
            idleAFewFrames()
            val forgot = activity.supportFragmentManager.findFragmentByTag(ForgotPasswordFragment.getTag())!!
            ForgotPasswordBinding.bind(forgot.requireView()).run {
                inputForgotPasswordEmail.setText(email)
                buttonForgotPasswordSendEmailButton.performClick()
            }
            // Passes only once the captured output holds the mail line for this test's unique
            // address.
            assertNotNull("the stand-in mails the reset link", waitFor { mail.toString().takeIf { it.contains("Mail to $email: POST {token, password} to") } })
        } finally {
            System.setOut(out)
        }
    }

    /**
     * Each byte goes to the real output and to the buffer; the buffer write holds the buffer's
     * lock because printing may run on another thread while the test reads it.
     */
    private class TeeStream(val first: PrintStream, val second: ByteArrayOutputStream) : java.io.OutputStream() {
        override fun write(b: Int) {
            first.write(b)
            synchronized(second) { second.write(b) }
        }
    }

    /** From the splash carousel's sign-in button to the sign-in screen. */
    private fun openLogin(): Pair<AuthActivity, LoginBinding> {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val carousel = activity.supportFragmentManager.findFragmentByTag(SplashCarouselFragment.getTag())!!
        SplashCarouselBinding.bind(carousel.requireView()).secondCtaButton.performClick()
        idleAFewFrames()
        val login = activity.supportFragmentManager.findFragmentByTag(LoginFragment.getTag())!!
        return activity to LoginBinding.bind(login.requireView())
    }

    /**
     * At most 750 rounds, each advancing looper time 100 ms and sleeping 20 ms of real time, so
     * about 15 s of real time before giving up.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        repeat(750) {
            idleAFewFrames()
            // The first non-null read ends the wait and is returned at once.
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun idleAFewFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
